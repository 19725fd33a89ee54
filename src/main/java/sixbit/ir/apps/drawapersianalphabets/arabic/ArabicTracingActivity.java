package sixbit.ir.apps.drawapersianalphabets.arabic;

import android.app.Dialog;

import sixbit.ir.apps.drawapersianalphabets.ArabicLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishTracingActivity;

/**
 * A tracing screen of the Arabic set: the english/ tracing logic with this set's background,
 * preference keys, result dialog, level map and well-done sound, and the Persian set's 60-unit
 * stroke split (each dot a stroke of its own).
 */
public abstract class ArabicTracingActivity extends EnglishTracingActivity {
    protected ArabicTracingActivity(int level, int letter1, int letter2, int sound, int[][] points) {
        super(level, letter1, letter2, sound, points, R.raw.arabic_welldone, 60);
        background = R.drawable.main7;
        levelKey = "LEVEL_ARABIC";
        starsPrefix = "lvar_";
        levelsActivity = ArabicLevelsActivity.class;
    }

    @Override
    protected Dialog resultDialog(int stars) {
        return new ArabicCustomDialogClass(this, stars, level);
    }
}
