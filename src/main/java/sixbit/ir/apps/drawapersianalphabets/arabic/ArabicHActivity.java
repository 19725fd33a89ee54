package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.DActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 8: daal (د), traced as DActivity, which shows the same image, in 1 stroke.
 */
public class ArabicHActivity extends ArabicTracingActivity {
    public ArabicHActivity() {
        super(8, R.drawable.d, R.drawable.d2, R.raw.arabic_daal, DActivity.points());
    }
}
