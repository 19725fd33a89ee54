package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 15: sin (س), in 1 stroke.
 */
public class SActivity extends PersianTracingActivity {
    public SActivity() {
        super(15, R.drawable.s, R.drawable.s2, R.raw.s15, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {440, 180, 0}, {436, 205, 0}, {432, 230, 0}, {417, 247, 0}, {395, 251, 0}, {378, 234, 0}, {372, 209, 0}, {366, 215, 0},
                {360, 239, 0}, {340, 255, 0}, {320, 240, 0}, {314, 216, 0}, {308, 209, 0}, {303, 233, 0}, {300, 258, 0}, {296, 283, 0},
                {288, 307, 0}, {276, 329, 0}, {260, 348, 0}, {241, 364, 0}, {218, 374, 0}, {194, 380, 0}, {169, 379, 0}, {144, 372, 0},
                {123, 359, 0}, {104, 342, 0}, {89, 322, 0}, {79, 299, 0}, {72, 275, 0}, {70, 250, 0}};
    }
}
