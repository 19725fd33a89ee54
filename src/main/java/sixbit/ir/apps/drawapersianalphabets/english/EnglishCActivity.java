/*
 * Feeds EnglishTracingActivity level 3's images, sound and C's traced points as {x, y, touched}
 * triples.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 3: the capital letter C, in 1 stroke.
 */
public class EnglishCActivity extends EnglishTracingActivity {
    public EnglishCActivity() {
        // One arc runs from (400, 128) round to (400, 372), mirrored about y = 250; for each
        // mirrored pair the y values add to 500, e.g. 128 + 372.
        super(3, R.drawable.en_c1, R.drawable.en_c2, R.raw.en_c, new int[][]{
                {400, 128, 0}, {379, 104, 0}, {353, 84, 0}, {324, 70, 0}, {293, 62, 0}, {261, 60, 0}, {229, 66, 0}, {199, 77, 0},
                {172, 95, 0}, {149, 117, 0}, {130, 143, 0}, {115, 171, 0}, {106, 202, 0}, {101, 234, 0}, {101, 266, 0}, {106, 298, 0},
                {115, 329, 0}, {130, 357, 0}, {149, 383, 0}, {172, 405, 0}, {199, 423, 0}, {229, 434, 0}, {261, 440, 0}, {293, 438, 0},
                {324, 430, 0}, {353, 416, 0}, {379, 396, 0}, {400, 372, 0}});
    }
}
