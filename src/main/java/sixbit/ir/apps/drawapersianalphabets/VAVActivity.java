/*
 * Feeds PersianTracingActivity level 30's images, sound and a traced path of {x, y, touched}
 * points.
 */
package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 30: vav (و), traced as ArabicZ27Activity, which shows the same image, in 1 stroke.
 */
public class VAVActivity extends PersianTracingActivity {
    public VAVActivity() {
        // Neighbouring points sit at most 33 units apart, under the 60-unit split, so all 24
        // points make one stroke.
        super(30, R.drawable.vav, R.drawable.vav2, R.raw.s30, new int[][]{
                {276, 220, 0}, {251, 219, 0}, {228, 211, 0}, {217, 197, 0}, {214, 172, 0}, {221, 151, 0}, {237, 133, 0}, {255, 123, 0},
                {276, 122, 0}, {296, 134, 0}, {312, 151, 0}, {321, 170, 0}, {325, 188, 0}, {322, 210, 0}, {321, 243, 0}, {314, 269, 0},
                {302, 288, 0}, {291, 308, 0}, {277, 324, 0}, {260, 339, 0}, {245, 351, 0}, {222, 366, 0}, {203, 379, 0}, {175, 392, 0}});
    }
}
