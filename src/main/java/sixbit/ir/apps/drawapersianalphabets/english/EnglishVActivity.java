/*
 * Configures the tracing screen with 27 points: from (90, 60) down to the tip at (255, 440) and
 * back up to (420, 60).
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 22: the capital letter V, in 1 stroke.
 */
public class EnglishVActivity extends EnglishTracingActivity {
    public EnglishVActivity() {
        // Both arms step about 32 units, so the tip joins them into one stroke and one press from
        // (90, 60) to (420, 60) earns 3 stars.
        super(22, R.drawable.en_v1, R.drawable.en_v2, R.raw.en_v, new int[][]{
                {90, 60, 0}, {103, 89, 0}, {115, 118, 0}, {128, 148, 0}, {141, 177, 0}, {153, 206, 0}, {166, 235, 0}, {179, 265, 0},
                {192, 294, 0}, {204, 323, 0}, {217, 352, 0}, {230, 382, 0}, {242, 411, 0}, {255, 440, 0}, {268, 411, 0}, {280, 382, 0},
                {293, 352, 0}, {306, 323, 0}, {318, 294, 0}, {331, 265, 0}, {344, 235, 0}, {357, 206, 0}, {369, 177, 0}, {382, 148, 0},
                {395, 118, 0}, {407, 89, 0}, {420, 60, 0}});
    }
}
