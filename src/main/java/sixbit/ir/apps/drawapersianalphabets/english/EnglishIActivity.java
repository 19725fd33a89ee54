/*
 * Hands the shared tracing screen its level, images, sound and 13 points running straight down x
 * 255 from y 60 to 440.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 9: the capital letter I, in 1 stroke.
 */
public class EnglishIActivity extends EnglishTracingActivity {
    public EnglishIActivity() {
        // Steps of about 32 units stay under the 100-unit split, so strokes is 1 and a single
        // press earns 3 stars.
        super(9, R.drawable.en_i1, R.drawable.en_i2, R.raw.en_i, new int[][]{
                {255, 60, 0}, {255, 92, 0}, {255, 123, 0}, {255, 155, 0}, {255, 187, 0}, {255, 218, 0}, {255, 250, 0}, {255, 282, 0},
                {255, 313, 0}, {255, 345, 0}, {255, 377, 0}, {255, 408, 0}, {255, 440, 0}});
    }
}
