/*
 * Drives every tracing screen listed by the five level maps under Robolectric, using the Tracing
 * helpers. Each screen starts with cleared preferences and is traced with as many presses as its
 * points need. The test then checks the screen's stars, its saved keys and where Home leads. The
 * fresh-start tests check that a map opens its first screen, that winning it recolours the first
 * two wagons, and that the second wagon then opens the next screen. Preferences are shared app
 * state, so every run clears them first.
 */
package sixbit.ir.apps.drawapersianalphabets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static sixbit.ir.apps.drawapersianalphabets.Tracing.prefs;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Function;

import sixbit.ir.apps.drawapersianalphabets.english.EnglishTracingActivity;

/** The screens that the maps name and the first commit lacked. */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {
    /**
     * Fully qualified class names of the uppercase screens in level order. play and playThrough
     * load them with Class.forName, so position i holds level i + 1.
     */
    private static final String[] UPPER = TrainLevelsActivity.names("sixbit.ir.apps.drawapersianalphabets.english.English",
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine");
    /**
     * Java's split on the empty string yields the 26 single letters with no leading empty entry.
     */
    private static final String[] LOWER = TrainLevelsActivity.names("sixbit.ir.apps.drawapersianalphabets.english2.English",
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ".split(""));

    /**
     * Each screen of a map's list that the first commit lacked (those built on EnglishTracingActivity;
     * TracingScreensTest has the others) shows its own image if `image` names it, Listen flips its
     * button and costs no stars, tracing with one press a stroke (strokes split where neighbours are
     * `split` units or more apart) gives 3 stars, saved with its level, and Home opens the map.
     */
    private static void play(String[] screens, Class<?> map, String levelKey, String starsPrefix, int split,
                             Function<String, String> image) throws Exception {
        for (int i = 0; i < screens.length; i++) {
            // asSubclass makes the run fail at once if a listed name is not an Activity.
            Class<? extends Activity> type = Class.forName(screens[i]).asSubclass(Activity.class);
            if (!EnglishTracingActivity.class.isAssignableFrom(type)) {
                continue;
            }
            // Cleared before each screen so the level key starts unset, and the saved level can
            // only come from this win.
            prefs().edit().clear().commit();
            Activity activity = Tracing.start(type);
            if (image != null) {
                // The simple name minus "Activity" goes to the image mapper: EnglishAActivity
                // gives "EnglishA", which the uppercase mapper turns into "en_a1".
                String letter = image.apply(type.getSimpleName().replace("Activity", ""));
                assertEquals(letter, activity.getResources().getIdentifier(letter, "drawable", activity.getPackageName()),
                        Tracing.backgroundOf(activity.findViewById(R.id.imageViewBack)));
            }
            View listen = Tracing.button(activity, "Listen");
            listen.performClick();
            assertNotNull(listen.getAnimation());
            // Strokes counts one press, plus one more for each neighbour gap of at least split
            // units; trace then spreads that many presses over the widest gaps.
            Tracing.trace(activity, Tracing.strokes(Tracing.points(activity), split));
            Tracing.assertResult(3);
            // Stars are keyed by 1-based list position: the first uppercase screen must save
            // "lvenca_1_stars" = 3 and set LEVEL_ENGLISH to 1.
            assertEquals(screens[i], 3, prefs().getInt(starsPrefix + (i + 1) + "_stars", -1));
            assertEquals(screens[i], i + 1, prefs().getInt(levelKey, 0));
            Tracing.button(activity, "Home").performClick();
            assertEquals(map.getName(), Tracing.nextStarted(activity));
        }
    }

    @Test
    public void everyUppercaseScreenTracesToItsResult() throws Exception {
        // substring(7) drops the seven-letter "English" prefix. EnglishNine is the only name
        // mapped without the trailing 1, to "en_nine".
        play(UPPER, EnglishUppercaseLevelsActivity.class, "LEVEL_ENGLISH", "lvenca_", 100,
                name -> "en_" + (name.equals("EnglishNine") ? "nine" : name.substring(7).toLowerCase() + "1"));
    }

    @Test
    public void everyLowercaseScreenTracesToItsResult() throws Exception {
        play(LOWER, EnglishLowercaseLevelsActivity.class, "LEVEL_ENGLISH2", "lvenca2_", 100,
                name -> "en_c_" + name.substring(7).toLowerCase() + "1");
    }

    /** Each dot of a Persian or Arabic letter is a stroke of its own: neighbours 60 units apart split. */
    @Test
    public void everyPersianScreenTracesToItsResult() throws Exception {
        play(PersianLevelsActivity.ACTIVITIES, PersianLevelsActivity.class, "LEVEL", "lv_", 60, String::toLowerCase);
    }

    @Test
    public void everyArabicScreenTracesToItsResult() throws Exception {
        // A null mapper skips the image check for these screens.
        play(ArabicLevelsActivity.ACTIVITIES, ArabicLevelsActivity.class, "LEVEL_ARABIC", "lvar_", 60, null);
    }

    @Test
    public void everyMathScreenTracesToItsResult() throws Exception {
        play(MathLevelsActivity.ACTIVITIES, MathLevelsActivity.class, "LEVEL_MATH", "lvmath_", 100, null);
    }

    @Test
    public void starsFallWithExtraPressesAndTheLevelKeyOnlyRises() throws Exception {
        // EnglishA needs 2 presses and is level 1, so one to three taps outside must give 2, 1 and
        // 0 stars.
        Tracing.assertStarRules(sixbit.ir.apps.drawapersianalphabets.english.EnglishAActivity.class, 2, 1, "LEVEL_ENGLISH", "lvenca_");
    }

    /** From a fresh start, wagon 1 opens the first screen; winning it makes wagon 2 the current one, which opens the second. */
    private static void playThrough(Class<? extends Activity> map, String[] screens, int split) throws Exception {
        prefs().edit().clear().commit();
        // The wagon tap is only read from the next started intent, not followed, so the first
        // screen is started separately below.
        assertEquals(screens[0], Tracing.tapWagon(Tracing.start(map), 1));
        Activity first = Tracing.start(Class.forName(screens[0]).asSubclass(Activity.class));
        Tracing.trace(first, Tracing.strokes(Tracing.points(first), split));
        Activity again = Tracing.start(map);
        // A 3-star win must show the first wagon green with three stars and make the second the
        // blue current one.
        assertEquals(R.drawable.wagon_green_3, Tracing.imageOf(Tracing.wagons(again).get(0)));
        assertEquals(R.drawable.wagon_blue, Tracing.imageOf(Tracing.wagons(again).get(1)));
        assertEquals(screens[1], Tracing.tapWagon(again, 2));
    }

    @Test
    public void uppercaseFromAFreshStart() throws Exception {
        playThrough(EnglishUppercaseLevelsActivity.class, UPPER, 100);
    }

    @Test
    public void lowercaseFromAFreshStart() throws Exception {
        playThrough(EnglishLowercaseLevelsActivity.class, LOWER, 100);
    }

    @Test
    public void persianFromAFreshStart() throws Exception {
        playThrough(PersianLevelsActivity.class, PersianLevelsActivity.ACTIVITIES, 60);
    }

    @Test
    public void arabicFromAFreshStart() throws Exception {
        playThrough(ArabicLevelsActivity.class, ArabicLevelsActivity.ACTIVITIES, 60);
    }

    @Test
    public void mathFromAFreshStart() throws Exception {
        playThrough(MathLevelsActivity.class, MathLevelsActivity.ACTIVITIES, 100);
    }
}
