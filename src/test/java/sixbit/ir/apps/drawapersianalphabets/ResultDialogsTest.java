/*
 * Checks the result dialogs of the five letter sets, each built through Factory by a constructor
 * reference and shown over a freshly started host. A dialog with no stars hides Next and shows
 * stars_0. Yes restarts the host's own intent, and No opens the set's map. Next opens the
 * following screen, or wraps to the first one when given the list's length.
 */
package sixbit.ir.apps.drawapersianalphabets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sixbit.ir.apps.drawapersianalphabets.arabic.ArabicCustomDialogClass;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishCustomDialogClass;

/** The five result dialogs: replay, levels, next with its wrap past the end, and no next without stars. */
@RunWith(RobolectricTestRunner.class)
public class ResultDialogsTest {
    /**
     * Matches each dialog's (activity, stars, level) constructor, so CustomDialogClass::new and
     * the others fit it.
     */
    interface Factory {
        Dialog create(Activity host, int stars, int level);
    }

    /**
     * Set by every show call and read afterwards by click and check, so each assertion concerns
     * the latest host.
     */
    private static Activity host;

    private static Dialog show(Factory factory, int stars, int level) {
        host = Tracing.start(MainFirstActivity.class);
        Dialog dialog = factory.create(host, stars, level);
        dialog.show();
        return dialog;
    }

    private static String click(Factory factory, int level, int button) {
        // Two stars keep Next visible, so all three buttons can be clicked.
        show(factory, 2, level).findViewById(button).performClick();
        // Each button must finish the host as well as start its target.
        assertTrue(host.isFinishing());
        return Tracing.nextStarted(host);
    }

    /**
     * Next opens list entry `level`; `wrapLevel` is the list's length, which wraps to entry 0.
     */
    private static void check(Factory factory, Class<?> map, int level, String next, int wrapLevel, String wrapped) {
        Dialog noStars = show(factory, 0, level);
        assertEquals(R.drawable.stars_0, Tracing.backgroundOf(noStars.findViewById(R.id.stars)));
        assertEquals(View.GONE, noStars.findViewById(R.id.btn_next).getVisibility());

        show(factory, 3, level).findViewById(R.id.btn_yes).performClick();
        // Yes restarts the screen by reissuing the host's own intent.
        assertEquals(host.getIntent(), shadowOf(host).getNextStartedActivity());
        assertTrue(host.isFinishing());
        assertEquals(map.getName(), click(factory, level, R.id.btn_no));
        assertEquals(next, click(factory, level, R.id.btn_next));
        // Passing the list length as the level wraps: Persian level 42 opens entry 0, AActivity.
        assertEquals(wrapped, click(factory, wrapLevel, R.id.btn_next));
    }

    @Test
    public void persian() {
        // Level 1 opens entry 1 of the Persian list, BActivity, so list entries count from 0.
        check(CustomDialogClass::new, PersianLevelsActivity.class, 1, BActivity.class.getName(), 42, AActivity.class.getName());
    }

    @Test
    public void englishUppercase() {
        check(EnglishCustomDialogClass::new, EnglishUppercaseLevelsActivity.class, 7,
                sixbit.ir.apps.drawapersianalphabets.english.EnglishHActivity.class.getName(), 36,
                sixbit.ir.apps.drawapersianalphabets.english.EnglishAActivity.class.getName());
    }

    @Test
    public void englishLowercase() {
        check(sixbit.ir.apps.drawapersianalphabets.english2.EnglishCustomDialogClass::new, EnglishLowercaseLevelsActivity.class, 2,
                sixbit.ir.apps.drawapersianalphabets.english2.EnglishCActivity.class.getName(), 26,
                sixbit.ir.apps.drawapersianalphabets.english2.EnglishAActivity.class.getName());
    }

    @Test
    public void arabic() {
        check(ArabicCustomDialogClass::new, ArabicLevelsActivity.class, 3,
                sixbit.ir.apps.drawapersianalphabets.arabic.ArabicDActivity.class.getName(), 38,
                sixbit.ir.apps.drawapersianalphabets.arabic.ArabicAActivity.class.getName());
    }

    @Test
    public void math() {
        check(sixbit.ir.apps.drawapersianalphabets.math.EnglishCustomDialogClass::new, MathLevelsActivity.class, 8,
                sixbit.ir.apps.drawapersianalphabets.math.EnglishIActivity.class.getName(), 12,
                sixbit.ir.apps.drawapersianalphabets.math.EnglishAActivity.class.getName());
    }
}
