/*
 * Configures the tracing screen with 20 points: a straight run down x 330 from y 60 to 319, then a
 * hook curving left and back up to (110, 330).
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 10: the capital letter J, in 1 stroke.
 */
public class EnglishJActivity extends EnglishTracingActivity {
    public EnglishJActivity() {
        // No neighbour gap reaches 100 units, so the hook joins the shaft as one stroke and a
        // single press gives 3 stars.
        super(10, R.drawable.en_j1, R.drawable.en_j2, R.raw.en_j, new int[][]{
                {330, 60, 0}, {330, 92, 0}, {330, 125, 0}, {330, 157, 0}, {330, 190, 0}, {330, 222, 0}, {330, 254, 0}, {330, 287, 0},
                {330, 319, 0}, {328, 351, 0}, {317, 382, 0}, {298, 408, 0}, {272, 427, 0}, {241, 438, 0}, {209, 439, 0}, {178, 432, 0},
                {150, 415, 0}, {129, 391, 0}, {115, 362, 0}, {110, 330, 0}});
    }
}
