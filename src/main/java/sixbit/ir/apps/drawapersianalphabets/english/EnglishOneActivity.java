/*
 * Configures the tracing screen with 17 points: a short flag from (180, 140) up to (270, 65), then
 * down x 270 to y 440.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 28: the digit 1, in 1 stroke.
 */
public class EnglishOneActivity extends EnglishTracingActivity {
    public EnglishOneActivity() {
        // The bend is a 24-unit step, so the flag and stem form one stroke and one press scores 3
        // stars.
        super(28, R.drawable.en_one1, R.drawable.en_one2, R.raw.en_1, new int[][]{
                {180, 140, 0}, {203, 119, 0}, {227, 98, 0}, {250, 78, 0}, {270, 65, 0}, {270, 96, 0}, {270, 127, 0}, {270, 159, 0},
                {270, 190, 0}, {270, 221, 0}, {270, 252, 0}, {270, 284, 0}, {270, 315, 0}, {270, 346, 0}, {270, 377, 0}, {270, 409, 0},
                {270, 440, 0}});
    }
}
