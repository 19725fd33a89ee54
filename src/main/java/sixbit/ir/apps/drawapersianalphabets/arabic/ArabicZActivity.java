package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.HEActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 26: ha (ه), traced as HEActivity, which shows the same image, in 1 stroke.
 */
public class ArabicZActivity extends ArabicTracingActivity {
    public ArabicZActivity() {
        super(26, R.drawable.he, R.drawable.he2, R.raw.arabic_ha, HEActivity.points());
    }
}
