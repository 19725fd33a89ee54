package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 34: the digit ۱, in 1 stroke.
 */
public class ONEActivity extends PersianTracingActivity {
    public ONEActivity() {
        super(34, R.drawable.one, R.drawable.one2, R.raw.s34, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {220, 90, 0}, {232, 111, 0}, {245, 131, 0}, {250, 154, 0}, {250, 178, 0}, {250, 203, 0}, {250, 227, 0}, {250, 251, 0},
                {250, 275, 0}, {250, 299, 0}, {250, 323, 0}, {250, 348, 0}, {250, 372, 0}, {250, 396, 0}, {250, 420, 0}};
    }
}
