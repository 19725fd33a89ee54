/*
 * Feeds EnglishTracingActivity level 1's images, sound and A's traced points as {x, y, touched}
 * triples.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 1: the capital letter A, in 2 strokes.
 */
public class EnglishAActivity extends EnglishTracingActivity {
    public EnglishAActivity() {
        // The first stroke climbs from (90, 440) to the apex at (255, 60) and comes down to (420,
        // 440), mirrored about x = 255. The jump to (160, 310) starts the crossbar, which is the
        // second stroke.
        super(1, R.drawable.en_a1, R.drawable.en_a2, R.raw.en_a, new int[][]{
                {90, 440, 0}, {103, 411, 0}, {115, 382, 0}, {128, 352, 0}, {141, 323, 0}, {153, 294, 0}, {166, 265, 0}, {179, 235, 0},
                {192, 206, 0}, {204, 177, 0}, {217, 148, 0}, {230, 118, 0}, {242, 89, 0}, {255, 60, 0}, {268, 89, 0}, {280, 118, 0},
                {293, 148, 0}, {306, 177, 0}, {318, 206, 0}, {331, 235, 0}, {344, 265, 0}, {357, 294, 0}, {369, 323, 0}, {382, 352, 0},
                {395, 382, 0}, {407, 411, 0}, {420, 440, 0}, {160, 310, 0}, {192, 310, 0}, {223, 310, 0}, {255, 310, 0}, {287, 310, 0},
                {318, 310, 0}, {350, 310, 0}});
    }
}
