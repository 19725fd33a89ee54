package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 9: khe (خ), its body, then its dot, in 2 strokes.
 */
public class KHActivity extends PersianTracingActivity {
    public KHActivity() {
        super(9, R.drawable.kh, R.drawable.kh2, R.raw.s9, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {170, 140, 0}, {195, 138, 0}, {220, 137, 0}, {244, 135, 0}, {269, 134, 0}, {294, 132, 0}, {319, 131, 0}, {318, 137, 0},
                {297, 151, 0}, {276, 164, 0}, {255, 177, 0}, {234, 191, 0}, {213, 204, 0}, {192, 217, 0}, {171, 230, 0}, {150, 244, 0},
                {140, 263, 0}, {144, 288, 0}, {151, 312, 0}, {161, 334, 0}, {174, 355, 0}, {191, 373, 0}, {212, 387, 0}, {235, 397, 0},
                {259, 400, 0}, {284, 397, 0}, {307, 388, 0}, {328, 374, 0}, {345, 356, 0}, {250, 65, 0}};
    }
}
