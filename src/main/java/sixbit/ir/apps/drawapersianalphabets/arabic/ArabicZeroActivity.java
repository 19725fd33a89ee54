package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.ZEROActivity;

/**
 * Level 29: the digit zero, traced as ZEROActivity, which shows the same image, in 1 stroke.
 */
public class ArabicZeroActivity extends ArabicTracingActivity {
    public ArabicZeroActivity() {
        super(29, R.drawable.zero, R.drawable.zero2, R.raw.arabic_s29, ZEROActivity.points());
    }
}
