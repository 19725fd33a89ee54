package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.LAMActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 23: lam (ل), traced as LAMActivity, which shows the same image, in 1 stroke.
 */
public class ArabicWActivity extends ArabicTracingActivity {
    public ArabicWActivity() {
        super(23, R.drawable.lam, R.drawable.lam2, R.raw.arabic_lam, LAMActivity.points());
    }
}
