package sixbit.ir.apps.drawapersianalphabets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sixbit.ir.apps.drawapersianalphabets.Tracing.prefs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The five level maps show stored progress and open only unlocked levels. */
@RunWith(RobolectricTestRunner.class)
public class LevelMapsTest {
    private static final int[] GREEN = {R.drawable.wagon_green_1, R.drawable.wagon_green_2, R.drawable.wagon_green_3};

    /**
     * Stores `levels` finished levels with 1, 2, 3, 1, ... stars and checks the wagons: green with
     * those stars, the next blue, the rest red. Then a tap on the locked wagon (if any) opens
     * nothing, and a tap on the next wagon opens `next` and closes the map.
     */
    private static void check(Class<? extends Activity> map, String levelKey, String starsPrefix, int count, int levels,
                              int locked, Class<?> next) {
        SharedPreferences.Editor editor = prefs().edit().clear().putInt(levelKey, levels);
        for (int level = 1; level <= levels; level++) {
            editor.putInt(starsPrefix + level + "_stars", 1 + (level - 1) % 3);
        }
        editor.commit();
        Activity activity = Tracing.start(map);
        List<ImageView> wagons = Tracing.wagons(activity);
        assertEquals(count, wagons.size());
        for (int i = 0; i < count; i++) {
            int expected = i < levels ? GREEN[i % 3] : i == levels ? R.drawable.wagon_blue : R.drawable.wagon_red;
            assertEquals(map.getSimpleName() + " wagon " + (i + 1), expected, Tracing.imageOf(wagons.get(i)));
        }
        if (locked > 0) {
            assertNull(Tracing.tapWagon(activity, locked));
            assertFalse(activity.isFinishing());
        }
        assertEquals(next.getName(), Tracing.tapWagon(activity, levels + 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void persian() {
        check(PersianLevelsActivity.class, "LEVEL", "lv_", 42, 1, 7, BActivity.class);
    }

    @Test
    public void arabic() {
        check(ArabicLevelsActivity.class, "LEVEL_ARABIC", "lvar_", 38, 3, 11, sixbit.ir.apps.drawapersianalphabets.arabic.ArabicDActivity.class);
    }

    @Test
    public void math() {
        check(MathLevelsActivity.class, "LEVEL_MATH", "lvmath_", 12, 8, 10, sixbit.ir.apps.drawapersianalphabets.math.EnglishIActivity.class);
    }

    @Test
    public void englishUppercase() {
        check(EnglishUppercaseLevelsActivity.class, "LEVEL_ENGLISH", "lvenca_", 36, 7, 17,
                sixbit.ir.apps.drawapersianalphabets.english.EnglishHActivity.class);
        // With all but the last done, the last wagon is the current one.
        check(EnglishUppercaseLevelsActivity.class, "LEVEL_ENGLISH", "lvenca_", 36, 35, 0,
                sixbit.ir.apps.drawapersianalphabets.english.EnglishNineActivity.class);
    }

    @Test
    public void englishLowercase() {
        check(EnglishLowercaseLevelsActivity.class, "LEVEL_ENGLISH2", "lvenca2_", 26, 2, 6,
                sixbit.ir.apps.drawapersianalphabets.english2.EnglishCActivity.class);
        check(EnglishLowercaseLevelsActivity.class, "LEVEL_ENGLISH2", "lvenca2_", 26, 25, 0,
                sixbit.ir.apps.drawapersianalphabets.english2.EnglishZActivity.class);
    }
}
