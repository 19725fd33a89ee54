/*
 * Supplies lowercase level 13's drawables, sound and ordered guide points to the lowercase tracing
 * parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 13: the small letter m, in 3 strokes.
 */
public class EnglishMActivity extends EnglishLowercaseTracingActivity {
    public EnglishMActivity() {
        // Six points drop the stem at x=100; the jumps back up to (109,255) and (249,255) each
        // start an arch, ending at (240,370) and (380,370).
        super(13, R.drawable.en_c_m1, R.drawable.en_c_m2, R.raw.en_m, new int[][]{
                {100, 210, 0}, {100, 242, 0}, {100, 274, 0}, {100, 306, 0}, {100, 338, 0}, {100, 370, 0}, {109, 255, 0}, {132, 231, 0},
                {163, 220, 0}, {195, 225, 0}, {222, 243, 0}, {238, 272, 0}, {240, 304, 0}, {240, 337, 0}, {240, 370, 0}, {249, 255, 0},
                {272, 231, 0}, {303, 220, 0}, {335, 225, 0}, {362, 243, 0}, {378, 272, 0}, {380, 304, 0}, {380, 337, 0}, {380, 370, 0}});
    }
}
