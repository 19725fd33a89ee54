package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 19: ta (ط), its body, then its upright, in 2 strokes.
 */
public class TAActivity extends PersianTracingActivity {
    public TAActivity() {
        super(19, R.drawable.ta, R.drawable.ta2, R.raw.s19, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {130, 350, 0}, {156, 350, 0}, {181, 350, 0}, {207, 350, 0}, {232, 350, 0}, {258, 350, 0}, {283, 350, 0}, {309, 349, 0},
                {334, 347, 0}, {359, 344, 0}, {385, 342, 0}, {402, 330, 0}, {407, 305, 0}, {401, 285, 0}, {379, 272, 0}, {357, 261, 0},
                {333, 269, 0}, {309, 277, 0}, {293, 294, 0}, {281, 317, 0}, {270, 340, 0}, {290, 80, 0}, {290, 104, 0}, {290, 128, 0},
                {290, 151, 0}, {290, 175, 0}, {290, 199, 0}, {290, 222, 0}, {290, 246, 0}, {290, 270, 0}};
    }
}
