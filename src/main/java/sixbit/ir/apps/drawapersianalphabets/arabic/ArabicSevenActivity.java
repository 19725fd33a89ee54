package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.SEVENActivity;

/**
 * Level 36: the digit seven, traced as SEVENActivity, which shows the same image, in 1 stroke.
 */
public class ArabicSevenActivity extends ArabicTracingActivity {
    public ArabicSevenActivity() {
        super(36, R.drawable.seven, R.drawable.seven2, R.raw.arabic_s36, SEVENActivity.points());
    }
}
