package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.SADActivity;

/**
 * Level 14: saad (ص), traced as SADActivity, which shows the same image, in 1 stroke.
 */
public class ArabicNActivity extends ArabicTracingActivity {
    public ArabicNActivity() {
        super(14, R.drawable.sad, R.drawable.sad2, R.raw.arabic_saad, SADActivity.points());
    }
}
