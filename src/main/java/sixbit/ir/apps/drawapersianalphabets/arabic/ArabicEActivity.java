package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.JActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Level 5: jiim (ج), traced as JActivity, which shows the same image, in 2 strokes.
 */
public class ArabicEActivity extends ArabicTracingActivity {
    public ArabicEActivity() {
        super(5, R.drawable.j, R.drawable.j2, R.raw.arabic_jiim, JActivity.points());
    }
}
