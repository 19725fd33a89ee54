/*
 * Supplies lowercase level 14's drawables, sound and ordered guide points to the lowercase parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 14: the small letter n, in 2 strokes.
 */
public class EnglishNActivity extends EnglishLowercaseTracingActivity {
    public EnglishNActivity() {
        // Six points drop the stem at x=130 from y=210 to 370; the jump to (143,255) begins the
        // arch, which ends at (330,370).
        super(14, R.drawable.en_c_n1, R.drawable.en_c_n2, R.raw.en_n, new int[][]{
                {130, 210, 0}, {130, 242, 0}, {130, 274, 0}, {130, 306, 0}, {130, 338, 0}, {130, 370, 0}, {143, 255, 0}, {167, 235, 0},
                {196, 224, 0}, {227, 220, 0}, {258, 223, 0}, {287, 233, 0}, {313, 250, 0}, {328, 277, 0}, {330, 308, 0}, {330, 339, 0},
                {330, 370, 0}});
    }
}
