package sixbit.ir.apps.drawapersianalphabets.english2;

import android.app.Dialog;

import sixbit.ir.apps.drawapersianalphabets.EnglishLowercaseLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishTracingActivity;

/**
 * A tracing screen of the lowercase set: the english/ tracing logic with this set's background,
 * preference keys, result dialog and level map.
 */
public abstract class EnglishLowercaseTracingActivity extends EnglishTracingActivity {
    protected EnglishLowercaseTracingActivity(int level, int letter1, int letter2, int sound, int[][] points) {
        super(level, letter1, letter2, sound, points);
        background = R.drawable.fall_background;
        levelKey = "LEVEL_ENGLISH2";
        starsPrefix = "lvenca2_";
        levelsActivity = EnglishLowercaseLevelsActivity.class;
    }

    @Override
    protected Dialog resultDialog(int stars) {
        return new EnglishCustomDialogClass(this, stars, level);
    }
}
