package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.FOURActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 33: the digit four, traced as FOURActivity, which shows the same image, in 1 stroke.
 */
public class ArabicFourActivity extends ArabicTracingActivity {
    public ArabicFourActivity() {
        super(33, R.drawable.four, R.drawable.four2, R.raw.arabic_s33, FOURActivity.points());
    }
}
