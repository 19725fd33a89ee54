/*
 * Supplies lowercase level 8's drawables, sound and ordered guide points to the lowercase tracing
 * parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 8: the small letter h, in 2 strokes.
 */
public class EnglishHActivity extends EnglishLowercaseTracingActivity {
    public EnglishHActivity() {
        // Eleven points form the stem from (130,60) to (130,370); the jump back up to (143,255)
        // begins the second stroke, an arch over to x=330 ending at (330,370).
        super(8, R.drawable.en_c_h1, R.drawable.en_c_h2, R.raw.en_h, new int[][]{
                {130, 60, 0}, {130, 91, 0}, {130, 122, 0}, {130, 153, 0}, {130, 184, 0}, {130, 215, 0}, {130, 246, 0}, {130, 277, 0},
                {130, 308, 0}, {130, 339, 0}, {130, 370, 0}, {143, 255, 0}, {167, 235, 0}, {196, 224, 0}, {227, 220, 0}, {258, 223, 0},
                {287, 233, 0}, {313, 250, 0}, {328, 277, 0}, {330, 308, 0}, {330, 339, 0}, {330, 370, 0}});
    }
}
