/*
 * Hands level 25's two drawables, sound and ordered guide points to the shared uppercase tracing
 * screen.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 25: the capital letter Y, in 2 strokes.
 */
public class EnglishYActivity extends EnglishTracingActivity {
    public EnglishYActivity() {
        // Nine points run diagonally from (100,60) down to (255,250); the jump to (410,60) starts
        // the second stroke, which slants back to the centre and goes straight down to (255,440).
        super(25, R.drawable.en_y1, R.drawable.en_y2, R.raw.en_y, new int[][]{
                {100, 60, 0}, {119, 84, 0}, {139, 108, 0}, {158, 131, 0}, {178, 155, 0}, {197, 179, 0}, {216, 203, 0}, {236, 226, 0},
                {255, 250, 0}, {410, 60, 0}, {390, 84, 0}, {371, 108, 0}, {351, 132, 0}, {331, 156, 0}, {312, 180, 0}, {292, 205, 0},
                {272, 229, 0}, {255, 253, 0}, {255, 285, 0}, {255, 316, 0}, {255, 347, 0}, {255, 378, 0}, {255, 409, 0}, {255, 440, 0}});
    }
}
