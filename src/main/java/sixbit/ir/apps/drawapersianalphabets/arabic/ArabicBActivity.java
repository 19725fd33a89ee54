/*
 * Feeds ArabicTracingActivity level 2's images, sound and ba's traced points, each an {x, y,
 * touched} triple.
 */
package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 2: ba (ب), with BActivity's points, as it shows the same image, in 2 strokes.
 */
public class ArabicBActivity extends ArabicTracingActivity {
    public ArabicBActivity() {
        // The body runs from (403, 111) to (83, 132). The last point jumps more than 60 units to
        // (235, 369), so the dot becomes the second stroke.
        super(2, R.drawable.b, R.drawable.b2, R.raw.arabic_ba, new int[][]{
                {403, 111, 0}, {412, 130, 0}, {419, 149, 0}, {422, 166, 0}, {421, 188, 0}, {417, 212, 0}, {401, 230, 0}, {378, 240, 0},
                {360, 246, 0}, {343, 253, 0}, {317, 257, 0}, {296, 256, 0}, {270, 257, 0}, {244, 258, 0}, {219, 258, 0}, {198, 257, 0},
                {176, 256, 0}, {154, 251, 0}, {124, 247, 0}, {103, 237, 0}, {86, 222, 0}, {74, 202, 0}, {70, 184, 0}, {70, 166, 0},
                {80, 142, 0}, {83, 132, 0}, {235, 369, 0}});
    }
}
