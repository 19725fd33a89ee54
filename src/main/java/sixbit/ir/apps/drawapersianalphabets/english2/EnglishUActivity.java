/*
 * Supplies lowercase level 21's drawables, sound and ordered guide points to the lowercase tracing
 * parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 21: the small letter u, in 1 stroke.
 */
public class EnglishUActivity extends EnglishLowercaseTracingActivity {
    public EnglishUActivity() {
        // The curve goes down at x=130, round the bottom and up to (330,210); the right stem then
        // comes back down from there to (330,370), so y values 242, 274 and 306 repeat.
        super(21, R.drawable.en_c_u1, R.drawable.en_c_u2, R.raw.en_u, new int[][]{
                {130, 210, 0}, {130, 242, 0}, {130, 274, 0}, {130, 306, 0}, {143, 335, 0}, {168, 355, 0}, {198, 366, 0}, {230, 370, 0},
                {262, 366, 0}, {292, 355, 0}, {316, 335, 0}, {330, 306, 0}, {330, 274, 0}, {330, 242, 0}, {330, 210, 0}, {330, 242, 0},
                {330, 274, 0}, {330, 306, 0}, {330, 338, 0}, {330, 370, 0}});
    }
}
