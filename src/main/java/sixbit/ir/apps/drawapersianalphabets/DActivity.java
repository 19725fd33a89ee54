package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 10: dal (د), in 1 stroke.
 */
public class DActivity extends PersianTracingActivity {
    public DActivity() {
        super(10, R.drawable.d, R.drawable.d2, R.raw.s10, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {250, 120, 0}, {263, 142, 0}, {277, 164, 0}, {290, 186, 0}, {303, 208, 0}, {317, 230, 0}, {330, 252, 0}, {338, 276, 0},
                {329, 295, 0}, {305, 300, 0}, {279, 300, 0}, {253, 300, 0}, {227, 300, 0}, {202, 300, 0}, {176, 300, 0}, {150, 300, 0}};
    }
}
