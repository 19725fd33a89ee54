/*
 * Supplies lowercase level 2's drawables, sound and ordered guide points to the lowercase tracing
 * parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 2: the small letter b, in 2 strokes.
 */
public class EnglishBActivity extends EnglishLowercaseTracingActivity {
    public EnglishBActivity() {
        // Eleven points drop the stem from (130,60) to (130,370); the jump to (143,250) starts the
        // second stroke, which goes clockwise round the bowl and stops at (143,330).
        super(2, R.drawable.en_c_b1, R.drawable.en_c_b2, R.raw.en_b, new int[][]{
                {130, 60, 0}, {130, 91, 0}, {130, 122, 0}, {130, 153, 0}, {130, 184, 0}, {130, 215, 0}, {130, 246, 0}, {130, 277, 0},
                {130, 308, 0}, {130, 339, 0}, {130, 370, 0}, {143, 250, 0}, {165, 228, 0}, {192, 215, 0}, {223, 210, 0}, {254, 214, 0},
                {282, 226, 0}, {305, 247, 0}, {318, 275, 0}, {318, 305, 0}, {305, 333, 0}, {282, 354, 0}, {254, 366, 0}, {223, 370, 0},
                {192, 365, 0}, {165, 352, 0}, {143, 330, 0}});
    }
}
