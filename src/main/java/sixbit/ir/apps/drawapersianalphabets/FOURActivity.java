package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 37: the digit ۴, in 1 stroke.
 */
public class FOURActivity extends PersianTracingActivity {
    public FOURActivity() {
        super(37, R.drawable.four, R.drawable.four2, R.raw.s37, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {320, 80, 0}, {296, 87, 0}, {272, 95, 0}, {247, 102, 0}, {223, 109, 0}, {209, 129, 0}, {196, 150, 0}, {203, 166, 0},
                {226, 176, 0}, {249, 185, 0}, {274, 192, 0}, {298, 196, 0}, {317, 201, 0}, {293, 210, 0}, {269, 218, 0}, {246, 227, 0},
                {222, 236, 0}, {203, 251, 0}, {190, 273, 0}, {184, 292, 0}, {207, 304, 0}, {230, 315, 0}, {254, 320, 0}, {279, 320, 0},
                {304, 320, 0}, {329, 320, 0}, {332, 345, 0}, {335, 370, 0}, {337, 395, 0}, {340, 420, 0}};
    }
}
