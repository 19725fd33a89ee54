package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 36: the digit ۳, in 1 stroke.
 */
public class THREEActivity extends PersianTracingActivity {
    public THREEActivity() {
        super(36, R.drawable.three, R.drawable.three2, R.raw.s36, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {380, 80, 0}, {377, 105, 0}, {374, 129, 0}, {371, 154, 0}, {352, 165, 0}, {329, 168, 0}, {322, 144, 0}, {316, 120, 0},
                {309, 104, 0}, {301, 128, 0}, {294, 152, 0}, {279, 166, 0}, {255, 169, 0}, {238, 154, 0}, {223, 134, 0}, {209, 114, 0},
                {195, 97, 0}, {195, 122, 0}, {195, 147, 0}, {195, 172, 0}, {196, 196, 0}, {197, 221, 0}, {198, 246, 0}, {199, 271, 0},
                {200, 296, 0}, {201, 321, 0}, {202, 345, 0}, {203, 370, 0}, {204, 395, 0}, {205, 420, 0}};
    }
}
