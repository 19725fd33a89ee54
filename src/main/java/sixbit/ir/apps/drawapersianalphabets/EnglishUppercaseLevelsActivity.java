/*
 * Shows the 36 levels of the English uppercase track as a row of train wagons and opens a level's
 * screen when its wagon is tapped. Each wagon is coloured by the saved progress. onCreate sets up
 * the fullscreen window and inflates the layout, then posts renderGame and animWagons to run after
 * layout. renderGame fills the wagons list, which animWagons and showActivity then index by level.
 * Progress is read from the default shared preferences: "LEVEL_ENGLISH" is the index of the
 * current wagon, and "lvenca_N_stars" holds the stars for level N, counted from 1.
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

import sixbit.ir.apps.drawapersianalphabets.english.EnglishAActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishBActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishCActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishDActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishEActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishEightActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishFActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishFiveActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishFourActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishGActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishHActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishIActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishJActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishKActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishLActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishMActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishNActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishNineActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishOActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishOneActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishPActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishQActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishRActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishSActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishSevenActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishSixActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishTActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishThreeActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishTwoActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishUActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishVActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishWActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishXActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishYActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishZActivity;
import sixbit.ir.apps.drawapersianalphabets.english.EnglishZeroActivity;

public class EnglishUppercaseLevelsActivity extends Activity{

    public static final int streamType = AudioManager.STREAM_MUSIC;
    float density = 1;

    ImageView imgMain, imgAlphabets , drawingCanvas, findedWord;

    /**
     * Wagon image views in layout order, where index i is level i+1. The list is null until
     * renderGame has run.
     */
    List<View> wagons;

    /**
     * The screen opened for each level, indexed by level number minus one: letters A to Z at 0 to
     * 25, then digits zero to nine at 26 to 35. That makes 36 entries, which matches the 36 limit
     * checked in renderGame and animWagons.
     */
    Class[] persianActivities = {
            EnglishAActivity.class, EnglishBActivity.class, EnglishCActivity.class,
            EnglishDActivity.class, EnglishEActivity.class, EnglishFActivity.class,
            EnglishGActivity.class, EnglishHActivity.class, EnglishIActivity.class,
            EnglishJActivity.class, EnglishKActivity.class, EnglishLActivity.class,
            EnglishMActivity.class, EnglishNActivity.class, EnglishOActivity.class,
            EnglishPActivity.class, EnglishQActivity.class, EnglishRActivity.class,
            EnglishSActivity.class, EnglishTActivity.class, EnglishUActivity.class,
            EnglishVActivity.class, EnglishWActivity.class, EnglishXActivity.class,
            EnglishYActivity.class, EnglishZActivity.class, EnglishZeroActivity.class,
            EnglishOneActivity.class, EnglishTwoActivity.class,EnglishThreeActivity.class,
            EnglishFourActivity.class, EnglishFiveActivity.class,EnglishSixActivity.class,
            EnglishSevenActivity.class,EnglishEightActivity.class,EnglishNineActivity.class
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView because requestWindowFeature must be
        // called before content is set.
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_uppercase_levels);

        final View firstFrame = findViewById(R.id.wagon_36);

        // Run once the last wagon has been laid out
        firstFrame.post(new Runnable() {
            @Override
            public void run() {
                // renderGame must run first because it fills wagons, which the runnable posted by
                // animWagons reads.
                renderGame();
                animWagons();
            }
        });
    }
    /**
     * Colours every wagon from saved progress. With LEVEL_ENGLISH = 3 and lvenca_1_stars = 2,
     * wagon 0 becomes wagon_green_2 and wagons 1 and 2 get the green image for their own stars.
     * Wagon 3 becomes blue with its star variant and pulses, and wagons 4 to 35 stay red.
     */
    private void renderGame(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int levels = preferences.getInt("LEVEL_ENGLISH", 0);

        View LinearWagons = findViewById(R.id.Linear_wagons);
        // The recursive search returns wagons depth first, so list order follows the layout's
        // child order. At least 36 views tagged "wagon_img" are needed, or the loops below throw.
        wagons = getViewsByTag((ViewGroup) LinearWagons, "wagon_img");
        List<View> stars = getViewsByTag((ViewGroup)LinearWagons , "user_stars");

        for (int i=0;i<persianActivities.length;i++){
            ImageView tmpWagon = (ImageView) wagons.get(i);
            tmpWagon.setImageResource(R.drawable.wagon_red);
        }
        // A star count outside 1 to 3, including the default 0, leaves the wagon red from the
        // first loop.
        for (int i = 0; i < levels; i++) {
            int tmpStars = preferences.getInt("lvenca_" + (i+1) + "_stars", 0);
            ImageView tmpWagon = (ImageView) wagons.get(i);

            switch (tmpStars){
                case 1:{tmpWagon.setImageResource(R.drawable.wagon_green_1);}
                    break;
                case 2:{tmpWagon.setImageResource(R.drawable.wagon_green_2);}
                    break;
                case 3:{tmpWagon.setImageResource(R.drawable.wagon_green_3);}
                    break;
            }
        }
        // At 36 every level is done and there is no current wagon. This guard keeps index 36 out
        // of wagons.get.
        if (levels < 36) {
            ImageView tmpWagon = (ImageView) wagons.get(levels);
            tmpWagon.setImageResource(R.drawable.wagon_blue);

            int tmpStars = preferences.getInt("lvenca_" + (levels+1) + "_stars", 0);
            switch (tmpStars){
                case 0:{tmpWagon.setImageResource(R.drawable.wagon_blue);}break;
                case 1:{tmpWagon.setImageResource(R.drawable.wagon_blue_1);}break;
                case 2:{tmpWagon.setImageResource(R.drawable.wagon_blue_2);}break;
                case 3:{tmpWagon.setImageResource(R.drawable.wagon_blue_3);}break;
            }
        }

        // Only the current wagon gets the pulse animation, under the same bound as above.
        Animation cAnimation = AnimationUtils.loadAnimation(this, R.anim.wagons_anim);
        if (levels<36)
            wagons.get(levels).startAnimation(cAnimation);
        ImageView trainAnimation = (ImageView)findViewById(R.id.first_frame);
        trainAnimation.setImageResource(R.drawable.train_animation);
        // The cast holds only if train_animation is a frame-animation drawable. Otherwise it
        // throws ClassCastException.
        AnimationDrawable trainAnimationDrawable = (AnimationDrawable)trainAnimation.getDrawable();
        trainAnimationDrawable.start();
    }
    /**
     * Scrolls the horizontal strip to the current wagon after a further layout pass, so getLeft
     * returns laid-out positions. The duration grows with level: level 10 gives 10*50+1500 = 2000
     * ms. Levels 0 and 36 scroll to the firstWagon view in 1500 ms.
     */
    private void animWagons(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final int level = preferences.getInt("LEVEL_ENGLISH", 0);
        View firstWagon = findViewById(R.id.first_frame);


        firstWagon.post(new Runnable() {
            @Override
            public void run() {

                HorizontalScrollView hsv = (HorizontalScrollView)findViewById(R.id.horizontal_scroll_view);

                if (level != 0 && level!= 36 && level<=35){

                    // Scrolls to the wagon's parent container, because a view's getLeft is
                    // measured within its own parent, and the parent's position is used as the
                    // strip offset.
                    RelativeLayout parentOfNewestWagon = (RelativeLayout) wagons.get(level).getParent();
                    ObjectAnimator.ofInt(hsv,"scrollX", parentOfNewestWagon.getLeft())
                            .setDuration(level*50+1500)
                            .start();
                }
                else if (level == 0 || level ==36){
                    View firstWagon = findViewById(R.id.firstWagon);
                    ObjectAnimator.ofInt(hsv,"scrollX", firstWagon.getLeft())
                            .setDuration(1500)
                            .start();
                }
            }
        });
    }

    /**
     * Click handler for a wagon, whose tag is its 1-based level number as text; parseInt throws on
     * a non-numeric tag. With LEVEL_ENGLISH = 3, tag "5" gives level 4, which is above 3, so the
     * strip scrolls back to wagon 3. Tag "4" gives level 3, which opens persianActivities[3], the
     * D screen.
     */
    public void showActivity(View v){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int levels = preferences.getInt("LEVEL_ENGLISH", 0);
        isItHomeButton=false;
        int tag = Integer.parseInt(v.getTag().toString());
        int level = tag - 1;

        if (level > levels){
            // Locked level: scroll back to the newest unlocked wagon
            RelativeLayout parentOfNewestWagon = (RelativeLayout) wagons.get(levels).getParent();
            HorizontalScrollView hsv = (HorizontalScrollView)findViewById(R.id.horizontal_scroll_view);
            ObjectAnimator.ofInt(hsv,"scrollX", parentOfNewestWagon.getLeft())
                    .setDuration(500)
                    .start();
        }else {
            Intent intent = new Intent(this, persianActivities[level]);
            startActivity(intent);
            // Closes this screen once the level starts, so it is not left beneath the level in the
            // back stack.
            finish();
        }
    }
    /**
     * Depth-first search under root for views whose tag equals the given string. A group's
     * matching descendants are added before the group itself, and children keep their index order.
     * A root with no children yields an empty list.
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
     * Gives a layout button the same result as the system back key.
     */
    public void back(View view) {
        super.onBackPressed();
    }
    public void soundOff(View v){
    }
    /**
     * Set back to true on every resume and cleared by showActivity just before it leaves for a
     * level.
     */
    private boolean isItHomeButton = true;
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
     * Scales the bitmap to fit a maxImageSize square while keeping its aspect ratio. For 400x200
     * with max 100, ratio = min(0.25, 0.5) = 0.25, giving 100x50. A bitmap smaller than the square
     * is enlarged in the same way.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        float ratio = Math.min((float) maxImageSize / realImage.getWidth(),
                (float) maxImageSize / realImage.getHeight());
        int width = Math.round((float) ratio * realImage.getWidth());
        int height = Math.round((float) ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Prepares a translucent, title-less, fullscreen window that keeps the screen on, then hides
     * the system bars. The listener re-hides them whenever the fullscreen flag is found cleared,
     * so the bars return only briefly.
     */
    private void fullScreen(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        hideSystemUI();
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // The system bars are visible again: hide them
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            // Sticky immersive here differs from the plain immersive used by
                            // hideSystemUI. The bars shown by a swipe hide again on their own,
                            // without clearing the flags.
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }
                    }
                });

    }

    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            // hide nav bar
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
    /**
     * Hides the status and navigation bars while laying content out as if they were present, so
     * the layout does not shift when they come and go.
     */
    private void hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);


    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

}
