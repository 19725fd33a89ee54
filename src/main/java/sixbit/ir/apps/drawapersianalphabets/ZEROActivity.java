package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 33: the digit ۰, in 1 stroke.
 */
public class ZEROActivity extends PersianTracingActivity {
    public ZEROActivity() {
        super(33, R.drawable.zero, R.drawable.zero2, R.raw.s33, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {250, 195, 0}, {273, 203, 0}, {289, 222, 0}, {295, 246, 0}, {292, 271, 0}, {279, 292, 0}, {258, 304, 0}, {234, 301, 0},
                {215, 285, 0}, {206, 262, 0}, {206, 237, 0}, {216, 214, 0}, {235, 198, 0}};
    }
}
