package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.TAActivity;

/**
 * Level 16: taa (ط), traced as TAActivity, which shows the same image, in 2 strokes.
 */
public class ArabicPActivity extends ArabicTracingActivity {
    public ArabicPActivity() {
        super(16, R.drawable.ta, R.drawable.ta2, R.raw.arabic_taa, TAActivity.points());
    }
}
