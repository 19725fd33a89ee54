/*
 * Runs one letter-tracing level. A Handler loop redraws every 100 ms. Touch events move through
 * the ordered points array, and the loop reveals the finished letter picture along the traced
 * path. Before the first pass ends, a guide icon and pointer walk the whole path once; after that
 * they mark only the next point to reach. Touch handling and drawing share currentPointTuched,
 * lastPointDrawedIndex, touchHappend and actionMove, all on the main thread. Reaching the last
 * point stops the loop and starts a celebration, and three seconds later a result dialog opens and
 * stars and level progress are saved to the default SharedPreferences.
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

import sixbit.ir.apps.drawapersianalphabets.EnglishUppercaseLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * The views looked up by id here are imageViewBack, imageView, imageViewGuide, main_anim,
 * animImageView and animImageView2, so R.layout.activity_main must provide all of them.
 */
public class EnglishFiveActivity extends Activity {

    /**
     * Drives the game loop. renderGame posts a runnable here that reposts itself until win(), and
     * onDestroy empties this handler's queue so the loop stops with the activity.
     */
    final Handler ha = new Handler();
    /**
     * Scale from the design coordinates in points to pixels, set in renderGame to half the display
     * density. For example, a display density of 3 gives 1.5, so the point (366, 61) lands at
     * pixel (549, 91.5).
     */
    float density = 1;
    /**
     * bitmap holds the revealed strokes shown in img. bitmapGuide is the guide layer shown in
     * imgGuide. bitmapImg2 is the finished letter picture that strokes are copied from.
     */
    Bitmap bitmap, bitmapGuide, bitmapImg, bitmapImg2;
    /**
     * Drawables for the celebration bursts fired on a win and from runParticle and
     * runParticleRight.
     */
    int[] particles = new int[]{R.drawable.flower1_particle, R.drawable.flower2_particle, R.drawable.flower3_particle, R.drawable.flower4_particle, R.drawable.flower5_particle, R.drawable.flower6_particle
            , R.drawable.confeti2, R.drawable.confeti3};
    /**
     * renderGame picks one of these at random as the guide icon drawn over the current target
     * point.
     */
    int[] pointIcons = new int[]{R.drawable.pointicon_1,
            R.drawable.pointicon_2,
            R.drawable.pointicon_3,
            R.drawable.pointicon_4,
            R.drawable.pointicon_5,
            R.drawable.pointicon_6,
            R.drawable.pointicon_7,
            R.drawable.pointicon_8,
            R.drawable.pointicon_9};
    int pointIconImage;
    // Path of the letter to trace: x, y, touched flag
    int[][] points = new int[][]{
            new int[]{366, 61, 0},
            new int[]{339, 60, 0},
            new int[]{305, 63, 0},
            new int[]{271, 62, 0},
            new int[]{235, 62, 0},
            new int[]{208, 62, 0},
            new int[]{177, 63, 0},
            new int[]{154, 65, 0},
            new int[]{150, 92, 0},
            new int[]{148, 117, 0},
            new int[]{144, 139, 0},
            new int[]{140, 163, 0},
            new int[]{137, 183, 0},
            new int[]{134, 210, 0},
            new int[]{129, 238, 0},
            new int[]{152, 246, 0},
            new int[]{182, 231, 0},
            new int[]{211, 222, 0},
            new int[]{241, 219, 0},
            new int[]{275, 219, 0},
            new int[]{309, 229, 0},
            new int[]{335, 242, 0},
            new int[]{352, 261, 0},
            new int[]{366, 284, 0},
            new int[]{375, 313, 0},
            new int[]{376, 342, 0},
            new int[]{366, 368, 0},
            new int[]{356, 390, 0},
            new int[]{337, 409, 0},
            new int[]{317, 424, 0},
            new int[]{294, 428, 0},
            new int[]{267, 433, 0},
            new int[]{240, 436, 0},
            new int[]{215, 436, 0},
            new int[]{187, 431, 0},
            new int[]{166, 426, 0},
            new int[]{139, 418, 0},
            new int[]{113, 406, 0},
    };
    /**
     * Index of the last point reached in order, or -1 before any. findButton only tests index
     * currentPointTuched + 1, so points must be reached in sequence. win() becomes true when this
     * reaches points.length - 1, which is 37 for the 38 points here.
     */
    int currentPointTuched = -1;
    ImageView img;
    ImageView imgGuide;
    Bitmap guideIcon;
    Bitmap pointerBitmap;
    Canvas canvas;
    Canvas canvasGuide;
    /**
     * Index of the point where the guide is drawn. During the first pass it steps one point per
     * loop tick; afterwards draw sets it to the next point to touch.
     */
    int frame = 0;
    /**
     * Becomes true once the guide has walked the full path a single time; from then on frame
     * follows the player's progress.
     */
    boolean guideShowed = false;
    MediaPlayer mp, mp2, mp_level_completed, mp3;
    Animation girlComingAnim;
    Animation boyComing;
    int x;
    int y;
    Paint paint = new Paint();
    /**
     * Set by runWinAnim to remember which character was started, so the delayed runnable starts
     * the matching frame animation and particle side.
     */
    boolean leftAnim = false;
    MediaPlayer mySound;
    private ParticleSystem ps;
    /**
     * True from an ACTION_MOVE until the next DOWN, UP, CANCEL or OUTSIDE. While it is set, draw
     * keeps the guide hidden and keeps revealing strokes.
     */
    private boolean actionMove = false;
    /**
     * Pixel size of a source animation frame, used to scale the particle emit offsets in
     * runParticle and runParticleRight to the view's size.
     */
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;
    private static Random rand = new SecureRandom();
    /**
     * Next point index that draw has not yet painted. draw advances it up to currentPointTuched +
     * 1, so each point is painted once even though draw runs every tick.
     */
    int lastPointDrawedIndex;
    /**
     * Result of the level, from 0 to 3, chosen from touch_counter in the delayed win runnable and
     * saved under the level's stars key.
     */
    int stars;
    /**
     * Set on every touch event and cleared at the end of the reveal in draw. This lets a single
     * tap with no movement still trigger one reveal pass.
     */
    private boolean touchHappend = false;

    /**
     * Scales realImage so its longer side equals maxImageSize and keeps the aspect ratio. For a
     * 400×300 image and a maximum of 100, ratio = min(0.25, 0.333) = 0.25, which gives 100×75. A
     * ratio above 1 enlarges the image instead.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before setContentView, because requestWindowFeature inside fullScreen must be
        // called before content is added.
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        View mLayout = findViewById(R.id.background);
        mLayout.setBackground(getResources().getDrawable(R.drawable.summer_background));
        // Posting defers renderGame until after layout, so the views it reads have real sizes.
        findViewById(R.id.imageViewBack).post(this::renderGame);
    }


    private void renderGame() {
        pointIconImage = pointIcons[new Random().nextInt(pointIcons.length)];
        // Halving the density means the point coordinates are laid out for a display density of 2,
        // where this scale becomes exactly 1.
        density = getResources().getDisplayMetrics().density / 2;
        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.en_five1);
        img = findViewById(R.id.imageView);
        imgGuide = findViewById(R.id.imageViewGuide);


        // mySound and the two arrival animations are used only by runWinAnim, which relies on this
        // posted block having run first.
        imgGuide.post(() -> {

            mySound = MediaPlayer.create(EnglishFiveActivity.this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);

        });

        // When playback finishes, this player releases itself and nulls its field. A later start()
        // on the field then throws, and the try around the call in the win runnable absorbs it.
        mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
        mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (mp_level_completed != null) {
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed = null;
                }
            }

        });

        mp = MediaPlayer.create(this, R.raw.good_job);
        // The listener's parameter mp shadows the field, and it is the player that just finished,
        // which is released here.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.reset();
                    mp.release();
                }
            }

        });

        // Played once when the loop detects the win, before the celebration burst.
        mp2 = MediaPlayer.create(this, R.raw.level_complete);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {

                mp.reset();
                mp.release();

            }
        });

        // Spoken sound for the letter, started at the end of renderGame. speak replaces this field
        // with a new player on every tap.
        mp3 = MediaPlayer.create(this, R.raw.en_5);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {

                mp.reset();
                mp.release();

            }
        });


        // Game loop. The first tick comes after 75 ms and later ticks every 100 ms through the
        // repost in the else branch. Each tick calls draw. Once win() holds, the tick runs the win
        // sequence once and does not repost, which ends the loop.
        ha.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Skips the tick when the activity is finishing, so no drawing or win sequence
                // starts on a closing screen.
                if(isFinishing())
                    return;
                // draw runs before the win check so the final stroke is painted before the
                // celebration starts.
                draw();
                if (win()) {
                    try {
                        mp2.start();
                    } catch (Exception e) {
                    }

                    Animation myFadeInAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    // The flip repeats without end on the letter view until the activity closes.
                    myFadeInAnimation2.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(myFadeInAnimation2);

                    Random random = new Random();
                    // One-shot burst of 50 particles of a randomly chosen drawable from the letter
                    // view, each living up to 8000 ms.
                    ParticleSystem ps = new ParticleSystem(EnglishFiveActivity.this, 50, particles[random.nextInt(7)], 8000);
                    ps.setSpeedRange(0.1f, 0.25f);
                    ps.setRotationSpeed(144);
                    ps.setScaleRange(1.0f, 2.0f);
                    ps.oneShot(img, 50);

                    Handler myHandler = new Handler();

                    // show_ads is set to true as soon as the level is won, before the result
                    // dialog opens.
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("show_ads", true);
                    editor.apply();
                    // After 3000 ms the stars are chosen from touch_counter, the number of
                    // finger-down events before the win. One stroke gives 3 stars, two give 2,
                    // three give 1 and more give 0.
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isFinishing())
                                return;
                            try {

                                EnglishCustomDialogClass cdd;
                                if (touch_counter == 1) {
                                    stars = 3;
                                    try {
                                        mp.start();
                                    } catch (Exception e) {
                                    }
                                } else if (touch_counter == 2) {
                                    stars = 2;
                                    try {
                                        mp_level_completed.start();
                                    } catch (Exception e) {
                                    }
                                } else if (touch_counter == 3) {
                                    stars = 1;
                                    try {
                                        mp_level_completed.start();
                                    } catch (Exception e) {
                                    }
                                } else if (touch_counter > 3) {
                                    stars = 0;
                                }
                                // The dialog receives the stars and the number 32, the same number
                                // used in the progress keys saved below.
                                cdd = new EnglishCustomDialogClass(EnglishFiveActivity.this, stars,32);
                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                Drawable drawable = getResources().getDrawable(R.drawable.game_dialog_bg);
                                cdd.getWindow().setBackgroundDrawable(drawable);
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdd.getWindow().setGravity(Gravity.CENTER);
                                int uiOptions = ui_flags;
                                cdd.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                                // The dialog is shown while not focusable so the immersive flags
                                // just set on its decor view apply before it can take focus and
                                // bring the system bars back. Focusability is restored right after
                                // show.
                                cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                try {
                                    cdd.show();
                                } catch (Exception e) {
                                }
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                // Stars for this level are always overwritten, but LEVEL_ENGLISH
                                // only rises. With levelReached 31 and 2 stars it becomes 32; with
                                // levelReached 35, or with 0 stars, it is left unchanged.
                                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                int levelReached = sharedPref.getInt("LEVEL_ENGLISH", 0);
                                SharedPreferences.Editor editor = sharedPref.edit();
                                editor.putInt("lvenca_32_stars", stars);
                                if (levelReached < 32 && stars > 0) {
                                    editor.putInt("LEVEL_ENGLISH", 32);
                                }
                                editor.apply();
                            } catch (ActivityNotFoundException e) {
                                finish();
                            }
                        }
                    }, 3000);
                } else {
                    // Reposts this same runnable, so the loop continues until a tick sees the win.
                    ha.postDelayed(this, 100);
                }
            }
        }, 75);


        try {
            // Plays the letter's sound once when the level opens; the try absorbs a start failure
            // so the level still loads.
            mp3.start();
        } catch (Exception e) {
        }
        ImageView imageViewAnim = (ImageView) findViewById(R.id.main_anim);
        imageViewAnim.setImageResource(R.drawable.tiger_animation);
        AnimationDrawable frameAnimation = (AnimationDrawable) imageViewAnim.getDrawable();
        // The tiger frame animation starts here and runs on its own, independent of the game loop.
        frameAnimation.start();
    }


    /**
     * Called on every loop tick and returns early until img has a width. It rebuilds the guide
     * layer, paints newly reached points into the reveal layer, then moves the guide frame.
     * Painting copies pixels from bitmapImg2 at the same positions into bitmap, so the traced path
     * shows the finished letter underneath.
     */
    public void draw() {


        int w = img.getWidth();
        int h = img.getHeight();
        if (w == 0) return;

        // Allocated once, on the first tick after layout. bitmapImg2 is scaled so its longer side
        // equals img's width, which lets the pixel positions line up with the reveal layer.
        if (bitmapImg2 == null) {

            bitmapImg2 = scaleDown(BitmapFactory.decodeResource(this.getResources(), R.drawable.en_five2), w, true);

            pointerBitmap = scaleDown(BitmapFactory.decodeResource(this.getResources(), R.drawable.pointer), 100, true);
            // The guide icon is 60 design units across, so it scales with the same density as the
            // points.
            guideIcon = scaleDown(BitmapFactory.decodeResource(this.getResources(), pointIconImage), 60 * density, true);

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);

            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }

        // A fresh transparent bitmap clears the guide layer. This happens on every tick of the
        // first pass and after any touch. The next block redraws the icon only when the finger is
        // not moving, so the guide disappears while dragging.
        if (!guideShowed) {
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }
        if (touchHappend) {
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }
        if (!actionMove) {

            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            // The icon is centred on the point, using its width for both offsets, and the
            // pointer's top-left corner sits on the point.
            canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2, points[frame][1] * density - guideIcon.getWidth() / 2, null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);
            imgGuide.setImageBitmap(bitmapGuide);


        }

        if (touchHappend || actionMove) {


            // Catches up on every point reached since the last tick, so several points reached by
            // one fast move are all painted in this pass.
            while (lastPointDrawedIndex <= currentPointTuched) {

                // The first point gets a single circular stamp of 60×60 design units centred on
                // it.
                if (lastPointDrawedIndex == 0) {
                    int x = points[lastPointDrawedIndex][0] - 30;
                    int y = points[lastPointDrawedIndex][1] - 30;
                    Bitmap bmp = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int) (x * density), (int) (y * density), (int) (60 * density), (int) (60 * density)));
                    canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density)), null);

                } else if (lastPointDrawedIndex > 0) {

                    // A gap shorter than 100 units is filled with three circular stamps along the
                    // segment. From (366, 61) to (339, 60) the distance is 27, so the stamps
                    // centre on (357, 61), (348, 61) and (339, 61).
                    Point p1 = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
                    Point p2 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);

                    int dist = (int) Math.sqrt((Math.pow((p2.x - p1.x), 2)) + (Math.pow((p2.y - p1.y), 2)));


                    if (dist < 100) {
                        Point[] ar = findArrayOfPointsBetweenTwoPoints(p1, p2, 3);

                        for (int i = 0; i < ar.length; i++) {
                            int x = ar[i].x - 30;
                            int y = ar[i].y - 30;
                            // Clamping keeps the crop's left and top edges inside bitmapImg2,
                            // because createBitmap throws for a region outside the source.
                            if (x < 0) x = 0;
                            if (y < 0) y = 0;
                            Bitmap bmp = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int) (x * density), (int) (y * density), (int) (60 * density), (int) (60 * density)));
                            // When x or y was clamped, the destination starts at the clamped
                            // corner but still ends at the stamp's right and bottom edges, so the
                            // stamp is drawn into a smaller square.
                            canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect((int) (x * density), (int) (y * density), (int) ((ar[i].x + 30) * density), (int) ((ar[i].y + 30) * density)), null);
                        }

                    }
                }

                // The final point gets a larger 100×100 square copy around it. Otherwise a 60×60
                // square copy is made only when the next point is more than 100 units away.
                if (lastPointDrawedIndex + 1 == points.length) {
                    canvas.drawBitmap(bitmapImg2, new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density)), new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density)), null);
                } else {
                    Point p1 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point p2 = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);
                    int dist = (int) Math.sqrt((Math.pow((p2.x - p1.x), 2)) + (Math.pow((p2.y - p1.y), 2)));

                    if (dist > 100) {
                        canvas.drawBitmap(bitmapImg2, new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density)), new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density)), null);
                    }
                }

                lastPointDrawedIndex++;

            }
            img.setImageBitmap(bitmap);
            // Cleared only after painting, so a touch that arrives between ticks is still seen by
            // the next draw.
            touchHappend = false;
        }
        // After the first pass, the guide always targets the point after the last one reached.
        // During the first pass it advances one point per tick.
        if (guideShowed)
            frame = currentPointTuched + 1;
        else
            frame++;

        // Reaching the end of the path finishes the first pass: the guide layer is cleared and
        // frame is set to the next target. After the win, currentPointTuched + 1 equals
        // points.length, but the loop does not tick again.
        if (frame == points.length) {
            frame = currentPointTuched + 1;
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }

    }


    /**
     * Stops the game loop and drops references. Each player is released inside its own try, so an
     * exception from one player, including one already released by its listener, does not skip the
     * others.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ha != null)
            ha.removeCallbacksAndMessages(null);
        particles = null;
        points = null;
        imgGuide = null;
        img = null;
        try {
            mySound.reset();
            mySound.release();
            mySound = null;
        } catch (Exception ignored) {
        }
        try {
            mp_level_completed.release();
        } catch (Exception ignored) {
        }
        mp_level_completed = null;
        try {
            mp3.release();
        } catch (Exception ignored) {
        }
        mp3 = null;
        try {
            mp2.release();
        } catch (Exception ignored) {
        }
        mp2 = null;
        try {
            mp.release();
        } catch (Exception ignored) {
        }
        mp = null;
        pointerBitmap = null;
        guideIcon = null;
        bitmapImg2 = null;
        bitmapImg = null;
        bitmap = null;
        bitmapGuide = null;
        paint = null;

        // ps is the sparkle system created on the most recent finger-down; cancelling it stops any
        // particles still running.
        if (ps != null) {
            ps.cancel();
            ps = null;
        }
        System.gc();
    }

    /**
     * Returns count points spaced along the segment from pt1 to pt2, excluding pt1 and ending near
     * pt2; count must be positive. The steps use integer division, so the last point can fall
     * short of pt2. For example, dx -28 with count 3 gives a step of -9 and a last point 1 short.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point pt1, Point pt2, int count) {
        Point[] arr = new Point[count];

        int dist = (int) Math.sqrt((Math.pow((pt2.x - pt1.x), 2)) + (Math.pow((pt2.y - pt1.y), 2)));
        int dx = (pt2.x - pt1.x) / count;
        int dy = (pt2.y - pt1.y) / count;
        int dis = dist / count;

        for (int i = 1; i <= count; i++) {
            int x = pt1.x + (dx * i);
            int y = pt1.y + (dy * i);
            Point p = new Point(x, y);
            arr[i - 1] = p;
        }
        return arr;
    }


    /**
     * Returns a copy of bitmap masked to a circle whose diameter is the width. An opaque circle is
     * drawn first, then SRC_IN keeps source pixels only inside that circle, leaving the corners
     * transparent. Only the circle's alpha matters, not its grey colour.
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
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    float initialX, initialY;
    /**
     * Counts finger-down events made before the win. The delayed win runnable reads it to choose
     * the star count.
     */
    int touch_counter;

    /**
     * Receives touches that no view consumed, with coordinates relative to the window. Each DOWN
     * and MOVE is converted to img-local pixels by subtracting img's window position, then
     * hit-tested by findButton, which advances at most one point per event. A sparkle particle
     * system follows the finger from DOWN until UP.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchHappend = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                // After the win, further taps no longer lower the star count.
                if (!win())
                    touch_counter++;

                x = (int) event.getX();
                y = (int) event.getY();
                int[] location = new int[2];

                try {

                    img.getLocationInWindow(location);

                } catch (Exception e) {
                    // If img cannot be located, the event is passed on without hit-testing or
                    // sparkles.
                    return super.onTouchEvent(event);
                }
                actionMove = false;

                x = x - location[0];
                y = y - location[1];
                findButton(x, y);
                // A new sparkle system is created on every DOWN and replaces the previous
                // reference. On screens where density is above 1, the fixed scale set next
                // overrides the range set just before it.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                if (density > 1)
                    ps.setScaleRange(density, density);
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) event.getX(), (int) event.getY(), 15);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                actionMove = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                actionMove = false;
                break;
            case MotionEvent.ACTION_UP:
                float endX = event.getX();
                float endY = event.getY();
                actionMove = false;
                // Stops emitting new sparkles; particles already emitted finish their 800 ms life.
                ps.stopEmitting();
                break;
            case MotionEvent.ACTION_MOVE:

                actionMove = true;
                x = (int) event.getX();
                y = (int) event.getY();

                // Moves the sparkle emitter to the finger's raw event position before the
                // coordinates are converted for hit-testing.
                ps.updateEmitPoint((int) event.getX(), (int) event.getY());
                int[] location2 = new int[2];

                try {
                    img.getLocationInWindow(location2);

                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }

                x = x - location2[0];
                y = y - location2[1];

                findButton(x, y);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Immersive-sticky flags applied to the result dialog's decor view, and reapplied by the
     * listener in fullScreen whenever the status bar comes back.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;


    /**
     * Click handler that replays the letter's sound with a new player, which releases itself when
     * playback ends, and flips both the tapped view and the letter view.
     */
    public void speak(View view) {

        mp3 = MediaPlayer.create(EnglishFiveActivity.this, R.raw.en_5);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {

                mp.reset();
                mp.release();

            }
        });
        try {
            mp3.start();
        } catch (Exception e) {
        }
        Animation myFadeInAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        view.startAnimation(myFadeInAnimation2);
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(myFadeInAnimation);
    }

    /**
     * Returns to the level list and finishes this activity so it is not left on the back stack.
     */
    public void goHome(View view) {
        startActivity(new Intent(EnglishFiveActivity.this, EnglishUppercaseLevelsActivity.class));
        finish();
    }

    /**
     * Hit-tests an img-local pixel position against the next target only,
     * points[currentPointTuched + 1], using a square of ±60 design units scaled by density. On a
     * hit it marks that point and advances. For example, with density 1.5 and target (366, 61), x
     * must lie between 459 and 639 and y between 1.5 and 181.5. The win check comes first so the
     * index never runs past the array.
     */
    public int findButton(int x2, int y2) {
        if (win())
            return 1;

        if (x2 > (points[currentPointTuched + 1][0] - 60) * density && x2 < (points[currentPointTuched + 1][0] + 60) * density) {
            if (y2 > (points[currentPointTuched + 1][1] - 60) * density && y2 < (points[currentPointTuched + 1][1] + 60) * density) {
                points[currentPointTuched + 1][2] = 1;
                currentPointTuched++;
                return 1;
            }
        }

        return 0;
    }

    public boolean win() {
        return currentPointTuched == points.length - 1;
    }

    /**
     * nextInt(2) + 1 is either 1 or 2, so each side has an even chance. The girl enters on
     * animImageView when it is 2, and the boy enters on animImageView2 otherwise. After 500 ms the
     * win sound plays, the chosen frame animation starts and three particle bursts fire from that
     * character.
     */
    public void runWinAnim() {
        if ((new Random().nextInt(2) + 1) % 2 == 0) {
            leftAnim = true;
            ImageView imageViewAnim = (ImageView) findViewById(R.id.animImageView);
            imageViewAnim.setImageResource(R.drawable.girl_animation);
            imageViewAnim.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView imageViewAnim = (ImageView) findViewById(R.id.animImageView2);
            imageViewAnim.setImageResource(R.drawable.boy_animation);
            imageViewAnim.startAnimation(boyComing);
        }

        Handler myHandler = new Handler();

        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mySound.start();
                if (leftAnim) {
                    ImageView imageViewAnim = (ImageView) findViewById(R.id.animImageView);
                    AnimationDrawable frameAnimation = (AnimationDrawable) imageViewAnim.getDrawable();
                    frameAnimation.start();
                    runParticle();
                    runParticle();
                    runParticle();
                } else {
                    ImageView imageViewAnim2 = (ImageView) findViewById(R.id.animImageView2);
                    AnimationDrawable frameAnimation2 = (AnimationDrawable) imageViewAnim2.getDrawable();
                    frameAnimation2.start();
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }
            }
        }, 500);

    }

    /**
     * Emits five particles per second from near the top-right of animImageView, aimed between 280
     * and 360 degrees. The offsets 20 and 50 are pixels of the girl_anim_0 bitmap scaled to the
     * view. For example, a 300-pixel-wide view showing a 150-pixel bitmap gives dxEnd = 2 × 20 =
     * 40.
     */
    private void runParticle() {
        ParticleSystem ps = new ParticleSystem(EnglishFiveActivity.this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();
        int dxEnd = (int) (((float) findViewById(R.id.animImageView).getWidth() / animRealPhotoWidth) * 20);
        int dyEnd = (int) (((float) findViewById(R.id.animImageView).getHeight() / animRealPhotoHeight) * 50);

        ps.emit(findViewById(R.id.animImageView).getRight() - dxEnd, findViewById(R.id.animImageView).getTop() + dyEnd, 5);
    }

    /**
     * Mirror of runParticle for the other side. It emits from near the top-left of animImageView2,
     * aims between 210 and 260 degrees, and scales the offsets 20 and 87 from the size of the
     * hassani_anim_1 bitmap.
     */
    private void runParticleRight() {
        ParticleSystem ps = new ParticleSystem(EnglishFiveActivity.this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();
        int dxStart = (int) (((float) findViewById(R.id.animImageView2).getWidth() / animRealPhotoWidth) * 20);
        int dyStart = (int) (((float) findViewById(R.id.animImageView2).getHeight() / animRealPhotoHeight) * 87);

        ps.emit(findViewById(R.id.animImageView2).getLeft() + dxStart, findViewById(R.id.animImageView2).getTop() + dyStart, 5);
    }

    /**
     * Sets up the window before content is added: no title, fullscreen, hardware acceleration, a
     * transparent translucent background, the screen kept on, and hidden system bars. The listener
     * reapplies ui_flags whenever SYSTEM_UI_FLAG_FULLSCREEN is cleared, for example after the user
     * swipes the bars in.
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
        View app = getWindow().getDecorView();
        app.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    app.setSystemUiVisibility(ui_flags);
                }
            }
        });
    }
    /**
     * Uses the plain IMMERSIVE flag rather than the sticky variant in ui_flags.
     * onWindowFocusChanged calls it again on every focus gain, so the bars are hidden again after
     * dialogs or app switches.
     */
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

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
