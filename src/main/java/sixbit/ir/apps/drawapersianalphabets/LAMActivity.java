package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 27: lam (ل), in 1 stroke.
 */
public class LAMActivity extends PersianTracingActivity {
    public LAMActivity() {
        super(27, R.drawable.lam, R.drawable.lam2, R.raw.s27, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {340, 70, 0}, {340, 95, 0}, {340, 120, 0}, {340, 145, 0}, {340, 169, 0}, {340, 194, 0}, {340, 219, 0}, {340, 244, 0},
                {340, 269, 0}, {340, 294, 0}, {336, 318, 0}, {327, 341, 0}, {313, 362, 0}, {295, 378, 0}, {274, 391, 0}, {250, 398, 0},
                {225, 400, 0}, {201, 396, 0}, {178, 387, 0}, {158, 373, 0}, {141, 354, 0}, {129, 333, 0}, {122, 309, 0}};
    }
}
