package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 4: te (ت), its body, then its two dots, in 3 strokes.
 */
public class TActivity extends PersianTracingActivity {
    public TActivity() {
        super(4, R.drawable.t, R.drawable.t2, R.raw.s4, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {420, 200, 0}, {416, 224, 0}, {404, 246, 0}, {388, 264, 0}, {368, 279, 0}, {346, 291, 0}, {323, 299, 0}, {299, 305, 0},
                {275, 309, 0}, {250, 310, 0}, {225, 309, 0}, {201, 305, 0}, {177, 299, 0}, {154, 291, 0}, {132, 279, 0}, {112, 264, 0},
                {96, 246, 0}, {84, 224, 0}, {80, 200, 0}, {285, 140, 0}, {215, 140, 0}};
    }
}
