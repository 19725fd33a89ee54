package sixbit.ir.apps.drawapersianalphabets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static sixbit.ir.apps.drawapersianalphabets.Tracing.prefs;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The English screens that the maps name and the first commit lacked. */
@RunWith(RobolectricTestRunner.class)
public class EnglishScreensTest {
    private static final List<String> UPPER = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "Zero", "One", "Two", "Three", "Four", "Five", "Six",
            "Seven", "Eight", "Nine");
    private static final List<String> FIRST_COMMIT = Arrays.asList("H", "Q", "R", "X", "Two", "Five", "c", "f", "j", "k", "q", "x");
    private static final String PACKAGE = "sixbit.ir.apps.drawapersianalphabets.";

    private static Class<? extends Activity> screen(String set, String name) throws Exception {
        return Class.forName(PACKAGE + set + ".English" + name + "Activity").asSubclass(Activity.class);
    }

    /**
     * Shows each screen's own letter; Listen flips its button and costs no stars; tracing with one
     * press a stroke gives 3 stars, saved with the level; Home opens the map.
     */
    private static void play(String set, List<String> names, Class<?> map, String levelKey, String starsPrefix, String imagePrefix) throws Exception {
        for (int i = 0; i < names.size(); i++) {
            if (FIRST_COMMIT.contains(names.get(i))) {
                continue;
            }
            prefs().edit().clear().commit();
            Activity activity = Tracing.start(screen(set, names.get(i).length() == 1 ? names.get(i).toUpperCase() : names.get(i)));
            String letter = imagePrefix + (names.get(i).equals("Nine") ? "nine" : names.get(i).toLowerCase() + "1");
            assertEquals(letter, activity.getResources().getIdentifier(letter, "drawable", activity.getPackageName()),
                    Tracing.backgroundOf(activity.findViewById(R.id.imageViewBack)));
            View listen = Tracing.button(activity, "Listen");
            listen.performClick();
            assertNotNull(listen.getAnimation());
            Tracing.trace(activity, Tracing.strokes(Tracing.points(activity)));
            Tracing.assertResult(3);
            assertEquals(letter, 3, prefs().getInt(starsPrefix + (i + 1) + "_stars", -1));
            assertEquals(letter, i + 1, prefs().getInt(levelKey, 0));
            Tracing.button(activity, "Home").performClick();
            assertEquals(map.getName(), Tracing.nextStarted(activity));
        }
    }

    @Test
    public void everyUppercaseScreenTracesToItsResult() throws Exception {
        play("english", UPPER, EnglishUppercaseLevelsActivity.class, "LEVEL_ENGLISH", "lvenca_", "en_");
    }

    @Test
    public void everyLowercaseScreenTracesToItsResult() throws Exception {
        play("english2", Arrays.asList("abcdefghijklmnopqrstuvwxyz".split("")), EnglishLowercaseLevelsActivity.class,
                "LEVEL_ENGLISH2", "lvenca2_", "en_c_");
    }

    @Test
    public void starsFallWithExtraPressesAndTheLevelKeyOnlyRises() throws Exception {
        Tracing.assertStarRules(screen("english", "A"), 2, 1, "LEVEL_ENGLISH", "lvenca_");
    }

    /** From a fresh start, wagon 1 opens A; winning it makes wagon 2 the current one, which opens B. */
    private static void playThrough(Class<? extends Activity> map, String set) throws Exception {
        prefs().edit().clear().commit();
        assertEquals(screen(set, "A").getName(), Tracing.tapWagon(Tracing.start(map), 1));
        Activity first = Tracing.start(screen(set, "A"));
        Tracing.trace(first, Tracing.strokes(Tracing.points(first)));
        Activity again = Tracing.start(map);
        assertEquals(R.drawable.wagon_green_3, Tracing.imageOf(Tracing.wagons(again).get(0)));
        assertEquals(R.drawable.wagon_blue, Tracing.imageOf(Tracing.wagons(again).get(1)));
        assertEquals(screen(set, "B").getName(), Tracing.tapWagon(again, 2));
    }

    @Test
    public void uppercaseFromAFreshStart() throws Exception {
        playThrough(EnglishUppercaseLevelsActivity.class, "english");
    }

    @Test
    public void lowercaseFromAFreshStart() throws Exception {
        playThrough(EnglishLowercaseLevelsActivity.class, "english2");
    }
}
