/*
 * Configures the tracing screen with 30 points: down x 110 from y 60, round the bottom through y
 * 439, and up x 400 back to y 60.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 21: the capital letter U, in 1 stroke.
 */
public class EnglishUActivity extends EnglishTracingActivity {
    public EnglishUActivity() {
        // No step reaches 100 units, so strokes is 1; before settling on the next point to touch,
        // the guide first walks all 30 points, one per 100 ms tick.
        super(21, R.drawable.en_u1, R.drawable.en_u2, R.raw.en_u, new int[][]{
                {110, 60, 0}, {110, 92, 0}, {110, 124, 0}, {110, 156, 0}, {110, 188, 0}, {110, 220, 0}, {110, 252, 0}, {110, 284, 0},
                {111, 316, 0}, {118, 347, 0}, {133, 375, 0}, {153, 400, 0}, {179, 419, 0}, {208, 432, 0}, {239, 439, 0}, {271, 439, 0},
                {302, 432, 0}, {331, 419, 0}, {357, 400, 0}, {377, 375, 0}, {392, 347, 0}, {399, 316, 0}, {400, 284, 0}, {400, 252, 0},
                {400, 220, 0}, {400, 188, 0}, {400, 156, 0}, {400, 124, 0}, {400, 92, 0}, {400, 60, 0}});
    }
}
