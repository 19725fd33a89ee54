/*
 * Level 3 screen passing its points inline to PersianTracingActivity.
 */
package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 3: pe (پ), its body, then its three dots, in 4 strokes.
 */
public class PActivity extends PersianTracingActivity {
    public PActivity() {
        // After the body ends at {80,150}, dots {280,330} and {210,330} are 70 apart and {245,395}
        // about 74 beyond, each over 60, so each dot is a stroke.
        super(3, R.drawable.p, R.drawable.p2, R.raw.s3, new int[][]{
                {420, 150, 0}, {416, 174, 0}, {404, 196, 0}, {388, 214, 0}, {368, 229, 0}, {346, 241, 0}, {323, 249, 0}, {299, 255, 0},
                {275, 259, 0}, {250, 260, 0}, {225, 259, 0}, {201, 255, 0}, {177, 249, 0}, {154, 241, 0}, {132, 229, 0}, {112, 214, 0},
                {96, 196, 0}, {84, 174, 0}, {80, 150, 0}, {280, 330, 0}, {210, 330, 0}, {245, 395, 0}});
    }
}
