package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 18: zad (ض), its body, then its dot, in 2 strokes.
 */
public class ZALActivity extends PersianTracingActivity {
    public ZALActivity() {
        super(18, R.drawable.zal, R.drawable.zal2, R.raw.s18, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {300, 260, 0}, {311, 237, 0}, {323, 215, 0}, {338, 197, 0}, {362, 189, 0}, {386, 181, 0}, {407, 191, 0}, {428, 205, 0},
                {430, 226, 0}, {422, 250, 0}, {400, 256, 0}, {375, 257, 0}, {350, 258, 0}, {325, 259, 0}, {300, 260, 0}, {298, 285, 0},
                {292, 310, 0}, {281, 333, 0}, {267, 353, 0}, {248, 370, 0}, {227, 383, 0}, {202, 389, 0}, {177, 389, 0}, {153, 382, 0},
                {131, 370, 0}, {113, 353, 0}, {99, 332, 0}, {88, 309, 0}, {82, 285, 0}, {80, 260, 0}, {370, 120, 0}};
    }
}
