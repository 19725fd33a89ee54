/*
 * Supplies lowercase level 26's drawables, sound and ordered guide points to the lowercase tracing
 * parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 26: the small letter z, in 1 stroke.
 */
public class EnglishZActivity extends EnglishLowercaseTracingActivity {
    public EnglishZActivity() {
        // The top bar runs at y=210 from x=120 to 373, a diagonal goes from (377,217) down-left to
        // (133,363), then the bottom bar runs at y=370 from x=137 to 390, all in one list.
        super(26, R.drawable.en_c_z1, R.drawable.en_c_z2, R.raw.en_z, new int[][]{
                {120, 210, 0}, {152, 210, 0}, {183, 210, 0}, {215, 210, 0}, {246, 210, 0}, {278, 210, 0}, {310, 210, 0}, {341, 210, 0},
                {373, 210, 0}, {377, 217, 0}, {350, 234, 0}, {323, 250, 0}, {296, 266, 0}, {269, 282, 0}, {241, 298, 0}, {214, 314, 0},
                {187, 330, 0}, {160, 346, 0}, {133, 363, 0}, {137, 370, 0}, {169, 370, 0}, {200, 370, 0}, {232, 370, 0}, {264, 370, 0},
                {295, 370, 0}, {327, 370, 0}, {358, 370, 0}, {390, 370, 0}});
    }
}
