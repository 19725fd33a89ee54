/*
 * Shows a star-rated result dialog after a lowercase letter level and routes the user onward from
 * the host activity. The constructor keeps the host, star count and level. onCreate binds three
 * buttons and picks the stars image, hiding next at zero stars. onClick dismisses, starts the
 * chosen activity and finishes the host: retry reuses the host's intent, no opens
 * EnglishLowercaseLevelsActivity, and next loads a class from activityName by level. Immersive
 * mode is reapplied whenever the window regains focus.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import sixbit.ir.apps.drawapersianalphabets.EnglishLowercaseLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

public class EnglishCustomDialogClass extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * Host activity used as the launch context for every button and finished afterwards.
     */
    public Activity c;
    public Dialog d;
    public Button yes, no, ads, next;
    /**
     * Expected range is 0 to 3. Other values leave the layout's default stars background and keep
     * next visible.
     */
    int stars;
    /**
     * Index into activityName used by next. 26 or more wraps to 0, and a negative value would fail
     * the array lookup.
     */
    int level;
    private boolean adsIsReady = false;



    private int currentApiVersion;
    private InterstitialAd mInterstitialAd;
    /**
     * Class names loaded through Class.forName in onClick. There are 26 entries, letters A to Z,
     * so the wrap threshold in onClick is 26. Level 25 opens EnglishZActivity.
     */
    String activityName [] = {"sixbit.ir.apps.drawapersianalphabets.english2.EnglishAActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishBActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishCActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishDActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishEActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishFActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishGActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishHActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishIActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishJActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishKActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishLActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishMActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishNActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishOActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishPActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishQActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishRActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishSActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishTActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishUActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishVActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishWActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishXActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishYActivity",
            "sixbit.ir.apps.drawapersianalphabets.english2.EnglishZActivity",};


    /**
     * Stores the arguments for later use by onCreate and onClick. No views exist yet.
     */
    public EnglishCustomDialogClass(Activity a, int stars, int level) {
        super(a,R.style.MyDialog);
        this.c = a;
        this.stars = stars;
        this.level = level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().getDecorView();
        // Requests hardware acceleration for the dialog window before super.onCreate and
        // setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onCreate(savedInstanceState);

        // Taps outside the dialog do nothing, so one of the buttons must be chosen. Back-key
        // cancel is unaffected.
        setCanceledOnTouchOutside(false);
        currentApiVersion = android.os.Build.VERSION.SDK_INT;
        setContentView(R.layout.custom_dialog);

        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);
        next = (Button) findViewById(R.id.btn_next);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        next.setOnClickListener(this);

        // A zero-star result shows stars_0 and removes next from the layout, so an unpassed level
        // cannot skip ahead. Results of 1 to 3 only change the image.
        switch (stars) {
            case 0:
                findViewById(R.id.stars).setBackgroundResource(R.drawable.stars_0);
                next.setVisibility(View.GONE);
                break;
            case 1:
                findViewById(R.id.stars).setBackgroundResource(R.drawable.stars_1);
                break;
            case 2:
                findViewById(R.id.stars).setBackgroundResource(R.drawable.stars_2);
                break;
            case 3:
                findViewById(R.id.stars).setBackgroundResource(R.drawable.stars_3);
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Restarts the current level by relaunching the host's original intent, then finishing the
        // old instance. Dismissing first avoids leaving the dialog's window on a finishing
        // activity.
        if (v.getId() == R.id.btn_yes) {
            System.gc();
            Intent intent = c.getIntent();
            dismiss();
            c.startActivity(intent);
            c.finish();
        } else if (v.getId() == R.id.btn_no) {
            System.gc();
            // Goes back to the lowercase level list and closes the host.
            Intent intent = new Intent(c, EnglishLowercaseLevelsActivity.class);
            dismiss();
            c.startActivity(intent);
            c.finish();
        } else if (v.getId() == R.id.btn_next) {
            System.gc();
            // Example: level 26, after Z, becomes 0 and opens EnglishAActivity.
            if (level >= 26) {
                level = 0;
            }

            // A missing class is swallowed silently. Nothing starts and the dialog is not
            // dismissed, yet the host is still finished after the try block.
            try {
                Class targetActivity = Class.forName(activityName[level]);
                Intent intent = new Intent(c, targetActivity);
                dismiss();
                c.startActivity(intent);
            } catch (ClassNotFoundException e) {
            }

            c.finish();
        }
    }

    private void fullScreen(){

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

                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0){
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_LAYOUT_FLAGS
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                    }
                }
            });

    }

    /**
     * Hides both system bars with layout flags that keep content full-size underneath. Non-sticky
     * IMMERSIVE lets a swipe reveal the bars until this is called again.
     */
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_LAYOUT_FLAGS
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
    /**
     * Focus regain is the point where hidden bars are restored, so hiding them here keeps the
     * dialog full-screen after swipes or other windows.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {

            hideSystemUI();
        }
    }
}
