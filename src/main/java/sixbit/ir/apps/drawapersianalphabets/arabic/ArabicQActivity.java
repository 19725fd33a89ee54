package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.ZAActivity;

/**
 * Level 17: thaa (ظ), traced as ZAActivity, which shows the same image, in 3 strokes.
 */
public class ArabicQActivity extends ArabicTracingActivity {
    public ArabicQActivity() {
        super(17, R.drawable.za, R.drawable.za2, R.raw.arabic_thaa, ZAActivity.points());
    }
}
