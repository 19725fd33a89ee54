/*
 * Supplies lowercase level 19's drawables, sound and ordered guide points to the lowercase parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 19: the small letter s, in 1 stroke.
 */
public class EnglishSActivity extends EnglishLowercaseTracingActivity {
    public EnglishSActivity() {
        // From the top right (335,236) the points sweep left over the upper curve, back across the
        // middle near y=290, and round the lower curve to (175,344), with no jumps.
        super(19, R.drawable.en_c_s1, R.drawable.en_c_s2, R.raw.en_s, new int[][]{
                {335, 236, 0}, {308, 219, 0}, {277, 211, 0}, {245, 210, 0}, {213, 215, 0}, {184, 228, 0}, {171, 255, 0}, {193, 277, 0},
                {223, 287, 0}, {255, 290, 0}, {287, 293, 0}, {317, 303, 0}, {339, 325, 0}, {326, 352, 0}, {297, 365, 0}, {265, 370, 0},
                {233, 369, 0}, {202, 361, 0}, {175, 344, 0}});
    }
}
