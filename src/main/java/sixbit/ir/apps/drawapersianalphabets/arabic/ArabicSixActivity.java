package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.SIXActivity;

/**
 * Level 35: the digit six, traced as SIXActivity, which shows the same image, in 1 stroke.
 */
public class ArabicSixActivity extends ArabicTracingActivity {
    public ArabicSixActivity() {
        super(35, R.drawable.six, R.drawable.six2, R.raw.arabic_s35, SIXActivity.points());
    }
}
