package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.HActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 6: hha (ح), traced as HActivity, which shows the same image, in 1 stroke.
 */
public class ArabicFActivity extends ArabicTracingActivity {
    public ArabicFActivity() {
        super(6, R.drawable.h, R.drawable.h2, R.raw.arabic_hha, HActivity.points());
    }
}
