/*
 * Supplies lowercase level 4's drawables, sound and ordered guide points to the lowercase tracing
 * parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 4: the small letter d, in 2 strokes.
 */
public class EnglishDActivity extends EnglishLowercaseTracingActivity {
    public EnglishDActivity() {
        // Sixteen points trace the bowl counterclockwise from (317,250) to (317,330); the jump to
        // (340,60) starts the second stroke, a straight stem down to (340,370).
        super(4, R.drawable.en_c_d1, R.drawable.en_c_d2, R.raw.en_d, new int[][]{
                {317, 250, 0}, {295, 228, 0}, {268, 215, 0}, {237, 210, 0}, {206, 214, 0}, {178, 226, 0}, {155, 247, 0}, {142, 275, 0},
                {142, 305, 0}, {155, 333, 0}, {178, 354, 0}, {206, 366, 0}, {237, 370, 0}, {268, 365, 0}, {295, 352, 0}, {317, 330, 0},
                {340, 60, 0}, {340, 91, 0}, {340, 122, 0}, {340, 153, 0}, {340, 184, 0}, {340, 215, 0}, {340, 246, 0}, {340, 277, 0},
                {340, 308, 0}, {340, 339, 0}, {340, 370, 0}});
    }
}
