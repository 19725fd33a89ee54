/*
 * Runs a tracing exercise for one letter. A guide icon walks along a fixed path of points, and the
 * player must touch those points in order. Each touched part of the letter is revealed by copying
 * circular patches of the full letter bitmap onto a blank drawing bitmap. onCreate posts
 * renderGame, which loads the sounds and starts a 100 ms loop that calls draw until win is true.
 * Meanwhile onTouchEvent converts each touch to letter-image coordinates and calls findButton,
 * which advances currentPointTuched; draw reads that index to reveal new segments and to move the
 * guide. On a win, a star rating based on the press count is shown in a dialog and written to the
 * default shared preferences.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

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

import sixbit.ir.apps.drawapersianalphabets.EnglishUppercaseLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * All game state lives in instance fields shared by onTouchEvent and the handler loop that calls
 * draw; the Handler is built while the activity is constructed, so both run on the main thread.
 */
public class EnglishHActivity extends Activity {
    /**
     * Used only by runParticle and runParticleRight to pick a particle drawable; the other random
     * choices create their own Random.
     */
    private static Random rand = new SecureRandom();
    /**
     * Drives the draw loop and the delayed win dialog; onDestroy removes every callback queued on
     * it.
     */
    final Handler handler = new Handler();
    /**
     * Scale from point-table units to letter-image pixels, set by renderGame to half the display
     * density; for example, on a density-3 screen it is 1.5, so point (128, 76) maps to pixel
     * (192, 114).
     */
    float density = 1;
    int stars;
    ImageView letterImage;
    ImageView guideImage;
    int[] particles = new int[]{R.drawable.flower1_particle, R.drawable.flower2_particle, R.drawable.flower3_particle,
            R.drawable.flower4_particle, R.drawable.flower5_particle, R.drawable.flower6_particle,
            R.drawable.confeti2, R.drawable.confeti3};

    /**
     * renderGame picks one of these at random as the icon that the guide draws at the current
     * frame point.
     */
    int[] pointIcons = new int[]{R.drawable.pointicon_1, R.drawable.pointicon_2, R.drawable.pointicon_3,
            R.drawable.pointicon_4, R.drawable.pointicon_5, R.drawable.pointicon_6,
            R.drawable.pointicon_7, R.drawable.pointicon_8, R.drawable.pointicon_9};
    Bitmap spareBitmap, letterBitmap, pointerBitmap, guideIcon, drawnBitmap, guideBitmap;


    int pointIconRes;
    /**
     * Each row is {x, y, touched} in table units, and rows must be touched in array order. The 29
     * rows form three runs: 11 at x≈128 going down, 11 at x≈385 going down, and 7 along y=249.
     * findButton sets the third column to 1 when a row is hit.
     */
    int[][] points = {
            {128, 76, 0},{128, 108, 0},{128, 142, 0},{128, 175, 0},{128, 207, 0},{129, 244, 0},{128, 280, 0},{128, 314, 0},{128, 354, 0},{128, 384, 0},{127, 417, 0},
            {384, 71, 0},{383, 106, 0},{385, 141, 0},{385, 176, 0},{383, 210, 0},{385, 246, 0},{385, 280, 0},{385, 318, 0},{385, 355, 0},{385, 388, 0},{385, 416, 0},
            {164, 249, 0},{196, 249, 0},{223, 249, 0},{254, 249, 0},{288, 249, 0},{321, 249, 0},{349, 249, 0}
    };
    /**
     * Last touch position, relative to the top-left of letterImage.
     */
    int x, y;
    /**
     * Index of the last point touched in order, or -1 before any touch; win() is true once it
     * reaches 28, the last index.
     */
    int currentPointTuched = -1;
    /**
     * Index of the point where the guide icon is drawn; it walks the whole path once, then stays
     * on the next untouched point.
     */
    int frame = 0;
    /**
     * Becomes true after the guide has walked past the last point for the first time.
     */
    boolean guideShowed = false;
    Canvas drawnCanvas, guideCanvas;
    Paint paint = new Paint();
    boolean leftAnim = false;
    Animation girlComingAnim, boyComingAnim;
    MediaPlayer winPlayer, letterPlayer, levelCompletedPlayer, goodJobPlayer, winSound;
    private ParticleSystem ps;
    /**
     * True while a finger is dragging; draw shows the guide icon only while this is false.
     */
    private boolean actionMove = false;
    /**
     * Set by every touch event and cleared by draw after it reveals new segments.
     */
    private boolean touchHappend = false;
    /**
     * Counts presses made before the win; the star rating is derived from it.
     */
    int touch_counter;
    float initialX, initialY;
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;

    /**
     * Scales so that the larger side becomes maxImageSize while keeping the aspect ratio, which
     * can also enlarge the image. For example, a 1000x500 image with max 600 gives ratio min(0.6,
     * 1.2) = 0.6, so the result is 600x300.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());

        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    /**
     * Sticky immersive flags, reapplied by the visibility listener in fullScreen and copied onto
     * the rating dialog's window.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so fullScreen comes before
        // setContentView.
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.summer_background));
        //now wait for other components to get ready
        findViewById(R.id.imageViewBack).post(this::renderGame);


    }

    private void renderGame() {
        pointIconRes = pointIcons[new Random().nextInt(pointIcons.length)];
        density = this.getResources().getDisplayMetrics().density  / 2;
        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.en_h1);
        letterImage = (ImageView) findViewById(R.id.imageView);
        guideImage = (ImageView) findViewById(R.id.imageViewGuide);
        // These are used only by runWinAnim, so loading them one more post later delays nothing
        // the game needs at start.
        guideImage.post(() -> {

            winSound = MediaPlayer.create(this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComingAnim = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);
        });

        levelCompletedPlayer = MediaPlayer.create(this, R.raw.level_complete);
        // This listener also nulls the field, so onDestroy later passes null to releasePlayer,
        // where the resulting NullPointerException is caught.
        levelCompletedPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (levelCompletedPlayer != null) {
                    levelCompletedPlayer.reset();
                    levelCompletedPlayer.release();
                    levelCompletedPlayer = null;
                }
            }
        });
        goodJobPlayer = MediaPlayer.create(this, R.raw.good_job);
        goodJobPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.reset();
                    mp.release();
                }
            }
        });

        winPlayer = MediaPlayer.create(this, R.raw.level_complete);
        winPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
        letterPlayer = MediaPlayer.create(this, R.raw.en_h);
        letterPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });

        // The first tick runs after 75 ms and then every 100 ms; each tick redraws, and the loop
        // ends either when the activity is finishing or on the tick where win() turns true.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (EnglishHActivity.this.isFinishing())
                    return;
                draw();

                if (!win()) {
                    handler.postDelayed(this, 100);

                } else {
                    try {
                        winPlayer.start();
                    } catch (Exception e) {
                    }
                    // The letter keeps flipping indefinitely from the moment the level is won.
                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    anim.setRepeatCount(Animation.INFINITE);
                    letterImage.startAnimation(anim);
                    Random rand = new Random();
                    // Fires 50 particles of one of the first seven particle drawables from
                    // letterImage in a single burst.
                    com.plattysoft.leonids.ParticleSystem ps = new com.plattysoft.leonids.ParticleSystem(EnglishHActivity.this, 50, particles[rand.nextInt(7)], 8000);
                    ps.setSpeedRange(0.1f, 0.25f);
                    ps.setRotationSpeed(144);
                    ps.setScaleRange(1, 2);
                    ps.oneShot(letterImage, 50);
                    Handler handler1 = new Handler();
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                    // Written true on every win, before the rating dialog appears.
                    editor.putBoolean("show_ads", true);
                    editor.apply();
                    // The rating dialog waits 3 s so the win sound and particles can play first.
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (EnglishHActivity.this.isFinishing())
                                return;
                            try {
                                // Stars come from the number of separate presses: 3 or fewer give
                                // 3, 4 gives 2, 5 gives 1, and more gives 0.
                                if (touch_counter <= 3) {
                                    stars = 3;
                                    try {
                                        goodJobPlayer.start();
                                    } catch (Exception e) {

                                    }
                                } else if (touch_counter == 4) {
                                    stars = 2;
                                    try {
                                        levelCompletedPlayer.start();
                                    } catch (Exception e) {

                                    }
                                } else if (touch_counter == 5) {
                                    stars = 1;
                                    try {
                                        levelCompletedPlayer.start();
                                    } catch (Exception e) {

                                    }
                                } else if (touch_counter > 5)
                                    stars = 0;
                                // Gets the rating and 8, the same number that names the stars key
                                // below and is written as LEVEL_ENGLISH.
                                EnglishCustomDialogClass dialog = new EnglishCustomDialogClass(EnglishHActivity.this, stars, 8);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                dialog.getWindow().setGravity(Gravity.CENTER);
                                dialog.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
                                // The dialog is shown while unfocusable and with the immersive
                                // flags copied in, then made focusable again, so that showing it
                                // does not bring back the system bars.
                                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                try {
                                    dialog.show();
                                }catch (Exception e){

                                }
                                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // LEVEL_ENGLISH only ever rises and needs at least one star. A
                                // saved 5 with 2 stars becomes 8, while a saved 10 stays 10. The
                                // stars key is overwritten even by a lower score.
                                int level = defaultSharedPreferences.getInt("LEVEL_ENGLISH",0);
                                SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                                editor.putInt("lvenca_8_stars",stars);
                                if(level < 8 && stars > 0 )
                                    editor.putInt("LEVEL_ENGLISH",8);
                                editor.apply();

                            } catch (ActivityNotFoundException exception) {
                                EnglishHActivity.this.finish();
                            }
                        }
                    }, 3000);
                }

            }

        }, 75);

        try {
            letterPlayer.start();
        } catch (Exception e) {
        }
        // The tiger frame animation starts as soon as the game is rendered and runs independently
        // of the tracing.
        ImageView ImageViewmain = (ImageView) findViewById(R.id.main_anim);
        ImageViewmain.setImageResource(R.drawable.tiger_animation);
        AnimationDrawable frameAnimation = (AnimationDrawable) ImageViewmain.getDrawable();
        frameAnimation.start();
    }

    /**
     * Called on every loop tick. It first creates the bitmaps once, sized to letterImage. It then
     * redraws the guide layer, and while the touch index has moved ahead, it copies letter patches
     * for each point from lastPointDrawedIndex through currentPointTuched. Finally it moves the
     * guide frame.
     */
    public void draw() {
        int canvasWidth = letterImage.getWidth();
        int canvasHeight = letterImage.getHeight();
        // letterImage has no size until layout; returning here leaves every field untouched, and
        // the next tick tries again.
        if (canvasWidth == 0)
            return;
        // letterBitmap is the full letter scaled so its larger side equals the image width; every
        // reveal copies from it, and drawnBitmap accumulates the copies.
        if (letterBitmap == null) {
            letterBitmap = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.en_h2),
                    canvasWidth, true);
            pointerBitmap = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.pointer),
                    100, true);
            guideIcon =  scaleDown(BitmapFactory.decodeResource(getResources(), pointIconRes),
                    60 * density, true);
            drawnBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            drawnCanvas = new Canvas(drawnBitmap);
            guideBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            guideCanvas = new Canvas(guideBitmap);
        }

        // Each of the next three branches swaps in an empty guide bitmap; only the branch after
        // them puts the icon back, so during a drag the guide is blank.
        if (!guideShowed) {
            guideBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            guideCanvas = new Canvas(guideBitmap);
            guideImage.setImageBitmap(guideBitmap);
        }
        if (touchHappend) {
            guideBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            guideCanvas = new Canvas(guideBitmap);
            guideImage.setImageBitmap(guideBitmap);
        }
        if (!actionMove) {
            guideBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            guideCanvas = new Canvas(guideBitmap);
            // The icon is centred on the frame point using its width for both axes, and the
            // pointer's top-left corner sits on that point.
            guideCanvas.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2, points[frame][1] * density - guideIcon.getWidth() / 2, null);
            guideCanvas.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);
            guideImage.setImageBitmap(guideBitmap);

        }

        // Revealing stops when lastPointDrawedIndex passes currentPointTuched, so points already
        // revealed are not drawn again on later ticks.
        if (touchHappend || actionMove) {
            for (int i = lastPointDrawedIndex; i <= currentPointTuched; i++) {
                //if its the first large crop a large circle from bitmap
                if (i == 0) {
                    Bitmap cropped_bitmap = getCroppedBitmap(Bitmap.createBitmap(letterBitmap
                            , (int) ((points[i][0] - 30) * density), (int) ((points[i][1] - 30) * density), (int) (60 * density),
                            (int) (60 * density)));
                    drawnCanvas.drawBitmap(cropped_bitmap,
                            new Rect(0, 0, cropped_bitmap.getWidth(), cropped_bitmap.getHeight()),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
                            null);
                } else if (i > 0) {
                    //now be sure short circles will be connected
                    Point p1;
                    Point p2;
                    // These are the previous and the current unrevealed points, the pair that the
                    // connecting patches fill between.
                    p1 = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
                    p2 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    int distance = (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
                    // Neighbours within one run are about 32 to 37 units apart and get connecting
                    // patches. The jump from (127, 417) to (384, 71) is about 431 units, so no
                    // stroke is drawn between separate strokes.
                    if (distance < 100) {
                        //do crop short circles and draw
                        Point[] temp;
                        // For (128, 76) to (128, 108), the step is 32 / 3 = 10, giving patch
                        // centres (128, 86), (128, 96) and (128, 106).
                        temp = findArrayOfPointsBetweenTwoPoints(p1, p2, 3);
                        for (int t = 0; t < temp.length; t++) {
                            int left = temp[t].x - 30, top = temp[t].y - 30;
                            // Bitmap.createBitmap rejects a negative source x or y, so the patch's
                            // top-left corner is clamped to the image edge.
                            if (left < 0) left = 0;
                            if (top < 0) top = 0;
                            Bitmap cropped_bitmap = getCroppedBitmap(Bitmap.createBitmap(letterBitmap
                                    , (int) (left * density), (int) ((top) * density), (int) (60 * density),
                                    (int) (60 * density)));
                            drawnCanvas.drawBitmap(cropped_bitmap,
                                    new Rect(0, 0, cropped_bitmap.getWidth(), cropped_bitmap.getHeight()),
                                    new Rect((int) (left * density), (int) (top * density),
                                            (int) ((temp[t].x + 30) * density), (int) ((temp[t].y + 30) * density)),
                                    null);
                        }
                    }
                }
                // At the last point of the path, an unmasked 100-unit square of the letter is
                // copied so the stroke's end is fully filled.
                if (lastPointDrawedIndex + 1 == points.length) {
                    drawnCanvas.drawBitmap(letterBitmap,
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            null);
                } else {
                    Point p1 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point p2 = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);
                    int distance = (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
                    // A next point more than 100 units away means this point ends a stroke, so a
                    // square 60-unit block is copied to close the stroke end; point 10 before the
                    // jump is one such case.
                    if (distance > 100)
                        drawnCanvas.drawBitmap(letterBitmap,
                                new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                                        (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
                                new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                                        (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
                                null);
                }
                lastPointDrawedIndex++;
            }
            letterImage.setImageBitmap(drawnBitmap);
            touchHappend = false;
        }

        // Before the first full pass, the guide advances one point per tick, animating along the
        // path; afterwards it waits on the next point to touch.
        if (guideShowed)
            frame = currentPointTuched + 1;
        else
            frame++;
        // Reaching the end of the path ends the first pass: the guide layer is cleared and frame
        // returns to the next untouched point, so it never indexes past the table.
        if (frame == points.length) {
            frame = currentPointTuched + 1;
            guideBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            guideCanvas = new Canvas(guideBitmap);
            guideImage.setImageBitmap(guideBitmap);
            guideShowed = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        particles = null;
        points = null;
        guideImage = null;
        letterImage = null;
        try {
            // winSound is reset and released here; the other players are released below in case
            // they never reached their completion listeners.
            winSound.reset();
            winSound.release();
            winSound = null;
        } catch (Exception e) {
        }
        // releasePlayer swallows the exception for players already nulled by their own listeners.
        releasePlayer(levelCompletedPlayer);
        releasePlayer(letterPlayer);
        releasePlayer(winPlayer);
        releasePlayer(goodJobPlayer);
        levelCompletedPlayer = null;
        letterPlayer = null;
        winPlayer = null;
        goodJobPlayer = null;
        pointerBitmap = null;
        guideIcon = null;
        letterBitmap = null;
        spareBitmap = null;
        drawnBitmap = null;
        guideBitmap = null;
        paint = null;
        // Only the particle system from the latest press is held, so only that one is cancelled.
        if (ps != null) {
            ps.cancel();
            ps = null;
        }
        System.gc();
    }

    /**
     * Any exception from release, including one caused by a null player, is caught and ignored.
     */
    private static void releasePlayer(MediaPlayer mp) {
        try {
            mp.release();
        } catch (Exception e) {
        }
    }

    /**
     * Returns exactly size points, the i-th being p1 plus i times the per-axis step (p2 - p1) /
     * size. The step is truncated by integer division, so a 32-unit gap with size 3 gives a step
     * of 10.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point p1, Point p2, int size) {
        Point[] points_between = new Point[size];
        int distance = (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
        int distanceX = (p2.x - p1.x) / size;
        int distanceY = (p2.y - p1.y) / size;
        int gama_distance = distance / size;
        // The last point lands on p2 only when the gap divides evenly; a 32-unit gap stops 2 units
        // short, at p1 + 30.
        for (int i = 1; i <= size; i++) {
            int deltaX = p1.x + distanceX * i;
            int deltaY = p1.y + distanceY * i;
            points_between[i - 1] = new Point(deltaX, deltaY);
        }
        return points_between;
    }

    /**
     * Turns a bitmap into a circular patch: an opaque disc of radius width/2 is drawn first, and
     * SRC_IN then keeps the source pixels only inside that disc, leaving the corners transparent.
     * Callers pass squares, so the height does not affect the radius.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0XFF424242);
        canvas.drawCircle(bitmap.getWidth() / 2,
                bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * The next point whose patch has not been copied yet; draw raises it until it passes
     * currentPointTuched.
     */
    int lastPointDrawedIndex;

    @Override
    public boolean onTouchEvent(MotionEvent action) {
        touchHappend = true;
        switch (action.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = action.getX();
                initialY = action.getY();
                // Presses after the win are not counted, so tapping during the win animation does
                // not lower the rating.
                if (!win())
                    touch_counter++;
                x = (int) action.getX();
                y = (int) action.getY();
                int[] location = new int[2];
                try {
                    letterImage.getLocationInWindow(location);
                } catch (Exception e) {
                    return super.onTouchEvent(action);
                }
                actionMove = false;
                // touch position is stored relative to the letter image
                x -= location[0];
                y -= location[1];
                findButton(x, y);
                // Each press creates a new star trail; move events update its emit point, and
                // lifting the finger stops it.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                // On denser screens, a fixed scale equal to density replaces the 0.5 to 0.8 range
                // set above.
                if (density > 1)
                    ps.setScaleRange(density, density);
                ps.setFadeOut(200, new AccelerateInterpolator());

                ps.emit((int) action.getX(), (int) action.getY(), 15);
                break;
            case MotionEvent.ACTION_MOVE:
                actionMove = true;
                x = (int) action.getX();
                y = (int) action.getY();
                // Relies on the ParticleSystem created by the preceding ACTION_DOWN.
                ps.updateEmitPoint((int) action.getX(), (int) action.getY());
                location = new int[2];
                try {
                    letterImage.getLocationInWindow(location);
                } catch (Exception e) {
                    return super.onTouchEvent(action);
                }
                x -= location[0];
                y -= location[1];
                findButton(x, y);
                break;
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                actionMove = false;
                break;
            case MotionEvent.ACTION_UP:
                float correctionUpY = action.getY();
                float correctionUpX = action.getX();
                actionMove = false;
                ps.stopEmitting();
                break;
        }
        return super.onTouchEvent(action);
    }

    /**
     * Each tap creates a new player and overwrites the field; the previous player releases itself
     * through its own completion listener.
     */
    public void speak(View view) {
        letterPlayer = MediaPlayer.create(this, R.raw.en_h);
        letterPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
        try {
            letterPlayer.start();
        } catch (Exception e) {

        }
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip));
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        letterImage.startAnimation(anim);

    }

    /**
     * Opens the uppercase level list and closes this screen, so going back does not return here.
     */
    public void goHome(View view) {
        startActivity(new Intent(EnglishHActivity.this, EnglishUppercaseLevelsActivity.class));
        EnglishHActivity.this.finish();
    }

    /**
     * Hit-tests only the next point in order, using a box of ±60 table units. At density 1.5 with
     * the next point at (128, 76), a hit needs x strictly between 102 and 282 and y strictly
     * between 24 and 204. Each call can advance by at most one point. It returns 1 on a hit, or
     * once the game is already won.
     */
    public int findButton(int x, int y) {

        // Without this guard, the next-point index after the last one would be 29 and would read
        // past the end of points.
        if (win())
            return 1;
        if (x > (points[currentPointTuched + 1][0] - 60) * density
                && x < (points[currentPointTuched + 1][0] + 60 * 1) * density
                && y > (points[currentPointTuched + 1][1] - 60 * 1) * density
                && y < (points[currentPointTuched + 1][1] + 60 * 1) * density) {
            points[currentPointTuched + 1][2] = 1;
            currentPointTuched = currentPointTuched + 1;
            return 1;
        }

        return 0;
    }

    /**
     * True once the last point of the path has been touched in order.
     */
    public boolean win() {
        if (currentPointTuched == points.length - 1)
            return true;
        return false;
    }

    /**
     * The girl plays when nextInt(2) returns 1, because (1 + 1) % 2 is 0; otherwise the boy plays.
     * After 500 ms it plays winSound and the chosen frame animation and fires three particle
     * bursts. This relies on winSound and both animations having been loaded in renderGame.
     */
    public void runWinAnim() {
        Random rand = new Random();
        if ((rand.nextInt(2) + 1) % 2 == 0) {
            leftAnim = true;
            ImageView ImageViewmain = (ImageView) findViewById(R.id.animImageView);
            ImageViewmain.setImageResource(R.drawable.girl_animation);
            ImageViewmain.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView ImageViewmain = (ImageView) findViewById(R.id.animImageView2);
            ImageViewmain.setImageResource(R.drawable.boy_animation);
            ImageViewmain.startAnimation(boyComingAnim);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                winSound.start();
                if (leftAnim) {
                    AnimationDrawable frameAnimation = (AnimationDrawable) ((ImageView) findViewById(R.id.animImageView)).getDrawable();
                    frameAnimation.start();
                    runParticle();
                    runParticle();
                    runParticle();
                } else {
                    AnimationDrawable frameAnimation = (AnimationDrawable) ((ImageView) findViewById(R.id.animImageView2)).getDrawable();
                    frameAnimation.start();
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }
            }
        }, 500);
    }

    private void runParticle() {
        // Emits 20 particles at angles of 280 to 360 degrees near the top-right of the girl view.
        // The offsets are scaled by view size over drawable size; for example, a view 300 wide for
        // a drawable 600 wide gives deltaX = 0.5 × 20 = 10.
        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5_000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();
        int deltaX = (int) (((float) findViewById(R.id.animImageView).getWidth() / (float) animRealPhotoWidth) * 20f);
        int deltaY = (int) (((float) findViewById(R.id.animImageView).getHeight() / (float) animRealPhotoHeight) * 50f);
        ps.emit(findViewById(R.id.animImageView).getRight() - deltaX, findViewById(R.id.animImageView).getTop() + deltaY, 5);
    }


    /**
     * Mirrors runParticle for the boy view: it emits at 210 to 260 degrees from near the view's
     * left edge, with the vertical offset based on 87 source pixels.
     */
    private void runParticleRight() {
        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5_000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();
        int deltaX = (int) (((float) findViewById(R.id.animImageView2).getWidth() / (float) animRealPhotoWidth) * 20f);
        int deltaY = (int) (((float) findViewById(R.id.animImageView2).getHeight() / (float) animRealPhotoHeight) * 87f);
        ps.emit(findViewById(R.id.animImageView2).getLeft() + deltaX, findViewById(R.id.animImageView2).getTop() + deltaY, 5);
    }
    /**
     * Configures the window as fullscreen, translucent and always-on, and keeps the immersive mode
     * by restoring ui_flags whenever the system drops the fullscreen flag.
     */
    private void fullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUI();
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            decorView.setSystemUiVisibility(ui_flags);
                        }
                    }
                });
    }

    /**
     * Uses the non-sticky immersive flag, unlike ui_flags; onWindowFocusChanged calls it again
     * each time focus returns.
     */
    private void hideSystemUI() {
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns, for example, after the rating dialog closes, and hiding the system bars
        // here again keeps the screen fullscreen.
        if (hasFocus)
            hideSystemUI();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }
}
