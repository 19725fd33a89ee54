/*
 * Supplies lowercase level 7's drawables, sound and ordered guide points to the lowercase tracing
 * parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 7: the small letter g, in 1 stroke.
 */
public class EnglishGActivity extends EnglishLowercaseTracingActivity {
    public EnglishGActivity() {
        // The bowl goes counterclockwise from (317,242) back up to (330,213), the stem runs down
        // to (330,373), and the tail curls left to (155,407), all in one list with no jump.
        super(7, R.drawable.en_c_g1, R.drawable.en_c_g2, R.raw.en_g, new int[][]{
                {317, 242, 0}, {294, 221, 0}, {265, 209, 0}, {233, 205, 0}, {202, 210, 0}, {173, 223, 0}, {150, 246, 0}, {140, 276, 0},
                {146, 307, 0}, {166, 331, 0}, {193, 347, 0}, {224, 355, 0}, {256, 353, 0}, {286, 343, 0}, {312, 324, 0}, {328, 297, 0},
                {328, 265, 0}, {320, 237, 0}, {330, 213, 0}, {330, 245, 0}, {330, 277, 0}, {330, 309, 0}, {330, 341, 0}, {330, 373, 0},
                {326, 404, 0}, {303, 426, 0}, {273, 436, 0}, {242, 440, 0}, {210, 437, 0}, {180, 427, 0}, {155, 407, 0}});
    }
}
