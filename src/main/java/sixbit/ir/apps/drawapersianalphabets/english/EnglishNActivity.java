/*
 * Configures the tracing screen with 40 points drawn from the bottom left: up x 110, along the
 * diagonal to (399, 439), then up x 400 to y 60.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 14: the capital letter N, in 1 stroke.
 */
public class EnglishNActivity extends EnglishTracingActivity {
    public EnglishNActivity() {
        // The turn from (399, 439) to (400, 409) is 30 units, so the diagonal and right bar join
        // into one stroke; win() needs currentPointTuched at 39, reached only when (400, 60) is
        // touched after all others in order.
        super(14, R.drawable.en_n1, R.drawable.en_n2, R.raw.en_n, new int[][]{
                {110, 440, 0}, {110, 408, 0}, {110, 377, 0}, {110, 345, 0}, {110, 313, 0}, {110, 281, 0}, {110, 250, 0}, {110, 218, 0},
                {110, 186, 0}, {110, 154, 0}, {110, 123, 0}, {110, 91, 0}, {111, 61, 0}, {130, 86, 0}, {149, 111, 0}, {168, 136, 0},
                {188, 162, 0}, {207, 187, 0}, {226, 212, 0}, {245, 237, 0}, {265, 263, 0}, {284, 288, 0}, {303, 313, 0}, {322, 338, 0},
                {342, 364, 0}, {361, 389, 0}, {380, 414, 0}, {399, 439, 0}, {400, 409, 0}, {400, 377, 0}, {400, 346, 0}, {400, 314, 0},
                {400, 282, 0}, {400, 250, 0}, {400, 219, 0}, {400, 187, 0}, {400, 155, 0}, {400, 123, 0}, {400, 92, 0}, {400, 60, 0}});
    }
}
