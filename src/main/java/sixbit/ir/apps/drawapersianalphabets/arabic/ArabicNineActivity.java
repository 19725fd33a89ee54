package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.NINEActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 38: the digit nine, traced as NINEActivity, which shows the same image, in 1 stroke.
 */
public class ArabicNineActivity extends ArabicTracingActivity {
    public ArabicNineActivity() {
        super(38, R.drawable.nine, R.drawable.nine2, R.raw.arabic_s38, NINEActivity.points());
    }
}
