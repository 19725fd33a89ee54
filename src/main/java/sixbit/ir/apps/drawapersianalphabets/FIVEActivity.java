/*
 * Level 38 screen whose fixed arguments go to PersianTracingActivity, which supplies the tracing
 * behaviour.
 */
package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 38: the digit ۵, in 1 stroke.
 */
public class FIVEActivity extends PersianTracingActivity {
    public FIVEActivity() {
        super(38, R.drawable.five, R.drawable.five2, R.raw.s38, points());
    }

    /** A new array each call: the touched flags are written into it. */
    public static int[][] points() {
        // The 32 points loop from the top {250,140} down the left to {253,420} and back up the
        // right to {269,142}; steps of about 25 keep it one stroke.
        return new int[][]{
                {250, 140, 0}, {226, 144, 0}, {203, 154, 0}, {183, 169, 0}, {167, 188, 0}, {155, 209, 0}, {147, 232, 0}, {142, 257, 0},
                {140, 281, 0}, {142, 306, 0}, {147, 330, 0}, {156, 353, 0}, {169, 375, 0}, {185, 393, 0}, {205, 408, 0}, {228, 417, 0},
                {253, 420, 0}, {277, 416, 0}, {299, 405, 0}, {319, 389, 0}, {334, 370, 0}, {346, 348, 0}, {354, 325, 0}, {359, 301, 0},
                {360, 276, 0}, {358, 251, 0}, {352, 227, 0}, {342, 204, 0}, {329, 183, 0}, {313, 165, 0}, {292, 151, 0}, {269, 142, 0}};
    }
}
