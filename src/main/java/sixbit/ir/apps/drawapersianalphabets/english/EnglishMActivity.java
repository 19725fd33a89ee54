/*
 * Configures the tracing screen with 43 points traced from the bottom left: up x 90, down a
 * diagonal to the middle vertex at (255, 300), up to (418, 63), and down x 420 to y 440.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 13: the capital letter M, in 1 stroke.
 */
public class EnglishMActivity extends EnglishTracingActivity {
    public EnglishMActivity() {
        // Every gap is about 32 units or less, so strokes is 1; points are accepted only in this
        // order, from (90, 440) upward, so touching the right leg first marks and reveals nothing.
        super(13, R.drawable.en_m1, R.drawable.en_m2, R.raw.en_m, new int[][]{
                {90, 440, 0}, {90, 408, 0}, {90, 376, 0}, {90, 344, 0}, {90, 312, 0}, {90, 280, 0}, {90, 248, 0}, {90, 216, 0},
                {90, 184, 0}, {90, 152, 0}, {90, 120, 0}, {90, 88, 0}, {92, 63, 0}, {110, 89, 0}, {128, 116, 0}, {146, 142, 0},
                {164, 168, 0}, {183, 195, 0}, {201, 221, 0}, {219, 247, 0}, {237, 274, 0}, {255, 300, 0}, {273, 274, 0}, {291, 247, 0},
                {309, 221, 0}, {327, 195, 0}, {346, 168, 0}, {364, 142, 0}, {382, 116, 0}, {400, 89, 0}, {418, 63, 0}, {420, 88, 0},
                {420, 120, 0}, {420, 152, 0}, {420, 184, 0}, {420, 216, 0}, {420, 248, 0}, {420, 280, 0}, {420, 312, 0}, {420, 344, 0},
                {420, 376, 0}, {420, 408, 0}, {420, 440, 0}});
    }
}
