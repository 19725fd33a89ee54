/*
 * Supplies math level 11's drawables, sound and ordered guide points to the math tracing parent.
 */
package sixbit.ir.apps.drawapersianalphabets.math;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 11: the up arrow, its shaft then its head, in 2 strokes.
 */
public class EnglishKActivity extends MathTracingActivity {
    public EnglishKActivity() {
        // Eight points run the shaft upward from (249,451) to (249,128); the jump to (122,191)
        // starts the head, which climbs to the tip (246,66) and drops to (370,186).
        super(11, R.drawable.up1, R.drawable.up2, R.raw.up_voice, new int[][]{
                {249, 451, 0}, {249, 405, 0}, {249, 359, 0}, {249, 313, 0}, {249, 266, 0}, {249, 220, 0}, {249, 174, 0}, {249, 128, 0},
                {122, 191, 0}, {153, 160, 0}, {184, 129, 0}, {215, 97, 0}, {246, 66, 0}, {277, 93, 0}, {308, 124, 0}, {339, 155, 0},
                {370, 186, 0}});
    }
}
