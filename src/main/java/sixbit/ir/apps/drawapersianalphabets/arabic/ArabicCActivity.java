package sixbit.ir.apps.drawapersianalphabets.arabic;

import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.TActivity;

/**
 * Level 3: ta (ت), traced as TActivity, which shows the same image, in 3 strokes.
 */
public class ArabicCActivity extends ArabicTracingActivity {
    public ArabicCActivity() {
        super(3, R.drawable.t, R.drawable.t2, R.raw.arabic_ta, TActivity.points());
    }
}
