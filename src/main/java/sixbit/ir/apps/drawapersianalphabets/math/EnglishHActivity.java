package sixbit.ir.apps.drawapersianalphabets.math;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 8: the division sign, its line then its two dots, in 3 strokes.
 */
public class EnglishHActivity extends MathTracingActivity {
    public EnglishHActivity() {
        super(8, R.drawable.devision1, R.drawable.devision2, R.raw.devision_voice, new int[][]{
                {80, 250, 0}, {122, 250, 0}, {165, 250, 0}, {208, 250, 0}, {250, 250, 0}, {292, 250, 0}, {335, 250, 0}, {378, 250, 0},
                {420, 250, 0}, {250, 120, 0}, {250, 380, 0}});
    }
}
