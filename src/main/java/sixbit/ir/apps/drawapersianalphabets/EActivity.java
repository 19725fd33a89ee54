package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 32: ye (ی), in 1 stroke.
 */
public class EActivity extends PersianTracingActivity {
    public EActivity() {
        super(32, R.drawable.e, R.drawable.e2, R.raw.s32, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        return new int[][]{
                {370, 130, 0}, {351, 146, 0}, {332, 163, 0}, {312, 179, 0}, {303, 198, 0}, {313, 222, 0}, {325, 242, 0}, {349, 251, 0},
                {372, 260, 0}, {396, 269, 0}, {398, 291, 0}, {389, 315, 0}, {375, 336, 0}, {358, 354, 0}, {337, 368, 0}, {314, 379, 0},
                {290, 386, 0}, {265, 389, 0}, {239, 390, 0}, {214, 387, 0}, {190, 380, 0}, {167, 370, 0}, {146, 356, 0}, {127, 339, 0},
                {113, 318, 0}, {103, 295, 0}, {100, 270, 0}};
    }
}
