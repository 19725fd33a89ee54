package sixbit.ir.apps.drawapersianalphabets;

/**
 * Level 14: zhe (ژ), its body, then its three dots, in 4 strokes.
 */
public class JUActivity extends PersianTracingActivity {
    public JUActivity() {
        super(14, R.drawable.ju, R.drawable.ju2, R.raw.s14, new int[][]{
                {330, 170, 0}, {329, 195, 0}, {326, 220, 0}, {322, 244, 0}, {315, 268, 0}, {306, 292, 0}, {296, 314, 0}, {283, 336, 0},
                {268, 355, 0}, {250, 373, 0}, {231, 388, 0}, {209, 400, 0}, {185, 407, 0}, {160, 410, 0}, {230, 140, 0}, {300, 140, 0},
                {265, 80, 0}});
    }
}
