package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.KHActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 7: kha (خ), traced as KHActivity, which shows the same image, in 2 strokes.
 */
public class ArabicGActivity extends ArabicTracingActivity {
    public ArabicGActivity() {
        super(7, R.drawable.kh, R.drawable.kh2, R.raw.arabic_kha, KHActivity.points());
    }
}
