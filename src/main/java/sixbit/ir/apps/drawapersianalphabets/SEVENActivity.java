package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 40: the digit ۷, in 1 stroke.
 */
public class SEVENActivity extends PersianTracingActivity {
    public SEVENActivity() {
        super(40, R.drawable.seven, R.drawable.seven2, R.raw.s40, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {130, 90, 0}, {139, 114, 0}, {147, 137, 0}, {156, 161, 0}, {164, 184, 0}, {173, 208, 0}, {181, 231, 0}, {190, 255, 0},
                {199, 279, 0}, {207, 302, 0}, {216, 326, 0}, {224, 349, 0}, {233, 373, 0}, {241, 396, 0}, {250, 420, 0}, {259, 396, 0},
                {267, 373, 0}, {276, 349, 0}, {284, 326, 0}, {293, 302, 0}, {301, 279, 0}, {310, 255, 0}, {319, 231, 0}, {327, 208, 0},
                {336, 184, 0}, {344, 161, 0}, {353, 137, 0}, {361, 114, 0}, {370, 90, 0}};
    }
}
