/*
 * Plays a fixed table of tracing screens from every letter set. Each screen starts with cleared
 * preferences and Listen is checked. The letter is then traced with its known press count, and the
 * test asserts the 3-star result, the saved stars, the level key and the Home target. Further
 * tests check the star penalties on one screen, that a multi-stroke letter traced in a single drag
 * still earns 3 stars, and that a partial drag paints the letter bitmap at the reached point. Each
 * row's level key also selects, through MAPS, the map that Home must open.
 */
package sixbit.ir.apps.drawapersianalphabets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static sixbit.ir.apps.drawapersianalphabets.Tracing.assertResult;
import static sixbit.ir.apps.drawapersianalphabets.Tracing.prefs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sixbit.ir.apps.drawapersianalphabets.arabic.ArabicDActivity;
import sixbit.ir.apps.drawapersianalphabets.arabic.ArabicEightActivity;
import sixbit.ir.apps.drawapersianalphabets.arabic.ArabicKActivity;
import sixbit.ir.apps.drawapersianalphabets.arabic.ArabicMActivity;
import sixbit.ir.apps.drawapersianalphabets.arabic.ArabicVActivity;
import sixbit.ir.apps.drawapersianalphabets.arabic.ArabicZ27Activity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishFiveActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishHActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishRActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishTwoActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishXActivity;
import sixbit.ir.apps.drawapersianalphabets.math.EnglishIActivity;
import sixbit.ir.apps.drawapersianalphabets.math.EnglishJActivity;
import sixbit.ir.apps.drawapersianalphabets.math.EnglishLActivity;

/** The first commit's 29 tracing screens. */
@RunWith(RobolectricTestRunner.class)
public class TracingScreensTest {
    /** Screen, presses that earn 3 stars, level, level key, stars key prefix. */
    private static final Object[][] SCREENS = {
            {BActivity.class, 2, 2, "LEVEL", "lv_"},
            {CHActivity.class, 4, 7, "LEVEL", "lv_"},
            {FActivity.class, 2, 23, "LEVEL", "lv_"},
            {GAFActivity.class, 2, 26, "LEVEL", "lv_"},
            {GHAFActivity.class, 3, 24, "LEVEL", "lv_"},
            {GHAINActivity.class, 2, 22, "LEVEL", "lv_"},
            {TWOActivity.class, 1, 35, "LEVEL", "lv_"},
            {ZRActivity.class, 2, 13, "LEVEL", "lv_"},
            {ArabicDActivity.class, 4, 4, "LEVEL_ARABIC", "lvar_"},
            {ArabicEightActivity.class, 1, 37, "LEVEL_ARABIC", "lvar_"},
            {ArabicKActivity.class, 2, 11, "LEVEL_ARABIC", "lvar_"},
            {ArabicMActivity.class, 4, 13, "LEVEL_ARABIC", "lvar_"},
            {ArabicVActivity.class, 1, 22, "LEVEL_ARABIC", "lvar_"},
            {ArabicZ27Activity.class, 1, 27, "LEVEL_ARABIC", "lvar_"},
            {EnglishFiveActivity.class, 1, 32, "LEVEL_ENGLISH", "lvenca_"},
            {EnglishHActivity.class, 3, 8, "LEVEL_ENGLISH", "lvenca_"},
            {sixbit.ir.apps.drawapersianalphabets.english.EnglishQActivity.class, 2, 17, "LEVEL_ENGLISH", "lvenca_"},
            {EnglishRActivity.class, 2, 18, "LEVEL_ENGLISH", "lvenca_"},
            {EnglishTwoActivity.class, 1, 29, "LEVEL_ENGLISH", "lvenca_"},
            {EnglishXActivity.class, 2, 24, "LEVEL_ENGLISH", "lvenca_"},
            {sixbit.ir.apps.drawapersianalphabets.english2.EnglishCActivity.class, 1, 3, "LEVEL_ENGLISH2", "lvenca2_"},
            {sixbit.ir.apps.drawapersianalphabets.english2.EnglishFActivity.class, 2, 6, "LEVEL_ENGLISH2", "lvenca2_"},
            {sixbit.ir.apps.drawapersianalphabets.english2.EnglishJActivity.class, 2, 10, "LEVEL_ENGLISH2", "lvenca2_"},
            {sixbit.ir.apps.drawapersianalphabets.english2.EnglishKActivity.class, 2, 11, "LEVEL_ENGLISH2", "lvenca2_"},
            {sixbit.ir.apps.drawapersianalphabets.english2.EnglishQActivity.class, 2, 17, "LEVEL_ENGLISH2", "lvenca2_"},
            {sixbit.ir.apps.drawapersianalphabets.english2.EnglishXActivity.class, 2, 24, "LEVEL_ENGLISH2", "lvenca2_"},
            {EnglishIActivity.class, 2, 9, "LEVEL_MATH", "lvmath_"},
            {EnglishJActivity.class, 2, 10, "LEVEL_MATH", "lvmath_"},
            {EnglishLActivity.class, 2, 12, "LEVEL_MATH", "lvmath_"},
    };

    /**
     * One map per level key. Every key used in SCREENS must appear here, or MAPS.get returns null
     * and the Home check throws.
     */
    private static final Map<String, Class<?>> MAPS = Map.of("LEVEL", PersianLevelsActivity.class,
            "LEVEL_ARABIC", ArabicLevelsActivity.class, "LEVEL_ENGLISH", EnglishUppercaseLevelsActivity.class,
            "LEVEL_ENGLISH2", EnglishLowercaseLevelsActivity.class, "LEVEL_MATH", MathLevelsActivity.class);

    /** Listen flips its button; tracing shows the stars and saves them; Home opens the set's map. */
    @Test
    @SuppressWarnings("unchecked")
    public void eachScreenTracedInOrderShowsItsStarsAndSavesThem() throws Exception {
        for (Object[] screen : SCREENS) {
            // Cleared per row, so each screen's level key is written by its own win.
            prefs().edit().clear().commit();
            Activity activity = Tracing.start((Class<? extends Activity>) screen[0]);
            View listen = Tracing.button(activity, "Listen");
            listen.performClick();
            assertNotNull(listen.getAnimation());
            // Presses come from the table, so trace lifts the finger at the widest gaps; CH, with
            // 4 presses, lifts at its three widest.
            Tracing.trace(activity, (int) screen[1]);
            String name = ((Class<?>) screen[0]).getName();
            assertResult(3);
            // The empty string turns Object + Object into string concatenation: row B gives
            // "lv_2_stars".
            assertEquals(name, 3, prefs().getInt(screen[4] + "" + screen[2] + "_stars", -1));
            // The boxed table level is compared by equals with the saved int, which is boxed to
            // match.
            assertEquals(name, screen[2], prefs().getInt((String) screen[3], 0));
            Tracing.button(activity, "Home").performClick();
            assertEquals(name, MAPS.get(screen[3]).getName(), Tracing.nextStarted(activity));
        }
    }

    @Test
    public void starsFallWithExtraPressesAndTheLevelKeyOnlyRises() throws Exception {
        // B needs 2 presses and is level 2.
        Tracing.assertStarRules(BActivity.class, 2, 2, "LEVEL", "lv_");
    }

    /**
     * A letter of several strokes traced in one drag, never lifting the finger, earns 3 stars as
     * one press a stroke does.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aLetterTracedInOneDragEarnsThreeStars() throws Exception {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and add on
        // it would throw.
        List<Object[]> screens = new ArrayList<>(Arrays.asList(SCREENS));
        // This extra row carries only the four columns the loop reads.
        screens.add(new Object[]{sixbit.ir.apps.drawapersianalphabets.english.EnglishAActivity.class, 2, 1, "LEVEL_ENGLISH"});
        for (Object[] screen : screens) {
            // One-press screens are already traced in one drag by the first test.
            if ((int) screen[1] == 1) {
                continue;
            }
            prefs().edit().clear().commit();
            // With one press trace lifts nowhere: one down, a move to every later point, then one
            // up.
            Tracing.trace(Tracing.start((Class<? extends Activity>) screen[0]), 1);
            assertResult(3);
            // Only the level key is checked here; assertResult covers the stars.
            assertEquals(((Class<?>) screen[0]).getName(), screen[2], prefs().getInt((String) screen[3], 0));
        }
    }

    /**
     * Pressing the first point and dragging on to point `reached` reveals the letter there: on the
     * GAF screen a tap on the first point, on the lowercase c and the math circle (points about 50
     * units apart) the circles that join the second point to the third.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dragToAPointRevealsTheLetterThere() throws Exception {
        // Reached 0 means a down and an up on the first point, with no move.
        assertRevealedAt(GAFActivity.class, 0);
        assertRevealedAt(sixbit.ir.apps.drawapersianalphabets.english2.EnglishCActivity.class, 2);
        assertRevealedAt(sixbit.ir.apps.drawapersianalphabets.math.EnglishAActivity.class, 2);
    }

    /**
     * Presses points[0], moves through points 1 to reached and lifts there, then reads the letter
     * image's own bitmap.
     */
    private static void assertRevealedAt(Class<? extends Activity> type, int reached) throws Exception {
        Activity screen = Tracing.start(type);
        int[][] points = Tracing.points(screen);
        Tracing.touch(screen, MotionEvent.ACTION_DOWN, Tracing.position(screen, points[0]));
        for (int i = 1; i <= reached; i++) {
            Tracing.touch(screen, MotionEvent.ACTION_MOVE, Tracing.position(screen, points[i]));
        }
        Tracing.touch(screen, MotionEvent.ACTION_UP, Tracing.position(screen, points[reached]));
        // Lets the screen's posted drawing run before the image is read.
        Tracing.idle(200);
        ImageView letter = screen.findViewById(R.id.imageView);
        assertNotNull("nothing revealed", letter.getDrawable());
        // Density / 2 scales a point as Tracing.position does, but without the view's window
        // offset, so the pixel is read in the bitmap's own coordinates.
        float factor = screen.getResources().getDisplayMetrics().density / 2;
        int pixel = ((BitmapDrawable) letter.getDrawable()).getBitmap().getPixel((int) (points[reached][0] * factor), (int) (points[reached][1] * factor));
        // A nonzero alpha means something was painted at the reached point. The test's native
        // graphics mode is what gives the bitmap real pixels to read.
        assertNotEquals(type.getName(), 0, Color.alpha(pixel));
    }
}
