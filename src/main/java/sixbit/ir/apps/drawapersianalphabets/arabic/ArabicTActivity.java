/*
 * Feeds ArabicTracingActivity level 20's images, sound and fa's traced points as {x, y, touched}
 * triples. The literal is rebuilt on every construction, so the touched flags start at zero.
 */
package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 20: fa (ف), with FActivity's points, as it shows the same image, in 2 strokes.
 */
public class ArabicTActivity extends ArabicTracingActivity {
    public ArabicTActivity() {
        // The body starts at (391, 293), loops round and sweeps left to (75, 287). The jump to
        // (362, 104) makes the dot the second stroke.
        super(20, R.drawable.f, R.drawable.f2, R.raw.arabic_fa, new int[][]{
                {391, 293, 0}, {376, 298, 0}, {357, 297, 0}, {341, 289, 0}, {333, 271, 0}, {334, 250, 0}, {341, 226, 0}, {353, 208, 0},
                {373, 197, 0}, {393, 207, 0}, {409, 222, 0}, {422, 238, 0}, {430, 259, 0}, {430, 280, 0}, {433, 304, 0}, {430, 330, 0},
                {418, 349, 0}, {399, 364, 0}, {374, 373, 0}, {350, 381, 0}, {325, 387, 0}, {297, 393, 0}, {273, 396, 0}, {250, 397, 0},
                {226, 397, 0}, {202, 397, 0}, {176, 395, 0}, {150, 392, 0}, {126, 384, 0}, {109, 378, 0}, {89, 368, 0}, {76, 351, 0},
                {71, 331, 0}, {71, 306, 0}, {75, 287, 0}, {362, 104, 0}});
    }
}
