package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 31: he (ه), in 1 stroke.
 */
public class HEActivity extends PersianTracingActivity {
    public HEActivity() {
        super(31, R.drawable.he, R.drawable.he2, R.raw.s31, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {250, 130, 0}, {275, 133, 0}, {298, 141, 0}, {319, 154, 0}, {337, 171, 0}, {352, 191, 0}, {362, 213, 0}, {368, 237, 0},
                {370, 262, 0}, {367, 287, 0}, {361, 310, 0}, {350, 332, 0}, {335, 352, 0}, {316, 368, 0}, {295, 381, 0}, {271, 388, 0},
                {246, 390, 0}, {222, 386, 0}, {199, 377, 0}, {178, 364, 0}, {160, 346, 0}, {147, 326, 0}, {137, 303, 0}, {131, 279, 0},
                {130, 254, 0}, {133, 230, 0}, {141, 206, 0}, {152, 184, 0}, {168, 165, 0}, {187, 149, 0}, {209, 138, 0}};
    }
}
