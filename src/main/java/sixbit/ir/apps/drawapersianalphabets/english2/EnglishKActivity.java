/*
 * A letter-tracing game screen. The player drags through an ordered list of 21 points, and each
 * point reached reveals circular patches of a full letter image onto a canvas drawn over the
 * background outline. A handler loop started in renderGame calls draw() every 100 ms to move a
 * guide icon along the points, paint newly reached segments and test win(). onTouchEvent feeds
 * that loop by converting finger positions into the image view's frame and calling findButton,
 * which advances currentPointTuched only when the next point in order is hit. On a win the loop
 * stops, sounds and particles play, and 3 s later a star rating from touch_counter is shown in a
 * dialog and saved to shared preferences.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.plattysoft.leonids.ParticleSystem;

import java.security.SecureRandom;
import java.util.Random;

import sixbit.ir.apps.drawapersianalphabets.EnglishLowercaseLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

public class EnglishKActivity extends Activity {

    /**
     * Drives the draw loop; onDestroy removes every callback queued on it, so no draw() tick runs
     * after teardown.
     */
    final Handler                         ha                 = new Handler();
    ImageView                             img;
    ImageView                             imgGuide;
    Bitmap                                bitmap;
    Bitmap                                bitmapGuide;
    Bitmap                                bitmapImg;
    Bitmap                                bitmapImg2;
    Canvas                                canvas;
    Canvas                                canvasGuide;
    /**
     * Set in renderGame to half the display density, and multiplied into every point coordinate to
     * get view pixels; for example, display density 3.0 gives 1.5, so point (143, 66) lands at
     * pixel (214.5, 99).
     */
    float                                 density            = 1;
    int[]                                 particles          = {R.drawable.flower1_particle,
                                                                 R.drawable.flower2_particle, R.drawable.flower3_particle,
                                                                 R.drawable.flower4_particle, R.drawable.flower5_particle,
                                                                 R.drawable.flower6_particle, R.drawable.confeti2, R.drawable.confeti3};
    /**
     * renderGame picks one of these at random as the guide icon that draw() moves along the
     * points.
     */
    int[]                                 pointIcons         =
            {R.drawable.pointicon_1, R.drawable.pointicon_2, R.drawable.pointicon_3, R.drawable.pointicon_4, R.drawable.pointicon_5,
                    R.drawable.pointicon_6, R.drawable.pointicon_7, R.drawable.pointicon_8, R.drawable.pointicon_9};
    /**
     * Rows are {x, y, reached flag} in unscaled units, and their order is the tracing order,
     * because findButton only accepts row currentPointTuched + 1. Rows 0 to 9 run down a vertical
     * stroke near x = 143; rows 10 to 20 run from the upper right in to (229, 306) and out to the
     * lower right. findButton sets the third column to 1 when a row is reached.
     */
    int[][]                               points             = {{143, 66, 0}, // 0
            {143, 102, 0}, // 1
            {143, 143, 0}, // 2
            {143, 187, 0}, // 3
            {144, 230, 0}, // 4
            {143, 275, 0}, // 5
            {143, 319, 0}, // 6
            {143, 359, 0}, // 7
            {144, 401, 0}, // 8
            {144, 440, 0}, // 9

            {341, 174, 0}, // 10
            {320, 204, 0}, // 11
            {291, 231, 0}, // 12
            {263, 260, 0}, // 13
            {242, 288, 0}, // 14
            {229, 306, 0}, // 15
            {254, 337, 0}, // 16
            {279, 367, 0}, // 17
            {303, 393, 0}, // 18
            {327, 419, 0}, // 19
            {347, 441, 0} // 20
    };
    /**
     * Index of the last point reached in order; -1 means none, so findButton first tests row 0,
     * and win() is true once it reaches points.length - 1, which is 20.
     */
    int                                   currentPointTuched = -1;
    /**
     * mp plays on a three-star result, mp2 when the win is detected, mp3 speaks the letter, and
     * mp_level_completed plays on a one- or two-star result.
     */
    MediaPlayer                           mp, mp2, mp3, mp_level_completed;
    int                                   stars;
    /**
     * Counts ACTION_DOWN events made before the win; the 3 s win runnable turns it into stars: 2
     * or fewer gives 3, 3 gives 2, 4 gives 1, and more gives 0.
     */
    int                                   touch_counter;
    Bitmap                                pointerBitmap;
    Bitmap                                guideIcon;
    private ParticleSystem                ps;
    Paint                                 p                  = new Paint();
    /**
     * Index of the point where draw() places the guide icon on the current tick.
     */
    int                                   frame              = 0;
    /**
     * Becomes true after the guide has walked once through all points; from then on frame follows
     * the player's next target instead of advancing each tick.
     */
    boolean                               guideShowed        = false;
    int                                   pointIconImage;
    static private Random                 rand               = new SecureRandom();
    /**
     * First point whose patch has not yet been painted; draw() advances it up to
     * currentPointTuched, so each point is painted once.
     */
    int                                   lastPointDrawedIndex;
    int                                   x;
    int                                   y;
    Animation                             girlComingAnim;
    Animation                             boyComing;
    /**
     * True while a drag is in progress; while it is set, draw() stops redrawing the guide icon.
     */
    private boolean                       actionMove         = false;
    /**
     * Set by every touch event and cleared by draw() after it paints, so each touch triggers at
     * least one paint pass.
     */
    private boolean                       touchHappend       = false;
    /**
     * Both are overwritten with a drawable's real pixel size in the particle methods before they
     * are used as divisors.
     */
    private int                           animRealPhotoWidth = 1;
    private int                           animRealPhotoHeight = 1;
    /**
     * Sticky immersive flags; the system UI visibility listener re-applies them whenever the
     * status bar returns, and the rating dialog's window gets them through ui_flags.
     */
    private static final int UI_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    static int                            ui_flags           = UI_FLAGS;

    /**
     * Fits the image inside a maxWidth by maxWidth square while keeping its aspect ratio, scaling
     * up as well as down; for example, 600×400 with maxWidth 300 gives ratio min(0.5, 0.75) = 0.5,
     * which yields 300×200, and 100×50 with maxWidth 200 gives ratio 2, which yields 200×100.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxWidth, boolean filter) {
        float ratio = Math.min(maxWidth / realImage.getWidth(), maxWidth / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so fullScreen runs first.
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.fall_background));
        // renderGame is queued on the view so it runs after the current message, once layout can
        // have happened; draw() still skips ticks while the image view has zero width.
        findViewById(R.id.imageViewBack).post(this::renderGame);

    }

    /**
     * Sets up one round: picks the guide icon, sets density, creates the sound players, starts the
     * 100 ms draw loop, speaks the letter and starts the tiger frame animation.
     */
    private void renderGame() {
        Random generator = new Random();
        pointIconImage = pointIcons[generator.nextInt(pointIcons.length)];
        density = getResources().getDisplayMetrics().density / 2;

        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.en_c_k1);
        img = (ImageView) findViewById(R.id.imageView);

        imgGuide = (ImageView) findViewById(R.id.imageViewGuide);
        // Queued on the guide view; mySound and the two entry animations created here are what
        // runWinAnim later uses.
        imgGuide.post(() -> {
            mySound = MediaPlayer.create(this, R.raw.win);

            this.girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            this.boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);
        });

        // voice completed level
        mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
        // Releases the player and clears the field after it finishes; releasePlayer in onDestroy
        // skips the resulting null.
        mp_level_completed.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (mp_level_completed != null) {
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed = null;
                }
            }
        });

        // voice 3 star good job
        mp = MediaPlayer.create(this, R.raw.good_job);
        // The parameter mp shadows the field, so this releases the instance that finished; the
        // field itself still holds the reference.
        mp.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.reset();
                    mp.release();
                }
            }
        });
        mp2 = MediaPlayer.create(this, R.raw.level_complete);
        mp2.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
        // speak English k
        mp3 = MediaPlayer.create(this, R.raw.en_k);
        mp3.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });

        // The first tick runs 75 ms after setup. Each tick draws, and then either re-posts itself
        // 100 ms later or, once win() is true, runs the celebration and does not re-post. The
        // isFinishing check ends the loop when the activity is closing.
        ha.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isFinishing())
                    return;
                draw();
                if (win() == false) {
                    ha.postDelayed(this, 100);
                } else {

                    // Level Completed
                    try {
                        mp2.start();
                    } catch (Exception e) {
                    }

                    // Flip the map image
                    Animation rotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    // The flip repeats forever on the traced letter once the level is won.
                    rotation.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(rotation);

                    // Several different sprays of flowers appear on the map
                    Random r = new Random();
                    // nextInt(8 - 1) yields 0 to 6, indexing into particles.
                    int rndParticle = r.nextInt(8 - 1);

                    // At most 50 particles, each living 8000 ms; oneShot emits all 50 from img in
                    // a single burst.
                    ParticleSystem ps = new ParticleSystem(EnglishKActivity.this, 50, particles[rndParticle], 8000);
                    ps.setSpeedRange(0.1f, 0.25f);
                    ps.setRotationSpeed(144);
                    ps.setScaleRange(1, 2);

                    ps.oneShot(img, 50);

                    final Handler handler = new Handler();
                    int touches_level = 1;

                    final Context context = getApplicationContext();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor ed = prefs.edit();
                    // Written as true on every completed level.
                    ed.putBoolean("show_ads", true);
                    ed.apply();

                    // Delays the rating dialog by 3000 ms so it appears after the win sound and
                    // particle burst.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (isFinishing())
                                return;
                            try {
                                // display Dialog
                                if (touch_counter <= 2) {
                                    stars = 3;
                                    try {
                                        mp.start();

                                    } catch (Exception e) {
                                    }
                                } else if (touch_counter == 3) {
                                    stars = 2;
                                    try {
                                        mp_level_completed.start();
                                    } catch (Exception e) {
                                    }
                                } else if (touch_counter == 4) {
                                    stars = 1;
                                    try {
                                        mp_level_completed.start();
                                    } catch (Exception e) {
                                    }
                                } else if (touch_counter > 4) {
                                    stars = 0;
                                }

                                // Load dialog for level completed
                                EnglishCustomDialogClass cdd = new EnglishCustomDialogClass(EnglishKActivity.this, stars, 11);
                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdd.getWindow().setBackgroundDrawable(
                                        getResources().getDrawable(R.drawable.game_dialog_bg));

                                // Hide status and navbar
                                Window w = cdd.getWindow();
                                w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                w.setGravity(Gravity.CENTER);
                                w.getDecorView().setSystemUiVisibility(ui_flags);
                                // The window is made non-focusable before show() so that showing
                                // it does not take focus and bring the system bars back; the flag
                                // is cleared afterwards so the dialog can receive input.
                                w.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                try {
                                    cdd.show();
                                } catch (Exception ex) {
                                }
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // LEVEL_ENGLISH2 only grows: it is raised to 11 when lower and at
                                // least one star was earned. For example, stored 8 with 2 stars
                                // becomes 11, while stored 12 is left alone. The star count for
                                // this level is written every time, replacing the earlier value.
                                int level_preferences = prefs.getInt("LEVEL_ENGLISH2", 0);
                                SharedPreferences.Editor edit = prefs.edit();
                                edit.putInt("lvenca2_11_stars", stars);

                                if (level_preferences < 11 && stars > 0) {
                                    // Unlock the next level
                                    edit.putInt("LEVEL_ENGLISH2", 11);
                                }
                                edit.apply();

                            } catch (ActivityNotFoundException anfe) {
                                finish();
                            }
                        }
                    }, 3000);

                }
            }
        }, 75);

        try {
            // Speaks the letter once when the round starts; speak() replays it on demand.
            mp3.start();
        } catch (Exception e) {
        }

        ImageView ivMain = (ImageView) findViewById(R.id.main_anim);
        ivMain.setImageResource(R.drawable.tiger_animation);
        AnimationDrawable animMain = (AnimationDrawable) ivMain.getDrawable();
        animMain.start();
    }

    /**
     * Runs once per loop tick. It creates the working bitmaps on first use, redraws the guide
     * layer, paints image patches for every point reached since the last tick onto the persistent
     * canvas, then moves frame for the next tick.
     */
    public void draw() {

        int w = img.getWidth();
        int h = img.getHeight();


        // Width 0 means the view is not laid out yet, so no bitmap can be sized; the loop simply
        // retries on the next tick.
        if (w == 0)
            return;

        // One-time setup. bitmapImg2 is the full letter image, scaled so it fits a w×w square, and
        // patches are copied from it. bitmap and canvas persist, so painted patches accumulate
        // across ticks. The pointer is fitted to 100 px and the guide icon to 60 × density px.
        if (bitmapImg2 == null) {
            bitmapImg2 = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.en_c_k2), w, true);
            pointerBitmap = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.pointer), 100, true);
            guideIcon = scaleDown(BitmapFactory.decodeResource(getResources(), pointIconImage), 60 * density, true);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }

        // render empty image guide
        if (guideShowed == false) {
            bitmapGuide = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend) {
            bitmapGuide = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);

            imgGuide.setImageBitmap(bitmapGuide);
        }
        if (!actionMove) {
            bitmapGuide = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            // The icon is offset by half its width on both axes to centre it on the point; the
            // pointer's top-left corner sits on the point.
            canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2,
                    points[frame][1] * density - guideIcon.getWidth() / 2, null);
            canvasGuide.drawBitmap(pointerBitmap,
                    points[frame][0] * density,
                    points[frame][1] * density, null);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend || actionMove) {
            // i starts equal to lastPointDrawedIndex and both rise together, so inside the loop
            // they name the same point; the loop paints every point from the first unpainted one
            // through the latest reached one.
            for (int i = lastPointDrawedIndex; i <= currentPointTuched; i++) {
                int crop_size = 45;
                // For point 0, a circle 90 units across, centred on the point, is cut from the
                // letter image and drawn at the same spot. For example, with density 1.5 the crop
                // starts at ((143-45)×1.5, (66-45)×1.5) = (147, 31) and is 135 px square.
                if (i == 0) {
                    Bitmap bCrop = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2,
                            (int) ((points[i][0] + -crop_size) * density),
                            (int) ((points[i][1] + -crop_size) * density),
                            (int) ((crop_size * 2) * density),
                            (int) ((crop_size * 2) * density)));

                    canvas.drawBitmap(bCrop,
                            new Rect(0, 0, bCrop.getWidth(), bCrop.getHeight()),
                            new Rect((int) ((points[lastPointDrawedIndex][0] + -crop_size) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + -crop_size) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + crop_size) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + crop_size) * density)), null);
                } else if (lastPointDrawedIndex > 1) {
                    Point fromPoint = new Point(points[lastPointDrawedIndex - 1][0],
                            points[lastPointDrawedIndex - 1][1]);
                    Point toPoint = new Point(points[lastPointDrawedIndex][0],
                            points[lastPointDrawedIndex][1]);
                    double distance = Math.sqrt(Math.pow(toPoint.x - fromPoint.x, 2) + Math.pow(toPoint.y - fromPoint.y, 2));
                    if ((int) distance < 100) {
                        // For example, point 1 (143, 102) to point 2 (143, 143) is 41 units apart,
                        // giving steps of 41/3 = 13 and patch centres (143, 115), (143, 128) and
                        // (143, 141).
                        Point[] middlePoint = findArrayOfPointsBetweenTwoPoints(fromPoint, toPoint, 3);

                        for (int i2 = 0; i2 < middlePoint.length; i2++) {
                            int xPoint = middlePoint[i2].x + -crop_size;
                            int yPoint = middlePoint[i2].y + -crop_size;
                            if (xPoint < 0)
                                xPoint = 0;
                            if (yPoint < 0)
                                yPoint = 0;

                            Bitmap bCrop = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int) (xPoint * density),
                                    (int) (yPoint * density), (int) ((crop_size * 2) * density),
                                    (int) ((crop_size * 2) * density)));

                            canvas.drawBitmap(bCrop,
                                    new Rect(0, 0, bCrop.getWidth(), bCrop.getHeight()),
                                    new Rect((int) (xPoint * density), (int) (yPoint * density),
                                            (int) ((middlePoint[i2].x + crop_size) * density),
                                            (int) ((middlePoint[i2].y + crop_size) * density)), null);
                        }
                    }
                }

                // The final point copies a 100-unit square straight from the letter image. For
                // other points, a 90-unit square is copied only when the next point is over 100
                // units away; point 9 (144, 440) to point 10 (341, 174) is about 331 apart, so the
                // end of the first stroke gets one.
                if (lastPointDrawedIndex + 1 == points.length) {
                    canvas.drawBitmap(bitmapImg2,
                            new Rect((int) ((points[lastPointDrawedIndex][0] + -50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + -50) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            new Rect((int) ((points[lastPointDrawedIndex][0] + -50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + -50) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 50) * density)), null);
                } else {
                    Point fromPoint = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point toPoint = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);
                    double distance = Math.sqrt(Math.pow(toPoint.x - fromPoint.x, 2) + Math.pow(toPoint.y - fromPoint.y, 2));
                    if ((int) distance > 100) {
                        canvas.drawBitmap(bitmapImg2,
                                new Rect((int) ((points[lastPointDrawedIndex][0] + -45) * density),
                                        (int) ((points[lastPointDrawedIndex][1] + -45) * density),
                                        (int) ((points[lastPointDrawedIndex][0] + 45) * density),
                                        (int) ((points[lastPointDrawedIndex][1] + 45) * density)),
                                new Rect((int) ((points[lastPointDrawedIndex][0] + -45) * density),
                                        (int) ((points[lastPointDrawedIndex][1] + -45) * density),
                                        (int) ((points[lastPointDrawedIndex][0] + 45) * density),
                                        (int) ((points[lastPointDrawedIndex][1] + 45) * density)), null);
                    }
                }
                lastPointDrawedIndex++;
            }
            // Shows the accumulated canvas; touchHappend is cleared so idle ticks skip painting
            // until the next touch.
            img.setImageBitmap(bitmap);
            touchHappend = false;
        }
        // Before the guide has finished, frame advances one point per 100 ms tick, so a full pass
        // over 21 points takes about 2.1 s; afterwards it points at the player's next target.
        if (guideShowed) {
            frame = currentPointTuched + 1;
        } else {
            frame++;
        }

        // When the guide passes the last point, frame is reset to the next target, the guide layer
        // is cleared and guideShowed is latched true.
        if (frame == points.length) {
            frame = currentPointTuched + 1;
            bitmapGuide = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks and messages stops any draw tick still queued on ha.
        super.onDestroy();
        if (ha != null) {
            ha.removeCallbacksAndMessages(null);
        }
        particles = null;
        points = null;
        imgGuide = null;
        img = null;
        // mySound is null if the queued setup never ran; the catch absorbs the resulting
        // exception.
        try {
            mySound.reset();
            mySound.release();
            mySound = null;

        } catch (Exception ex) {
        }
        // Some of these players may already have been released by their completion listeners;
        // releasePlayer swallows any error from releasing again.
        releasePlayer(mp_level_completed);
        releasePlayer(mp3);
        releasePlayer(mp2);
        releasePlayer(mp);
        mp_level_completed = null;
        mp3 = null;
        mp2 = null;
        mp = null;
        pointerBitmap = null;
        guideIcon = null;
        bitmapImg2 = null;
        bitmapImg = null;
        bitmap = null;
        bitmapGuide = null;
        p = null;

        if (ps != null) {
            ps.cancel();
            ps = null;
        }

        System.gc();
    }

    /**
     * Releases a player if it is non-null, ignoring any exception.
     */
    private void releasePlayer(MediaPlayer player) {
        try {
            if (player != null)
                player.release();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns `divisions` points stepping from pFrom toward pTo by the integer step delta /
     * divisions, truncated toward zero, so the last point equals pTo only when both deltas divide
     * evenly. For example, (341, 174) to (320, 204) with 3 divisions steps by (-7, 10), giving
     * (334, 184), (327, 194) and (320, 204). A divisions value of 0 throws ArithmeticException at
     * the integer division.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point pFrom, Point pTo, int divisions) {
        Point[] result = new Point[divisions];
        int sX = pFrom.x;
        int sY = pFrom.y;
        int eX = pTo.x;
        int eY = pTo.y;
        // find distance
        double d = Math.sqrt(Math.pow(eX - sX, 2) + Math.pow(eY - sY, 2));
        int x_dist = (eX - sX) / divisions;
        int y_dist = (eY - sY) / divisions;
        int pieces_d = (int) d / divisions;
        for (int i = 1; i <= divisions; i++) {
            int dx = (sX + (x_dist * i));
            int dy = (sY + (y_dist * i));

            result[i - 1] = new Point(dx, dy);
        }
        return result;
    }

    /**
     * Returns a new bitmap of the same size with only a centred circle of the source kept, its
     * radius half the width. An opaque circle is drawn first, then SRC_IN keeps source pixels only
     * where that circle has alpha, so the paint colour affects only coverage.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Converts finger positions into the image view's own coordinates by subtracting its location
     * in the window, matching how draw() places points. Presses start a star spray and may hit a
     * point; drags move the spray and keep hitting points; lifting stops the spray.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();

        // Set for every action, including UP and CANCEL, so draw() paints on the next tick.
        touchHappend = true;
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN: {

                final float x = ev.getX();
                final float y = ev.getY();
                initialX = x;
                initialY = y;

                // Presses after the win no longer count against the star rating.
                if (!win())
                    touch_counter++;

                this.x = (int) ev.getX();
                this.y = (int) ev.getY();

                // calculate the position of letter in the imageview
                int[] positionImageView = new int[2];
                try {
                    img.getLocationInWindow(positionImageView);
                } catch (Exception e) {
                    return super.onTouchEvent(ev);
                }
                this.x -= positionImageView[0];
                this.y -= positionImageView[1];

                actionMove = false;
                // A single event can advance the trace by at most one point, since findButton
                // tests only the next one.
                findButton(this.x, this.y);

                // start spray
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                // On denser screens the random scale range is replaced by a fixed scale equal to
                // density.
                if (density > 1)
                    ps.setScaleRange(density, density);
                ps.setFadeOut(200, new AccelerateInterpolator());

                // The spray uses raw event coordinates rather than the image-local ones, emitting
                // 15 particles per second.
                ps.emit((int) ev.getX(), (int) ev.getY(), 15);
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                actionMove = true;

                this.x = (int) ev.getX();
                this.y = (int) ev.getY();

                ps.updateEmitPoint((int) ev.getX(), (int) ev.getY());

                // calculate the position of guide-letter in the imageview
                int[] positionImageView = new int[2];
                try {
                    img.getLocationInWindow(positionImageView);
                } catch (Exception e) {
                    return super.onTouchEvent(ev);
                }
                this.x -= positionImageView[0];
                this.y -= positionImageView[1];

                // Points must be hit in order: a fast drag that skips past the next point's box
                // registers nothing until the finger returns to that box.
                findButton(this.x, this.y);
                break;
            }

            case MotionEvent.ACTION_UP: {

                final float endX = ev.getX();
                final float endY = ev.getY();

                actionMove = false;
                // Stops new particles only; those already emitted finish their fade-out.
                ps.stopEmitting();

                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                actionMove = false;
                break;
            }

            case MotionEvent.ACTION_OUTSIDE: {
                actionMove = false;
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    float initialX;
    float initialY;
    MediaPlayer mySound;

    /**
     * Creates a fresh player on each call and stores it in mp3, plays the letter sound, and flips
     * both the tapped view and the letter image.
     */
    public void speak(View view) {
        // speak English k
        mp3 = MediaPlayer.create(this, R.raw.en_k);
        mp3.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
        try {
            mp3.start();
        } catch (Exception e) {
        }
        Animation rotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        view.startAnimation(rotation);

        Animation rotation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(rotation2);

    }

    /**
     * Returns to the levels screen and finishes this activity so it is not kept on the back stack.
     */
    public void goHome(View view) {
        Intent myIntent = new Intent(EnglishKActivity.this, EnglishLowercaseLevelsActivity.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * Hit test against the next point only: a 120-unit box, exclusive at the edges, scaled by
     * density. For example, with density 1.5 and next point (143, 66), x must lie in (124.5,
     * 304.5) and y in (9, 189). The early win check also keeps currentPointTuched + 1 from
     * indexing past the last row. Returns 1 on a hit or after the win, otherwise 0.
     */
    public int findButton(int x2, int y2) {

        if (win()) {
            return 1;
        }

        if (x2 > (points[currentPointTuched + 1][0] - 60) * density
                && x2 < (points[currentPointTuched + 1][0] + 60) * density) {
            if (y2 > (points[currentPointTuched + 1][1] - 60) * density
                    && y2 < (points[currentPointTuched + 1][1] + 60) * density) {
                points[currentPointTuched + 1][2] = 1;
                currentPointTuched++;
                return 1;
            }
        }

        return 0;
    }

    // The level is won once the last point of the letter pattern is touched
    public boolean win() {

        // True once point 20, the last row, has been reached.
        if (currentPointTuched == points.length - 1) {
            return true;
        } else {
            return false;
        }
    }

    // Shows one of the win animations with particles
    boolean leftAnim = false;

    /**
     * nextInt(3 - 1) + 1 yields 1 or 2: 2 slides in the girl animation on the left view, and 1 the
     * boy on the right. 500 ms later it plays mySound, starts the frame animation and fires three
     * particle bursts. It relies on mySound and the entry animations created in renderGame's
     * queued setup.
     */
    public void runWinAnim() {
        int animTypeNumber;
        Random r = new Random();
        animTypeNumber = r.nextInt(3 - 1) + 1;

        if (animTypeNumber % 2 == 0) {
            leftAnim = true;
            ImageView ivLeft = (ImageView) findViewById(R.id.animImageView);
            ivLeft.setImageResource(R.drawable.girl_animation);
            ivLeft.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView ivLeft = (ImageView) findViewById(R.id.animImageView2);
            ivLeft.setImageResource(R.drawable.boy_animation);
            ivLeft.startAnimation(boyComing);
        }

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mySound.start();
                if (leftAnim) {
                    ImageView ivMain = (ImageView) findViewById(R.id.animImageView);
                    AnimationDrawable animMain = (AnimationDrawable) ivMain.getDrawable();
                    animMain.start();
                    runParticle();
                    runParticle();
                    runParticle();
                } else {
                    ImageView ivMain = (ImageView) findViewById(R.id.animImageView2);
                    AnimationDrawable animMain = (AnimationDrawable) ivMain.getDrawable();
                    animMain.start();
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }
            }
        }, 500);
    }


    /**
     * Animation Particle from the top right of the left animation image
     * <p/>
     */
    private void runParticle() {
        // 20 particles living 5000 ms. Angles 280 to 360 aim between straight up and rightward,
        // since screen y grows downward. The emit point sits 20 source pixels in from the view's
        // right edge and 50 down from its top, scaled by view size over drawable size; for
        // example, a 300 px view showing a 600 px image gives ratio 0.5, so the point is 10 px in.
        ParticleSystem ps = new ParticleSystem(EnglishKActivity.this, 20, particles[rand.nextInt(8 - 1)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();
        int x = (int) (((float) findViewById(R.id.animImageView).getWidth() / (float) animRealPhotoWidth) * 20);
        int y = (int) (((float) findViewById(R.id.animImageView).getHeight() / (float) animRealPhotoHeight) * 50);
        ps.emit(findViewById(R.id.animImageView).getRight() - x, findViewById(R.id.animImageView).getTop() + y, 5);

    }

    /**
     * Animation Particle from the top left of the right animation image
     */
    private void runParticleRight() {
        // Mirror of runParticle for the right view: angles 210 to 260 aim up and to the left, from
        // 20 source pixels in from the left edge and 87 down, scaled the same way.
        ParticleSystem ps = new ParticleSystem(EnglishKActivity.this, 20, particles[rand.nextInt(8 - 1)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();
        int x = (int) (((float) findViewById(R.id.animImageView2).getWidth() / (float) animRealPhotoWidth) * 20);
        int y = (int) (((float) findViewById(R.id.animImageView2).getHeight() / (float) animRealPhotoHeight) * 87);
        ps.emit(findViewById(R.id.animImageView2).getLeft() + x, findViewById(R.id.animImageView2).getTop() + y, 5);
    }

    /**
     * Requests a title-less, fullscreen, translucent window that keeps the screen on, then hides
     * the system bars. The listener re-applies UI_FLAGS whenever the fullscreen flag is cleared,
     * which sends the bars away again.
     */
    private void fullScreen() {
        // go full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // hide statusbar and navbar, and keep them hidden............
        View decorView = getWindow().getDecorView();
        hideSystemUI();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int arg0) {
                if ((arg0 & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(UI_FLAGS);
                }
            }
        });

    }

    /**
     * Uses non-sticky immersive flags, unlike UI_FLAGS; onWindowFocusChanged calls this again
     * whenever the window regains focus.
     */
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-hides the bars whenever focus returns, for example after a dialog closes.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

}
