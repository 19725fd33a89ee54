/*
 * Supplies lowercase level 15's drawables, sound and ordered guide points to the lowercase parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 15: the small letter o, in 1 stroke.
 */
public class EnglishOActivity extends EnglishLowercaseTracingActivity {
    public EnglishOActivity() {
        // Nineteen points go counterclockwise round an oval centred on x=255, from the top
        // (255,210) through the bottom (255,370) and back to (255,210), closing the loop.
        super(15, R.drawable.en_c_o1, R.drawable.en_c_o2, R.raw.en_o, new int[][]{
                {255, 210, 0}, {224, 214, 0}, {195, 226, 0}, {171, 247, 0}, {157, 274, 0}, {157, 306, 0}, {171, 333, 0}, {195, 354, 0},
                {224, 366, 0}, {255, 370, 0}, {286, 366, 0}, {315, 354, 0}, {339, 333, 0}, {353, 306, 0}, {353, 274, 0}, {339, 247, 0},
                {315, 226, 0}, {286, 214, 0}, {255, 210, 0}});
    }
}
