package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.MIMActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 24: miim (م), traced as MIMActivity, which shows the same image, in 1 stroke.
 */
public class ArabicXActivity extends ArabicTracingActivity {
    public ArabicXActivity() {
        super(24, R.drawable.mim, R.drawable.mim2, R.raw.arabic_miim, MIMActivity.points());
    }
}
