package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.NOONActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 25: nuun (ن), traced as NOONActivity, which shows the same image, in 2 strokes.
 */
public class ArabicYActivity extends ArabicTracingActivity {
    public ArabicYActivity() {
        super(25, R.drawable.noon, R.drawable.noon2, R.raw.arabic_nuun, NOONActivity.points());
    }
}
