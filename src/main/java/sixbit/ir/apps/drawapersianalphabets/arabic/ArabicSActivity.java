/*
 * Feeds ArabicTracingActivity level 19's images, sound and ghayn's traced points as {x, y,
 * touched} triples. The literal is built again for each instance, so every touched flag starts at
 * zero.
 */
package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 19: ghayn (غ), with GHAINActivity's points, as it shows the same image, in 2 strokes.
 */
public class ArabicSActivity extends ArabicTracingActivity {
    public ArabicSActivity() {
        // The body turns back at (320, 229) to (320, 240) and ends at (320, 446). The far jump to
        // (228, 50) makes the dot a second stroke.
        super(19, R.drawable.ghain, R.drawable.ghain2, R.raw.arabic_ghayn, new int[][]{
                {281, 145, 0}, {262, 138, 0}, {242, 136, 0}, {220, 138, 0}, {208, 146, 0}, {198, 161, 0}, {189, 181, 0}, {189, 201, 0},
                {197, 218, 0}, {213, 231, 0}, {237, 235, 0}, {254, 235, 0}, {277, 235, 0}, {308, 229, 0}, {320, 229, 0}, {320, 240, 0},
                {304, 244, 0}, {290, 251, 0}, {269, 251, 0}, {251, 254, 0}, {233, 258, 0}, {218, 264, 0}, {205, 275, 0}, {188, 290, 0},
                {177, 308, 0}, {165, 327, 0}, {160, 348, 0}, {162, 369, 0}, {169, 389, 0}, {180, 409, 0}, {196, 424, 0}, {218, 431, 0},
                {244, 440, 0}, {273, 444, 0}, {297, 445, 0}, {320, 446, 0}, {228, 50, 0}});
    }
}
