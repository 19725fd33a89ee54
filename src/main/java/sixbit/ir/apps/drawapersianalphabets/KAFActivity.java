/*
 * Level 25 screen passing its image pair, sound and points inline to PersianTracingActivity.
 */
package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 25: kaf (ک), its body, then its top stroke, in 2 strokes.
 */
public class KAFActivity extends PersianTracingActivity {
    public KAFActivity() {
        // The first 25 points go down x=400, left along y=340 and up to {90,290}; the jump to
        // {360,130} is about 314 units, so the last six start stroke two.
        super(25, R.drawable.kaf, R.drawable.k2, R.raw.s25, new int[][]{
                {400, 80, 0}, {400, 105, 0}, {400, 131, 0}, {400, 156, 0}, {400, 182, 0}, {400, 207, 0}, {400, 233, 0}, {400, 258, 0},
                {400, 284, 0}, {400, 309, 0}, {400, 335, 0}, {380, 340, 0}, {355, 340, 0}, {329, 340, 0}, {304, 340, 0}, {278, 340, 0},
                {253, 340, 0}, {227, 340, 0}, {202, 340, 0}, {176, 340, 0}, {151, 340, 0}, {125, 340, 0}, {100, 340, 0}, {95, 315, 0},
                {90, 290, 0}, {360, 130, 0}, {342, 144, 0}, {324, 158, 0}, {306, 172, 0}, {288, 186, 0}, {270, 200, 0}});
    }
}
