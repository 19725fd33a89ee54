/*
 * Feeds EnglishTracingActivity level 7's images, sound and G's traced points as {x, y, touched}
 * triples.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 7: the capital letter G, in 1 stroke.
 */
public class EnglishGActivity extends EnglishTracingActivity {
    public EnglishGActivity() {
        // This is a single stroke: the arc from (400, 128) round to (440, 260), then a step of
        // about 24 units to (418, 250) and the bar leftward to (290, 250), with no jump anywhere
        // along it.
        super(7, R.drawable.en_g1, R.drawable.en_g2, R.raw.en_g, new int[][]{
                {400, 128, 0}, {379, 104, 0}, {354, 85, 0}, {325, 70, 0}, {294, 62, 0}, {262, 60, 0}, {231, 65, 0}, {201, 76, 0},
                {174, 93, 0}, {150, 115, 0}, {131, 140, 0}, {116, 169, 0}, {106, 199, 0}, {101, 230, 0}, {100, 262, 0}, {105, 294, 0},
                {114, 325, 0}, {127, 354, 0}, {146, 380, 0}, {168, 402, 0}, {195, 420, 0}, {224, 433, 0}, {255, 439, 0}, {287, 439, 0},
                {318, 432, 0}, {348, 419, 0}, {374, 401, 0}, {396, 378, 0}, {414, 351, 0}, {427, 322, 0}, {436, 292, 0}, {440, 260, 0},
                {418, 250, 0}, {386, 250, 0}, {354, 250, 0}, {322, 250, 0}, {290, 250, 0}});
    }
}
