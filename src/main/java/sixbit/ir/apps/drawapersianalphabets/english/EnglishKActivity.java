/*
 * Configures the tracing screen with 35 points in two strokes: 13 down x 120, then a diagonal from
 * (400, 60) in to (128, 275) and back out to (410, 440).
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 11: the capital letter K, in 2 strokes.
 */
public class EnglishKActivity extends EnglishTracingActivity {
    public EnglishKActivity() {
        // The jump from (120, 440) to (400, 60) is about 472 units, over the 100-unit split, so
        // strokes is 2: two presses still earn 3 stars, three presses 2, and (120, 440) is
        // revealed as a stroke end.
        super(11, R.drawable.en_k1, R.drawable.en_k2, R.raw.en_k, new int[][]{
                {120, 60, 0}, {120, 92, 0}, {120, 123, 0}, {120, 155, 0}, {120, 187, 0}, {120, 218, 0}, {120, 250, 0}, {120, 282, 0},
                {120, 313, 0}, {120, 345, 0}, {120, 377, 0}, {120, 408, 0}, {120, 440, 0}, {400, 60, 0}, {374, 80, 0}, {348, 99, 0},
                {322, 119, 0}, {295, 138, 0}, {269, 158, 0}, {243, 178, 0}, {217, 197, 0}, {191, 217, 0}, {165, 236, 0}, {139, 256, 0},
                {128, 275, 0}, {156, 291, 0}, {184, 308, 0}, {213, 324, 0}, {241, 341, 0}, {269, 357, 0}, {297, 374, 0}, {325, 390, 0},
                {354, 407, 0}, {382, 423, 0}, {410, 440, 0}});
    }
}
