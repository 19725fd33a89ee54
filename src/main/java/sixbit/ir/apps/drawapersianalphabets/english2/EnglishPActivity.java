/*
 * Supplies lowercase level 16's drawables, sound and ordered guide points to the lowercase tracing
 * parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 16: the small letter p, in 2 strokes.
 */
public class EnglishPActivity extends EnglishLowercaseTracingActivity {
    public EnglishPActivity() {
        // Eight points drop the stem from (130,210) to (130,440), lower than the other lowercase
        // stems here; the jump to (143,250) starts the bowl, traced clockwise to (143,330).
        super(16, R.drawable.en_c_p1, R.drawable.en_c_p2, R.raw.en_p, new int[][]{
                {130, 210, 0}, {130, 243, 0}, {130, 276, 0}, {130, 309, 0}, {130, 341, 0}, {130, 374, 0}, {130, 407, 0}, {130, 440, 0},
                {143, 250, 0}, {165, 228, 0}, {192, 215, 0}, {223, 210, 0}, {254, 214, 0}, {282, 226, 0}, {305, 247, 0}, {318, 275, 0},
                {318, 305, 0}, {305, 333, 0}, {282, 354, 0}, {254, 366, 0}, {223, 370, 0}, {192, 365, 0}, {165, 352, 0}, {143, 330, 0}});
    }
}
