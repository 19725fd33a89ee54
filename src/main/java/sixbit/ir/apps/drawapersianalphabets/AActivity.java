package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 1: alef (ا), in 1 stroke.
 */
public class AActivity extends PersianTracingActivity {
    public AActivity() {
        super(1, R.drawable.a, R.drawable.a2, R.raw.s1, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {250, 70, 0}, {250, 95, 0}, {250, 120, 0}, {250, 145, 0}, {250, 170, 0}, {250, 195, 0}, {250, 220, 0}, {250, 245, 0},
                {250, 270, 0}, {250, 295, 0}, {250, 320, 0}, {250, 345, 0}, {250, 370, 0}, {250, 395, 0}, {250, 420, 0}};
    }
}
