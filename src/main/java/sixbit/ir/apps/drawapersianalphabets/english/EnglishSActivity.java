/*
 * Configures the tracing screen with 35 points running from the upper right at (391, 123), across
 * the top, through the middle near (255, 250) and round the bottom to (119, 377).
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 19: the capital letter S, in 1 stroke.
 */
public class EnglishSActivity extends EnglishTracingActivity {
    public EnglishSActivity() {
        // All steps are about 32 units, so strokes is 1; four or more presses give 0 stars, which
        // is still stored under lvenca_19_stars.
        super(19, R.drawable.en_s1, R.drawable.en_s2, R.raw.en_s, new int[][]{
                {391, 123, 0}, {371, 98, 0}, {345, 81, 0}, {316, 69, 0}, {285, 62, 0}, {253, 60, 0}, {222, 63, 0}, {191, 70, 0},
                {162, 82, 0}, {136, 100, 0}, {117, 125, 0}, {110, 156, 0}, {118, 186, 0}, {138, 211, 0}, {163, 229, 0}, {193, 241, 0},
                {223, 248, 0}, {255, 250, 0}, {287, 252, 0}, {317, 259, 0}, {347, 271, 0}, {372, 289, 0}, {392, 314, 0}, {400, 344, 0},
                {393, 375, 0}, {374, 400, 0}, {348, 418, 0}, {319, 430, 0}, {288, 437, 0}, {257, 440, 0}, {225, 438, 0}, {194, 431, 0},
                {165, 419, 0}, {139, 402, 0}, {119, 377, 0}});
    }
}
