/*
 * Supplies lowercase level 25's drawables, sound and ordered guide points to the lowercase parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 25: the small letter y, in 2 strokes.
 */
public class EnglishYActivity extends EnglishLowercaseTracingActivity {
    public EnglishYActivity() {
        // Eight points take the short arm from (120,210) to (255,370); the jump to (390,210)
        // starts the second stroke, the long diagonal down-left to (170,440).
        super(25, R.drawable.en_c_y1, R.drawable.en_c_y2, R.raw.en_y, new int[][]{
                {120, 210, 0}, {139, 233, 0}, {159, 256, 0}, {178, 279, 0}, {197, 301, 0}, {216, 324, 0}, {236, 347, 0}, {255, 370, 0},
                {390, 210, 0}, {368, 233, 0}, {346, 256, 0}, {324, 279, 0}, {302, 302, 0}, {280, 325, 0}, {258, 348, 0}, {236, 371, 0},
                {214, 394, 0}, {192, 417, 0}, {170, 440, 0}});
    }
}
