package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.AActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 1: alif (ا), traced as the Persian alef, in 1 stroke.
 */
public class ArabicAActivity extends ArabicTracingActivity {
    public ArabicAActivity() {
        super(1, R.drawable.arabic_alef1, R.drawable.arabic_alef2, R.raw.arabic_alif, AActivity.points());
    }
}
