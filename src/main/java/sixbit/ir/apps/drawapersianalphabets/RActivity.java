package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 12: re (ر), in 1 stroke.
 */
public class RActivity extends PersianTracingActivity {
    public RActivity() {
        super(12, R.drawable.r, R.drawable.r2, R.raw.s12, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {330, 170, 0}, {329, 195, 0}, {326, 220, 0}, {322, 244, 0}, {315, 268, 0}, {306, 292, 0}, {296, 314, 0}, {283, 336, 0},
                {268, 355, 0}, {250, 373, 0}, {231, 388, 0}, {209, 400, 0}, {185, 407, 0}, {160, 410, 0}};
    }
}
