/*
 * Configures the tracing screen with 33 points: a loop starting at (395, 160), round the top and
 * left back to (394, 172), then a tail down x 395 to y 440.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 36: the digit 9, in 1 stroke.
 */
public class EnglishNineActivity extends EnglishTracingActivity {
    public EnglishNineActivity() {
        // The loop's end and the tail's start are 8 units apart, far under the 100-unit split, so
        // strokes is 1; lifting the finger between loop and tail costs a second press and drops
        // the result to 2 stars.
        super(36, R.drawable.en_nine, R.drawable.en_nine2, R.raw.en_9, new int[][]{
                {395, 160, 0}, {388, 129, 0}, {369, 102, 0}, {344, 83, 0}, {314, 69, 0}, {282, 62, 0}, {250, 60, 0}, {218, 64, 0},
                {187, 73, 0}, {158, 88, 0}, {134, 110, 0}, {118, 138, 0}, {116, 170, 0}, {127, 200, 0}, {148, 225, 0}, {175, 242, 0},
                {206, 254, 0}, {238, 259, 0}, {270, 259, 0}, {302, 254, 0}, {333, 243, 0}, {360, 226, 0}, {382, 202, 0}, {394, 172, 0},
                {395, 180, 0}, {395, 213, 0}, {395, 245, 0}, {395, 278, 0}, {395, 310, 0}, {395, 343, 0}, {395, 375, 0}, {395, 408, 0},
                {395, 440, 0}});
    }
}
