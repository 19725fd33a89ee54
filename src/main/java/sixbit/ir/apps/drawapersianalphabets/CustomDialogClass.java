/*
 * A modal end-of-level dialog that shows a 0–3 star image and offers three buttons: replay the
 * same level, return to the Persian level list, or open the next level. The constructor only
 * stores the host activity, star count and level index; onCreate then wires the buttons, picks the
 * star drawable and writes false to the shared "show_ads" preference. Each button dismisses the
 * dialog and finishes the host activity, so the host is never left behind it. The host must be an
 * Activity still able to start activities when a button is pressed.
 */
package sixbit.ir.apps.drawapersianalphabets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class CustomDialogClass extends Dialog implements View.OnClickListener {

    public Activity c;
    public Dialog d;
    public Button yes, no, next, ads;
    int stars;
    int level;
    private int currentApiVersion;
    private InterstitialAd mInterstitialAd;
    private boolean adsIsReady = false;


    /**
     * Fully qualified class names of the level activities in play order; onClick uses the level
     * value directly as the index, and loads the class by name at click time.
     */
    String[] activityName = {"sixbit.ir.apps.drawapersianalphabets.AActivity", "sixbit.ir.apps.drawapersianalphabets.BActivity", "sixbit.ir.apps.drawapersianalphabets.PActivity",
            "sixbit.ir.apps.drawapersianalphabets.TActivity", "sixbit.ir.apps.drawapersianalphabets.THActivity", "sixbit.ir.apps.drawapersianalphabets.JActivity",
            "sixbit.ir.apps.drawapersianalphabets.CHActivity", "sixbit.ir.apps.drawapersianalphabets.HActivity", "sixbit.ir.apps.drawapersianalphabets.KHActivity",
            "sixbit.ir.apps.drawapersianalphabets.DActivity", "sixbit.ir.apps.drawapersianalphabets.ZDActivity", "sixbit.ir.apps.drawapersianalphabets.RActivity",
            "sixbit.ir.apps.drawapersianalphabets.ZRActivity", "sixbit.ir.apps.drawapersianalphabets.JUActivity", "sixbit.ir.apps.drawapersianalphabets.SActivity",
            "sixbit.ir.apps.drawapersianalphabets.SHActivity", "sixbit.ir.apps.drawapersianalphabets.SADActivity", "sixbit.ir.apps.drawapersianalphabets.ZALActivity",
            "sixbit.ir.apps.drawapersianalphabets.TAActivity", "sixbit.ir.apps.drawapersianalphabets.ZAActivity", "sixbit.ir.apps.drawapersianalphabets.EINActivity",
            "sixbit.ir.apps.drawapersianalphabets.GHAINActivity", "sixbit.ir.apps.drawapersianalphabets.FActivity", "sixbit.ir.apps.drawapersianalphabets.GHAFActivity",
            "sixbit.ir.apps.drawapersianalphabets.KAFActivity", "sixbit.ir.apps.drawapersianalphabets.GAFActivity", "sixbit.ir.apps.drawapersianalphabets.LAMActivity",
            "sixbit.ir.apps.drawapersianalphabets.MIMActivity", "sixbit.ir.apps.drawapersianalphabets.NOONActivity", "sixbit.ir.apps.drawapersianalphabets.VAVActivity",
            "sixbit.ir.apps.drawapersianalphabets.HEActivity", "sixbit.ir.apps.drawapersianalphabets.EActivity", "sixbit.ir.apps.drawapersianalphabets.ZEROActivity",
            "sixbit.ir.apps.drawapersianalphabets.ONEActivity", "sixbit.ir.apps.drawapersianalphabets.TWOActivity", "sixbit.ir.apps.drawapersianalphabets.THREEActivity",
            "sixbit.ir.apps.drawapersianalphabets.FOURActivity", "sixbit.ir.apps.drawapersianalphabets.FIVEActivity", "sixbit.ir.apps.drawapersianalphabets.SIXActivity",
            "sixbit.ir.apps.drawapersianalphabets.SEVENActivity", "sixbit.ir.apps.drawapersianalphabets.EIGHTActivity", "sixbit.ir.apps.drawapersianalphabets.NINEActivity"};

    /**
     * Stars are expected in 0–3 and drive which star image is shown; level is the index used by
     * the next button.
     */
    public CustomDialogClass(Activity activity, int stars, int level) {
        super(activity, R.style.MyDialog);
        this.c = activity;
        this.stars = stars;
        this.level = level;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView();
        // The hardware acceleration flag is set before super.onCreate and setContentView, so it is
        // in place before the dialog's views are created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onCreate(savedInstanceState);

        // Taps outside the dialog do not dismiss it, so the player has to choose one of the
        // buttons.
        setCanceledOnTouchOutside(false);
        currentApiVersion = Build.VERSION.SDK_INT;

        setContentView(R.layout.custom_dialog);





        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);
        next = (Button) findViewById(R.id.btn_next);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        next.setOnClickListener(this);


        // With zero stars the next button is hidden, so the player can only replay or go back to
        // the list. A value outside 0–3 matches no case and leaves the star background and the
        // next button as the layout defines them.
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
        // Every time the dialog is created, "show_ads" is stored as false in the default
        // preferences, whichever branch is taken later.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("show_ads", false);
        editor.apply();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onClick(View v) {
        // Replay restarts the host with its own launching intent, then finishes the old instance.
        // Dismissing first keeps the dialog window from outliving its activity.
        if (v.getId() == R.id.btn_yes) {
            System.gc();
            Intent intent = c.getIntent();
            dismiss();
            c.startActivity(intent);
            c.finish();
        } else if (v.getId() == R.id.btn_no) {
            System.gc();
            // Returns to the Persian level list and closes the finished level.
            Intent intent = new Intent(c, PersianLevelsActivity.class);
            dismiss();
            c.startActivity(intent);
            c.finish();
        } else if(v.getId() == R.id.btn_next){
            System.gc();

            // Wraps past the end of the list back to the first entry. For example, with 42 names a
            // level of 42 becomes 0, which opens the first activity.
            if (level >= activityName.length) level = 0;

            // If the class name cannot be loaded, no activity is started, but the dialog is still
            // dismissed and the host still finishes below.
            try {
                Class<?> clazz = Class.forName(activityName[level]);
                Intent intent = new Intent(c, clazz);
                c.startActivity(intent);
            } catch(ClassNotFoundException e) {
            }

            dismiss();
            c.finish();
        }
    }

    /**
     * requestWindowFeature only works before content is set, so this must run before
     * setContentView. The listener below keeps the dialog immersive by putting the sticky flags
     * back whenever the bars come back.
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

        // هر زمان که باعث ظاهر شدن نوار پایین می شویم باید مجددا اینجا جهت پنهان شدن آن تلاش کنیم
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // A cleared SYSTEM_UI_FLAG_FULLSCREEN bit means the status bar became visible;
                // only then are the flags reapplied.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
        });
    }

    private void hideSystemUI() {
        // Uses the non-sticky IMMERSIVE flag, so a swipe brings the bars back until something
        // hides them again. The focus handler below does that whenever the dialog regains focus.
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

    /**
     * فراخوانی متد پنهان کردن نوار پایین
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bars are re-hidden only when focus returns, for example after a system overlay
        // closes, and not when focus is lost.
        if (hasFocus) {
            hideSystemUI();
        }
    }


}
