package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 29: nun (ن), its body, then its dot, in 2 strokes.
 */
public class NOONActivity extends PersianTracingActivity {
    public NOONActivity() {
        super(29, R.drawable.noon, R.drawable.noon2, R.raw.s29, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {380, 200, 0}, {378, 224, 0}, {373, 248, 0}, {364, 271, 0}, {352, 292, 0}, {337, 311, 0}, {319, 327, 0}, {297, 340, 0},
                {274, 347, 0}, {250, 350, 0}, {226, 347, 0}, {203, 340, 0}, {181, 327, 0}, {163, 311, 0}, {148, 292, 0}, {136, 271, 0},
                {127, 248, 0}, {122, 224, 0}, {120, 200, 0}, {250, 150, 0}};
    }
}
