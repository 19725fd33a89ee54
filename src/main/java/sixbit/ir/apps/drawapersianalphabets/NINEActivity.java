package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 42: the digit ۹, in 1 stroke.
 */
public class NINEActivity extends PersianTracingActivity {
    public NINEActivity() {
        super(42, R.drawable.nine, R.drawable.nine2, R.raw.s42, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {290, 160, 0}, {285, 135, 0}, {270, 115, 0}, {248, 103, 0}, {222, 101, 0}, {198, 109, 0}, {180, 126, 0}, {171, 150, 0},
                {172, 175, 0}, {183, 198, 0}, {203, 214, 0}, {228, 220, 0}, {253, 216, 0}, {273, 201, 0}, {287, 180, 0}, {290, 165, 0},
                {291, 191, 0}, {292, 216, 0}, {293, 242, 0}, {294, 267, 0}, {295, 293, 0}, {296, 318, 0}, {297, 344, 0}, {298, 369, 0},
                {299, 395, 0}, {300, 420, 0}};
    }
}
