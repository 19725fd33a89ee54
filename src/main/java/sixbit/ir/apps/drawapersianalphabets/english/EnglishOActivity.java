/*
 * Configures the tracing screen with 36 points going anticlockwise on screen from the top at (255,
 * 60) and ending on the same spot.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 15: the capital letter O, in 1 stroke.
 */
public class EnglishOActivity extends EnglishTracingActivity {
    public EnglishOActivity() {
        // Because the first and last entries share (255, 60), the finger must come back to the
        // start: findButton marks only the next index, so the closing point counts only after the
        // other 35, and it then reveals the 100-unit end square.
        super(15, R.drawable.en_o1, R.drawable.en_o2, R.raw.en_o, new int[][]{
                {255, 60, 0}, {223, 64, 0}, {193, 74, 0}, {166, 90, 0}, {142, 111, 0}, {123, 137, 0}, {108, 165, 0}, {97, 195, 0},
                {91, 226, 0}, {90, 258, 0}, {94, 290, 0}, {102, 320, 0}, {115, 350, 0}, {132, 376, 0}, {154, 400, 0}, {179, 419, 0},
                {208, 432, 0}, {239, 439, 0}, {271, 439, 0}, {302, 432, 0}, {331, 419, 0}, {356, 400, 0}, {378, 376, 0}, {395, 350, 0},
                {408, 320, 0}, {416, 290, 0}, {420, 258, 0}, {419, 226, 0}, {413, 195, 0}, {402, 165, 0}, {387, 137, 0}, {368, 111, 0},
                {344, 90, 0}, {317, 74, 0}, {287, 64, 0}, {255, 60, 0}});
    }
}
