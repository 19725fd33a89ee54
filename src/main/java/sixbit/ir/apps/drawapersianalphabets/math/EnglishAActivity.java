/*
 * Supplies math level 1's drawables, sound and ordered guide points to the math tracing parent.
 */
package sixbit.ir.apps.drawapersianalphabets.math;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 1: a circle, in 1 stroke.
 */
public class EnglishAActivity extends MathTracingActivity {
    public EnglishAActivity() {
        // Twenty-one points go clockwise round a circle of radius about 150 centred at (250,250),
        // starting at the top (250,100) and stopping at (199,109) without repeating the start.
        super(1, R.drawable.circle1, R.drawable.circle2, R.raw.circle_voice, new int[][]{
                {250, 100, 0}, {294, 107, 0}, {334, 126, 0}, {367, 156, 0}, {389, 194, 0}, {399, 237, 0}, {397, 281, 0}, {381, 323, 0},
                {354, 358, 0}, {318, 384, 0}, {276, 398, 0}, {232, 399, 0}, {189, 387, 0}, {152, 363, 0}, {123, 329, 0}, {105, 289, 0},
                {100, 245, 0}, {108, 201, 0}, {129, 162, 0}, {160, 130, 0}, {199, 109, 0}});
    }
}
