/*
 * Runs one letter-tracing level. The player drags a finger through a fixed list of checkpoints,
 * and circular patches of a second letter image are revealed over the first along the traced path.
 * A Handler loop redraws every 100 ms, and touch input advances a shared index through the
 * checkpoints one at a time. The loop and the touch handler share currentPointTuched,
 * lastPointDrawedIndex, touchHappend, actionMove, frame and guideShowed. A guide icon first walks
 * the whole path, then waits at the next point to touch. When the last point is reached, the loop
 * stops and a celebration runs. After a delay, a star score is worked out from how many times the
 * finger went down, shown in a dialog, and saved with the level progress in shared preferences.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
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

public class EnglishCActivity extends Activity {

    /**
     * img shows the revealed letter bitmap. imgGuide is a transparent overlay that carries only
     * the moving guide icon and pointer.
     */
    ImageView img, imgGuide;
    /**
     * Drives the redraw loop started in renderGame. onDestroy removes its pending callbacks so
     * draw does not run after the views and bitmaps are nulled.
     */
    final Handler ha = new Handler();
    /**
     * Scale from checkpoint units to pixels, set in renderGame to display density divided by 2.
     * For example, density 3 gives 1.5, so point (410,115) maps to pixel (615, 172.5) inside img.
     */
    float density = 1;
    /**
     * bitmapImg2 is the finished letter image, scaled to img's width. draw copies patches of it
     * into bitmap.
     */
    Bitmap bitmapImg, bitmapImg2;
    /**
     * Accumulates every revealed patch. It is created once, at img's size, and shown in img.
     */
    Bitmap bitmap;
    MediaPlayer mySound, mp_level_completed, mp2, mp;
    Animation girlComingAnim, boyComing;
    /**
     * Drawable id picked at random from pointIcons, used as the guide icon.
     */
    int pointIconImage;

    Bitmap bitmapGuide;
    Canvas canvasGuide;
    /**
     * Drawing target for bitmap. It persists across ticks, so revealed patches build up.
     */
    Canvas canvas;

    /**
     * Drawable ids for the celebration particles. One is picked at random per burst.
     */
    int[] particles = {
            R.drawable.flower1_particle,
            R.drawable.flower2_particle,
            R.drawable.flower3_particle,
            R.drawable.flower4_particle,
            R.drawable.flower5_particle,
            R.drawable.flower6_particle,
            R.drawable.confeti2,
            R.drawable.confeti3
    };
    /**
     * Drawable ids from which one guide icon is chosen per level.
     */
    int[] pointIcons = {
            R.drawable.pointicon_1,
            R.drawable.pointicon_2,
            R.drawable.pointicon_3,
            R.drawable.pointicon_4,
            R.drawable.pointicon_5,
            R.drawable.pointicon_6,
            R.drawable.pointicon_7,
            R.drawable.pointicon_8,
            R.drawable.pointicon_9
    };

    /**
     * Checkpoints in tracing order, in units later multiplied by density. Each row is x, y and a
     * flag that findButton sets to 1 when that point is reached. win() is true once the last row's
     * index is reached.
     */
    int[][] points = { // x,y,touched value
            // roundStart
            {410,115,0},
            {368,96,0},
            {317,83,0},
            {255,83,0},
            {201,99,0},
            {161,124,0},
            {131,165,0},
            {112,210,0},
            {108,260,0},
            {115,313,0},
            {140,359,0},
            {179,394,0},
            {225,406,0},
            {276,410,0},
            {327,411,0},
            {371,402,0},
            {414,385,0},
            // roundFinish

    };
    /**
     * Scales realImage to fit inside a maxImageSize square while keeping its aspect ratio. It
     * scales up as well as down. For example, 800x400 with a maximum of 400 gives ratio min(0.5,
     * 1.0) = 0.5, so the result is 400x200.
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

    /**
     * Index of the last checkpoint reached, or -1 before any. findButton only ever tests index +
     * 1, so points must be reached in order.
     */
    int currentPointTuched = -1;
    /**
     * Index of the checkpoint where the guide icon is drawn on the current tick.
     */
    int frame = 0;
    /**
     * Set once the guide icon has walked the whole path. After that, frame stays on the next point
     * to touch.
     */
    boolean guideShowed = false;
    Bitmap pointerBitmap;
    Bitmap guideIcon;

    Paint p = new Paint();
    /**
     * Next checkpoint whose reveal patch has not yet been painted. draw advances it until it
     * passes currentPointTuched.
     */
    int lastPointDrawedIndex;
    boolean leftAnim = false;
    /**
     * True between ACTION_MOVE and the next up, cancel or outside event. While true, draw does not
     * paint the guide icon.
     */
    private boolean actionMove = false;
    /**
     * Set by every touch event and cleared by draw after painting, so the overlay is wiped and
     * patches are painted once per touch.
     */
    private boolean touchHappend = false;

    /**
     * fullScreen runs before setContentView because requestWindowFeature must be called before
     * content is added. renderGame is posted so that it runs later on the UI thread, after this
     * method returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.fall_background));

        final View content = findViewById(R.id.imageViewBack);
        content.post(this::renderGame);
    }

    /**
     * Picks the guide icon, sets the scale, creates the media players, starts the narration and
     * the idle animation, and starts the 75 ms / 100 ms redraw loop that watches for the win.
     */
    private void renderGame() {
        Random random = new Random();
        int index = random.nextInt(pointIcons.length);
        pointIconImage = pointIcons[index];
        density = getResources().getDisplayMetrics().density;
        // Halving the display density gives the factor that maps checkpoint units to pixels.
        density = density / 2;

        // The first letter image stays as the background. draw reveals bitmapImg2 over it in img.
        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.en_c_c1);

        img = (ImageView) findViewById(R.id.imageView);
        imgGuide = (ImageView) findViewById(R.id.imageViewGuide);
        // The win sound and the two entry animations are loaded in a later UI-thread message.
        // mySound can therefore still be null until that message runs.
        imgGuide.post(() -> {
            mySound = MediaPlayer.create(this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);

        });

        mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
        // The player releases itself after one play, and the field is nulled so that onDestroy's
        // releasePlayer skips it.
        mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mpx) {
                if (mp_level_completed != null) {
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed = null;
                }
            }

        });


        mp = MediaPlayer.create(this, R.raw.good_job);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mpx) {
                if (mpx != null) {
                    mpx.reset();
                    mpx.release();
                }
            }

        });
        mp2 = MediaPlayer.create(this, R.raw.level_complete);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mpx) {
                mpx.reset();
                mpx.release();
            }

        });
        // Plays the letter's narration once at level start. speak replaces this field with a new
        // player on each tap.
        mp3 = MediaPlayer.create(this, R.raw.en_c);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mpx) {

                mpx.reset();
                mpx.release();
            }

        });
        // The first tick runs after 75 ms. Each tick calls draw and reposts itself every 100 ms
        // until win() is true. On the winning tick it does not repost, so the celebration below
        // runs once.
        ha.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing())
                    return;
                draw();
                if (win() == false) {
                    ha.postDelayed(this, 100);
                }

                else {
                    try {
                        mp2.start();
                    } catch (Exception err) {
                    }
                    Animation flip = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    // The flip animation on the finished letter repeats indefinitely.
                    flip.setRepeatCount(flip.INFINITE);
                    img.startAnimation(flip);

                    Random rand = new Random();
                    int rnd = rand.nextInt(particles.length - 1);
                    // Leonids particle system with up to 50 flower or confetti particles, each
                    // living 8000 ms, fired once from img as a 50-particle burst.
                    final ParticleSystem ps = new ParticleSystem(EnglishCActivity.this, 50, particles[rnd], 8000);
                    ps.setSpeedRange(0.1f, 0.25f);
                    ps.setRotationSpeed(144).setScaleRange(1.0f, 2.0f);
                    ps.oneShot(img, 50);
                    Handler handler = new Handler();
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = settings.edit();
                    final boolean b = true;
                    // Records show_ads as true on every completed level.
                    editor.putBoolean("show_ads", b);
                    editor.apply();

                    // Three seconds after the win, the score is computed, the result dialog is
                    // shown and progress is saved.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (isFinishing())
                                return;
                            try {

                                // touch_counter counts ACTION_DOWN events before the win. One
                                // continuous stroke (1) gives 3 stars and the good-job sound, 2
                                // gives 2 stars, 3 gives 1 star and more than 3 gives 0.
                                if (touch_counter == 1) {
                                    stars = 3;
                                    try {
                                        mp.start();

                                    } catch (Exception err) {
                                    }

                                } else if (touch_counter == 2) {
                                    stars = 2;
                                    try {
                                        // mp_level_completed may already be released and null
                                        // after an earlier play. The catch absorbs the resulting
                                        // exception, so the dialog still appears.
                                        mp_level_completed.start();
                                    } catch (Exception err) {
                                    }
                                }

                                else if (touch_counter == 3) {
                                    stars = 1;
                                    try {
                                        mp_level_completed.start();
                                    } catch (Exception err) {
                                    }
                                }else if (touch_counter > 3) {
                                    stars = 0;
                                }


                                // Builds the result dialog with the star count, without a title
                                // bar, centered and without dimming, and with the activity's
                                // immersive flags on its decor view.
                                EnglishCustomDialogClass cdd = new EnglishCustomDialogClass(EnglishCActivity.this, stars, 3);
                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                Drawable dialog_bg = getResources().getDrawable(R.drawable.game_dialog_bg);
                                cdd.getWindow().setBackgroundDrawable(dialog_bg);
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdd.getWindow().setGravity(Gravity.CENTER);
                                cdd.getWindow().getDecorView().setSystemUiVisibility(ui_flags);


                                // The dialog window is shown while non-focusable, as the existing
                                // note says, so that showing it does not bring the hidden
                                // navigation bar back. The flag is cleared right after show so the
                                // dialog can take input.
                                cdd.getWindow().setFlags(//STOP HIDING NAMBAR
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                try {
                                    cdd.show();
                                } catch (Exception err) {

                                }
                                cdd.getWindow().clearFlags(   //STOP HIDING NAMBAR
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // Progress is only raised. LEVEL_ENGLISH2 becomes 3 when it was
                                // below 3 and at least one star was earned. lvenca2_3_stars is
                                // overwritten with this run's stars every time.
                                int level_english2 = prefs.getInt("LEVEL_ENGLISH2", 0);  // Get the saved level
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putInt("lvenca2_3_stars", stars);
                                if (level_english2 < 3 && stars > 0) {
                                    editor.putInt("LEVEL_ENGLISH2", 3);
                                }
                                editor.apply();

                            }catch (ActivityNotFoundException e){
                                finish();
                            }
                        }
                    }, 3000);
                }
            }
        }, 75);
        try {
            mp3.start();
        } catch (Exception err) {
        }
        // Starts the frame-by-frame tiger animation that plays during the level.
        ImageView a = (ImageView)findViewById(R.id.main_anim);

        a.setImageResource(R.drawable.tiger_animation);
        AnimationDrawable monkeyAnimation = (AnimationDrawable) a.getDrawable();
        monkeyAnimation.start();
    }

    /**
     * Called every loop tick. It returns until img has a width, creates the working bitmaps once,
     * repaints the guide overlay, paints the reveal patches for newly reached checkpoints, and
     * then advances the guide frame.
     */
    public void draw() {

        int w = img.getWidth();
        int h = img.getHeight();
        if (w == 0) {
            return;
        }

        // bitmapImg2 doubles as a first-run flag. All sizes depend on img's measured width and
        // height, so they cannot be built before layout.
        if (bitmapImg2 == null) {
            bitmapImg2 = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.en_c_c2), w, true);
            pointerBitmap = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.pointer), 100, true);
            // The guide icon is scaled to fit 60 checkpoint units, so 90 pixels at a scale of 1.5.
            guideIcon = scaleDown(BitmapFactory.decodeResource(getResources(), pointIconImage), 60 * density, true);

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }

        // Until the guide has finished one walk, the overlay is replaced with a blank bitmap every
        // tick before the icon is redrawn.
        if (guideShowed == false) {
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend == true) {
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        // draw guides
        if (actionMove == false) {
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            // The icon is centred on the checkpoint, using half its width for both offsets. The
            // pointer's top-left corner sits on the checkpoint.
            canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2, points[frame][1] * density - guideIcon.getWidth() / 2, null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        // Paints patches for every checkpoint from lastPointDrawedIndex through
        // currentPointTuched. Each pass works on lastPointDrawedIndex, which the increment at the
        // bottom keeps equal to i.
        if (touchHappend || actionMove) {
            for (int i = lastPointDrawedIndex; i <= currentPointTuched; i++) {
                if (lastPointDrawedIndex == 0) {
                    // For the first checkpoint, a 96-unit square around the point is cut from the
                    // letter image, cropped to a circle, and drawn at the same place in bitmap.
                    Bitmap cuttedBitmap = Bitmap.createBitmap(bitmapImg2, (int) ((points[lastPointDrawedIndex][0] - 48) * density), (int) ((points[lastPointDrawedIndex][1] - 48) * density), (int) (96 * density), (int) (96 * density));
                    cuttedBitmap = getCroppedBitmap(cuttedBitmap);

                    canvas.drawBitmap(cuttedBitmap, new Rect(0, 0, cuttedBitmap.getWidth(), cuttedBitmap.getHeight()),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 48) * density), (int) ((points[lastPointDrawedIndex][1] - 48) * density), (int) ((points[lastPointDrawedIndex][0] + 48) * density), (int) ((points[lastPointDrawedIndex][1] + 48) * density)),
                            null);
                } else if (lastPointDrawedIndex > 0) {
                    Point previusPoint = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
                    Point currentPoint = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);

                    // The distance is measured in checkpoint units, before scaling. Pairs 100
                    // units or more apart get no in-between patches here.
                    int distance = (int) Math.sqrt(
                            Math.pow((currentPoint.x - previusPoint.x), 2) +
                                    Math.pow((currentPoint.y - previusPoint.y), 2));

                    if (distance < 100) {
                        // Three evenly spaced points with integer steps. From (410,115) to
                        // (368,96) the distance is 46 and the steps are -14 and -6 (since -19/3
                        // truncates to -6), giving (396,109), (382,103) and (368,97).
                        Point[] extraMiddlePoint = findArrayOfPointsBetweenTwoPoints(previusPoint, currentPoint, 3);

                        for (int j = 0; j < extraMiddlePoint.length; j++) {
                            int x1 = extraMiddlePoint[j].x - 48;
                            int z1 = extraMiddlePoint[j].y - 48;
                            // The top-left corner is clamped at 0 so that points closer than 48
                            // units to the left or top edge do not give a negative crop origin.
                            if (x1 < 0) x1 = 0;
                            if (z1 < 0) z1 = 0;
                            Bitmap cuttedBitmap = Bitmap.createBitmap(bitmapImg2, (int) (x1 * density), (int) (z1 * density), (int) (96 * density), (int) (96 * density));
                            cuttedBitmap = getCroppedBitmap(cuttedBitmap);

                            canvas.drawBitmap(cuttedBitmap, new Rect(0, 0, cuttedBitmap.getWidth(), cuttedBitmap.getHeight()),
                                    new Rect((int) (x1 * density), (int) (z1 * density), (int) ((extraMiddlePoint[j].x + 48) * density), (int) ((extraMiddlePoint[j].y + 48) * density)),
                                    null);
                        }
                    }
                }


                // At the final checkpoint, a 100-unit square of the letter image is copied to the
                // same place, with source and destination rectangles equal.
                if (lastPointDrawedIndex + 1 == points.length) {
                    canvas.drawBitmap(bitmapImg2,
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            null);

                } else {
                /*
                 *  compare next point connfig with current point
                 */
                    Point currentPoint = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point nextPoint = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);


                    int distance = (int) Math.sqrt(
                            Math.pow((nextPoint.x - currentPoint.x), 2) +
                                    Math.pow((nextPoint.y - currentPoint.y), 2));

                    // Before a long jump to the next checkpoint (over 100 units), a 90-unit square
                    // around the current point is copied directly.
                    if (distance > 100) {
                        canvas.drawBitmap(bitmapImg2,
                                new Rect((int) ((points[lastPointDrawedIndex][0] - 45) * density), (int) ((points[lastPointDrawedIndex][1] - 45) * density), (int) ((points[lastPointDrawedIndex][0] + 45) * density), (int) ((points[lastPointDrawedIndex][1] + 45) * density)),
                                new Rect((int) ((points[lastPointDrawedIndex][0] - 45) * density), (int) ((points[lastPointDrawedIndex][1] - 45) * density), (int) ((points[lastPointDrawedIndex][0] + 45) * density), (int) ((points[lastPointDrawedIndex][1] + 45) * density)),
                                null);
                    }
                }

                lastPointDrawedIndex++;
            }
            // Shows the updated bitmap and clears touchHappend, so the next tick does not wipe the
            // overlay again until another touch.
            img.setImageBitmap(bitmap);
            touchHappend = false;
        }

        // While the guide is still walking, frame moves one checkpoint per tick (one every 100
        // ms). Afterwards, frame follows the next checkpoint the player must reach.
        if (guideShowed == true)
            frame = currentPointTuched + 1;
        else
            frame++;

        // When the walk runs past the last checkpoint, the overlay is cleared, frame returns to
        // the next unreached point, and guideShowed stays true from then on.
        if (frame == points.length) {
            frame = currentPointTuched + 1;
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }

    }

    /**
     * Returns n points, each a plus i times (b - a)/n for i = 1..n. The steps use integer
     * division, which truncates toward zero. n must be positive or the division throws.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point a, Point b, int n) {

        int distance = (int) Math.sqrt(
                Math.pow((b.x - a.x), 2) +
                        Math.pow((b.y - a.y), 2));


        Point[] arrPoint = new Point[n];
        int stepX = (b.x - a.x) / n;
        int stepY = (b.y - a.y) / n;
        int step = distance / n;

        for (int i = 1; i <= n; i++) {
            int x = a.x + (stepX * i);
            int y = a.y + (stepY * i);
            arrPoint[i - 1] = new Point(x, y);
        }

        return arrPoint;
    }

    /**
     * Returns a copy of bitmap with everything outside the centered circle transparent. It paints
     * an opaque circle with a radius of half the width, then draws the source with SRC_IN, which
     * keeps source pixels only where the circle is. The grey color only supplies the opaque alpha.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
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
     * Last touch position in pixels, relative to img's top-left corner.
     */
    int x, y;

    float initialX, initialY;

    /**
     * Stops the redraw loop, drops references, releases every media player and cancels the touch
     * particle system.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ha != null) {
            ha.removeCallbacksAndMessages(null);
        }

        particles = null;
        points = null;
        imgGuide = null;
        img = null;
        // mySound is created in a posted block and may still be null here. The catch covers that
        // case.
        try {
            mySound.reset();
            mySound.release();
            mySound = null;
        } catch (Exception err) {
        }
        releasePlayer(mp_level_completed);
        mp_level_completed = null;
        releasePlayer(mp3);
        mp3 = null;
        releasePlayer(mp2);
        mp2 = null;
        releasePlayer(mp);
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

    private ParticleSystem ps;

    /**
     * Releases a player if there is one. Any exception from release is ignored, so teardown
     * continues.
     */
    private void releasePlayer(MediaPlayer player) {
        if (player == null) return;
        try {
            player.release();
        } catch (Exception err) {
        }
    }

    /**
     * Receives touches no view consumed. Down and move positions are converted to img coordinates
     * and passed to findButton, and a star particle trail follows the finger.
     */
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getActionMasked();
        touchHappend = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // store initial coordinates of possible drag
                initialX = event.getX();
                initialY = event.getY();
                // Only downs before the win are counted, so taps after completion do not lower the
                // score.
                if (win() == false) {
                    touch_counter++;
                }
                this.x = (int) event.getX();
                this.y = (int) event.getY();

                int[] values = new int[2];
                try {
                    img.getLocationInWindow(values);
                } catch (Exception err) {
                    return super.onTouchEvent(event);
                }

                // event coordinates are relative to the window. Subtracting img's position in the
                // window makes them comparable with scaled checkpoint coordinates.
                this.x -= values[0];
                this.y -= values[1];

                actionMove = false;
                findButton(x, y);

                // A new star trail is created on each down and updated on move. The move and up
                // branches rely on a down having created it first.
                ps = new ParticleSystem(EnglishCActivity.this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                if (density > 1f) {
                    ps.setScaleRange(density, density);
                }
                ps.setFadeOut(200, new AccelerateInterpolator());

                ps.emit((int) event.getX(), (int) event.getY(), 15);
                break;

            case MotionEvent.ACTION_MOVE:
                actionMove = true;
                this.x = (int) event.getX();
                this.y = (int) event.getY();
                // Moves the existing trail to follow the finger.
                ps.updateEmitPoint((int) event.getX(), (int) event.getY());

                int[] values2 = new int[2];
                try {
                    img.getLocationInWindow(values2);
                } catch (Exception err) {
                    return super.onTouchEvent(event);
                }
                this.x -= values2[0];
                this.y -= values2[1];

                // Each move can advance at most one checkpoint, so a fast swipe only counts points
                // that fall inside a hit box on some move event.
                findButton(x, y);
                break;

            case MotionEvent.ACTION_UP:
                event.getX();
                event.getY();
                actionMove = false;
                // Stops new stars. Stars already emitted finish their fade-out.
                ps.stopEmitting();
                break;

            case MotionEvent.ACTION_CANCEL:
                actionMove = false;
                break;

            case MotionEvent.ACTION_OUTSIDE:
                actionMove = false;
                break;
        }

        return super.onTouchEvent(event);
    }


    /**
     * Number of finger-downs before the win, which decides the stars.
     */
    int touch_counter;
    MediaPlayer mp3;
    /**
     * Replays the letter narration with a fresh self-releasing player, then flips the tapped view
     * and the letter image once each.
     */
    public void speak(View v){
        mp3 = MediaPlayer.create(this, R.raw.en_c);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mpx) {

                mpx.reset();
                mpx.release();
            }

        });
        try {

            mp3.start();
        } catch (Exception err) {
        }

        Animation flip = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        v.startAnimation(flip);
        Animation flip2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);

        img.startAnimation(flip2);
    }

    /**
     * Opens the lowercase level list and finishes this activity so it is not left behind on the
     * back stack.
     */
    public void goHome(View v) {
        Intent goToNextActivity = new Intent(EnglishCActivity.this, EnglishLowercaseLevelsActivity.class);
        startActivity(goToNextActivity);
        finish();
    }
    int stars;

    /**
     * Returns 1 when the level is already won or the touch lands on the next checkpoint, and 0
     * otherwise. A hit marks that point and advances currentPointTuched by one. The early win
     * check keeps the index from running past the last row.
     */
    public int findButton(int x, int y) {



        if (win()) {

            return 1;
        }

        // The hit box is a square extending 60 units each side of the next checkpoint, with strict
        // bounds. At a scale of 1.5 and point (410,115), x must lie in (525, 705) and y in (82.5,
        // 262.5).
        if (x > (points[currentPointTuched + 1][0] - 60) * density
                &&
                x < (points[currentPointTuched + 1][0] + 60) * density) {
            if (y > (points[currentPointTuched + 1][1] - 60) * density
                    &&
                    y < (points[currentPointTuched + 1][1] + 60) * density) {
                points[currentPointTuched + 1][2] = 1;
                currentPointTuched++;

                return 1;
            } else {

                return 0;
            }
        } else {

            return 0;
        }

    }

    public boolean win() {
        // Won when the last checkpoint (index 16 for 17 rows) has been reached.
        return (currentPointTuched == points.length - 1) ? true : false;
    }



    /**
     * Picks the girl (left view) or boy (right view) entry animation with equal odds. After 500 ms
     * it plays the win sound, starts that figure's frame animation and fires three particle bursts
     * from it.
     */
    public void runWinAnim() {
        // nextInt(2) + 1 gives 1 or 2, so small is 1 or 0. A 2 selects the girl.
        int girl = new Random().nextInt(2) + 1;
        int small = girl % 2;
        if (small == 0) {
            leftAnim = true;
            ImageView imgStone = (ImageView) findViewById(R.id.animImageView);
            imgStone.setImageResource(R.drawable.girl_animation);
            imgStone.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView imgStone = (ImageView) findViewById(R.id.animImageView2);
            imgStone.setImageResource(R.drawable.boy_animation);
            imgStone.startAnimation(boyComing);
        }


        new Handler().postDelayed(new Runnable() {
            public void run() {

                mySound.start();

                if (leftAnim) {
                    ImageView imgAnim = (ImageView) findViewById(R.id.animImageView);
                    AnimationDrawable anim = (AnimationDrawable) imgAnim.getDrawable();
                    anim.start();


                    runParticle();
                    runParticle();
                    runParticle();

                } else {
                    ImageView imgAnim = (ImageView) findViewById(R.id.animImageView2);
                    AnimationDrawable anim = (AnimationDrawable) imgAnim.getDrawable();
                    anim.start();

                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }
            }
        }, 500);


    }

    /**
     * Shared random source for the win particle bursts.
     */
    private static Random rand = new SecureRandom();

    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;

    /**
     * Sticky immersive flags, applied to the result dialog and re-applied whenever the bars
     * reappear.
     */
    static int ui_flags;

    static {
        ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    /**
     * Fires one burst of 20 particles near the left figure. The burst is placed 20 source pixels
     * in from the view's right edge and 50 down from its top, converted by the view-to-bitmap size
     * ratio. For example, a 300-pixel-wide view of a 600-pixel bitmap gives 0.5 × 20 = 10 pixels.
     */
    private void runParticle() {
        int n = rand.nextInt(particles.length - 1);
        final ParticleSystem ps = new ParticleSystem(EnglishCActivity.this, 20, particles[n], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());

        // The real bitmap size of the first girl frame turns fixed offsets in image pixels into
        // offsets in view pixels.
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();

        int animPlayGroundRatioWidth = (int) (((float) findViewById(R.id.animImageView).getWidth() / animRealPhotoWidth) * 20);
        int animPlayGroundRatioHeight = (int) (((float) findViewById(R.id.animImageView).getHeight() / animRealPhotoHeight) * 50);

        ps.emit(findViewById(R.id.animImageView).getRight() - animPlayGroundRatioWidth, findViewById(R.id.animImageView).getTop() + animPlayGroundRatioHeight, 5);
    }

    /**
     * The right figure's version of runParticle, placed 20 source pixels in from the left edge and
     * 87 down from the top, with a different direction range and acceleration angle.
     */
    private void runParticleRight() {
        int n = rand.nextInt(particles.length - 1);
        final ParticleSystem ps = new ParticleSystem(EnglishCActivity.this, 20, particles[n], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();

        int animPlayGroundRatioWidth = (int) (((float) findViewById(R.id.animImageView2).getWidth() / animRealPhotoWidth) * 20);
        int animPlayGroundRatioHeight = (int) (((float) findViewById(R.id.animImageView2).getHeight() / animRealPhotoHeight) * 87);

        ps.emit(findViewById(R.id.animImageView2).getLeft() + animPlayGroundRatioWidth, findViewById(R.id.animImageView2).getTop() + animPlayGroundRatioHeight, 5);
    }

    /**
     * Sets up a title-less, full-screen, transparent, hardware-accelerated window that keeps the
     * screen on. It hides the system bars and installs a listener that re-hides them with the
     * sticky flags whenever the full-screen bit is cleared.
     */
    private void fullScreen() {
        // Remove notification bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);


        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Hide the status bar.
        hideSystemUI();
        final View decorView = getWindow().getDecorView();
        decorView
                .setOnSystemUiVisibilityChangeListener(visibility -> {
                    // Re-hide the system bars once they become visible again.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(ui_flags);
                    }
                });

    }

    /**
     * Applies non-sticky immersive flags. onWindowFocusChanged calls it again each time focus
     * returns, so the bars are hidden again after dialogs or app switches.
     */
    private void hideSystemUI() {
        // Enables regular immersive mode.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

    }
}
