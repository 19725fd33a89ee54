/*
 * Configures the tracing screen with 24 points: the bar along y 60 from x 90 to 420, then the stem
 * from (255, 60) down to (255, 440).
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 20: the capital letter T, in 2 strokes.
 */
public class EnglishTActivity extends EnglishTracingActivity {
    public EnglishTActivity() {
        // Going from (420, 60) back to (255, 60) spans 165 units, so strokes is 2 and (420, 60) is
        // revealed as a stroke end; 2 presses give 3 stars, 4 give 1.
        super(20, R.drawable.en_t1, R.drawable.en_t2, R.raw.en_t, new int[][]{
                {90, 60, 0}, {123, 60, 0}, {156, 60, 0}, {189, 60, 0}, {222, 60, 0}, {255, 60, 0}, {288, 60, 0}, {321, 60, 0},
                {354, 60, 0}, {387, 60, 0}, {420, 60, 0}, {255, 60, 0}, {255, 92, 0}, {255, 123, 0}, {255, 155, 0}, {255, 187, 0},
                {255, 218, 0}, {255, 250, 0}, {255, 282, 0}, {255, 313, 0}, {255, 345, 0}, {255, 377, 0}, {255, 408, 0}, {255, 440, 0}});
    }
}
