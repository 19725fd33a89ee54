/*
 * Supplies lowercase level 18's drawables, sound and guide points to the lowercase parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 18: the small letter r, in 2 strokes.
 */
public class EnglishRActivity extends EnglishLowercaseTracingActivity {
    public EnglishRActivity() {
        // Six points drop the stem at x=150; the jump to (163,255) starts the short shoulder
        // curving right to (327,245).
        super(18, R.drawable.en_c_r1, R.drawable.en_c_r2, R.raw.en_r, new int[][]{
                {150, 210, 0}, {150, 242, 0}, {150, 274, 0}, {150, 306, 0}, {150, 338, 0}, {150, 370, 0}, {163, 255, 0}, {186, 236, 0},
                {214, 225, 0}, {243, 220, 0}, {273, 222, 0}, {301, 230, 0}, {327, 245, 0}});
    }
}
