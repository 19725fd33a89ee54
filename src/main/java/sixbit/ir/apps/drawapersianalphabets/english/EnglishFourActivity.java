/*
 * Feeds EnglishTracingActivity level 31's images, sound and the digit 4's traced points as {x, y,
 * touched} triples.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 31: the digit 4, in 2 strokes.
 */
public class EnglishFourActivity extends EnglishTracingActivity {
    public EnglishFourActivity() {
        // The diagonal from (330, 60) to (102, 320) flows straight into the crossbar out to (420,
        // 320) as one stroke. The jump back to (330, 60) starts the second stroke, the upright
        // down to (330, 440).
        super(31, R.drawable.en_four1, R.drawable.en_four2, R.raw.en_4, new int[][]{
                {330, 60, 0}, {309, 84, 0}, {288, 108, 0}, {267, 131, 0}, {246, 155, 0}, {225, 179, 0}, {204, 203, 0}, {183, 227, 0},
                {162, 250, 0}, {141, 274, 0}, {120, 298, 0}, {102, 320, 0}, {134, 320, 0}, {166, 320, 0}, {198, 320, 0}, {229, 320, 0},
                {261, 320, 0}, {293, 320, 0}, {325, 320, 0}, {356, 320, 0}, {388, 320, 0}, {420, 320, 0}, {330, 60, 0}, {330, 92, 0},
                {330, 123, 0}, {330, 155, 0}, {330, 187, 0}, {330, 218, 0}, {330, 250, 0}, {330, 282, 0}, {330, 313, 0}, {330, 345, 0},
                {330, 377, 0}, {330, 408, 0}, {330, 440, 0}});
    }
}
