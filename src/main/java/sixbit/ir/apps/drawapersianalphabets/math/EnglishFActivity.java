/*
 * Supplies math level 6's drawables, sound and guide points.
 */
package sixbit.ir.apps.drawapersianalphabets.math;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 6: the minus sign, in 1 stroke.
 */
public class EnglishFActivity extends MathTracingActivity {
    public EnglishFActivity() {
        // Nine points about 42 apart cross at y=250 from x=80 to 420, the row the plus sign's
        // crossbar also uses.
        super(6, R.drawable.minus1, R.drawable.minus2, R.raw.minus_voice, new int[][]{
                {80, 250, 0}, {122, 250, 0}, {165, 250, 0}, {208, 250, 0}, {250, 250, 0}, {292, 250, 0}, {335, 250, 0}, {378, 250, 0},
                {420, 250, 0}});
    }
}
