/*
 * Supplies math level 5's drawables, sound and ordered guide points to the math tracing parent.
 */
package sixbit.ir.apps.drawapersianalphabets.math;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 5: the plus sign, upright then across, in 2 strokes.
 */
public class EnglishEActivity extends MathTracingActivity {
    public EnglishEActivity() {
        // Nine points go down the upright from (250,80) to (250,420); the jump to (80,250) starts
        // the crossbar, whose fifth point repeats the centre (250,250).
        super(5, R.drawable.plus1, R.drawable.plus2, R.raw.plus_voice, new int[][]{
                {250, 80, 0}, {250, 122, 0}, {250, 165, 0}, {250, 208, 0}, {250, 250, 0}, {250, 292, 0}, {250, 335, 0}, {250, 378, 0},
                {250, 420, 0}, {80, 250, 0}, {122, 250, 0}, {165, 250, 0}, {208, 250, 0}, {250, 250, 0}, {292, 250, 0}, {335, 250, 0},
                {378, 250, 0}, {420, 250, 0}});
    }
}
