/*
 * Supplies math level 7's drawables, sound and ordered guide points to the math tracing parent.
 */
package sixbit.ir.apps.drawapersianalphabets.math;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 7: the times sign, one slant then the other, in 2 strokes.
 */
public class EnglishGActivity extends MathTracingActivity {
    public EnglishGActivity() {
        // Ten points run the diagonal from (100,100) to (400,400); the jump to (400,100) starts
        // the second slant, ten points down to (100,400), crossing the first near (250,250).
        super(7, R.drawable.multiple1, R.drawable.multiple2, R.raw.multiplication_voice, new int[][]{
                {100, 100, 0}, {133, 133, 0}, {167, 167, 0}, {200, 200, 0}, {233, 233, 0}, {267, 267, 0}, {300, 300, 0}, {333, 333, 0},
                {367, 367, 0}, {400, 400, 0}, {400, 100, 0}, {367, 133, 0}, {333, 167, 0}, {300, 200, 0}, {267, 233, 0}, {233, 267, 0},
                {200, 300, 0}, {167, 333, 0}, {133, 367, 0}, {100, 400, 0}});
    }
}
