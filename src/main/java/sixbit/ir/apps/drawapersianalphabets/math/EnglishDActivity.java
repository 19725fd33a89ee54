/*
 * Supplies math level 4's drawables, sound and ordered guide points to the math tracing parent.
 */
package sixbit.ir.apps.drawapersianalphabets.math;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 4: a rectangle, in 1 stroke.
 */
public class EnglishDActivity extends MathTracingActivity {
    public EnglishDActivity() {
        // The points go down x=50 from y=130, right along y=370 to (450,370), up x=450 and left
        // along y=130 back to (50,130), spaced about 46 apart on the long sides.
        super(4, R.drawable.rectangle1, R.drawable.rectangle2, R.raw.rectangle_voice, new int[][]{
                {50, 130, 0}, {50, 176, 0}, {50, 221, 0}, {50, 267, 0}, {50, 313, 0}, {50, 359, 0}, {84, 370, 0}, {130, 370, 0},
                {176, 370, 0}, {221, 370, 0}, {267, 370, 0}, {313, 370, 0}, {359, 370, 0}, {404, 370, 0}, {450, 370, 0}, {450, 324, 0},
                {450, 279, 0}, {450, 233, 0}, {450, 187, 0}, {450, 141, 0}, {416, 130, 0}, {370, 130, 0}, {324, 130, 0}, {279, 130, 0},
                {233, 130, 0}, {187, 130, 0}, {141, 130, 0}, {96, 130, 0}, {50, 130, 0}});
    }
}
