/*
 * Feeds EnglishTracingActivity level 4's images, sound and D's traced points as {x, y, touched}
 * triples.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 4: the capital letter D, in 2 strokes.
 */
public class EnglishDActivity extends EnglishTracingActivity {
    public EnglishDActivity() {
        // The stem runs down x = 110 from y 60 to 440. Then (110, 60) repeats, a 380-unit jump
        // back up that starts the second stroke: the bowl, which bulges out to (420, 250) and
        // closes at (110, 440).
        super(4, R.drawable.en_d1, R.drawable.en_d2, R.raw.en_d, new int[][]{
                {110, 60, 0}, {110, 92, 0}, {110, 123, 0}, {110, 155, 0}, {110, 187, 0}, {110, 218, 0}, {110, 250, 0}, {110, 282, 0},
                {110, 313, 0}, {110, 345, 0}, {110, 377, 0}, {110, 408, 0}, {110, 440, 0}, {110, 60, 0}, {142, 60, 0}, {174, 60, 0},
                {206, 60, 0}, {238, 61, 0}, {270, 66, 0}, {300, 76, 0}, {329, 90, 0}, {354, 109, 0}, {377, 132, 0}, {395, 158, 0},
                {409, 187, 0}, {417, 218, 0}, {420, 250, 0}, {417, 282, 0}, {409, 313, 0}, {395, 342, 0}, {377, 368, 0}, {354, 391, 0},
                {329, 410, 0}, {300, 424, 0}, {270, 434, 0}, {238, 439, 0}, {206, 440, 0}, {174, 440, 0}, {142, 440, 0}, {110, 440, 0}});
    }
}
