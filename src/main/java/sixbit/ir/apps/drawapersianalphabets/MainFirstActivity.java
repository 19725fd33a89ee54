/*
 * Launcher screen: onCreate inflates the view binding and wires five buttons, each starting the
 * level map of one set.
 */
package sixbit.ir.apps.drawapersianalphabets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import sixbit.ir.apps.drawapersianalphabets.databinding.ActivityMainFirstBinding;

/**
 * The launcher: its buttons open the level maps.
 */
public class MainFirstActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so it precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityMainFirstBinding binding = ActivityMainFirstBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        opens(binding.imageButtonAlef, PersianLevelsActivity.class);
        opens(binding.imageButtonAlefArabic, ArabicLevelsActivity.class);
        opens(binding.imageButtonEnglishCapital, EnglishUppercaseLevelsActivity.class);
        opens(binding.imageButtonEnglish, EnglishLowercaseLevelsActivity.class);
        opens(binding.imageButton1, MathLevelsActivity.class);
    }

    /**
     * Each click starts a new map activity without finishing this one, so going back from a map
     * returns here.
     */
    private void opens(View button, Class<?> map) {
        button.setOnClickListener(v -> startActivity(new Intent(this, map)));
    }
}
