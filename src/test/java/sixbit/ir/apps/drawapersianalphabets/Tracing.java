package sixbit.ir.apps.drawapersianalphabets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test helpers: start screens as the app does, trace them by touch, read maps and dialogs. */
final class Tracing {
    private Tracing() {
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts an activity from an intent, as startActivity does, and lets its posted set-up run. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The device's media service: every sound is 100 ms long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(200);
        return activity;
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static int[][] points(Activity screen) throws Exception {
        for (Class<?> type = screen.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField("points");
                field.setAccessible(true);
                return (int[][]) field.get(screen);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
    }

    /** Screen position of a trace point: the letter image's place plus the point at density / 2. */
    static float[] position(Activity screen, int[] point) {
        int[] location = new int[2];
        screen.findViewById(R.id.imageView).getLocationInWindow(location);
        float factor = screen.getResources().getDisplayMetrics().density / 2;
        return new float[]{location[0] + point[0] * factor, location[1] + point[1] * factor};
    }

    static void touch(Activity screen, int action, float[] at) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
        screen.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A press left of the letter, where it hits no point and no view. */
    static void tapOutside(Activity screen) {
        View letter = screen.findViewById(R.id.imageView);
        float[] at = {2, position(screen, new int[]{0, 0})[1] + letter.getHeight() / 2f};
        touch(screen, MotionEvent.ACTION_DOWN, at);
        touch(screen, MotionEvent.ACTION_UP, at);
    }

    /** Presses a screen needs: one a stroke, a stroke ending where the next point is `split` units or more away. */
    static int strokes(int[][] points, int split) {
        int strokes = 1;
        for (int i = 1; i < points.length; i++) {
            if (gap(points, i) >= split) {
                strokes++;
            }
        }
        return strokes;
    }

    /**
     * The star rules: one, two and three presses more than needed give 2, 1 and 0 stars; the level
     * key is raised to the level with a star, never with 0, and never lowered.
     */
    static void assertStarRules(Class<? extends Activity> type, int presses, int level, String levelKey, String starsPrefix) throws Exception {
        for (int extra = 1; extra <= 3; extra++) {
            prefs().edit().clear().commit();
            Activity screen = start(type);
            for (int i = 0; i < extra; i++) {
                tapOutside(screen);
            }
            trace(screen, presses);
            assertResult(3 - extra);
            assertEquals(3 - extra, prefs().getInt(starsPrefix + level + "_stars", -1));
            assertEquals(extra < 3 ? level : 0, prefs().getInt(levelKey, 0));
        }
        prefs().edit().clear().putInt(levelKey, level + 5).commit();
        trace(start(type), presses);
        assertResult(3);
        assertEquals(level + 5, prefs().getInt(levelKey, 0));
    }

    /**
     * Traces every point in order with the given number of presses, lifting the finger at the
     * widest gaps between neighbours, then lets the win and the 3 s before the dialog pass.
     */
    static void trace(Activity screen, int presses) throws Exception {
        int[][] points = points(screen);
        Integer[] order = new Integer[points.length - 1];
        for (int i = 0; i < order.length; i++) {
            order[i] = i + 1;
        }
        Arrays.sort(order, (a, b) -> Double.compare(gap(points, b), gap(points, a)));
        List<Integer> lifts = Arrays.asList(order).subList(0, presses - 1);
        for (int i = 0; i < points.length; i++) {
            float[] at = position(screen, points[i]);
            if (i == 0 || lifts.contains(i)) {
                if (i > 0) {
                    touch(screen, MotionEvent.ACTION_UP, position(screen, points[i - 1]));
                }
                touch(screen, MotionEvent.ACTION_DOWN, at);
            } else {
                touch(screen, MotionEvent.ACTION_MOVE, at);
            }
            idle(10);
        }
        touch(screen, MotionEvent.ACTION_UP, position(screen, points[points.length - 1]));
        idle(3500);
    }

    private static double gap(int[][] points, int i) {
        return Math.hypot(points[i][0] - points[i - 1][0], points[i][1] - points[i - 1][1]);
    }

    /** The drawable resource shown by an image view or as a view's background. */
    static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Asserts the shown result dialog's stars and whether Next shows. */
    static void assertResult(int stars) {
        Dialog dialog = latestDialog();
        int[] images = {R.drawable.stars_0, R.drawable.stars_1, R.drawable.stars_2, R.drawable.stars_3};
        assertEquals(images[stars], backgroundOf(dialog.findViewById(R.id.stars)));
        assertEquals(stars == 0 ? View.GONE : View.VISIBLE, dialog.findViewById(R.id.btn_next).getVisibility());
    }

    /** The wagon images of a level map, in level order. */
    static List<ImageView> wagons(Activity map) {
        List<ImageView> wagons = new ArrayList<>();
        collect((ViewGroup) map.findViewById(R.id.Linear_wagons), wagons);
        return wagons;
    }

    private static void collect(ViewGroup group, List<ImageView> wagons) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if ("wagon_img".equals(child.getTag())) {
                wagons.add((ImageView) child);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child, wagons);
            }
        }
    }

    /** Taps wagon n (1-based) and returns the class name it started, or null. */
    static String tapWagon(Activity map, int n) {
        ((View) wagons(map).get(n - 1).getParent()).performClick();
        Intent started = shadowOf(map).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /** The tracing screen's button with this word. */
    static View button(Activity screen, String word) {
        ViewGroup root = screen.findViewById(R.id.background);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button && word.equals(((Button) root.getChildAt(i)).getText().toString())) {
                return root.getChildAt(i);
            }
        }
        throw new AssertionError("no " + word + " button");
    }

    static String nextStarted(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }
}
