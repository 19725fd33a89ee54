/*
 * Feeds ArabicTracingActivity level 31's images, sound and the digit's traced points as {x, y,
 * touched} triples.
 */
package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 31: the digit two, with TWOActivity's points, as it shows the same image, in 1 stroke.
 */
public class ArabicTwoActivity extends ArabicTracingActivity {
    public ArabicTwoActivity() {
        // From (342, 77) the path hooks back at (164, 98) and runs down to (199, 426). No gap
        // reaches 60 units (the widest is about 28), so it is one stroke.
        super(31, R.drawable.two, R.drawable.two2, R.raw.arabic_s31, new int[][]{
                {342, 77, 0}, {342, 103, 0}, {339, 129, 0}, {333, 150, 0}, {321, 168, 0}, {301, 179, 0}, {279, 183, 0}, {253, 182, 0},
                {230, 175, 0}, {210, 158, 0}, {195, 135, 0}, {176, 112, 0}, {164, 98, 0}, {163, 116, 0}, {171, 139, 0}, {179, 162, 0},
                {187, 187, 0}, {191, 212, 0}, {194, 238, 0}, {198, 265, 0}, {198, 291, 0}, {201, 319, 0}, {202, 347, 0}, {202, 375, 0},
                {202, 399, 0}, {199, 426, 0}});
    }
}
