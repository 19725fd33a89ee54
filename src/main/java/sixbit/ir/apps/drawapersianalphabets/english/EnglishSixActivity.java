/*
 * Configures the tracing screen with 39 points: from (350, 85) over the top and down the left at x
 * 110, round the bottom and right, then back inside the loop to end at (110, 340).
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 33: the digit 6, in 1 stroke.
 */
public class EnglishSixActivity extends EnglishTracingActivity {
    public EnglishSixActivity() {
        // All steps stay near 32 units, so strokes is 1; the end at (110, 340) lies a unit from
        // the earlier point (110, 341), but findButton counts it only once the 38 points before it
        // are marked.
        super(33, R.drawable.en_six1, R.drawable.en_six2, R.raw.en_6, new int[][]{
                {350, 85, 0}, {322, 70, 0}, {291, 62, 0}, {258, 61, 0}, {227, 67, 0}, {198, 81, 0}, {172, 100, 0}, {150, 124, 0},
                {133, 151, 0}, {121, 181, 0}, {113, 212, 0}, {110, 244, 0}, {110, 277, 0}, {110, 309, 0}, {110, 341, 0}, {118, 372, 0},
                {137, 398, 0}, {163, 417, 0}, {192, 430, 0}, {224, 438, 0}, {256, 440, 0}, {288, 437, 0}, {319, 430, 0}, {349, 416, 0},
                {374, 397, 0}, {393, 371, 0}, {400, 339, 0}, {392, 308, 0}, {373, 282, 0}, {348, 263, 0}, {318, 250, 0}, {287, 242, 0},
                {255, 240, 0}, {223, 243, 0}, {191, 250, 0}, {162, 263, 0}, {136, 283, 0}, {117, 309, 0}, {110, 340, 0}});
    }
}
