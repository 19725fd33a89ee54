/*
 * Robolectric checks that each listed view-binding class inflates its layout with every public
 * field set, and that the language dialog shows its three buttons. Both tests get a live activity
 * from Tracing.start(MainFirstActivity.class).
 */
package sixbit.ir.apps.drawapersianalphabets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The view-binding classes and the language dialog work with their layouts. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Entries are class-name prefixes; the test prepends the databinding package and appends
     * "Binding", so a name that matches no generated class makes Class.forName throw.
     */
    private static final String[] BINDINGS = {"ActivityAnimale", "ActivityArabicLevels", "ActivityCake", "ActivityCar",
            "ActivityEnglishLowercaseLevels", "ActivityEnglishUppercaseLevels", "ActivityHappyBirthday", "ActivityHome",
            "ActivityLang", "ActivityLauph", "ActivityMain", "ActivityMainFirst", "ActivityMathLevels", "ActivityPersianLevels",
            "ActivityShakeToy", "AdsAppDialog"};

    @Test
    public void everyBindingInflatesItsLayoutAndBindsEveryView() throws Exception {
        // The activity here only supplies a LayoutInflater; the bindings are inflated but never
        // attached to it.
        Activity activity = Tracing.start(MainFirstActivity.class);
        for (String name : BINDINGS) {
            Class<?> type = Class.forName("sixbit.ir.apps.drawapersianalphabets.databinding." + name + "Binding");
            // The static inflate(LayoutInflater) overload is invoked reflectively with a null
            // receiver.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, activity.getLayoutInflater());
            assertNotNull(name, binding.getRoot());
            for (Field field : type.getFields()) {
                // Each public field must be final and non-null, so a view the layout lacks fails
                // with the binding and field name in the message.
                assertTrue(name + "." + field.getName(), Modifier.isFinal(field.getModifiers()) && field.get(binding) != null);
            }
        }
    }

    @Test
    public void languageDialogShowsItsThreeButtons() {
        // The buttons are read as fields of the dialog, and show() must run first for isShown() to
        // hold.
        LangDialogClass dialog = new LangDialogClass(Tracing.start(MainFirstActivity.class));
        dialog.show();
        assertTrue(dialog.isShowing());
        for (Button button : new Button[]{dialog.btn_fa, dialog.btn_en, dialog.btn_ar}) {
            assertTrue(button.isShown());
        }
    }
}
