/*
 * Configures the tracing screen with 22 points: down x 120 from y 60 to 437, then right along y
 * 440 to x 400.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 12: the capital letter L, in 1 stroke.
 */
public class EnglishLActivity extends EnglishTracingActivity {
    public EnglishLActivity() {
        // The corner step from (120, 437) to (149, 440) is about 29 units, under the split, so
        // both bars form one stroke and the whole letter needs one press for 3 stars.
        super(12, R.drawable.en_l1, R.drawable.en_l2, R.raw.en_l, new int[][]{
                {120, 60, 0}, {120, 91, 0}, {120, 123, 0}, {120, 154, 0}, {120, 186, 0}, {120, 217, 0}, {120, 249, 0}, {120, 280, 0},
                {120, 311, 0}, {120, 343, 0}, {120, 374, 0}, {120, 406, 0}, {120, 437, 0}, {149, 440, 0}, {180, 440, 0}, {211, 440, 0},
                {243, 440, 0}, {274, 440, 0}, {306, 440, 0}, {337, 440, 0}, {369, 440, 0}, {400, 440, 0}});
    }
}
