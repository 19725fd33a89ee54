/*
 * Configures the tracing screen with 33 points: an upper arc from (128, 123) to the middle near
 * (269, 249), then a lower arc from (263, 250) round to (118, 377).
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 30: the digit 3, in 1 stroke.
 */
public class EnglishThreeActivity extends EnglishTracingActivity {
    public EnglishThreeActivity() {
        // The two arcs meet 6 units apart, under the 100-unit split, so the digit counts as one
        // stroke; pressing once per arc makes 2 presses and only 2 stars.
        super(30, R.drawable.en_three1, R.drawable.en_three2, R.raw.en_3, new int[][]{
                {128, 123, 0}, {147, 97, 0}, {173, 78, 0}, {203, 67, 0}, {234, 61, 0}, {266, 61, 0}, {297, 67, 0}, {327, 78, 0},
                {353, 97, 0}, {372, 123, 0}, {380, 153, 0}, {374, 184, 0}, {355, 211, 0}, {330, 230, 0}, {301, 242, 0}, {269, 249, 0},
                {263, 250, 0}, {294, 255, 0}, {325, 265, 0}, {353, 280, 0}, {375, 303, 0}, {389, 332, 0}, {387, 363, 0}, {372, 391, 0},
                {349, 412, 0}, {320, 427, 0}, {289, 436, 0}, {258, 440, 0}, {226, 439, 0}, {194, 432, 0}, {165, 420, 0}, {138, 402, 0},
                {118, 377, 0}});
    }
}
