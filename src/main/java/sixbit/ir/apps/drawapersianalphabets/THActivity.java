package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 5: se (ث), traced as ArabicDActivity, which shows the same image, in 4 strokes.
 */
public class THActivity extends PersianTracingActivity {
    public THActivity() {
        super(5, R.drawable.th, R.drawable.th2, R.raw.s5, new int[][]{
                {391, 224, 0}, {401, 244, 0}, {408, 266, 0}, {413, 290, 0}, {409, 314, 0}, {393, 333, 0}, {368, 343, 0}, {341, 350, 0},
                {310, 355, 0}, {281, 358, 0}, {255, 360, 0}, {226, 360, 0}, {195, 359, 0}, {164, 355, 0}, {137, 352, 0}, {117, 343, 0},
                {96, 328, 0}, {84, 310, 0}, {83, 286, 0}, {88, 264, 0}, {93, 244, 0}, {281, 203, 0}, {198, 202, 0}, {237, 136, 0}});
    }
}
