package sixbit.ir.apps.drawapersianalphabets.math;

import android.app.Activity;

import sixbit.ir.apps.drawapersianalphabets.MathLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.arabic.ArabicCustomDialogClass;

/**
 * Result dialog of a math level: Levels opens the math map and Next the math list.
 */
public class EnglishCustomDialogClass extends ArabicCustomDialogClass {
    public EnglishCustomDialogClass(Activity a, int stars, int level) {
        super(a, stars, level, MathLevelsActivity.ACTIVITIES, MathLevelsActivity.class);
    }
}
