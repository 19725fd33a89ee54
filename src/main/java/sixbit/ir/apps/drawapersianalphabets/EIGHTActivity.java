/*
 * Level 41 screen that hands its points inline to PersianTracingActivity instead of through a
 * static points() method.
 */
package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 41: the digit ۸, traced as ArabicEightActivity, which shows the same image, in 1 stroke.
 */
public class EIGHTActivity extends PersianTracingActivity {
    public EIGHTActivity() {
        // Points climb from {134,416} to the apex {250,93} and descend to {364,403}, about 25
        // apart, under the 60-unit split, so the inverted V is one stroke.
        super(41, R.drawable.eight, R.drawable.eight2, R.raw.s41, new int[][]{
                {134, 416, 0}, {146, 395, 0}, {158, 371, 0}, {169, 348, 0}, {180, 324, 0}, {190, 301, 0}, {201, 276, 0}, {211, 251, 0},
                {220, 220, 0}, {224, 196, 0}, {231, 169, 0}, {236, 143, 0}, {243, 115, 0}, {250, 93, 0}, {262, 114, 0}, {268, 138, 0},
                {271, 162, 0}, {275, 184, 0}, {280, 210, 0}, {287, 236, 0}, {292, 261, 0}, {300, 284, 0}, {313, 308, 0}, {325, 332, 0},
                {337, 356, 0}, {348, 379, 0}, {364, 403, 0}});
    }
}
