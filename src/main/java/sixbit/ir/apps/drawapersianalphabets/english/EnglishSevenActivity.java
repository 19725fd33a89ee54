/*
 * Configures the tracing screen with 24 points: the top bar along y 60 from x 100 to 391, then a
 * diagonal from (403, 72) down to (200, 440).
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 34: the digit 7, in 1 stroke.
 */
public class EnglishSevenActivity extends EnglishTracingActivity {
    public EnglishSevenActivity() {
        // The corner step is about 17 units, so bar and diagonal are one stroke; a result of at
        // least one star raises LEVEL_ENGLISH to 34 when it was lower.
        super(34, R.drawable.en_seven1, R.drawable.en_seven2, R.raw.en_7, new int[][]{
                {100, 60, 0}, {132, 60, 0}, {165, 60, 0}, {197, 60, 0}, {229, 60, 0}, {262, 60, 0}, {294, 60, 0}, {326, 60, 0},
                {359, 60, 0}, {391, 60, 0}, {403, 72, 0}, {388, 100, 0}, {372, 128, 0}, {356, 157, 0}, {341, 185, 0}, {325, 213, 0},
                {310, 242, 0}, {294, 270, 0}, {278, 298, 0}, {263, 327, 0}, {247, 355, 0}, {231, 383, 0}, {216, 412, 0}, {200, 440, 0}});
    }
}
