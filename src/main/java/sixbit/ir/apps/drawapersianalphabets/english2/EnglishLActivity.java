/*
 * Supplies lowercase level 12's drawables, sound and guide points to the lowercase parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 12: the small letter l, in 1 stroke.
 */
public class EnglishLActivity extends EnglishLowercaseTracingActivity {
    public EnglishLActivity() {
        // Eleven points, 31 apart, drop one vertical line at x=255 from y=60 to y=370.
        super(12, R.drawable.en_c_l1, R.drawable.en_c_l2, R.raw.en_l, new int[][]{
                {255, 60, 0}, {255, 91, 0}, {255, 122, 0}, {255, 153, 0}, {255, 184, 0}, {255, 215, 0}, {255, 246, 0}, {255, 277, 0},
                {255, 308, 0}, {255, 339, 0}, {255, 370, 0}});
    }
}
