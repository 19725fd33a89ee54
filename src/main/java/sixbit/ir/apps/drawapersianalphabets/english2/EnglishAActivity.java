/*
 * Supplies lowercase level 1's drawables, sound and guide points; the lowercase parent then swaps
 * in its own background and progress keys.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 1: the small letter a, in 1 stroke.
 */
public class EnglishAActivity extends EnglishLowercaseTracingActivity {
    public EnglishAActivity() {
        // The points go counterclockwise round the bowl from (317,250), climb to (330,213), then
        // run down the stem to (330,370) without a jump.
        super(1, R.drawable.en_c_a1, R.drawable.en_c_a2, R.raw.en_a, new int[][]{
                {317, 250, 0}, {295, 228, 0}, {267, 215, 0}, {236, 210, 0}, {205, 214, 0}, {177, 227, 0}, {154, 248, 0}, {141, 277, 0},
                {142, 308, 0}, {157, 336, 0}, {181, 356, 0}, {210, 367, 0}, {241, 370, 0}, {272, 364, 0}, {299, 349, 0}, {320, 326, 0},
                {330, 296, 0}, {325, 266, 0}, {321, 237, 0}, {330, 213, 0}, {330, 245, 0}, {330, 276, 0}, {330, 307, 0}, {330, 339, 0},
                {330, 370, 0}});
    }
}
