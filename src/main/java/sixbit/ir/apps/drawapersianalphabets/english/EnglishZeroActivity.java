/*
 * Gives level 27's drawables, sound and ordered guide points to the shared uppercase tracing
 * screen.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 27: the digit 0, in 1 stroke.
 */
public class EnglishZeroActivity extends EnglishTracingActivity {
    public EnglishZeroActivity() {
        // Thirty-four points go counterclockwise on screen around an oval spanning x 115–395 and y
        // 60–439, starting and ending at (255,60) so the loop closes on its first point.
        super(27, R.drawable.en_zero1, R.drawable.en_zero2, R.raw.en_0, new int[][]{
                {255, 60, 0}, {224, 65, 0}, {195, 78, 0}, {171, 98, 0}, {151, 123, 0}, {136, 150, 0}, {125, 180, 0}, {118, 211, 0},
                {115, 242, 0}, {116, 274, 0}, {121, 305, 0}, {130, 335, 0}, {143, 364, 0}, {160, 390, 0}, {183, 413, 0}, {209, 430, 0},
                {239, 439, 0}, {271, 439, 0}, {301, 430, 0}, {327, 413, 0}, {350, 390, 0}, {367, 364, 0}, {380, 335, 0}, {389, 305, 0},
                {394, 274, 0}, {395, 242, 0}, {392, 211, 0}, {385, 180, 0}, {374, 150, 0}, {359, 123, 0}, {339, 98, 0}, {315, 78, 0},
                {286, 65, 0}, {255, 60, 0}});
    }
}
