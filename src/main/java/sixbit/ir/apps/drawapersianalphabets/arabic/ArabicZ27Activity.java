/*
 * Runs one letter-tracing level. The player drags over an image along a fixed list of path points,
 * and each point touched in order reveals circular patches of a second letter image on an overlay
 * bitmap. renderGame starts after layout and posts a loop that calls draw every 100 ms until win
 * reports that the last point has been reached. Meanwhile onTouchEvent advances currentPointTuched
 * through findButton and sets the touchHappend and actionMove flags that draw reads. While no drag
 * is in progress, draw moves a guide icon along the path, then parks it on the next point to hit.
 * On a win, sounds and particles play, and three seconds later a dialog shows stars based on the
 * number of strokes, which are saved to shared preferences along with the unlocked level.
 */
package sixbit.ir.apps.drawapersianalphabets.arabic;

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

import sixbit.ir.apps.drawapersianalphabets.ArabicLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Tracing state lives in plain fields shared by onTouchEvent and draw. Both run on the main
 * thread, through the handler loop for draw, so their calls never interleave.
 */
public class ArabicZ27Activity extends Activity {
    /**
     * Created with the main looper because the activity is built on the main thread. It carries
     * the draw loop, and onDestroy clears its queue to stop that loop.
     */
    final Handler ha = new Handler();

    Canvas canvas;
    Canvas canvasGuide;
    /**
     * Index of the next path point whose patch draw has not painted yet. It trails
     * currentPointTuched and catches up inside draw's loop.
     */
    int lastPointDrawedIndex;

    /**
     * Sticky immersive flags, re-applied by the decor view's visibility listener and set on the
     * result dialog's window.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Scale from path units to pixels. renderGame sets it to half the display density, so a 3.0
     * screen gives 1.5 and point (276,220) lands at pixel (414,330) in the image view.
     */
    float density = 1;

    /**
     * Touch-trail emitter, replaced on each ACTION_DOWN and moved on ACTION_MOVE, so a move
     * expects a prior down to have created it.
     */
    private ParticleSystem ps;
    private static Random rand = new SecureRandom();

    ImageView img;
    ImageView imgGuide;
    Bitmap bitmapImg;
    Bitmap bitmapImg2;
    /**
     * Stars given at the win: 3, 2, 1 or 0 for one, two, three or more strokes.
     */
    int stars;
    /**
     * Number of ACTION_DOWN events before the win, which is the number of strokes used.
     */
    int touch_counter;
    Bitmap bitmap;
    Bitmap bitmapGuide;
    /**
     * Last touch position converted into the traced image view's coordinates.
     */
    int x;
    int y;
    Bitmap pointerBitmap;
    Bitmap guideIcon;
    MediaPlayer mySound;
    MediaPlayer mp;
    MediaPlayer mp2;
    MediaPlayer mp3;
    MediaPlayer mp_level_completed;

    /**
     * Guide icon drawable, chosen at random from pointIcons in renderGame.
     */
    int pointIconImage;
    int[] particles = new int[]{R.drawable.flower1_particle,
            R.drawable.flower2_particle, R.drawable.flower3_particle,
            R.drawable.flower4_particle, R.drawable.flower5_particle
            , R.drawable.flower6_particle, R.drawable.confeti2, R.drawable.confeti3};
    int[] pointIcons = new int[]{R.drawable.pointicon_1, R.drawable.pointicon_2,
            R.drawable.pointicon_3, R.drawable.pointicon_4, R.drawable.pointicon_5,
            R.drawable.pointicon_6, R.drawable.pointicon_7, R.drawable.pointicon_8,
            R.drawable.pointicon_9};
    // Tracing path: x, y (scaled by density) and a touched flag
    int[][] points = new int[][]{
            {276, 220, 0},
            {251, 219, 0},
            {228, 211, 0},
            {217, 197, 0},
            {214, 172, 0},
            {221, 151, 0},
            {237, 133, 0},
            {255, 123, 0},
            {276, 122, 0},
            {296, 134, 0},
            {312, 151, 0},
            {321, 170, 0},
            {325, 188, 0},
            {322, 210, 0},
            {321, 243, 0},
            {314, 269, 0},
            {302, 288, 0},
            {291, 308, 0},
            {277, 324, 0},
            {260, 339, 0},
            {245, 351, 0},
            {222, 366, 0},
            {203, 379, 0},
            {175, 392, 0}
    };

    /**
     * Index of the last path point hit in order. -1 means none yet, and points.length - 1 means
     * the level is won.
     */
    int currentPointTuched = -1;
    /**
     * Path index where the guide icon is drawn on the next tick.
     */
    int frame = 0;
    /**
     * Set once the guide has run along the whole path. From then on, frame stays on the next point
     * to hit.
     */
    boolean guideShowed = false;
    Paint p = new Paint();
    private InterstitialAd mInterstitialAd;
    Animation girlComingAnim, boyComing;
    /**
     * Records which side's character runWinAnim started, for use by its delayed runnable.
     */
    boolean leftAnim = false;

    /**
     * Scales uniformly so the larger side equals maxImageSize. For example, a 400x200 image with
     * max 800 gets ratio min(2,4)=2 and becomes 800x400, so this can enlarge as well as shrink.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, height, filter);
        return newBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView because requestWindowFeature must be
        // called before any content is added.
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.main7));
        // Posted so renderGame runs after the first layout pass, when view sizes are known. draw
        // still returns early while the image view has zero width.
        findViewById(R.id.imageViewBack).post(this::renderGame);
    }

    private void renderGame() {
        pointIconImage = pointIcons[new Random().nextInt(pointIcons.length)];
        density = getResources().getDisplayMetrics().density / 2;
        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.vav);
        img = (ImageView) findViewById(R.id.imageView);
        imgGuide = (ImageView) findViewById(R.id.imageViewGuide);

        // The win sound and character animations are loaded in a later post. runWinAnim needs them
        // to be set before it runs.
        imgGuide.post(() -> {
            mySound = MediaPlayer.create(this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);
        });

        mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
        // This player nulls its own field after release. A later start then throws inside its try
        // block and is ignored, and onDestroy skips it.
        mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (mp_level_completed != null) {
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed = null;
                }
            }
        });

        // The callback's parameter shadows the field, so the player that finished is released
        // while the field still points at it.
        mp = MediaPlayer.create(this, R.raw.arabic_welldone);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.reset();
                    mp.release();
                }
            }
        });

        mp2 = MediaPlayer.create(this, R.raw.level_complete);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });

        mp3 = MediaPlayer.create(this, R.raw.arabic_waw);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });

        // Game loop: first tick after 75 ms, then every 100 ms until win. Each tick redraws the
        // guide and the reveal, and the isFinishing check stops ticks once the activity is
        // closing.
        ha.postDelayed(new Runnable() {
            public void run() {
                if (isFinishing()) {
                    return;
                }

                draw();
                // win is checked after draw, so the last touched point is painted before the
                // celebration starts.
                if (!win())
                    ha.postDelayed(this, 100);
                else {
                    try {
                        mp2.start();
                    } catch (Exception ignored) {
                    }

                    Animation a = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.flip);
                    a.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(a);

                    Random random = new Random();
                    // Celebration burst of 50 particles, each living 8000 ms, using one of the
                    // first seven particle drawables (indices 0 to 6). oneShot releases them all
                    // at once from the image view.
                    ParticleSystem ps = new ParticleSystem(ArabicZ27Activity.this, 50,
                            particles[random.nextInt(7)],
                            8000);
                    ps.setSpeedRange(0.1f, 0.25f);
                    ps.setRotationSpeed(144);
                    ps.setScaleRange(1.0f, 2.0f);

                    ps.oneShot(img, 50);
                    Handler handler = new Handler();
                    SharedPreferences prefs =
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("show_ads", true);
                    edit.apply();
                    // The results run 3000 ms after the win, once the sound, flip and burst have
                    // started. This uses a separate handler, so its own isFinishing check is what
                    // stops it after close.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }

                            try {
                            // Star rule from strokes. For example, touch_counter 2 gives 2 stars
                            // and the level-complete sound, while 4 or more gives 0 stars and no
                            // sound.
                            if (touch_counter == 1) {
                                stars = 3;
                                try {
                                    mp.start();
                                } catch (Exception ex) {
                                }
                            } else if (touch_counter == 2) {
                                stars = 2;
                                try {
                                    mp_level_completed.start();
                                } catch (Exception ex) {
                                }
                            } else if (touch_counter == 3) {
                                stars = 1;
                                try {
                                    mp_level_completed.start();
                                } catch (Exception ex) {
                                }
                            } else if (touch_counter > 3) {
                                stars = 0;
                            }
                            // The number 27 identifies this level to the dialog and matches the
                            // preference keys below.
                            ArabicCustomDialogClass cdd = new ArabicCustomDialogClass(ArabicZ27Activity.this, stars, 27);
                            cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            cdd.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                            // No dimming, so the game view stays fully visible behind the dialog.
                            cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            cdd.getWindow().setGravity(Gravity.CENTER);
                            View decorView = cdd.getWindow().getDecorView();
                            decorView.setSystemUiVisibility(ui_flags);
                            // The dialog is shown while not focusable, so its window appears with
                            // the immersive flags already set on its decor view. Focus is allowed
                            // again right after show.
                            cdd.getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                            try {
                                cdd.show();
                            } catch (Exception e) {
                            }
                            cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                            SharedPreferences prefs =
                                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            // Highest unlocked Arabic level, defaulting to 0 when nothing is
                            // stored.
                            int level = prefs.getInt("LEVEL_ARABIC", 0);

                            SharedPreferences.Editor edit = prefs.edit();
                            // Stars for this level are stored under lvar_27_stars and overwritten
                            // on every finish, even when the new count is lower.
                            edit.putInt("lvar_" + 27 + "_stars", stars);

                            // The unlock only moves forward and needs at least one star. With 26
                            // stored and 0 stars, the stored level stays 26.
                            if (level < 27 && stars > 0) {
                                edit.putInt("LEVEL_ARABIC", 27);
                            }
                            edit.apply();

                            } catch (ActivityNotFoundException e) {
                                finish();
                            }
                        }

                    }, 3000);
                }

            }
        }, 75);

        try {
            mp3.start();
        } catch (Exception ex) {
        }

        // This local img shadows the field. It is the tiger frame-animation view, not the traced
        // image.
        ImageView img = (ImageView) findViewById(R.id.main_anim);

        img.setImageResource(R.drawable.tiger_animation);

        // The image resource is a frame animation.
        AnimationDrawable frameAnimation = (AnimationDrawable) img.getDrawable();

        frameAnimation.start();
    }

    /**
     * Paints one tick. It redraws the guide overlay, paints reveal patches for every point touched
     * since the last tick, then advances the guide frame. It reads touchHappend and actionMove
     * from onTouchEvent and clears touchHappend after painting.
     */
    public void draw() {
        int width = img.getWidth();
        int height = img.getHeight();

        // Zero width means the view is not laid out yet, and the loop retries on its next tick.
        if (width == 0) {
            return;
        }

        // One-time setup keyed on bitmapImg2. The letter image is scaled so its larger side equals
        // the view width, the pointer to 100 px and the guide icon to 60 units. bitmap holds the
        // revealed strokes and persists across ticks.
        if (bitmapImg2 == null) {
            bitmapImg2 = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.vav2), width, true);
            pointerBitmap = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.pointer),
                    100, true);
            guideIcon = scaleDown(BitmapFactory.decodeResource(getResources(), pointIconImage),
                    60 * density, true);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }

        // While the guide is still running, the overlay is replaced by an empty bitmap each tick,
        // so only the icon drawn below stays visible.
        if (!guideShowed) {
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        // A touch clears the guide overlay. During a drag, actionMove skips the redraw below, so
        // the overlay stays empty until the finger lifts.
        if (touchHappend) {
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);

        }
        if (!actionMove) {
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            // The icon is centred on the point, using its width for both offsets, and the
            // pointer's top-left corner sits on the point.
            canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2,
                    points[frame][1] * density - guideIcon.getWidth() / 2, null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density,
                    points[frame][1] * density, null);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend || actionMove) {
            // Catch-up loop: lastPointDrawedIndex equals i on every pass and is bumped at the end.
            // Each touched point is painted exactly once, even if several were hit between ticks.
            for (int i = lastPointDrawedIndex; i <= currentPointTuched; i++) {
                // Path start: an 80x80-unit circular patch of the letter image is copied to the
                // same spot. For point (276,220) that covers units 236 to 316 across and 180 to
                // 260 down.
                if (lastPointDrawedIndex == 0) {
                    Bitmap crop = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2,
                            (int) ((points[i][0] - 40) * density),
                            (int) ((points[i][1] - 40) * density),
                            (int) (80 * density), (int) (80 * density)));

                    canvas.drawBitmap(crop,
                            new Rect(0, 0, crop.getWidth(), crop.getHeight()),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 40) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 40) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 40) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 40) * density)),
                            null);

                } else if (lastPointDrawedIndex > 0) {
                    // Each later point fills the gap from the previous point with three
                    // interpolated circular patches, but only when the two points are under 60
                    // units apart.
                    Point point1 = new Point(points[lastPointDrawedIndex - 1][0],
                            points[lastPointDrawedIndex - 1][1]);
                    Point point2 = new Point(points[lastPointDrawedIndex][0],
                            points[lastPointDrawedIndex][1]);

                    int distance = (int) Math.sqrt(
                            Math.pow(point2.x - point1.x, 2) + Math.pow(point2.y - point1.y, 2));
                    if (distance < 60) {
                        // From (276,220) to (251,219) the steps are -25/3=-8 and -1/3=0, giving
                        // (268,220), (260,220) and (252,220).
                        Point[] points = findArrayOfPointsBetweenTwoPoints(point1, point2, 3);
                        for (int j = 0; j < points.length; j++) {
                            int x = points[j].x - 40;
                            int y = points[j].y - 40;
                            // Corners are clamped at 0 because createBitmap rejects a region that
                            // starts at a negative coordinate. The destination keeps the unclamped
                            // far edge.
                            if (x < 0)
                                x = 0;

                            if (y < 0)
                                y = 0;

                            Bitmap crop = getCroppedBitmap(
                                    Bitmap.createBitmap(bitmapImg2, (int) (x * density),
                                            (int) (y * density),
                                            (int) (80 * density), (int) (80 * density)));

                            canvas.drawBitmap(crop,
                                    new Rect(0, 0, crop.getWidth(), crop.getHeight()),
                                    new Rect((int) (x * density), (int) (y * density),
                                            (int) ((points[j].x + 40) * density),
                                            (int) ((points[j].y + 40) * density)),
                                    null);

                        }
                    }

                }

                // At the last point, a 100x100-unit square of the letter image around it is copied
                // as is.
                if ((lastPointDrawedIndex + 1) == this.points.length) {
                    canvas.drawBitmap(bitmapImg2,
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            null);

                } else {
                    Point point1 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point point2 = new Point(points[lastPointDrawedIndex + 1][0],
                            points[lastPointDrawedIndex + 1][1]);
                    int distance = (int) Math.sqrt(
                            Math.pow(point2.x - point1.x, 2) + Math.pow(point2.y - point1.y, 2));
                    // When the next point is more than 60 units away, a 60x60-unit square around
                    // the current point is copied.
                    if (distance > 60) {
                        canvas.drawBitmap(bitmapImg2,
                                new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density),
                                        (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                                        (int) ((points[lastPointDrawedIndex][0] + 30) * density),
                                        (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
                                new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density),
                                        (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                                        (int) ((points[lastPointDrawedIndex][0] + 30) * density),
                                        (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
                                null);

                    }
                }

                lastPointDrawedIndex++;
            }
            // The reveal bitmap is set on the view again so the new patches show. touchHappend is
            // cleared so that only new touches or an active drag repaint.
            img.setImageBitmap(bitmap);
            touchHappend = false;
        }

        // After the guide's first full run, frame follows the next point to hit. For example, with
        // indices 0 to 4 touched, the icon sits on index 5.
        if (guideShowed) {
            frame = currentPointTuched + 1;
        } else {
            frame++;
        }

        // When the guide reaches the end of the path, it restarts at the next untouched point, the
        // overlay is cleared, and guideShowed keeps it there.
        if (frame == this.points.length) {
            frame = currentPointTuched + 1;
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing queued callbacks stops the draw loop.
        if (ha != null) {
            ha.removeCallbacksAndMessages(null);
        }
        particles = null;
        points = null;
        imgGuide = null;
        img = null;
        // mySound is created in a post and may still be null here, and the catch covers that case.
        try {
            mySound.reset();
            mySound.release();
            mySound = null;
        } catch (Exception ex) {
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

    /**
     * Any exception from release is ignored, so the remaining players and bitmaps are still
     * dropped.
     */
    private void releasePlayer(MediaPlayer player) {
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns arraySize points at offsets 1..arraySize times the step (point2 − point1) /
     * arraySize, added to point1. Integer division truncates toward zero, so a dx of −25 with 3
     * steps gives −8 per step.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point point1, Point point2, int arraySize) {
        Point[] points = new Point[arraySize];
        int distance = (int) Math.sqrt(
                Math.pow(point2.x - point1.x, 2) + Math.pow(point2.y - point1.y, 2));
        int intervalX = (point2.x - point1.x) / arraySize;
        int intervalY = (point2.y - point1.y) / arraySize;

        int intervalD = distance / arraySize;
        for (int i = 1; i <= arraySize; i++) {
            int x, y;
            x = point1.x + (intervalX * i);
            y = point1.y + (intervalY * i);

            points[i - 1] = new Point(x, y);
        }

        return points;
    }

    /**
     * Masks a square patch to its inscribed circle. An opaque circle is drawn on a transparent
     * canvas, then SRC_IN keeps source pixels only inside it. An 80x80 input gives radius 40 at
     * (40,40), with transparent corners.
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

    float initialX, initialY;
    private boolean actionMove = false;
    private boolean touchHappend = false;

    /**
     * Receives touches that no view consumed. Every event sets touchHappend so the next draw
     * repaints, and positions are converted to the traced image's coordinates before hit-testing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        touchHappend = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                initialX = e.getX();
                initialY = e.getY();

                // Strokes are counted only before the win, so taps on a finished level do not
                // change the stars.
                if (!win())
                    touch_counter++;

                x = (int) e.getX();
                y = (int) e.getY();
                int[] location = new int[2];
                try {
                    img.getLocationInWindow(location);
                } catch (Exception ex) {
                    return super.onTouchEvent(e);
                }
                actionMove = false;
                // Subtracting the view's window position turns window coordinates into image-local
                // ones, the same space as the path points times density.
                x -= location[0];
                y -= location[1];
                findButton(x, y);

                // A new trail emitter per stroke: up to 100 particles of 800 ms each, emitted at
                // 15 per second from the finger. On screens with density above 1, particle scale
                // is fixed at density.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                if (density > 1)
                    ps.setScaleRange(density, density);

                ps.setFadeOut(200, new AccelerateInterpolator());

                ps.emit((int) e.getX(), (int) e.getY(), 15);
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                actionMove = true;
                x = (int) e.getX();
                y = (int) e.getY();
                // The trail follows the finger, and a drag can also hit the next point through
                // findButton below.
                ps.updateEmitPoint((int) e.getX(), (int) e.getY());
                int[] location = new int[2];
                try {
                    img.getLocationInWindow(location);
                } catch (Exception ex) {
                    return super.onTouchEvent(e);
                }
                x -= location[0];
                y -= location[1];
                findButton(x, y);
                break;
            }

            case MotionEvent.ACTION_UP: {

                actionMove = false;
                ps.stopEmitting();
                break;
            }

            case MotionEvent.ACTION_OUTSIDE: {

                actionMove = false;

                break;
            }

            case MotionEvent.ACTION_CANCEL: {

                actionMove = false;

                break;
            }
        }

        return super.onTouchEvent(e);
    }

    /**
     * Replays the letter sound with a new player and flips both the tapped view and the traced
     * image. mp3 is reassigned, so onDestroy releases only the latest player.
     */
    public void speak(View view) {
        mp3 = MediaPlayer.create(this, R.raw.arabic_waw);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });

        try {
            mp3.start();
        } catch (Exception ex) {
        }
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.flip);
        view.startAnimation(myFadeInAnimation);

        Animation a = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.flip);
        img.startAnimation(a);
    }

    public void goHome(View view) {
        Intent i = new Intent(this, ArabicLevelsActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Hit-tests only the next point in order, using a ±60-unit box with strict bounds. A hit marks
     * the point and advances currentPointTuched by one, so points cannot be skipped. At density
     * 1.5 with next point (276,220), x must lie in (324,504) and y in (240,420). Returns 1 on a
     * hit or when already won, else 0.
     */
    public int findButton(int x, int y) {
        // The early return also keeps the index currentPointTuched + 1 inside points once the last
        // point is hit.
        if (win())
            return 1;

        if (x > (points[(currentPointTuched + 1)][0] - 60) * density
                && x < (points[(currentPointTuched + 1)][0] + 60) * density) {
            if (y > (points[(currentPointTuched + 1)][1] - 60) * density
                    && y < (points[(currentPointTuched + 1)][1] + 60) * density) {
                points[(currentPointTuched + 1)][2] = 1;
                currentPointTuched = currentPointTuched + 1;
                return 1;
            }

        }

        return 0;

    }

    /**
     * True once currentPointTuched reaches the last index, which is 23 for the 24 path points.
     */
    public boolean win() {
        return currentPointTuched == points.length - 1;

    }

    public void runWinAnim() {
        int min = 1;
        // nextInt(2)+1 yields 1 or 2: 2 brings in the girl on animImageView, and 1 brings in the
        // boy on animImageView2.
        int randVav = new Random().nextInt(2) + min;

        if (randVav % 2 == 0) {
            leftAnim = true;
            ImageView img = (ImageView) findViewById(R.id.animImageView);
            img.setImageResource(R.drawable.girl_animation);
            img.startAnimation(girlComingAnim);

        } else {
            leftAnim = false;
            ImageView img = (ImageView) findViewById(R.id.animImageView2);
            img.setImageResource(R.drawable.boy_animation);
            img.startAnimation(boyComing);

        }

        // After 500 ms the win sound plays, the chosen character's frame animation starts and
        // three particle emitters fire near it. This needs mySound and the animations loaded in
        // renderGame.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mySound.start();
                if (leftAnim) {
                    ImageView img = (ImageView) findViewById(R.id.animImageView);
                    AnimationDrawable frameAnimation = (AnimationDrawable) img.getDrawable();
                    frameAnimation.start();
                    runParticle();
                    runParticle();
                    runParticle();
                } else {
                    ImageView img = (ImageView) findViewById(R.id.animImageView2);
                    AnimationDrawable frameAnimation = (AnimationDrawable) img.getDrawable();
                    frameAnimation.start();
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }
            }
        }, 500);
    }

    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;

    /**
     * The margins are offsets in the frame image's pixels scaled to the view. A 300-wide view
     * showing a 600-wide frame gives marginRight 300/600*20 = 10, so emission starts 10 px inside
     * the right edge.
     */
    private void runParticle() {
        // rand.nextInt(7) picks an index from 0 to 6 of particles. Each system holds 20 particles
        // living 5000 ms and emits at 5 per second.
        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)],
                5000);
        ps.setScaleRange(0.7f, 1.3f);
        // Speeds of 0.07 to 0.16 at angles from 280 to 360 degrees. The right-side version uses
        // 210 to 260.
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();
        int marginRight = (int) ((float) findViewById(R.id.animImageView).getWidth() / animRealPhotoWidth * 20);
        int marginTop = (int) ((float) findViewById(R.id.animImageView).getHeight() / animRealPhotoHeight * 50);
        ps.emit(findViewById(R.id.animImageView).getRight() - marginRight,
                findViewById(R.id.animImageView).getTop() + marginTop, 5);
    }

    /**
     * Mirror of runParticle for the right-hand view. It emits from that view's left edge plus a
     * scaled 20-pixel margin, 87 scaled pixels down, sized by the hassani_anim_1 frame.
     */
    private void runParticleRight() {
        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)],
                5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();
        int marginLeft = (int) ((float) findViewById(R.id.animImageView2).getWidth() / animRealPhotoWidth * 20);
        int marginTop = (int) ((float) findViewById(R.id.animImageView2).getHeight() / animRealPhotoHeight * 87);
        ps.emit(findViewById(R.id.animImageView2).getLeft() + marginLeft,
                findViewById(R.id.animImageView2).getTop() + marginTop, 5);
    }

    /**
     * Sets up a title-less, fullscreen, translucent, keep-screen-on window and keeps the system
     * bars hidden. Whenever the fullscreen flag is cleared, the listener restores the sticky
     * ui_flags.
     */
    private void fullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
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
     * Uses plain IMMERSIVE rather than the sticky ui_flags. onWindowFocusChanged re-applies it
     * each time the window regains focus.
     */
    private void hideSystemUI() {
        int UI_OPTIONS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;

        getWindow().getDecorView().setSystemUiVisibility(UI_OPTIONS);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideSystemUI();

    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }
}
