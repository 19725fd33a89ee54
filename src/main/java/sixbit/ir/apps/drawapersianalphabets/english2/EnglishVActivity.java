/*
 * Supplies lowercase level 22's drawables, sound and guide points to the lowercase parent.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 22: the small letter v, in 1 stroke.
 */
public class EnglishVActivity extends EnglishLowercaseTracingActivity {
    public EnglishVActivity() {
        // Seven points go down the left arm from (110,210) to (244,358), then seven up the right
        // arm from (266,358) to (400,210), mirrored about x=255.
        super(22, R.drawable.en_c_v1, R.drawable.en_c_v2, R.raw.en_v, new int[][]{
                {110, 210, 0}, {132, 235, 0}, {155, 259, 0}, {177, 284, 0}, {199, 308, 0}, {222, 333, 0}, {244, 358, 0}, {266, 358, 0},
                {288, 333, 0}, {311, 308, 0}, {333, 284, 0}, {355, 259, 0}, {378, 235, 0}, {400, 210, 0}});
    }
}
