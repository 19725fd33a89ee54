package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.EActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 28: ya (ی), traced as EActivity, which shows the same image, in 1 stroke.
 */
public class ArabicZ28Activity extends ArabicTracingActivity {
    public ArabicZ28Activity() {
        super(28, R.drawable.e, R.drawable.e2, R.raw.arabic_ya, EActivity.points());
    }
}
