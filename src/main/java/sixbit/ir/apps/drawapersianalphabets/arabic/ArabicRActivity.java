package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.EINActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 18: ayn (ع), traced as EINActivity, which shows the same image, in 1 stroke.
 */
public class ArabicRActivity extends ArabicTracingActivity {
    public ArabicRActivity() {
        super(18, R.drawable.ein, R.drawable.ein2, R.raw.arabic_ayn, EINActivity.points());
    }
}
