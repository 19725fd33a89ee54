/*
 * Level-selection screen for the 26 English lowercase letters, drawn as wagons of a train in a
 * horizontal scroll view. Progress comes from the default preferences: "LEVEL_ENGLISH2" is the
 * count of passed levels, and "lvenca2_N_stars" holds the stars for level N. onCreate switches to
 * full screen before super.onCreate, then posts renderGame and animWagons so they run after
 * layout, when view positions are known. renderGame colours each wagon by its state. showActivity
 * either opens the chosen letter's activity or scrolls back to the current wagon when the chosen
 * one is still locked.
 */
package sixbit.ir.apps.drawapersianalphabets;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import sixbit.ir.apps.drawapersianalphabets.english2.EnglishAActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishBActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishCActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishDActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishEActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishFActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishGActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishHActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishIActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishJActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishKActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishLActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishMActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishNActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishOActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishPActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishQActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishRActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishSActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishTActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishUActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishVActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishWActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishXActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishYActivity;
import sixbit.ir.apps.drawapersianalphabets.english2.EnglishZActivity;

public class EnglishLowercaseLevelsActivity extends Activity {

    /**
     * Immersive-sticky flag set that the visibility listener in fullScreen puts back whenever the
     * status bar reappears.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_FULLSCREEN;

    float density = 1.0f;
    /**
     * Letter activities A to Z in order. Index i belongs to the i-th tagged wagon, and a wagon
     * whose tag is "i+1" opens entry i. Its length of 26 has to match the hard-coded 26 used in
     * renderGame.
     */
    Class[] persianActivities = {
            EnglishAActivity.class,
            EnglishBActivity.class,
            EnglishCActivity.class,
            EnglishDActivity.class,
            EnglishEActivity.class,
            EnglishFActivity.class,
            EnglishGActivity.class,
            EnglishHActivity.class,
            EnglishIActivity.class,
            EnglishJActivity.class,
            EnglishKActivity.class,
            EnglishLActivity.class,
            EnglishMActivity.class,
            EnglishNActivity.class,
            EnglishOActivity.class,
            EnglishPActivity.class,
            EnglishQActivity.class,
            EnglishRActivity.class,
            EnglishSActivity.class,
            EnglishTActivity.class,
            EnglishUActivity.class,
            EnglishVActivity.class,
            EnglishWActivity.class,
            EnglishXActivity.class,
            EnglishYActivity.class,
            EnglishZActivity.class};



    List<View> wagons;
    ImageView imgMain, drawingCanvas, findedWord, imgAlphabets;

    private boolean isItHomeButton = true;

    /**
     * Depth-first search of the view tree. A child's matching descendants are added before the
     * child itself, so the result follows layout order. The wagon at index i is therefore the i-th
     * "wagon_img" view in the XML. A match needs tag.equals, so only tags equal to the given
     * String count.
     */
    private static ArrayList<View> getViewsByTag(ViewGroup root, String tag) {
        ArrayList<View> views = new ArrayList<View>();
        final int childCount = root.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = root.getChildAt(i);

            if (child instanceof ViewGroup) {
                views.addAll(getViewsByTag((ViewGroup) child, tag));
            }

            final Object tagObj = child.getTag();
            if (tagObj != null && tagObj.equals(tag)) {
                views.add(child);
            }
        }
        return views;
    }

    /**
     * Fits the bitmap inside a maxImageSize square while keeping its aspect ratio. For example,
     * 200x100 with a max of 50 gives ratio min(0.25, 0.5) = 0.25, which yields 50x25. Smaller
     * images are scaled up: 20x10 gives ratio 2.5, which also yields 50x25.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        float ratio = Math.min((float) maxImageSize / realImage.getWidth(), (float) maxImageSize / realImage.getHeight());
        int width = Math.round((float) ratio * realImage.getWidth());
        int height = Math.round((float) ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come before setContentView, because fullScreen calls requestWindowFeature.
        fullScreen();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_lowercase_levels);

        final View item = findViewById(R.id.wagon_26);
        // Posting to the last wagon defers the work until after the first layout pass, so the
        // getLeft values used for scrolling are real rather than zero.
        item.post(new Runnable() {
            public void run() {
                renderGame();
                animWagons();


            }
        });

    }

    private void renderGame() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // l is the number of passed levels and is 0 on first run. Wagons 0 to l-1 are finished and
        // wagon l is the one to play next.
        int l = prefs.getInt("LEVEL_ENGLISH2", 0);

        wagons = getViewsByTag((ViewGroup)findViewById(R.id.Linear_wagons), "wagon_img");
        List<View> users_stars = getViewsByTag((ViewGroup)findViewById(R.id.Linear_wagons), "user_stars");

        int resID = R.drawable.wagon_red;


        // Every wagon starts red. The tagged list must hold at least 26 wagons, or get throws.
        for (int i = 0; i < persianActivities.length; ++i)
            ((ImageView)(wagons.get(i))).setImageResource(resID);

        ImageView wagon;

        int stars = 0;
        for (int i = 0; i < l; ++i) {//Levels

            // Keys are 1-based: wagon 0 reads "lvenca2_1_stars". A finished level with 0 stars
            // stays red.
            stars = prefs.getInt("lvenca2_" + (i + 1) + "_stars", 0);

            wagon = ((ImageView)wagons.get(i));

            switch (stars) {
                case 0://unvisited
                    break;
                case 1:
                    wagon.setImageResource(R.drawable.wagon_green_1);
                    break;
                case 2:
                    wagon.setImageResource(R.drawable.wagon_green_2);
                    break;
                case 3:
                    wagon.setImageResource(R.drawable.wagon_green_3);
                    break;
            }
        }

        // When l reaches 26, every level is passed, so no wagon is drawn blue or animated.
        if (l < 26) {

            wagon = ((ImageView)wagons.get(l));
            stars = prefs.getInt("lvenca2_" + (l+1) + "_stars", 0);


            int resIDblue = R.drawable.wagon_blue;

            switch (stars) {
                case 0://any time playing
                // A blue wagon with no stars marks a current level that has not been scored yet.
                wagon.setImageResource(resIDblue);
                    break;
                case 1:
                    wagon.setImageResource(R.drawable.wagon_blue_1);
                    break;
                case 2:
                    wagon.setImageResource(R.drawable.wagon_blue_2);
                    break;
                case 3:
                    wagon.setImageResource(R.drawable.wagon_blue_3);
                    break;
            }
        }

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.wagons_anim);

        // Only the current wagon gets the wagons_anim animation.
        if (l < 26) wagons.get(l).startAnimation(anim);


        //train animate
        ImageView img = (ImageView) findViewById(R.id.first_frame);
        // The train_animation resource has to compile to an AnimationDrawable, or the cast below
        // throws.
        img.setImageResource(R.drawable.train_animation);

        // Get the drawable, which has been compiled to an AnimationDrawable object.
        AnimationDrawable frameAnimation = (AnimationDrawable) img.getDrawable();

        // Start the animation
        frameAnimation.start();

    }

    /**
     * Click handler bound from the layout. The view's tag must be the 1-based level number as
     * text, or parseInt throws. For example, tag "5" gives actID 4; with l = 3 that level is
     * locked, so the view scrolls to wagon 3 instead of opening it.
     */
    public void showActivity(View v) {


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int l = prefs.getInt("LEVEL_ENGLISH2", 0);


        isItHomeButton = false;
        int actID = Integer.parseInt(v.getTag().toString()) - 1;
        // actID equal to l is allowed, so the current unpassed level can be opened as well as the
        // finished ones.
        if (actID > l) { //go to max_level

            // The scroll target is the wagon's parent layout, because the wagon image sits inside
            // a RelativeLayout placed along the scroll view.
            RelativeLayout parent = ((RelativeLayout)wagons.get(l).getParent());
            final HorizontalScrollView hsv = (HorizontalScrollView)findViewById(R.id.horizontal_scroll_view);

            int[] horizontalViewRange =  new int[] {parent.getLeft()};
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(hsv, "scrollX", horizontalViewRange);
            objectAnimator.setDuration(500).start();

        } else {//go to level that selected

            // This screen finishes after launching, so returning to it recreates it and re-reads
            // progress from the preferences.
            startActivity(new Intent(this, persianActivities[actID]));

            finish();
        }

    }

    /**
     * Posts once more so the scroll runs after layout. With no progress or all 26 levels passed it
     * scrolls to the first wagon; otherwise it scrolls to wagon l. The duration grows with l, so l
     * = 10 takes 1500 + 500 = 2000 ms. Values of l outside 0–26 trigger no scroll.
     */
    private void animWagons() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final int l = prefs.getInt("LEVEL_ENGLISH2", 0);

        final ImageView img = (ImageView) findViewById(R.id.first_frame);
        img.post(new Runnable() {
            public void run() {
                final HorizontalScrollView hsv = (HorizontalScrollView)findViewById(R.id.horizontal_scroll_view);
                int[] horizontalViewRange;

                if ((l == 0) || (l == persianActivities.length)) { //go to first wagon
                    horizontalViewRange =  new int[] {findViewById(R.id.firstWagon).getLeft()};
                    ObjectAnimator objectAnimator = ObjectAnimator.ofInt(hsv, "scrollX", horizontalViewRange);
                    objectAnimator.setDuration(1500).start();

                } else  if (l <= persianActivities.length - 1) { //go to max_level
                    RelativeLayout parent = ((RelativeLayout)wagons.get(l).getParent());
                    horizontalViewRange =  new int[] {parent.getLeft()};
                    ObjectAnimator objectAnimator = ObjectAnimator.ofInt(hsv, "scrollX", horizontalViewRange);
                    objectAnimator.setDuration(1500+(l*50)).start();
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();


        isItHomeButton = true;

    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    /**
     * This only forwards to super. Reappearing bars are re-hidden by the visibility listener set
     * in fullScreen, not on focus changes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Must run before setContentView, because requestWindowFeature only works before content is
     * set. The listener reapplies ui_flags whenever the status bar's fullscreen bit clears.
     */
    private void fullScreen() {


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        hideSystemUI();

        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(ui_flags);
                }
            }
        });
    }

    private void hideSystemUI() {
        // The initial flags are non-sticky IMMERSIVE; once the bars show again, the listener
        // switches the window to the sticky set in ui_flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();


    }


    /**
     * Layout click handler that goes through the default back handling, which finishes this
     * screen.
     */
    public void back(View view) {
        super.onBackPressed();
    }

    public static final int streamType = AudioManager.STREAM_MUSIC;
    public void soundOff(View view) {
    }



}
