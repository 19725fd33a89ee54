/*
 * Supplies lowercase level 9's drawables, sound and guide points.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 9: the small letter i, in 2 strokes.
 */
public class EnglishIActivity extends EnglishLowercaseTracingActivity {
    public EnglishIActivity() {
        // Six points trace the stem at x=255 from y=210 to 370; the last point, (255,120), alone
        // forms the dot stroke.
        super(9, R.drawable.en_c_i1, R.drawable.en_c_i2, R.raw.en_i, new int[][]{
                {255, 210, 0}, {255, 242, 0}, {255, 274, 0}, {255, 306, 0}, {255, 338, 0}, {255, 370, 0}, {255, 120, 0}});
    }
}
