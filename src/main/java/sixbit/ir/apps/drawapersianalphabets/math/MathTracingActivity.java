package sixbit.ir.apps.drawapersianalphabets.math;

import android.app.Dialog;

import sixbit.ir.apps.drawapersianalphabets.MathLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishTracingActivity;

/**
 * A tracing screen of the math set: the english/ tracing logic with this set's background,
 * preference keys, result dialog and level map.
 */
public abstract class MathTracingActivity extends EnglishTracingActivity {
    protected MathTracingActivity(int level, int letter1, int letter2, int sound, int[][] points) {
        super(level, letter1, letter2, sound, points);
        background = R.drawable.winter_background;
        levelKey = "LEVEL_MATH";
        starsPrefix = "lvmath_";
        levelsActivity = MathLevelsActivity.class;
    }

    @Override
    protected Dialog resultDialog(int stars) {
        return new EnglishCustomDialogClass(this, stars, level);
    }
}
