/*
 * Configures the tracing screen with 34 points: the stem down x 110, then a bowl starting again at
 * (110, 60), out to x 380 and back to (110, 260).
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 16: the capital letter P, in 2 strokes.
 */
public class EnglishPActivity extends EnglishTracingActivity {
    public EnglishPActivity() {
        // The step from (110, 440) back to (110, 60) is 380 units, so strokes is 2; no circles
        // join index 12 to index 13, and pressing twice still gets 3 stars.
        super(16, R.drawable.en_p1, R.drawable.en_p2, R.raw.en_p, new int[][]{
                {110, 60, 0}, {110, 92, 0}, {110, 123, 0}, {110, 155, 0}, {110, 187, 0}, {110, 218, 0}, {110, 250, 0}, {110, 282, 0},
                {110, 313, 0}, {110, 345, 0}, {110, 377, 0}, {110, 408, 0}, {110, 440, 0}, {110, 60, 0}, {143, 60, 0}, {175, 60, 0},
                {208, 60, 0}, {241, 60, 0}, {274, 60, 0}, {306, 63, 0}, {336, 77, 0}, {359, 99, 0}, {375, 128, 0}, {380, 160, 0},
                {375, 192, 0}, {359, 221, 0}, {336, 243, 0}, {306, 257, 0}, {274, 260, 0}, {241, 260, 0}, {208, 260, 0}, {175, 260, 0},
                {143, 260, 0}, {110, 260, 0}});
    }
}
