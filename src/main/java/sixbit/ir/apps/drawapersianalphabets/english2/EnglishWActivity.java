/*
 * Supplies lowercase level 23's drawables, sound and ordered guide points to the lowercase tracing
 * parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 23: the small letter w, in 1 stroke.
 */
public class EnglishWActivity extends EnglishLowercaseTracingActivity {
    public EnglishWActivity() {
        // Twenty-two points zigzag through four arms, bottoming at y=356 twice and peaking at
        // y=253 between x=246 and 264; the ends (90,210) and (420,210) mirror each other about
        // x=255.
        super(23, R.drawable.en_c_w1, R.drawable.en_c_w2, R.raw.en_w, new int[][]{
                {90, 210, 0}, {103, 239, 0}, {116, 269, 0}, {128, 298, 0}, {141, 327, 0}, {154, 356, 0}, {170, 356, 0}, {189, 330, 0},
                {208, 305, 0}, {227, 279, 0}, {246, 253, 0}, {264, 253, 0}, {283, 279, 0}, {302, 305, 0}, {321, 330, 0}, {340, 356, 0},
                {356, 356, 0}, {369, 327, 0}, {382, 298, 0}, {394, 269, 0}, {407, 239, 0}, {420, 210, 0}});
    }
}
