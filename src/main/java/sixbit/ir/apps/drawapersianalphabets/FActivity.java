/*
 * An activity where the player traces a shape by touching a fixed list of guide points in order,
 * and a picture is revealed along the traced path. A handler loop started in renderGame calls
 * draw() every 100 ms. Each tick paints circular patches of the reference image up to the last
 * point reached and moves a guide icon through the points the player has not touched yet.
 * onTouchEvent turns finger positions into coordinates local to the image view, and findButton
 * advances currentPointTuched when the finger is near the next point. Once win() sees the last
 * point reached, the loop stops and plays a sound, an animation and particles. After three seconds
 * it turns the stroke count into stars, shows the result dialog and saves progress in the default
 * SharedPreferences.
 */
package sixbit.ir.apps.drawapersianalphabets;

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

import com.plattysoft.leonids.ParticleSystem;

import java.security.SecureRandom;
import java.util.Random;

/**
 * The touch callbacks, the handler loop and the delayed dialog runnable all run on the main
 * thread, because the Handler is built on it while the activity is constructed. So fields such as
 * currentPointTuched, lastPointDrawedIndex, frame, touchHappend and actionMove are shared without
 * any locking.
 */
public class FActivity  extends Activity {
    /**
     * Sticky immersive flags. The visibility listener in fullScreen applies them to the decor view
     * again whenever the fullscreen bit is cleared, and they are also set on the result dialog's
     * decor view.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * Sound players. Each player created in renderGame releases itself in its completion listener,
     * and onDestroy releases any that remain, each inside its own try.
     */
    MediaPlayer mp, mp2, mp3, mp_level_completed, mySound;
    /**
     * Counts ACTION_DOWN events made before the win, so every new press counts as one stroke.
     * After the win it maps to a star count: 2 or fewer strokes give 3 stars, and 5 or more give
     * 0.
     */
    int touch_counter;
    /**
     * A drawable id picked at random from pointIcons in renderGame; draw() scales it to guideIcon.
     */
    int pointIconImage;
    Animation girlComingAnim, boyComing;
    /**
     * True while a drag is in progress. It is cleared on down, up, cancel and outside events, and
     * while it is true draw() does not redraw the guide icon.
     */
    private boolean actionMove = false;
    /**
     * Set by every touch event and cleared by draw() after it has painted, so the guide layer is
     * wiped once after each touch.
     */
    private boolean touchHappend = false;
    final Handler handler = new Handler();
    private ParticleSystem ps;
    Canvas canvas, canvasGuide;
    Bitmap bitmap, bitmapGuide, bitmapImg, bitmapImg2, pointerBitmap, guideIcon;
    /**
     * Half the display density, set in renderGame. Every coordinate in points is multiplied by it
     * to get a pixel in the image view.
     */
    float density = 1;

    int x, y;
    /**
     * Intrinsic pixel size of the first frame of the character animation. It is reloaded before
     * each particle burst to scale the emit offsets into view pixels.
     */
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;
    /**
     * Drawables from which the win particle systems pick at random.
     */
    int[] particles = new int[]{R.drawable.flower1_particle, R.drawable.flower2_particle, R.drawable.flower3_particle, R.drawable.flower4_particle, R.drawable.flower5_particle, R.drawable.flower6_particle, R.drawable.confeti2, R.drawable.confeti3};
    int[] pointIcons = new int[]{R.drawable.pointicon_1, R.drawable.pointicon_2, R.drawable.pointicon_3, R.drawable.pointicon_4, R.drawable.pointicon_5, R.drawable.pointicon_6, R.drawable.pointicon_7, R.drawable.pointicon_8, R.drawable.pointicon_9};
    /**
     * Each row is {x, y, touched}, in unscaled units, and the rows must be reached in order.
     * findButton sets the third column to 1. Most neighbouring rows lie about 15 to 30 units
     * apart; for example, the first two rows are sqrt(15² + 5²) ≈ 15 apart. The jump from the
     * next-to-last row to the last is over 100, so draw() paints that point as a separate mark
     * instead of filling a line to it.
     */
    int[][] points = new int[][]{{391,293,0},
            {376,298,0},
            {357,297,0},
            {341,289,0},
            {333,271,0},
            {334,250,0},
            {341,226,0},
            {353,208,0},
            {373,197,0},
            {393,207,0},
            {409,222,0},
            {422,238,0},
            {430,259,0},
            {430,280,0},
            {433,304,0},
            {430,330,0},
            {418,349,0},
            {399,364,0},
            {374,373,0},
            {350,381,0},
            {325,387,0},
            {297,393,0},
            {273,396,0},
            {250,397,0},
            {226,397,0},
            {202,397,0},
            {176,395,0},
            {150,392,0},
            {126,384,0},
            {109,378,0},
            {89,368,0},
            {76,351,0},
            {71,331,0},
            {71,306,0},
            {75,287,0},
            {362,104,0}};
    /**
     * Index of the last point reached, or -1 if none. win() compares it with points.length - 1,
     * which is 35 for the 36 rows above.
     */
    int currentPointTuched = -1;
    ImageView img, imgGuide;
    float initialX, initialY;
    int stars;
    /**
     * Next point that draw() still has to paint. The drawing loop advances it until it passes
     * currentPointTuched, so patches are painted exactly once each.
     */
    int lastPointDrawedIndex;
    Paint paint = new Paint();
    boolean leftAnim = false;
    /**
     * Uses the smaller of the two ratios, so the longer side becomes maxImageSize and the aspect
     * ratio is kept. The image can be scaled up as well as down. For example, 800x400 with a
     * maxImageSize of 400 gives a ratio of min(0.5, 1) = 0.5, so the result is 400x200.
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
     * Index of the point where the guide icon is drawn. On the first pass it moves one point per
     * tick, and after that it stays on the next untouched point.
     */
    int frame = 0;
    /**
     * Becomes true once the guide icon has walked through every point.
     */
    boolean guideShowed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // fullScreen calls requestWindowFeature, which must run before setContentView adds the
        // content.
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.spring_background));
        // Posting delays renderGame until after the layout is set. draw() still returns early
        // while the image view width is 0, so an early tick is harmless.
        findViewById(R.id.imageViewBack).post(this::renderGame);
    }

    private void renderGame() {
        Random r = new Random();
        pointIconImage = pointIcons[r.nextInt(pointIcons.length)];
        // Halving means a device with a density of 2 draws the points at their raw values.
        density = getResources().getDisplayMetrics().density / 2;

        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.f);
        img = (ImageView) findViewById(R.id.imageView);
        imgGuide = (ImageView) findViewById(R.id.imageViewGuide);
        // The win sound and character animations are loaded in a later message. runWinAnim needs
        // them to be loaded before it runs.
        imgGuide.post(() -> {
            mySound = MediaPlayer.create(this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);
        });
        // This player clears its own field after playing, so onDestroy's null check skips it
        // afterwards.
        mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
        mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mpp) {
                if (mp_level_completed != null) {
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed = null;
                }
            }
        });
        mp = MediaPlayer.create(this, R.raw.afarin);

        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mpp) {
                if (mpp != null) {
                    mpp.reset();
                    mpp.release();
                }
            }
        });
        mp2 = MediaPlayer.create(this, R.raw.level_complete);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mpp) {

                mpp.reset();
                mpp.release();

            }
        });
        // Spoken prompt. It is started at the end of this method, and speak() replaces it with a
        // new player.
        mp3 = MediaPlayer.create(this, R.raw.s23);

        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mpp) {
                mpp.reset();
                mpp.release();
            }
        });
        // Game loop. The first tick comes after 75 ms, and the loop reposts itself every 100 ms
        // until win() is true. onDestroy removes pending ticks, and the isFinishing check stops a
        // tick that is already running.
        handler.postDelayed(new Runnable() {
            public void run() {

                if (isFinishing()) {
                    return;
                }
                // draw() runs before the win check so that the final patches are painted on the
                // tick that detects the win.
                draw();
                if (!win()) {
                    handler.postDelayed(this, 100);
                } else {
                    try {
                        mp2.start();
                    } catch (Exception e) {

                    }
                    // The flip animation repeats without end, so the image keeps flipping until
                    // the activity goes away.
                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    anim.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(anim);

                    Random r = new Random();
                    // 50 particles that live 8000 ms, picked from the first seven drawables and
                    // emitted in one burst from the image view.
                    ParticleSystem winParticles = new ParticleSystem(FActivity.this, 50, particles[r.nextInt(7)], 8000);
                    winParticles.setSpeedRange(0.1f, 0.25f);
                    winParticles.setRotationSpeed(144).setScaleRange(1f, 2);
                    winParticles.oneShot(img, 50);
                    final Handler handlerDialog = new Handler();
                    {
                        // show_ads is set to true on every win, before the result dialog appears.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("show_ads", true);
                        editor.apply();
                    }
                    // The score dialog appears 3000 ms after the win, so the celebration plays
                    // first. touch_counter is frozen by then, because presses after the win are
                    // not counted.
                    handlerDialog.postDelayed(new Runnable() {
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }

                            try {
                                {
                                    {

                                        // Stars depend on the number of strokes: 2 or fewer give
                                        // 3, 3 gives 2, 4 gives 1, and more than 4 gives 0.
                                        if (touch_counter <= 2) {
                                            stars = 3;
                                            try {


                                                // Three stars play this sound, two stars or one star
                                                // play the level-complete sound, and zero stars play
                                                // nothing.
                                                mp.start();
                                            } catch (Exception e) {
                                            }
                                        } else if (touch_counter == 3) {
                                            stars = 2;
                                            try {


                                                mp_level_completed.start();
                                            } catch (Exception e) {
                                            }
                                        } else

                                        if (touch_counter == 4) {
                                            stars = 1;
                                            try {


                                                mp_level_completed.start();
                                            } catch (Exception e) {
                                            }
                                        } else

                                        if (touch_counter > 4)
                                            stars = 0;
                                        // The dialog receives the star count and 23. The same 23
                                        // is used below in the saved keys.
                                        final CustomDialogClass cdd = new CustomDialogClass(FActivity.this, stars, 23);
                                        cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        cdd.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                        cdd.getWindow().clearFlags(
                                                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                        cdd.getWindow().setGravity(Gravity.CENTER);
                                        cdd.getWindow().getDecorView().setSystemUiVisibility(ui_flags);

                                        // The window cannot take focus while show() runs and
                                        // becomes focusable right after. Any exception from show()
                                        // is swallowed, and the flags are still adjusted.
                                        cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                                , WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                        try {
                                            cdd.show();
                                        } catch (Exception e) {

                                        }
                                        cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                        {
                                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                                            // The stars for 23 are overwritten on every play, even
                                            // with a lower score. LEVEL only ever grows, and only
                                            // with at least one star. For example, LEVEL 20 with 2
                                            // stars becomes 23, LEVEL 30 stays 30, and 0 stars
                                            // leave it unchanged.
                                            int Lvl = prefs.getInt("LEVEL", 0);
                                            SharedPreferences.Editor editor = prefs.edit();
                                            editor.putInt("lv_" + 23 + "_stars", stars);

                                            if (Lvl < 23 && stars > 0)
                                                editor.putInt("LEVEL", 23);
                                            editor.apply();
                                        }
                                    }
                                }

                            } catch (ActivityNotFoundException activityNotFound) {
                                // If the dialog code throws ActivityNotFoundException, the
                                // activity closes.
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
    }

    /**
     * Runs once per loop tick. It builds the bitmaps lazily, refreshes the guide layer, paints
     * every newly reached point onto the reveal bitmap and then moves the guide frame. Its results
     * depend on density, points, currentPointTuched and the two touch flags.
     */
    public void draw() {
        int viewWidth = img.getWidth();
        int viewHeight = img.getHeight();
        // Before layout the width is 0. Returning here lets the next tick try again, so nothing is
        // sized to zero.
        if (viewWidth == 0) {
            return;
        }
        // These bitmaps are built once. bitmapImg2 is the reference picture scaled to the view
        // width, and points are cut from it. bitmap collects the revealed patches and is never
        // cleared.
        if (bitmapImg2 == null) {
            bitmapImg2 = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.f2), viewWidth, true);
            pointerBitmap = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.pointer), 100, true);
            guideIcon = scaleDown(BitmapFactory.decodeResource(getResources(), pointIconImage), 60 * density, true);
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            bitmapGuide = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }

        // While the first guide pass runs, and after every touch, the guide layer is replaced by
        // an empty bitmap. The block below then redraws the icon only when no drag is in progress.
        if (!guideShowed) {
            bitmapGuide = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend) {
            bitmapGuide = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (!actionMove) {
            bitmapGuide = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            // The icon is centred on the point; its width is used for both offsets. The pointer's
            // top-left corner sits on the point. For example, at density 1 with a 60-pixel icon,
            // frame 0 puts the icon at (361, 263) and the pointer at (391, 293).
            canvasGuide.drawBitmap(guideIcon, (points[frame][0] * density) - guideIcon.getWidth() / 2, (points[frame][1] * density) - guideIcon.getWidth() / 2, null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend || actionMove) {

            // Catches up on every point reached since the last tick, because one drag can pass
            // several points between ticks.
            while (lastPointDrawedIndex <= currentPointTuched) {
                //draw first circle point
                if (lastPointDrawedIndex == 0) {
                    int imgWidth = 60;
                    // The first point gets a 60-unit circle cut from the reference image and
                    // pasted at the same place, which reveals that spot.
                    Bitmap resizedbitmap = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) (imgWidth * density), (int) (imgWidth * density)));
                    Rect rect1 = new Rect(0, 0, resizedbitmap.getWidth(), resizedbitmap.getHeight());
                    Rect rect2 = new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density));
                    canvas.drawBitmap(resizedbitmap, rect1, rect2, null);
                } else if (lastPointDrawedIndex > 0) {
                    Point from = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
                    Point to = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);

                    // For neighbours closer than 100 units, three circles fill the gap at one
                    // third, two thirds and the end of the segment. From (391, 293) to (376, 298)
                    // the steps are -15/3 = -5 and 5/3 = 1, giving centres at (386, 294), (381,
                    // 295) and (376, 296).
                    int distanceBetweenPoints = (int) Math.sqrt(Math.pow((to.x - from.x), 2) + Math.pow((to.y - from.y), 2));

                    if (distanceBetweenPoints < 100) {
                        Point arr[] = findArrayOfPointsBetweenTwoPoints(from, to, 3);
                        for (int i = 0; i < arr.length; i++) {
                            int xcurent = arr[i].x - 30;
                            int ycurent = arr[i].y - 30;
                            // The patch's top-left corner is clamped to 0, so the source rectangle
                            // for createBitmap never starts at a negative coordinate.
                            if (xcurent < 0)
                                xcurent = 0;

                            if (ycurent < 0)
                                ycurent = 0;
                            int imgWidht = 60;
                            Bitmap resizedbitmap = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int) (xcurent * density), (int) (ycurent * density), (int) (imgWidht * density), (int) (imgWidht * density)));
                            Rect rect2 = new Rect((int) (xcurent * density), (int) (ycurent * density), (int) ((arr[i].x + 30) * density), (int) ((arr[i].y + 30) * density));

                            Rect rect1 = new Rect(0, 0, resizedbitmap.getWidth(), resizedbitmap.getHeight());
                            canvas.drawBitmap(resizedbitmap, rect1, rect2, null);
                        }
                    }
                }
                // The final point gets a 100-unit square copied straight from the reference image,
                // not a circle.
                if (lastPointDrawedIndex + 1 == points.length) {
                    Rect rect2 = new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density));
                    Rect rect1 = new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density));
                    canvas.drawBitmap(bitmapImg2, rect1, rect2, null);
                } else {

                    Point lastPoint = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point currentPoint = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);
                    int distance = (int) Math.sqrt(Math.pow((currentPoint.x - lastPoint.x), 2) + Math.pow((currentPoint.y - lastPoint.y), 2));
                    // When the next point is more than 100 units away, the current point is
                    // revealed as a 60-unit square. Here only the next-to-last point qualifies,
                    // and the filling branch above skips that long segment.
                    if (distance > 100) {
                        Rect rect2 = new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density));
                        Rect rect1 = new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density));
                        canvas.drawBitmap(bitmapImg2, rect1, rect2, null);
                    }
                }
                lastPointDrawedIndex++;
            }
            // The reveal bitmap is shown, and the touch flag is cleared so the guide layer is not
            // wiped again until the next event.
            img.setImageBitmap(bitmap);
            touchHappend = false;
        }


        // After the first pass, the guide stays on the next untouched point. Before that it
        // advances one point per tick, so a full walk through 36 points takes about 3.6 s. Once
        // every point is reached, currentPointTuched + 1 equals points.length, so the branch below
        // clears the guide layer.
        if (guideShowed) {
            frame = currentPointTuched + 1;
        } else frame++;
        if (frame == points.length) {
            frame = currentPointTuched + 1;
            bitmapGuide = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }
    }


    /**
     * Cancels only the pending game-loop ticks on this handler. The delayed dialog runnable has
     * its own handler and relies on its isFinishing check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        particles = null;
        points = null;
        imgGuide = null;
        img = null;
        try {
            // mySound stays null if the posted loader never ran. The catch then absorbs the
            // exception, and the other players are still released.
            mySound.reset();
            mySound.release();
            mySound = null;
        } catch (Exception e) {
        }
        for (MediaPlayer p : new MediaPlayer[]{mp_level_completed, mp3, mp2, mp}) {
            try {
                if (p != null)
                    p.release();
            } catch (Exception e) {
            }
        }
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
        paint = null;
        if (ps != null) {
            ps.cancel();
            ps = null;
        }
        // The fields are cleared before gc so that the bitmaps and players are no longer reachable
        // from this activity.
        System.gc();
    }

    /**
     * Returns numberOfPoint points, each offset from `from` by (to - from) / numberOfPoint per
     * step. Integer division truncates toward zero. For example, to.x - from.x = 15 with 3 points
     * gives a step of 5, and to.y - from.y = -5 gives a step of -1.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point from, Point to, int numberOfPoint) {
        // numberOfPoint must be positive. With 0, the integer divisions below throw
        // ArithmeticException.
        Point arr[] = new Point[numberOfPoint];

        int distanceBetweenPoints = (int) Math.sqrt(Math.pow((to.x - from.x), 2) + Math.pow((to.y - from.y), 2));
        int delXs = (to.x - from.x) / numberOfPoint;
        int delYs = (to.y - from.y) / numberOfPoint;

        int gap = distanceBetweenPoints / numberOfPoint;
        int newX, newY;

        // The last point equals `to` only when both differences divide evenly. For example, a y
        // difference of 5 split into 3 steps ends 2 units short.
        for (int i = 1; i <= numberOfPoint; i++) {
            newX = from.x + delXs * i;
            newY = from.y+delYs * i;
            arr[i - 1] = new Point(newX, newY);
        }
        return arr;
    }


    // crop square bitmap to circle

    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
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


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        touchHappend = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                initialX = event.getX();
                initialY = event.getY();
                // Presses after the win are not counted, so taps during the three-second delay do
                // not lower the star count.
                if (!win())
                    touch_counter++;

                x = (int) event.getX();
                y = (int) event.getY();
                int[] location = new int[2];
                try {
                    img.getLocationInWindow(location);
                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }
                actionMove = false;
                x -= location[0];
                y -= location[1];
                findButton(x, y);
                // Each press creates a new particle system and replaces ps. Move and up events
                // steer and stop that latest system, and onDestroy cancels only it.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                // On dense screens the particle scale is fixed to density instead of the 0.5 to
                // 0.8 range.
                if (density > 1)
                    ps.setScaleRange(density, density);
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) event.getX(), (int) event.getY(), 15);


                break;
            }

            case MotionEvent.ACTION_MOVE: {
                actionMove = true;

                x = (int) event.getX();
                y = (int) event.getY();
                ps.updateEmitPoint((int) event.getX(), (int) event.getY());
                int[] location = new int[2];
                try {
                    img.getLocationInWindow(location);
                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }
                x -= location[0];
                y -= location[1];

                findButton(x, y);
                break;
            }
            // Clearing actionMove lets draw() show the guide icon again after an interrupted drag.
            case MotionEvent.ACTION_CANCEL:
                actionMove = false;
                break;

            case MotionEvent.ACTION_OUTSIDE:
                actionMove = false;
                break;

            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();
                actionMove = false;
                // The particles already emitted keep fading out; only new emission stops.
                ps.stopEmitting();
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * A new prompt player replaces mp3 and releases itself when done. The tapped view and the
     * image each get a flip animation.
     */
    public void speak(View v) {
        mp3 = MediaPlayer.create(this, R.raw.s23);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mpp) {
                mpp.reset();
                mpp.release();
            }
        });
        try {
            mp3.start();
        } catch (Exception e) {

        }
        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip));
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(anim);
    }

    /**
     * Opens the level list and finishes this activity, so pressing back does not return here.
     */
    public void goHome(View v) {
        System.gc();
        startActivity(new Intent(this, PersianLevelsActivity.class));
        finish();
    }

    /**
     * Hit test against the next point only, so touching a later point does nothing and each event
     * advances at most one point. The box is 120·density square with strict bounds. At density 1
     * with a next point of (391, 293), x must satisfy 331 < x < 451. It returns 1 on a hit or
     * after the win, and 0 otherwise.
     */
    public int findButton(int x, int y) {
        if (win())
            return 1;
        if (x > (points[currentPointTuched + 1][0] - 60) * density && x < (points[currentPointTuched + 1][0] + 60) * density &&
                y > (points[currentPointTuched + 1][1] - 60) * density && y < (points[currentPointTuched + 1][1] + 60) * density) {

            points[currentPointTuched + 1][2] = 1;
            currentPointTuched++;
            return 1;
        }
        return 0;
    }

    /**
     * True once the last index has been reached. Since findButton never skips a point, that means
     * every point was touched in order.
     */
    public boolean win() {
        if (currentPointTuched == points.length - 1) {
            return true;
        }
        return false;
    }

    /**
     * nextInt(2) + 1 gives 1 or 2; a 2 picks the left character, so each side has an even chance.
     * After 500 ms it plays the win sound, starts that view's frame animation and fires three
     * particle bursts from it. It needs mySound and the two animations loaded by the message
     * posted in renderGame.
     */
    public void runWinAnim() {
        Random r = new Random();
        if ((r.nextInt(2) + 1) % 2 == 0) {
            leftAnim = true;
            ImageView iv = (ImageView) findViewById(R.id.animImageView);
            iv.setImageResource(R.drawable.girl_animation);
            iv.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView iv = (ImageView) findViewById(R.id.animImageView2);
            iv.setImageResource(R.drawable.boy_animation);
            iv.startAnimation(boyComing);
        }
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mySound.start();
                if (leftAnim) {
                    ImageView iv = (ImageView) findViewById(R.id.animImageView);
                    AnimationDrawable anim = (AnimationDrawable) iv.getDrawable();
                    anim.start();
                    runParticle();
                    runParticle();
                    runParticle();
                } else {
                    ImageView iv = (ImageView) findViewById(R.id.animImageView2);
                    AnimationDrawable anim = (AnimationDrawable) iv.getDrawable();
                    anim.start();
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }
            }
        }, 500);
    }

    /**
     * One static SecureRandom shared by both particle helpers.
     */
    static private Random rand = new SecureRandom();

    /**
     * Offsets of 20 and 50 pixels in the source frame are scaled to the view's displayed size. For
     * example, a 300-pixel-wide view showing a 150-pixel frame moves the emit point 40 pixels in
     * from the right edge. The burst starts near the upper right of the left character and aims
     * between 280 and 360 degrees.
     */
    private void runParticle() {
        ParticleSystem ps = new ParticleSystem(FActivity.this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());

        int imageWidthOffset = 0;
        int imageHeightOffset = 0;

        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();

        imageWidthOffset = (int) ((findViewById(R.id.animImageView).getWidth() / (float) animRealPhotoWidth) * 20);
        imageHeightOffset = (int) ((findViewById(R.id.animImageView).getHeight() / (float) animRealPhotoHeight) * 50);

        ps.emit(findViewById(R.id.animImageView).getRight() - imageWidthOffset, findViewById(R.id.animImageView).
                getTop() + imageHeightOffset, 5);
    }

    /**
     * Same as runParticle but for the right character. It emits in from the left edge of
     * animImageView2, at a vertical position taken from animImageView's top plus a scaled 87-pixel
     * offset, and aims between 210 and 260 degrees.
     */
    private void runParticleRight() {
        ParticleSystem ps = new ParticleSystem(FActivity.this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());

        int imageWidthOffset = 0;
        int imageHeightOffset = 0;
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();

        imageWidthOffset = (int) ((findViewById(R.id.animImageView2).getWidth() / (float) animRealPhotoWidth) * 20);
        imageHeightOffset = (int) ((findViewById(R.id.animImageView2).getHeight() / (float) animRealPhotoHeight) * 87);

        ps.emit(findViewById(R.id.animImageView2).getLeft() + imageWidthOffset, findViewById(R.id.animImageView).
                getTop() + imageHeightOffset, 5);
    }

    /**
     * Sets the window to have no title, be fullscreen, hardware accelerated, translucent and keep
     * the screen on. Because it calls requestWindowFeature, it has to run before setContentView.
     * The listener restores the sticky flags whenever the fullscreen bit is dropped.
     */
    private void fullScreen() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        hideSystemUI();
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            public void onSystemUiVisibilityChange(int visibility) {

                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {

                    decorView.setSystemUiVisibility(ui_flags);


                }
            }
        });

    }

    /**
     * Applies non-sticky immersive flags. onWindowFocusChanged calls it again each time the window
     * gains focus.
     */
    private void hideSystemUI() {
        getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE
                                // Set the content to appear under the system bars so that the
                                // content doesn't resize when the system bars hide and show.
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                // Hide navigation bar
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                // Hide status bar
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // When the window gains focus, hide the system UI.
            hideSystemUI();
        }
    }
}
