package sixbit.ir.apps.drawapersianalphabets;

import android.app.Dialog;

import sixbit.ir.apps.drawapersianalphabets.english.EnglishTracingActivity;

/**
 * A tracing screen of the Persian set: the english/ tracing logic with this set's background,
 * preference keys, result dialog, level map and well-done sound. As in BActivity, neighbours 60
 * units or more apart start a new stroke, so each dot is a stroke of its own.
 */
public abstract class PersianTracingActivity extends EnglishTracingActivity {
    protected PersianTracingActivity(int level, int letter1, int letter2, int sound, int[][] points) {
        super(level, letter1, letter2, sound, points, R.raw.afarin, 60);
        background = R.drawable.spring_background;
        levelKey = "LEVEL";
        starsPrefix = "lv_";
        levelsActivity = PersianLevelsActivity.class;
    }

    @Override
    protected Dialog resultDialog(int stars) {
        return new CustomDialogClass(this, stars, level);
    }
}
