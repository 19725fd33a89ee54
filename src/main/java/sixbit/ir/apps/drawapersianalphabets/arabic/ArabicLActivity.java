package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.SActivity;

/**
 * Level 12: siin (س), traced as SActivity, which shows the same image, in 1 stroke.
 */
public class ArabicLActivity extends ArabicTracingActivity {
    public ArabicLActivity() {
        super(12, R.drawable.s, R.drawable.s2, R.raw.arabic_siin, SActivity.points());
    }
}
