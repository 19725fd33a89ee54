package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.ZALActivity;

/**
 * Level 15: daad (ض), traced as ZALActivity, which shows the same image, in 2 strokes.
 */
public class ArabicOActivity extends ArabicTracingActivity {
    public ArabicOActivity() {
        super(15, R.drawable.zal, R.drawable.zal2, R.raw.arabic_daad, ZALActivity.points());
    }
}
