/*
 * Supplies math level 3's drawables, sound and ordered guide points to the math tracing parent.
 */
package sixbit.ir.apps.drawapersianalphabets.math;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 3: a square, in 1 stroke.
 */
public class EnglishCActivity extends MathTracingActivity {
    public EnglishCActivity() {
        // From (100,100) the points go down x=100, right along y=400, up x=400 and left along
        // y=100 back to (100,100); points near corners sit just off them, as (111,400) and
        // (400,378).
        super(3, R.drawable.square1, R.drawable.square2, R.raw.square_voice, new int[][]{
                {100, 100, 0}, {100, 144, 0}, {100, 189, 0}, {100, 233, 0}, {100, 278, 0}, {100, 322, 0}, {100, 367, 0}, {111, 400, 0},
                {156, 400, 0}, {200, 400, 0}, {244, 400, 0}, {289, 400, 0}, {333, 400, 0}, {378, 400, 0}, {400, 378, 0}, {400, 333, 0},
                {400, 289, 0}, {400, 244, 0}, {400, 200, 0}, {400, 156, 0}, {400, 111, 0}, {367, 100, 0}, {322, 100, 0}, {278, 100, 0},
                {233, 100, 0}, {189, 100, 0}, {144, 100, 0}, {100, 100, 0}});
    }
}
