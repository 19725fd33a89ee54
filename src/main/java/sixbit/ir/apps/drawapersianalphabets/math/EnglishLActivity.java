/*
 * Runs one tracing level. The player touches eighteen fixed points in order, and each point
 * reached paints a circular patch of a hidden picture onto an overlay until the last point wins.
 * renderGame is posted after the first layout pass; it sets up the sounds and a Handler loop that
 * calls draw every 100 ms. draw first walks a guide icon across every point, then keeps it on the
 * next point to touch. onTouchEvent turns finger positions into img coordinates and passes them to
 * findButton, which advances currentPointTuched; draw reads that index and the touchHappend and
 * actionMove flags to reveal patches. On a win the loop stops, and three seconds later a star
 * score from the touch count is shown in a dialog and saved to shared preferences.
 */
package sixbit.ir.apps.drawapersianalphabets.math;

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

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.plattysoft.leonids.ParticleSystem;

import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import sixbit.ir.apps.drawapersianalphabets.MathLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Touch events and the Handler callbacks all run on the main thread, so the bitmaps, indices and
 * flags below are shared between them without locking.
 */
public class EnglishLActivity extends Activity {
    /**
     * Sound players created in renderGame. Each completion listener releases its player after it
     * plays, but only mp_level_completed is also set to null there. speak replaces mp3 with a new
     * player.
     */
    MediaPlayer mp, mp2, mp3, mp_level_completed,mySound;
    Animation girlComingAnim;
    Animation boyComing;
    Bitmap pointerBitmap;
    final Handler handler = new Handler();
    /**
     * Half of the display density, set in renderGame, and multiplied into every coordinate in
     * points. On a density-2 screen the table values are used as pixels unchanged; on a density-3
     * screen (249, 49) becomes (373.5, 73.5).
     */
    float density = 1;
    private InterstitialAd mInterstitialAd;
    /**
     * Index of the next point whose patch draw has not painted yet. draw advances it past
     * currentPointTuched, so each patch is painted once.
     */
    int lastPointDrawedIndex;
    Canvas canvas, canvasGuide;
    Bitmap bitmapGuide;
    /**
     * x and y hold the last touch in img coordinates. frame is the point index the guide icon is
     * drawn at. touch_counter counts finger-downs before the win and decides the stars.
     */
    int y, x, stars, frame, touch_counter;
    private ParticleSystem ps;
    float initialX, initialY;
    Bitmap bitmap, bitmapImg, guideIcon, bitmapImg2;
    /**
     * renderGame picks one of these at random and draws it as the guide marker.
     */
    int[] pointIcons = {R.drawable.pointicon_1,
            R.drawable.pointicon_2,
            R.drawable.pointicon_3,
            R.drawable.pointicon_4,
            R.drawable.pointicon_5,
            R.drawable.pointicon_6,
            R.drawable.pointicon_7,
            R.drawable.pointicon_8,
            R.drawable.pointicon_9};
    /**
     * Each row is {x, y, reached}. x and y are unscaled positions inside img, multiplied by
     * density before use, and findButton sets the third value to 1. Rows must be reached in array
     * order, and the last row is the winning point.
     */
    int[][] points = {
            {249, 49, 0},
            {249, 82, 0},
            {249, 121, 0},
            {249, 164, 0},
            {249, 201, 0},
            {249, 245, 0},
            {249, 287, 0},
            {249, 333, 0},
            {249, 372, 0},
            {122, 309, 0},
            {156, 344, 0},
            {189, 371, 0},
            {217, 402, 0},
            {248, 436, 0},
            {287, 399, 0},
            {318, 362, 0},
            {351, 332, 0},
            {370, 314, 0}};
    /**
     * currentPointTuched is the index of the last point reached, or -1 before any point is
     * reached, so the next target is always currentPointTuched + 1.
     */
    int pointIconImage, currentPointTuched = -1;
    /**
     * False while the guide walks once through every point. draw sets it to true when frame runs
     * off the end, and after that the guide stays on the next target.
     */
    boolean guideShowed = false;
    ImageView img, imgGuide;
    Paint paint = new Paint();
    /**
     * Records which character runWinAnim showed, so its delayed runnable starts the matching frame
     * animation and particle bursts.
     */
    boolean leftAnim = false;
    /**
     * True while the finger is dragging. draw skips redrawing the guide icon then, so the cleared
     * guide layer stays blank during a drag.
     */
    private boolean actionMove=false;
    /**
     * Set by every touch event and cleared at the end of draw's reveal block. It makes the next
     * draw clear the guide layer and run the reveal loop.
     */
    private boolean touchHappend=false;
    /**
     * Sticky immersive flags. They are applied to the star dialog's window, and the listener in
     * fullScreen reapplies them whenever the fullscreen bit is lost.
     */
    static int ui_flags=View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * Scales the bitmap so its larger side equals maxImageSize and keeps the aspect ratio; smaller
     * images are enlarged as well. For an 800x400 bitmap and maxImageSize 200, ratio is min(0.25,
     * 0.5) = 0.25, which gives 200x100.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(
                (float) maxImageSize / realImage.getWidth(),
                (float) maxImageSize / realImage.getHeight());
        int width = Math.round((float) ratio * realImage.getWidth());
        int height = Math.round((float) ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate and setContentView, because the requestWindowFeature call
        // inside fullScreen only takes effect before content is set.
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.winter_background));
        // Posting to a view queues renderGame behind the pending layout, so img usually has a size
        // when draw first runs; draw still returns early while the width is 0.
        findViewById(R.id.imageViewBack).post(this::renderGame);

    }

    private void renderGame() {

        // The guide icon is chosen once per level from pointIcons.
        pointIconImage = pointIcons[new Random().nextInt(pointIcons.length)];
        density = getResources().getDisplayMetrics().density;
        // Halved so that point coordinates are used unchanged on a density-2 screen.
        density /= 2;

        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.down1);

        img = (ImageView) findViewById(R.id.imageView);
        imgGuide = (ImageView) findViewById(R.id.imageViewGuide);





        // mySound and the two slide-in animations are read by runWinAnim; onDestroy releases
        // mySound inside a try block.
        imgGuide.post(() -> {
            mySound=MediaPlayer.create(this,R.raw.win);
            this.girlComingAnim = AnimationUtils.loadAnimation(
                    EnglishLActivity.this,
                    R.anim.girl_coming_anim
            );
            this.boyComing = AnimationUtils.loadAnimation(
                    EnglishLActivity.this,
                    R.anim.boy_coming_anim
            );
        });
        // Played for 2 or 1 stars. When it finishes, the listener releases it and clears the
        // field, so releasePlayer in onDestroy skips it.
        mp_level_completed = MediaPlayer.create(EnglishLActivity.this, R.raw.level_complete);
        mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (mp_level_completed != null) {
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed = null;
                }
            }
        });
        // Played for 3 stars and released by its listener once it finishes.
        mp = MediaPlayer.create(EnglishLActivity.this, R.raw.good_job);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }
            }
        });
        // Played at the moment of the win, before the star dialog appears.
        mp2 = MediaPlayer.create(EnglishLActivity.this, R.raw.level_complete);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
        // Intro voice, started at the end of renderGame and again by speak.
        mp3 = MediaPlayer.create(EnglishLActivity.this, R.raw.down_voice);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
        // Game loop: the first tick comes after 75 ms, then one every 100 ms. Each tick calls
        // draw. Once win() is true, it stops rescheduling and runs the win sequence a single time.
        // The isFinishing check ends it while the activity is closing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                draw();

                if (!win()) {
                    handler.postDelayed(this, 100);
                }

                else {
                    try {
                        mp2.start();
                    } catch (Exception e) {

                    }
                    // The flip animation repeats forever on the finished picture.
                    Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    shake.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(shake);


                    Random random = new Random();
                    // nextInt(7) only picks from the first seven entries of particles. Each
                    // particle lives 8000 ms, and oneShot releases 50 at once from img.
                    ParticleSystem particle = new ParticleSystem(EnglishLActivity.this, 50,
                            particles[random.nextInt(7)],
                            8000);
                    particle.setSpeedRange(0.1f, 0.25f);
                    particle.setRotationSpeed(144).setScaleRange(1f, 2f);
                    particle.oneShot(img, 50);


                    Handler handler = new Handler();
                    // Stores show_ads = true in the default preferences on every win, before the 3
                    // s delay.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("show_ads", true);
                    editor.apply();

                    // Runs 3 s after the win. touch_counter counts finger-downs made before the
                    // win: 2 or fewer give 3 stars, 3 gives 2, 4 gives 1, more gives 0.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            try {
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
                                    // Zero stars plays no sound.
                                    stars = 0;
                                }

                                // The star count is passed together with 12; the same 12 appears
                                // in the preference keys below.
                                EnglishCustomDialogClass cdd =
                                        new EnglishCustomDialogClass(
                                                EnglishLActivity.this, stars, 12
                                        );

                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdd.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdd.getWindow().setGravity(Gravity.CENTER);
                                cdd.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
                                // The window is not focusable while show() runs and becomes
                                // focusable right after. Together with ui_flags on its decor view,
                                // this lets the dialog appear without taking focus at first.
                                cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                try {
                                    cdd.show();
                                } catch (Exception e) {

                                }
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                SharedPreferences defaultSharedPreferences =
                                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // LEVEL_MATH only grows: it is raised to 12 when it was lower and
                                // at least one star was earned. lvmath_12_stars is overwritten
                                // with the latest score, even a lower one.
                                int level = defaultSharedPreferences.getInt("LEVEL_MATH", 0);
                                SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                                editor.putInt("lvmath_12_stars", stars);
                                if (level < 12 && stars > 0)
                                    editor.putInt("LEVEL_MATH", 12);
                                editor.apply();

                            } catch (android.content.ActivityNotFoundException anfe) {
                                // Closes the activity only when an ActivityNotFoundException
                                // reaches this block.
                                finish();
                            }
                        }
                    }, 3000);


                }
            }
        }, 75);
        try {
            mp3.start();
        } catch (Exception e) {

        }

        // Starts the looping tiger frame animation as soon as the level is set up.
        ImageView anim = (ImageView) findViewById(R.id.main_anim);
        anim.setImageResource(R.drawable.tiger_animation);
        AnimationDrawable frameAnimation = (AnimationDrawable) anim.getDrawable();
        frameAnimation.start();
    }

    /**
     * One rendering tick on the main thread. It builds the bitmaps lazily, redraws the guide layer
     * in imgGuide, paints patches of down2 into bitmap for every newly reached point, and then
     * moves frame. Until img has a width, it returns without drawing.
     */
    public void draw() {

        int width = img.getWidth();
        int height = img.getHeight();
        if (width == 0)
            return;
        // Runs on the first laid-out tick only. down2 is scaled so its larger side equals img's
        // width, the pointer to 100 px, and the guide icon to 60 * density. bitmap is the reveal
        // layer, sized to img and kept for the whole level.
        if (bitmapImg2 == null) {
            bitmapImg2 = BitmapFactory.decodeResource(getResources(), R.drawable.down2);

            bitmapImg2 = scaleDown(bitmapImg2, width, true);
            pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pointer);
            pointerBitmap = scaleDown(pointerBitmap, 100, true);
            guideIcon = BitmapFactory.decodeResource(getResources(), pointIconImage);
            guideIcon = scaleDown(guideIcon, 60 * density, true);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);


            bitmapGuide = Bitmap.createBitmap(width,
                    height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }
        // During the demo pass the guide layer is replaced by an empty bitmap on each tick, so
        // only the icon drawn below for the current frame is visible.
        if (!guideShowed) {
            bitmapGuide = Bitmap.createBitmap(width,
                    height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }
        // Any touch since the last tick also clears the guide layer.
        if (touchHappend) {
            bitmapGuide = Bitmap.createBitmap(width,
                    height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        // The guide icon is centered on the point at frame, using its width for both offsets, and
        // the pointer's top-left corner sits on the point. This is skipped while dragging.
        if(!actionMove) {
            bitmapGuide = Bitmap.createBitmap(width,
                    height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2,
                    points[frame][1] * density - guideIcon.getWidth() / 2, null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);
            imgGuide.setImageBitmap(bitmapGuide);
        }
        if(touchHappend || actionMove) {
            // Paints every point from lastPointDrawedIndex up to currentPointTuched, so several
            // points reached between two ticks are all painted in order. Index 0 paints nothing.
            while (lastPointDrawedIndex <= currentPointTuched) {

                //draw a cropped circle part from bitmapImg2
                if (lastPointDrawedIndex != 0 && lastPointDrawedIndex > 0 && lastPointDrawedIndex != points.length - 1) {

                    // The radius depends on the index: 60 for index 1, 46 for 2 to 7, 1 for 8, and
                    // 55 for 9 to 16. For example, index 3 at (249, 164) with density 1 crops the
                    // 92x92 square from (203, 118) to (295, 210).
                    int fixOffsetRight = 46;
                    if (lastPointDrawedIndex > 8)
                        fixOffsetRight = 51 + 4;
                    if (lastPointDrawedIndex == 8)
                        fixOffsetRight = 1;
                    if (lastPointDrawedIndex == 1)
                        fixOffsetRight = 60;
                    Bitmap b = Bitmap.createBitmap(bitmapImg2,
                            (int) ((points[lastPointDrawedIndex][0] - fixOffsetRight) * density),
                            (int) ((points[lastPointDrawedIndex][1] - fixOffsetRight) * density),
                            (int) (2 * fixOffsetRight * density),
                            (int) (2 * fixOffsetRight * density));
                    // The square is masked to a circle, so its corners stay transparent and
                    // earlier patches show through.
                    b = getCroppedBitmap(b);
                    canvas.drawBitmap(b, new Rect(0, 0, b.getWidth(), b.getHeight()),
                            new Rect(
                                    (int) ((points[lastPointDrawedIndex][0] - fixOffsetRight) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - fixOffsetRight) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + fixOffsetRight) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + fixOffsetRight) * density)), null);
                }
                // The last point copies a strip of bitmapImg2 instead of a circle. The strip runs
                // from 45 units above to 45 below the point, and from 45 left of it to
                // bitmapImg2's width times density. Source and destination rectangles are
                // identical, so pixels land in place; with density 1 the point (370, 314) gives
                // (325, 269) to (width, 359).
                if (lastPointDrawedIndex + 1 == points.length) {

                    canvas.drawBitmap(bitmapImg2, new Rect((int) ((points[lastPointDrawedIndex][0] - 45) * density), (int) ((points[lastPointDrawedIndex][1] - 45) * density),
                            (int) (bitmapImg2.getWidth() * density), (int) ((points[lastPointDrawedIndex][1] + 45) * density)),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 45) * density), (int) ((points[lastPointDrawedIndex][1] - 45) * density),
                                    (int) (bitmapImg2.getWidth() * density), (int) ((points[lastPointDrawedIndex][1] + 45) * density)), null);


                }
                lastPointDrawedIndex++;
            }




            // Setting the bitmap again makes img show the new patches. touchHappend is cleared, so
            // later ticks run the loop only while dragging or after the next touch.
            img.setImageBitmap(bitmap);
            touchHappend=false;

        }

        // After the demo the guide follows the next target. During the demo, frame steps one point
        // per tick, so a pass over the 18 points takes about 1.8 s.
        if (guideShowed) {
            frame = currentPointTuched + 1;
        } else frame++;


        // Running past the last point ends the demo: the guide jumps to the next target, the layer
        // is cleared, and guideShowed stays true from then on.
        if (frame == points.length) {
            frame = currentPointTuched + 1;

            bitmapGuide = Bitmap.createBitmap(width,
                    height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every pending tick of the draw loop from the field handler. The star runnable
        // was posted on a separate Handler and relies on its own isFinishing check.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        particles = null;
        points = null;
        imgGuide= null;
        img= null;
        try {
            // Guarded by try, so a missing or already released mySound does not interrupt the rest
            // of the cleanup.
            mySound.reset();
            mySound.release();
            mySound = null;
        }
        catch(Exception e){

        }
        releasePlayer(mp_level_completed);
        releasePlayer(mp3);
        releasePlayer(mp2);
        releasePlayer(mp);
        mp_level_completed= null;
        mp3 = null;
        mp2= null;
        mp= null;
        pointerBitmap= null;
        guideIcon = null;
        bitmapImg2= null;
        bitmapImg= null;
        bitmap= null;
        bitmapGuide= null;
        paint= null;
        if (this.ps != null) {
            this.ps.cancel();
            this.ps = null;
        }
        // Only a request; the runtime may ignore it.
        System.gc();
    }

    /**
     * Skips null and swallows any exception from release(), so any of the four players can be
     * passed here whatever its state.
     */
    private static void releasePlayer(MediaPlayer player) {
        if (player == null) {
            return;
        }
        try {
            player.release();
        } catch (Exception e) {

        }
    }


    /**
     * Splits the segment from a to b into parts equal integer steps and returns the endpoints of
     * each step, excluding a. Truncation can leave the last point short of b: for a=(0,0),
     * b=(10,5) and parts 3, xDiff=3 and yDiff=1, which gives (3,1), (6,2) and (9,3). parts 0
     * throws ArithmeticException from the integer division.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point a, Point b, int parts) {
        Point[] result = new Point[parts];
        int distance = (int) Math.sqrt(Math.pow(b.x - a.x, 2) + Math.pow(b.y - a.y, 2));
        int xDiff = (b.x - a.x) / parts;
        int yDiff = (b.y - a.y) / parts;
        int increment = distance / parts;
        for (int i = 1; i <= parts; i++) {

            int newX = a.x + (xDiff * i);
            int newY = a.y + (yDiff * i);
            result[i - 1] = new Point(newX, newY);

        }

        return result;


    }
    /**
     * Returns a copy of the bitmap with everything outside a centered circle made transparent. An
     * opaque circle is drawn first, then the source is drawn with SRC_IN, which keeps source
     * pixels only where the circle is. The radius is half the width, so a square input gives a
     * full inscribed circle.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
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
     * Touch positions arrive in window coordinates; subtracting img's position in the window moves
     * them into the space used by points. Every event sets touchHappend for the next draw. The
     * method always returns the superclass result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        final int action = motionEvent.getActionMasked();
        int[] location;
        touchHappend= true;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                initialX = motionEvent.getX();
                initialY = motionEvent.getY();
                // Finger-downs after the win do not count toward the score.
                if (!win()) {
                    touch_counter++;
                }

                x = (int) motionEvent.getX();
                y = (int) motionEvent.getY();
                location = new int[2];
                try {
                    img.getLocationInWindow(location);
                }
                catch (Exception e){
                    return super.onTouchEvent(motionEvent);
                }

                x -= location[0];
                y -= location[1];
                actionMove=false;
                findButton(x, y);


                // Each finger-down creates a new pink-star trail at the raw window position,
                // emitting 15 particles per second. ACTION_MOVE moves its emit point and ACTION_UP
                // stops it. When the halved density is above 1, the scale range is fixed at
                // density.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);

                ps.setRotationSpeedRange(90, 180);

                if (density > 1) {
                    ps.setScaleRange(density, density);

                }
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) motionEvent.getX(), (int) motionEvent.getY(), 15);


                break;
            }

            case MotionEvent.ACTION_UP: {
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();



                actionMove=false;
                // Stops the trail started by the last ACTION_DOWN; particles already emitted fade
                // out on their own.
                ps.stopEmitting();


                break;
            }

            // A cancelled or outside gesture ends dragging, so the next draw shows the guide icon
            // again.
            case MotionEvent.ACTION_CANCEL: {
                actionMove=false;
                break;
            }

            case MotionEvent.ACTION_OUTSIDE: {

                actionMove=false;
                break;
            }

            case MotionEvent.ACTION_MOVE:

            {
                // A drag can reach several points in a row, but findButton advances at most one
                // point per move event.
                actionMove=true;
                //Position of the finger
                x = (int) motionEvent.getX();
                y = (int) motionEvent.getY();


                ps.updateEmitPoint((int) motionEvent.getX(), (int) motionEvent.getY());


                //get img location in window and consider it.

                location = new int[2];
                try {
                    img.getLocationInWindow(location);
                }
                catch (Exception e){
                    return super.onTouchEvent(motionEvent);
                }


                x -= location[0];
                y -= location[1];


                findButton(x, y);




                break;

            }
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Replays the intro voice with a new player that replaces mp3, then flips both the pressed
     * view and img.
     */
    public void speak(View v) {
        mp3 = MediaPlayer.create(EnglishLActivity.this, R.raw.down_voice);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });

        try {
            mp3.start();

        } catch (Exception e) {

        }

        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        v.startAnimation(shake);
        shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(shake);
    }

    /**
     * Opens MathLevelsActivity and finishes this one, so Back does not return to the level.
     */
    public void goHome(View v) {
        Intent intent = new Intent(this, MathLevelsActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Returns 1 when the level is already won, or when (x, y) in img coordinates lies strictly
     * inside a 120x120 box (times density) around the next target; that point is then marked and
     * currentPointTuched advances. Otherwise returns 0. For example, with density 1.5 and target
     * (249, 49), x must lie between 283.5 and 463.5 and y between -16.5 and 163.5.
     */
    public int findButton(int x, int y) {
        // Checked first so that points[currentPointTuched + 1] is never read past the last row.
        if (win())
            return 1;
        if (x > (points[currentPointTuched + 1][0] - 60) * density & x < (points[currentPointTuched + 1][0] + 60) * density) {
            if (y > (points[currentPointTuched + 1][1] - 60) * density & y < (points[currentPointTuched + 1][1] + 60) * density) {
                points[currentPointTuched + 1][2] = 1;
                currentPointTuched++;
                return 1;
            }

        }

        return 0;
    }

    /**
     * True once the last row of points has been reached.
     */
    public boolean win() {

        return currentPointTuched == points.length - 1;

    }

    /**
     * Picks one of two characters with equal chance. nextInt(2) + 1 is 1 or 2: 2 shows the girl
     * frames in animImageView with girlComingAnim, and 1 shows the boy frames in animImageView2
     * with boyComing. 500 ms later it plays mySound, starts the chosen frame animation and fires
     * three particle bursts from that character. Requires the objects loaded in renderGame's
     * posted block.
     */
    public void runWinAnim() {
        final AtomicInteger intValue = new AtomicInteger(new Random().nextInt(2) + 1);
        if (intValue.get() % 2 == 0) {
            leftAnim = true;
            ImageView anim = (ImageView) findViewById(R.id.animImageView);
            anim.setImageResource(R.drawable.girl_animation);
            anim.startAnimation(girlComingAnim);


        } else {
            leftAnim = false;
            ImageView anim = (ImageView) findViewById(R.id.animImageView2);
            anim.setImageResource(R.drawable.boy_animation);
            anim.startAnimation(boyComing);


        }

        new Handler().postDelayed(new Runnable() {
            public void run() {

                mySound.start();
                if (leftAnim) {
                    ImageView anim = (ImageView) findViewById(R.id.animImageView);
                    AnimationDrawable frameAnimation = (AnimationDrawable) anim.getDrawable();
                    frameAnimation.start();
                    runParticle();
                    runParticle();
                    runParticle();
                } else {
                    ImageView anim = (ImageView) findViewById(R.id.animImageView2);
                    AnimationDrawable frameAnimation = (AnimationDrawable) anim.getDrawable();
                    frameAnimation.start();
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }
            }
        }, 500);
    }


    ;
    /**
     * Eight drawables. The win burst and both particle helpers index this with nextInt(7), so
     * those calls never pick the last entry.
     */
    int[] particles = {R.drawable.flower1_particle, R.drawable.flower2_particle
            , R.drawable.flower3_particle, R.drawable.flower4_particle
            , R.drawable.flower5_particle, R.drawable.flower6_particle,R.drawable.confeti2
            , R.drawable.confeti3};
    /**
     * Shared by the two particle helpers to choose a particle drawable.
     */
    private static Random rand = new SecureRandom();




    /**
     * Pixel size of a character frame, read fresh by each particle helper before scaling the emit
     * offset.
     */
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;
    /**
     * Emits from near the top-right of animImageView at 5 particles per second, with angles of 280
     * to 360 degrees. The offset (20, 50) is measured in girl_anim_0's pixels and scaled to the
     * view: for a 300-wide view showing a 150-wide frame, fixedX = 20 * 2 = 40, so emission starts
     * 40 px left of the right edge.
     */
    private void runParticle() {
        ParticleSystem particle = new ParticleSystem(EnglishLActivity.this, 20, particles[rand.nextInt(7)], 5000);
        particle.setScaleRange(0.7f, 1.3f);
        particle.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        particle.setRotationSpeedRange(90, 180);
        particle.setAcceleration(0.00013f, 70);
        particle.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();
        int fixedX = (int) (20 * ((float) findViewById(R.id.animImageView).getWidth() / animRealPhotoWidth));
        int fixedY = (int) (50 * ((float) findViewById(R.id.animImageView).getHeight() / animRealPhotoHeight));
        particle.emit(findViewById(R.id.animImageView).getRight() - fixedX
                , findViewById(R.id.animImageView).getTop() + fixedY, 5);

    }

    /**
     * Mirror of runParticle for animImageView2. It emits from the top-left, offset by (20, 87) in
     * hassani_anim_1's pixels, with angles of 210 to 260 degrees and acceleration at 120 degrees.
     */
    private void runParticleRight() {
        ParticleSystem particle = new ParticleSystem(EnglishLActivity.this, 20, particles[rand.nextInt(7)], 5000);
        particle.setScaleRange(0.7f, 1.3f);
        particle.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        particle.setRotationSpeedRange(90, 180);
        particle.setAcceleration(0.00013f, 120);
        particle.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();
        int fixedX = (int) (20 * ((float) findViewById(R.id.animImageView2).getWidth() / animRealPhotoWidth));
        int fixedY = (int) (87 * ((float) findViewById(R.id.animImageView2).getHeight() / animRealPhotoHeight));
        particle.emit(findViewById(R.id.animImageView2).getLeft() + fixedX
                , findViewById(R.id.animImageView2).getTop() + fixedY, 5);
    }

    /**
     * Makes the window fullscreen, translucent, hardware accelerated and kept on, and hides the
     * system bars. It also installs a listener that reapplies ui_flags whenever the system reports
     * the fullscreen bit cleared.
     */
    private void fullScreen(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUI();
        final View decorView = getWindow().getDecorView();
        decorView
                .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            decorView.setSystemUiVisibility(ui_flags);
                        }
                    }
                });
    }

    /**
     * Uses plain immersive mode, unlike the sticky ui_flags applied by the listener in fullScreen.
     */
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |

                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the bars again each time the window regains focus, for example after the star
        // dialog or another window had it.
        if (hasFocus) {
            hideSystemUI();
        }

    }
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

    }

}
