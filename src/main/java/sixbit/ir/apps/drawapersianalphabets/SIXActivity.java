package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 39: the digit ۶, in 1 stroke.
 */
public class SIXActivity extends PersianTracingActivity {
    public SIXActivity() {
        super(39, R.drawable.six, R.drawable.six2, R.raw.s39, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {330, 120, 0}, {305, 118, 0}, {280, 115, 0}, {256, 113, 0}, {231, 111, 0}, {216, 123, 0}, {208, 147, 0}, {200, 170, 0},
                {221, 184, 0}, {242, 198, 0}, {263, 210, 0}, {288, 214, 0}, {312, 217, 0}, {326, 226, 0}, {310, 245, 0}, {294, 264, 0},
                {279, 284, 0}, {263, 303, 0}, {248, 323, 0}, {232, 342, 0}, {217, 362, 0}, {201, 381, 0}, {186, 401, 0}, {170, 420, 0}};
    }
}
