package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 21: ein (ع), in 1 stroke.
 */
public class EINActivity extends PersianTracingActivity {
    public EINActivity() {
        super(21, R.drawable.ein, R.drawable.ein2, R.raw.s21, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {322, 138, 0}, {303, 122, 0}, {279, 115, 0}, {254, 117, 0}, {231, 126, 0}, {214, 144, 0}, {211, 168, 0}, {224, 189, 0},
                {245, 201, 0}, {270, 205, 0}, {246, 207, 0}, {222, 213, 0}, {199, 224, 0}, {180, 239, 0}, {164, 259, 0}, {154, 281, 0},
                {150, 306, 0}, {154, 330, 0}, {164, 353, 0}, {180, 371, 0}, {200, 386, 0}, {223, 397, 0}, {247, 403, 0}, {272, 405, 0},
                {296, 403, 0}, {320, 396, 0}, {342, 385, 0}, {362, 369, 0}};
    }
}
