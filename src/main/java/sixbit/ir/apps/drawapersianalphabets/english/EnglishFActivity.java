/*
 * Feeds EnglishTracingActivity level 6's images, sound and F's traced points as {x, y, touched}
 * triples.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 6: the capital letter F, in 3 strokes.
 */
public class EnglishFActivity extends EnglishTracingActivity {
    public EnglishFActivity() {
        // These are E's first 32 points, without its bottom bar: the stem, the top bar at y = 60
        // and the middle bar at y = 250. That makes three strokes, split where the path jumps back
        // to x = 110.
        super(6, R.drawable.en_f1, R.drawable.en_f2, R.raw.en_f, new int[][]{
                {110, 60, 0}, {110, 92, 0}, {110, 123, 0}, {110, 155, 0}, {110, 187, 0}, {110, 218, 0}, {110, 250, 0}, {110, 282, 0},
                {110, 313, 0}, {110, 345, 0}, {110, 377, 0}, {110, 408, 0}, {110, 440, 0}, {110, 60, 0}, {142, 60, 0}, {174, 60, 0},
                {207, 60, 0}, {239, 60, 0}, {271, 60, 0}, {303, 60, 0}, {336, 60, 0}, {368, 60, 0}, {400, 60, 0}, {110, 250, 0},
                {140, 250, 0}, {170, 250, 0}, {200, 250, 0}, {230, 250, 0}, {260, 250, 0}, {290, 250, 0}, {320, 250, 0}, {350, 250, 0}});
    }
}
