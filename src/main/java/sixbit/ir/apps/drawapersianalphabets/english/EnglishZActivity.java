/*
 * Supplies level 26's drawables, sound and ordered guide points to the shared uppercase tracing
 * screen.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 26: the capital letter Z, in 1 stroke.
 */
public class EnglishZActivity extends EnglishTracingActivity {
    public EnglishZActivity() {
        // One unbroken list: across the top from x=100 to 386 at y=60, down the diagonal from
        // (405,66) to (105,434), then across the bottom at y=440 to (410,440); every third value
        // is 0.
        super(26, R.drawable.en_z1, R.drawable.en_z2, R.raw.en_z, new int[][]{
                {100, 60, 0}, {132, 60, 0}, {163, 60, 0}, {195, 60, 0}, {227, 60, 0}, {259, 60, 0}, {290, 60, 0}, {322, 60, 0},
                {354, 60, 0}, {386, 60, 0}, {405, 66, 0}, {385, 90, 0}, {365, 115, 0}, {345, 139, 0}, {325, 164, 0}, {305, 189, 0},
                {285, 213, 0}, {265, 238, 0}, {245, 262, 0}, {225, 287, 0}, {205, 311, 0}, {185, 336, 0}, {165, 361, 0}, {145, 385, 0},
                {125, 410, 0}, {105, 434, 0}, {124, 440, 0}, {156, 440, 0}, {188, 440, 0}, {220, 440, 0}, {251, 440, 0}, {283, 440, 0},
                {315, 440, 0}, {347, 440, 0}, {378, 440, 0}, {410, 440, 0}});
    }
}
