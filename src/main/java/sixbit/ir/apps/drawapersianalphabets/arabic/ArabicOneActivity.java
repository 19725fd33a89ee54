package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.ONEActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 30: the digit one, traced as ONEActivity, which shows the same image, in 1 stroke.
 */
public class ArabicOneActivity extends ArabicTracingActivity {
    public ArabicOneActivity() {
        super(30, R.drawable.one, R.drawable.one2, R.raw.arabic_s30, ONEActivity.points());
    }
}
