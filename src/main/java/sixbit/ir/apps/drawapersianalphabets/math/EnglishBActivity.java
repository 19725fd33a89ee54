/*
 * Supplies math level 2's drawables, sound and ordered guide points to the math tracing parent.
 */
package sixbit.ir.apps.drawapersianalphabets.math;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 2: a triangle, in 1 stroke.
 */
public class EnglishBActivity extends MathTracingActivity {
    public EnglishBActivity() {
        // From the apex (250,80) the points run down the left side to (83,393), along the base at
        // y=400, up the right side from (417,393), and end back at the apex so the outline closes.
        super(2, R.drawable.triangle1, R.drawable.triangle2, R.raw.tiangle_voice, new int[][]{
                {250, 80, 0}, {229, 119, 0}, {208, 158, 0}, {188, 198, 0}, {167, 237, 0}, {146, 276, 0}, {125, 315, 0}, {104, 354, 0},
                {83, 393, 0}, {117, 400, 0}, {161, 400, 0}, {206, 400, 0}, {250, 400, 0}, {294, 400, 0}, {339, 400, 0}, {383, 400, 0},
                {417, 393, 0}, {396, 354, 0}, {375, 315, 0}, {354, 276, 0}, {333, 237, 0}, {312, 198, 0}, {292, 158, 0}, {271, 119, 0},
                {250, 80, 0}});
    }
}
