/*
 * Supplies lowercase level 20's drawables, sound and ordered guide points to the lowercase parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 20: the small letter t, in 2 strokes.
 */
public class EnglishTActivity extends EnglishLowercaseTracingActivity {
    public EnglishTActivity() {
        // Eleven points trace the stem down from (230,80) and hook right to (280,370); the jump to
        // (150,200) starts the crossbar, seven points to (330,200).
        super(20, R.drawable.en_c_t1, R.drawable.en_c_t2, R.raw.en_t, new int[][]{
                {230, 80, 0}, {230, 112, 0}, {230, 144, 0}, {230, 176, 0}, {230, 208, 0}, {230, 240, 0}, {230, 273, 0}, {230, 305, 0},
                {231, 337, 0}, {249, 362, 0}, {280, 370, 0}, {150, 200, 0}, {180, 200, 0}, {210, 200, 0}, {240, 200, 0}, {270, 200, 0},
                {300, 200, 0}, {330, 200, 0}});
    }
}
