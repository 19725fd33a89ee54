package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.FIVEActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 34: the digit five, traced as FIVEActivity, which shows the same image, in 1 stroke.
 */
public class ArabicFiveActivity extends ArabicTracingActivity {
    public ArabicFiveActivity() {
        super(34, R.drawable.five, R.drawable.five2, R.raw.arabic_s34, FIVEActivity.points());
    }
}
