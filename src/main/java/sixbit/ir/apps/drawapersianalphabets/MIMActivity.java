package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 28: mim (م), in 1 stroke.
 */
public class MIMActivity extends PersianTracingActivity {
    public MIMActivity() {
        super(28, R.drawable.mim, R.drawable.mim2, R.raw.s28, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {270, 245, 0}, {294, 238, 0}, {311, 219, 0}, {315, 194, 0}, {305, 171, 0}, {284, 157, 0}, {259, 156, 0}, {237, 169, 0},
                {226, 191, 0}, {228, 216, 0}, {243, 236, 0}, {267, 245, 0}, {270, 267, 0}, {270, 293, 0}, {270, 318, 0}, {270, 344, 0},
                {270, 369, 0}, {270, 395, 0}, {270, 420, 0}};
    }
}
