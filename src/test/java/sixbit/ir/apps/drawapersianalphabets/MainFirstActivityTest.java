/*
 * Checks that the launcher intent resolves to MainFirstActivity and that each of its five map
 * buttons starts the matching level-map activity.
 */
package sixbit.ir.apps.drawapersianalphabets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainFirstActivityTest {
    @Test
    public void launcherOpensEachLevelMap() throws Exception {
        // Limiting the intent to the app's own package keeps launcher entries of other packages
        // out of the resolution.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("sixbit.ir.apps.drawapersianalphabets");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(MainFirstActivity.class.getName(), info.activityInfo.name);

        // The activity class comes from the resolved manifest entry rather than a direct
        // reference, and is set up with the launcher intent.
        MainFirstActivity activity = (MainFirstActivity) Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(MainFirstActivity.class), launcher).setup().get();
        // buttons and maps are parallel arrays: index i pairs a button with the map it must open,
        // e.g. imageButton1 with MathLevelsActivity.
        int[] buttons = {R.id.imageButtonAlef, R.id.imageButtonAlefArabic, R.id.imageButtonEnglishCapital,
                R.id.imageButtonEnglish, R.id.imageButton1};
        Class<?>[] maps = {PersianLevelsActivity.class, ArabicLevelsActivity.class, EnglishUppercaseLevelsActivity.class,
                EnglishLowercaseLevelsActivity.class, MathLevelsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes the intent it returns, so each pass checks the start
            // caused by its own click.
            assertEquals(maps[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
