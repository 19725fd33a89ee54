package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.RActivity;

/**
 * Level 10: ra (ر), traced as RActivity, which shows the same image, in 1 stroke.
 */
public class ArabicJActivity extends ArabicTracingActivity {
    public ArabicJActivity() {
        super(10, R.drawable.r, R.drawable.r2, R.raw.arabic_ra, RActivity.points());
    }
}
