package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.ZDActivity;

/**
 * Level 9: thaal (ذ), traced as ZDActivity, which shows the same image, in 2 strokes.
 */
public class ArabicIActivity extends ArabicTracingActivity {
    public ArabicIActivity() {
        super(9, R.drawable.zd, R.drawable.zd2, R.raw.arabic_thaal, ZDActivity.points());
    }
}
