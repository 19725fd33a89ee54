package sixbit.ir.apps.drawapersianalphabets;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A level map drawn as a train, as EnglishUppercaseLevelsActivity draws it: finished wagons are
 * green with their stars, the next one is blue and pulses, later ones are red. levelKey holds the
 * number of finished levels and starsPrefix + N + "_stars" the stars of level N, counted from 1.
 * Wagon N opens activityNames[N - 1]; a name with no class in the app opens nothing.
 */
public abstract class TrainLevelsActivity extends Activity {
    private static final int[] GREEN = {R.drawable.wagon_red, R.drawable.wagon_green_1, R.drawable.wagon_green_2, R.drawable.wagon_green_3};
    private static final int[] BLUE = {R.drawable.wagon_blue, R.drawable.wagon_blue_1, R.drawable.wagon_blue_2, R.drawable.wagon_blue_3};

    private final int layout;
    private final String levelKey;
    private final String starsPrefix;
    private final String[] activityNames;
    List<View> wagons;

    protected TrainLevelsActivity(int layout, String levelKey, String starsPrefix, String[] activityNames) {
        this.layout = layout;
        this.levelKey = levelKey;
        this.starsPrefix = starsPrefix;
        this.activityNames = activityNames;
    }

    /** Full class names: prefix + id + "Activity" for each id. */
    protected static String[] names(String prefix, String... ids) {
        String[] names = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            names[i] = prefix + ids[i] + "Activity";
        }
        return names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(layout);
        // Runs once the wagons have been laid out, so their positions are known for scrolling.
        findViewById(R.id.Linear_wagons).post(() -> {
            int levels = levels();
            renderGame();
            scrollTo(levels == 0 || levels >= activityNames.length ? findViewById(R.id.firstWagon) : newestWagon(), 1500);
        });
    }

    private int levels() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt(levelKey, 0);
    }

    private void renderGame() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int levels = levels();
        wagons = new ArrayList<>();
        collectWagons((ViewGroup) findViewById(R.id.Linear_wagons));
        for (int i = 0; i < activityNames.length; i++) {
            int stars = preferences.getInt(starsPrefix + (i + 1) + "_stars", 0);
            int[] images = i < levels ? GREEN : i == levels ? BLUE : null;
            ((ImageView) wagons.get(i)).setImageResource(images != null && stars >= 0 && stars <= 3 ? images[stars] : R.drawable.wagon_red);
        }
        if (levels < activityNames.length) {
            wagons.get(levels).startAnimation(AnimationUtils.loadAnimation(this, R.anim.wagons_anim));
        }
        ImageView train = (ImageView) findViewById(R.id.first_frame);
        train.setImageResource(R.drawable.train_animation);
        ((AnimationDrawable) train.getDrawable()).start();
    }

    /** Adds the views tagged "wagon_img" in layout order. */
    private void collectWagons(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                collectWagons((ViewGroup) child);
            }
            if ("wagon_img".equals(child.getTag())) {
                wagons.add(child);
            }
        }
    }

    private View newestWagon() {
        return (View) wagons.get(Math.min(levels(), activityNames.length - 1)).getParent();
    }

    private void scrollTo(View wagon, int duration) {
        ObjectAnimator.ofInt(findViewById(R.id.horizontal_scroll_view), "scrollX", wagon.getLeft()).setDuration(duration).start();
    }

    /** Click handler of a wagon, whose tag is its level number. */
    public void showActivity(View v) {
        int level = Integer.parseInt(v.getTag().toString()) - 1;
        if (level > levels()) {
            // Locked: back to the newest unlocked wagon.
            scrollTo(newestWagon(), 500);
            return;
        }
        try {
            startActivity(new Intent(this, Class.forName(activityNames[level])));
            finish();
        } catch (ClassNotFoundException e) {
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    public void soundOff(View v) {
    }
}
