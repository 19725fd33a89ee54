package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.THREEActivity;

/**
 * Level 32: the digit three, traced as THREEActivity, which shows the same image, in 1 stroke.
 */
public class ArabicThreeActivity extends ArabicTracingActivity {
    public ArabicThreeActivity() {
        super(32, R.drawable.three, R.drawable.three2, R.raw.arabic_s32, THREEActivity.points());
    }
}
