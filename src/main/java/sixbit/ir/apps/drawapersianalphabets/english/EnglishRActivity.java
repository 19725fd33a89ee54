/*
 * Runs one tracing level for the capital letter R: the player drags a finger along forty guide
 * points, and each point reached reveals a round patch of a filled letter image over the outline.
 * renderGame starts a Handler loop that calls draw every 100 ms. onTouchEvent feeds findButton,
 * which advances currentPointTuched one point at a time, and draw reads that index plus the
 * touchHappend and actionMove flags to paint new patches and move the guide icon. When win reports
 * the last point reached, the loop stops and a celebration plays. Three seconds later, stars are
 * scored from the press count, shown in a dialog and saved to the default shared preferences.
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

public class EnglishRActivity extends Activity {
    /**
     * Sticky immersive flag set, applied to the result dialog's decor view and applied again by
     * the listener in fullScreen whenever the status bar shows.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Shared by runParticle and runParticleRight to pick confetti drawables.
     */
    private static Random rand = new SecureRandom();

    /**
     * Created with the activity on the main thread, so the game loop and touch handling run on one
     * thread and share the fields below without locking.
     */
    final Handler ha = new Handler();
    /**
     * Last touch position relative to img, in pixels, compared with point coordinates multiplied
     * by density.
     */
    int x;
    int y;
    /**
     * Result from 0 to 3, derived from touch_counter once the letter is complete.
     */
    int stars;
    /**
     * Pixels per point unit, set in renderGame to half the display density.
     */
    float density = 1;

    /**
     * Particle drawables for the win bursts; every caller picks only indices 0 to 6.
     */
    int[] particles = new int[]{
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
     * Resource id of the guide icon drawn on the next point, chosen at random from pointIcons.
     */
    int pointIconImage;
    int[] pointIcons = new int[]{
            R.drawable.pointicon_1,
            R.drawable.pointicon_2,
            R.drawable.pointicon_3,
            R.drawable.pointicon_4,
            R.drawable.pointicon_5,
            R.drawable.pointicon_6,
            R.drawable.pointicon_7,
            R.drawable.pointicon_8,
            R.drawable.pointicon_9,
    };


    /**
     * The tracing path, in the order the points must be reached; each row is {x, y, reached} in
     * point units, multiplied by density to get pixels. Rows 0 to 10 run down the stem from top to
     * bottom, rows 11 to 29 go from the top around the bowl back to x 170, and rows 30 to 39 run
     * down the leg.
     */
    int[][] points = new int[][]{
            {125, 78, 0},
            {125, 107, 0},
            {125, 137, 0},
            {124, 175, 0},
            {124, 212, 0},
            {125, 255, 0},
            {126, 292, 0},
            {125, 321, 0},
            {125, 351, 0},
            {123, 380, 0},
            {124, 413, 0},
            {158, 84, 0},
            {186, 83, 0},
            {219, 83, 0},
            {247, 83, 0},
            {276, 85, 0},
            {303, 91, 0},
            {328, 98, 0},
            {351, 114, 0},
            {363, 136, 0},
            {373, 159, 0},
            {374, 182, 0},
            {367, 206, 0},
            {351, 228, 0},
            {329, 244, 0},
            {310, 253, 0},
            {283, 258, 0},
            {249, 258, 0},
            {211, 257, 0},
            {170, 257, 0},
            {170, 280, 0},
            {211, 279, 0},
            {250, 279, 0},
            {282, 279, 0},
            {315, 285, 0},
            {347, 311, 0},
            {361, 345, 0},
            {369, 370, 0},
            {371, 400, 0},
            {375, 426, 0}
    };
    /**
     * Index of the furthest point reached in order: -1 before the first point, 39 once won.
     */
    int currentPointTuched = -1;
    /**
     * Point index where the guide icon is drawn on the current tick.
     */
    int frame = 0;
    /**
     * False during the first guide pass along the whole path.
     */
    boolean guideShowed = false;

    Paint p = new Paint();
    /**
     * Presses counted while the level is not yet won; drives the star score.
     */
    int touch_counter;

    /**
     * First point index whose patch draw has not yet painted.
     */
    int lastPointDrawedIndex;
    MediaPlayer mp;
    MediaPlayer mp2;
    MediaPlayer mp3;
    MediaPlayer mp_level_completed;

    /**
     * Which character runWinAnim chose, read by its delayed runnable.
     */
    boolean leftAnim = false;
    MediaPlayer mySound;
    Animation girlComingAnim;
    Animation boyComing;

    /**
     * Reveal layer painted by draw and shown in img; bitmapGuide is the guide layer shown in
     * imgGuide.
     */
    Bitmap bitmap;
    Bitmap bitmapGuide;

    Canvas canvas;
    Canvas canvasGuide;

    ImageView img;
    ImageView imgGuide;
    Bitmap bitmapImg;
    Bitmap bitmapImg2;
    Bitmap pointerBitmap;
    Bitmap guideIcon;
    /**
     * True from the first drag event until the finger lifts or the gesture is cancelled; draw
     * never repaints the guide while it is set.
     */
    private boolean actionMove = false;
    /**
     * Set by every touch event and cleared by draw after its reveal step.
     */
    private boolean touchHappend = false;
    private ParticleSystem ps;
    /**
     * Source frame sizes, written by the particle methods just before they scale their offsets.
     */
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;


    /**
     * Reduces the size of the image
     *
     * @param image          the image to be scaled
     * @param maxImageSize   the maximum pixel dimension (width or height)
     * @param filter         choose bilinear interpolation
     * @return a new scaled Bitmap object
     */
    public static Bitmap scaleDown(Bitmap image, float maxImageSize,
                                   boolean filter) {
        // Takes the smaller of the two ratios, so the larger side becomes exactly maxImageSize and
        // the aspect ratio is kept. A 400 x 600 image with maxImageSize 300 gives ratio 0.5 and
        // 200 x 300; smaller images are enlarged the same way.
        float ratio = Math.min((float) maxImageSize / image.getWidth(),
                (float) maxImageSize / image.getHeight());
        int width = Math.round((float) ratio * image.getWidth());
        int height = Math.round((float) ratio * image.getHeight());
        Bitmap newBitmap = Bitmap.createScaledBitmap(image, width,
                height, filter);
        return newBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView because requestWindowFeature inside
        // fullScreen must come before any content is set.
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.summer_background));
        // post defers renderGame until the view has been laid out, after onCreate returns; draw
        // still guards against a zero width on its first ticks.
        findViewById(R.id.imageViewBack).post(this::renderGame);
    }

    private void renderGame() {
        Random faker = new Random();
        // Picks the guide icon once per level, with a plain Random separate from the static
        // SecureRandom.
        pointIconImage = pointIcons[faker.nextInt(pointIcons.length)];
        // Point coordinates are authored so that display density 2 maps one unit to one pixel; at
        // density 3.0 this gives 1.5, so point 0 at (125, 78) lands at pixel (187.5, 117).
        density = getResources().getDisplayMetrics().density / 2f;
        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.en_r1);
        img = (ImageView) findViewById(R.id.imageView);
        imgGuide = (ImageView) findViewById(R.id.imageViewGuide);
        // Deferred with post, so mySound, girlComingAnim and boyComing stay null until the guide
        // view has been laid out and this runs.
        imgGuide.post(() -> {
            mySound = MediaPlayer.create(EnglishRActivity.this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(EnglishRActivity.this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(EnglishRActivity.this, R.anim.boy_coming_anim);
        });

        // mp_level_completed and mp2 load the same clip: this one sounds for a 2- or 1-star
        // result, mp2 at the moment of winning. After playing, this listener releases the player
        // and nulls the field, so releasePlayer skips it later.
        mp_level_completed = MediaPlayer.create(EnglishRActivity.this, R.raw.level_complete);
        mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (mp_level_completed != null) {
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed = null;
                }
            }
        });


        // Played for a 3-star result; its listener resets and releases the player it receives,
        // while the field keeps its reference until onDestroy.
        mp = MediaPlayer.create(EnglishRActivity.this, R.raw.good_job);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.reset();
                    mp.release();
                }
            }
        });
        // Played as soon as the last point is reached, and released by its own listener after that
        // one play.
        mp2 = MediaPlayer.create(EnglishRActivity.this, R.raw.level_complete);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });

        // The spoken letter, started at the end of renderGame; speak replaces this field with a
        // new player on each tap.
        mp3 = MediaPlayer.create(EnglishRActivity.this, R.raw.en_r);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
        // Game loop: the first tick runs 75 ms after renderGame, and each later tick 100 ms after
        // the previous one. It posts itself again only while win is false, so it ends on the tick
        // that finds the letter complete; onDestroy removes any pending tick.
        ha.postDelayed(new Runnable() {

            @Override
            public void run() {

                // Stops the loop once finish has been called, so draw does not touch views after
                // goHome or leaving the screen.
                if (EnglishRActivity.this.isFinishing()) {
                    return;
                }
                draw();

                if (!win()) {
                    ha.postDelayed(this, 100);
                } else {


                    // Exceptions from start are swallowed, so a player in a bad state cannot
                    // interrupt the win sequence.
                    try {
                        mp2.start();
                    } catch (Exception e) {
                    }

                    // The flip repeats forever on the traced letter until another animation is
                    // started on img, as speak does.
                    Animation flipAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    flipAnim.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(flipAnim);
                    Random rnd = new Random();

                    // Burst of 50 particles living 8000 ms, fired from the letter view;
                    // rnd.nextInt(7) picks among the first seven entries of particles.
                    ParticleSystem ps = new ParticleSystem(EnglishRActivity.this, 50, particles[rnd.nextInt(7)], 8000);
                    ps.setSpeedRange(0.1f, 0.25f);
                    ps.setRotationSpeed(144);
                    ps.setScaleRange(1, 2);
                    ps.oneShot(img, 50);

                    Handler handler = new Handler();


                    // Written on every win, before the result dialog appears.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putBoolean("show_ads", true);
                    editor.apply();

                    // Waits 3000 ms after the win so the flip and the particle burst play before
                    // scoring and the dialog.
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            // Checked again because the player may leave during the three-second
                            // wait.
                            if (EnglishRActivity.this.isFinishing()) {
                                return;
                            }

                            try {
                                // Two presses, one per stroke, or a single one earn 3 stars; 3
                                // presses earn 2, 4 earn 1, and more earn 0.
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
                                // The dialog receives the star count and this level's id, 18,
                                // which also keys the preferences written below.
                                EnglishCustomDialogClass cdd = new EnglishCustomDialogClass(EnglishRActivity.this, stars, 18);
                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdd.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdd.getWindow().setGravity(Gravity.CENTER);
                                cdd.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
                                // The window is not focusable during the show call and becomes
                                // focusable just after, so it first appears with the immersive
                                // ui_flags set above without taking focus at that moment.
                                cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                try {
                                    cdd.show();
                                } catch (Exception e) {

                                }
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // Read with default 0 when the key has never been written.
                                int level = prefs.getInt("LEVEL_ENGLISH", 0); //18 is level id of this activity
                                SharedPreferences.Editor editor = prefs.edit();
                                // Written on every completion, replacing whatever count was stored
                                // before, higher or lower.
                                editor.putInt("lvenca_18_stars", stars);
                                // Only raises the unlocked level, never lowers it; a 0-star finish
                                // (five or more presses) unlocks nothing.
                                if (level < 18 && stars > 0) {
                                    editor.putInt("LEVEL_ENGLISH", 18); //18 is level id of this activity
                                }
                                editor.apply();
                            } catch (ActivityNotFoundException exVeryUnLikely) {
                                finish();
                            }
                        }
                    }, 3000);
                }

            }
        }, 75);

        // Says the letter aloud as the level opens.
        try {
            mp3.start();
        } catch (Exception e) {

        }

        // Starts the decorative tiger frame animation, which runs independently of the tracing
        // loop.
        ImageView mainImageView = (ImageView) findViewById(R.id.main_anim);
        mainImageView.setImageResource(R.drawable.tiger_animation);
        AnimationDrawable winmainAnimationDrawable = (AnimationDrawable) mainImageView.getDrawable();
        winmainAnimationDrawable.start();
    }

    /**
     * Called on every loop tick. It builds bitmaps once the view has a size, redraws the guide
     * layer, copies round patches of the filled letter onto the reveal layer for each point
     * reached since the last tick, then advances the guide frame.
     */
    public void draw() {

        int w = img.getWidth();
        int h = img.getHeight();

        if (w == 0) { //width and height will come zero in first frame
            return;
        }

        // Diameter of each revealed patch in point units; at density 1.5 a patch is 90 pixels
        // across.
        int touchRadius = 60;
        // First sized tick only: bitmapImg2 is the filled letter scaled so its larger side equals
        // the view width, and the reveal layer starts fully transparent.
        if (bitmapImg2 == null) {
            bitmapImg2 = scaleDown(BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.en_r2), w, true);

            pointerBitmap = scaleDown(BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.pointer), 100, true);

            // The guide icon is sized to 60 point units, so it grows with density, while the
            // pointer is capped at 100 pixels.
            guideIcon = scaleDown(BitmapFactory.decodeResource(
                    this.getResources(), pointIconImage), 60 * density, true);

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            canvas = new Canvas(bitmap);
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);

        }

        // Each of these blocks swaps in an empty guide layer. Only the block under !actionMove
        // repaints the icon and pointer, so during a drag the guide is cleared and never redrawn,
        // and it returns once the finger lifts.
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
            // Centres the guide icon on points[frame]; the pointer's top-left corner goes on the
            // same spot.
            canvasGuide.drawBitmap(guideIcon,
                    points[frame][0] * density - guideIcon.getWidth() / 2,
                    points[frame][1] * density - guideIcon.getWidth() / 2, null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        // Runs when a touch event arrived since the last tick or a drag is in progress; when no
        // new point was reached, the loop does nothing and only the reveal layer is handed to img
        // again.
        if (touchHappend || actionMove) {


            // Paints each newly reached point exactly once. lastPointDrawedIndex equals i on every
            // pass and both rise together, so several points reached between ticks are caught up
            // in one tick.
            for (int i = lastPointDrawedIndex; i <= currentPointTuched; i++) {


                // The first point has no predecessor, so it gets a single round patch centred on
                // it.
                if (i == 0) {
                    Bitmap pic = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2,
                            (int) ((points[i][0] - touchRadius / 2) * density),
                            (int) ((points[i][1] - touchRadius / 2) * density),
                            (int) (touchRadius * density),
                            (int) (touchRadius * density)));
                    canvas.drawBitmap(pic, new Rect(0, 0, pic.getWidth(), pic.getHeight()),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - touchRadius / 2) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - touchRadius / 2) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + touchRadius / 2) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + touchRadius / 2) * density)),
                            null);

                } else {

                    // Fills the gap from the previous point with three round patches; since
                    // lastPointDrawedIndex equals i here, p1 is point i-1 and p2 is point i.
                    if (i > 0) {
                        Point p1 = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
                        Point p2 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);

                        // Distance in point units. Neighbouring points on a stroke lie roughly 20
                        // to 45 apart, but from point 10 (124, 413) to point 11 (158, 84) it is
                        // about 330, so no patches are laid across the gap between stem and bowl.
                        int distanceTwoPoint = (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
                        int thresholdDistanceToAvoidCircleFrame = 100;
                        boolean distanceIsBellowThreshold = distanceTwoPoint < thresholdDistanceToAvoidCircleFrame;
                        if (distanceIsBellowThreshold) { // do not draw on those curve that distance two points that are not following each other directly
                            int midPointsNumber = 3; //some emperical number that will draw some draw along curve
                            // With three steps from (125, 78) to (125, 107), the patches sit at
                            // (125, 87), (125, 96) and (125, 105).
                            Point[] mids = findArrayOfPointsBetweenTwoPoints(p1, p2, midPointsNumber);
                            for (int ai = 0; ai < mids.length; ai++) {
                                int startXRect = (mids[ai].x - touchRadius / 2);
                                int startYRect = (mids[ai].y - touchRadius / 2);

                                // Clamping keeps the crop origin non-negative, as
                                // Bitmap.createBitmap requires; the destination rectangle starts
                                // at the same clamped corner.
                                if (startXRect < 0) {
                                    startXRect = 0;
                                }

                                if (startYRect < 0) {
                                    startYRect = 0;
                                }
                                Bitmap pic = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2,
                                        (int) (startXRect * density),
                                        (int) (startYRect * density),
                                        (int) (touchRadius * density),
                                        (int) (touchRadius * density)));
                                canvas.drawBitmap(pic, new Rect(0, 0, pic.getWidth(), pic.getHeight()),
                                        new Rect((int) ((startXRect) * density),
                                                (int) ((startYRect) * density),
                                                (int) ((mids[ai].x + touchRadius / 2) * density),
                                                (int) ((mids[ai].y + touchRadius / 2) * density)),
                                        null);
                            }
                        }
                    }
                }
                // At the final point, a 100-unit square of the filled letter is copied across
                // unmasked, so the end of the leg is fully revealed.
                if (lastPointDrawedIndex + 1 == points.length) {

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

                    // Otherwise a next point more than 100 units away means this point ends a
                    // stroke. In this path only point 10 qualifies, and it gets a square 60-unit
                    // patch so the bottom of the stem is fully covered.
                    Point p1passed = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point p2passed = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);

                    int distanceTwoPointPassed = (int) Math.sqrt(Math.pow(p2passed.x - p1passed.x, 2) + Math.pow(p2passed.y - p1passed.y, 2));

                    if (distanceTwoPointPassed > 100) {// do not draw on those curve that distance two points that are not following each other directly
                        canvas.drawBitmap(bitmapImg2,
                                new Rect((int) ((points[lastPointDrawedIndex][0] - touchRadius / 2) * density),
                                        (int) ((points[lastPointDrawedIndex][1] - touchRadius / 2) * density),
                                        (int) ((points[lastPointDrawedIndex][0] + touchRadius / 2) * density),
                                        (int) ((points[lastPointDrawedIndex][1] + touchRadius / 2) * density)),
                                new Rect((int) ((points[lastPointDrawedIndex][0] - touchRadius / 2) * density),
                                        (int) ((points[lastPointDrawedIndex][1] - touchRadius / 2) * density),
                                        (int) ((points[lastPointDrawedIndex][0] + touchRadius / 2) * density),
                                        (int) ((points[lastPointDrawedIndex][1] + touchRadius / 2) * density)),
                                null);
                    }
                }
                // Moves in step with i; after the loop it equals currentPointTuched + 1, the first
                // point not yet painted.
                lastPointDrawedIndex++;

            }

            // Hands the reveal layer to img so the new patches are displayed.
            img.setImageBitmap(bitmap);
            // Cleared only after painting, so the reveal step runs again only when another touch
            // event sets it or a drag continues.
            touchHappend = false;
        }

        // During the first pass, the icon steps one point per tick along the whole letter; with 40
        // points and 100 ms ticks that takes about four seconds. Afterwards it stays on the next
        // point the player must reach.
        if (guideShowed) {

            frame = currentPointTuched + 1;
        } else {
            frame++;
        }

        // End of the first pass: the guide layer is emptied, frame points at the next point to
        // reach, and guideShowed switches the stepping rule above for all later ticks.
        if (frame == points.length) {
            frame = currentPointTuched + 1;
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }
    }

    /**
     * Cancels pending loop ticks and frees the players, bitmaps and touch trail. The delayed
     * scoring runnable in renderGame uses its own Handler, which removing ha's callbacks does not
     * reach, so it guards itself with isFinishing.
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
        // mySound is still null if the post in renderGame never ran; the try swallows that along
        // with any error from reset.
        try {
            mySound.reset();
            mySound.release();
            mySound = null;
        } catch (Exception e) {
        }
        // Each remaining player goes through releasePlayer, which skips null and swallows
        // exceptions, and its field is then nulled.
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
     * Releases a player if it is not null, ignoring any exception; used for every player except
     * mySound.
     */
    private void releasePlayer(MediaPlayer player) {
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns n points, where point i is p1 plus i times (p2 - p1) / n. The integer division
     * truncates toward zero. n must be positive: 0 divides by zero, and a negative value cannot
     * size the array.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point p1, Point p2, int numberofPointsWanted) {
        Point[] output = new Point[numberofPointsWanted];
        int distanceTwoPoint = (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));

        // Each step is truncated before it is multiplied, so the last point can fall short of p2:
        // from (125, 78) to (125, 107) with 3 points, dy = 29 / 3 = 9.
        int dx = (p2.x - p1.x) / numberofPointsWanted;
        int dy = (p2.y - p1.y) / numberofPointsWanted;
        int distanceBetweenTwoPoint = distanceTwoPoint / numberofPointsWanted;

        // i starts at 1, so p1 itself is never in the output, while the last entry lands on or
        // near p2.
        for (int i = 1; i <= numberofPointsWanted; i++) {
            int a = p1.x + (dx * i);
            int b = p1.y + (dy * i);
            output[i - 1] = new Point(a, b);
        }

        return output;
    }


    /**
     * Returns a copy of bitmap masked to a centred circle whose diameter is the bitmap width,
     * transparent outside it. draw passes square crops touchRadius * density on each side, so each
     * patch becomes a round dab.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int colorKont = 0xFF424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        // Starts from fully transparent pixels so everything outside the circle stays clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(colorKont);
        // Opaque grey disc used only as a mask; its colour never shows, because SRC_IN keeps the
        // source pixels only where the disc has alpha.
        canvas.drawCircle(bitmap.getWidth() / 2,
                bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Receives touches that no view consumed. Coordinates are converted to img's frame before
     * findButton sees them, while the star trail is drawn at the raw event position.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int actionCode = e.getActionMasked();

        // Set for every action, so draw runs its reveal step on the next tick.
        touchHappend = true;

        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:

                initialX = e.getX();
                initialY = e.getY();

                // Each finger-down before the win counts as one press toward the star score; moves
                // never count.
                if (!win()) {
                    touch_counter++;
                }

                x = (int) e.getX();
                y = (int) e.getY();
                int j[] = {0, 0};


                try {
                    img.getLocationInWindow(j);
                } catch (Exception ex_) {
                    return super.onTouchEvent(e);
                }

                // getLocationInWindow gives img's top-left corner in window coordinates, and
                // subtracting it makes (x, y) relative to img; a touch at (400, 300) with img at
                // (100, 50) becomes (300, 250).
                x -= j[0];
                y -= j[1];

                findButton(x, y);

                actionMove = false;

                // A new trail is made on every press and kept in ps, so ACTION_MOVE can move its
                // emitter and ACTION_UP can stop it; onDestroy cancels the latest one.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                // When density exceeds 1 (display density above 2), the stars are drawn at exactly
                // that scale instead of 0.5 to 0.8.
                if (density > 1) {
                    ps.setScaleRange(density, density);
                }
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) e.getX(), (int) e.getY(), 15);

                break;

            // Drag: sets actionMove so draw stops repainting the guide, and tests the new position
            // against the next point; ps is the trail created at the last ACTION_DOWN.
            case MotionEvent.ACTION_MOVE:
                actionMove = true;

                x = (int) e.getX();
                y = (int) e.getY();

                ps.updateEmitPoint((int) e.getX(), (int) e.getY());

                int i[] = {0, 0};
                try {
                    img.getLocationInWindow(i);
                } catch (Exception ex) {
                    return super.onTouchEvent(e);
                }

                x -= i[0];
                y -= i[1];

                findButton(x, y);


                break;
            case MotionEvent.ACTION_CANCEL:
                actionMove = false;
                break;

            case MotionEvent.ACTION_OUTSIDE:
                actionMove = false;
                break;

            // Lifting the finger ends the drag, so draw shows the guide again, and the trail stops
            // emitting new stars.
            case MotionEvent.ACTION_UP:
                actionMove = false;
                ps.stopEmitting();
                break;
        }

        return super.onTouchEvent(e);
    }

    /**
     * Raw position of the last finger-down, written on every press.
     */
    float initialX, initialY;

    /**
     * Click handler: plays the letter sound from a fresh player on each call, which releases
     * itself when it finishes, and flips both the tapped view and the letter.
     */
    public void speak(View v) {
        mp3 = MediaPlayer.create(EnglishRActivity.this, R.raw.en_r);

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

        Animation anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        v.startAnimation(anim2);

        Animation flipAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(flipAnim);
    }

    /**
     * Click handler: opens the uppercase level list and finishes this activity, which also ends
     * the draw loop through its isFinishing check.
     */
    public void goHome(View v) {
        Intent i = new Intent(this, EnglishUppercaseLevelsActivity.class);
        startActivity(i);
        this.finish();
    }

    /**
     * Hit test against the next point to reach only, so points must be reached in order and each
     * call advances at most one point. Returns 1 when already won or when that point is hit,
     * otherwise 0.
     */
    public int findButton(int x, int y) {
        // checks whether the touch lies within range of the next point to be traced

        if (win()) {
            return 1;
        }

        // Accepts a square 120 units wide around the point, scaled by density. At density 1.5,
        // point 0 (125, 78) accepts x strictly between 97.5 and 277.5 and y strictly between 27
        // and 207. The win check above keeps currentPointTuched + 1 inside the array.
        if (x > (points[currentPointTuched + 1][0] - 60) * density
                && x < (points[currentPointTuched + 1][0] + 60) * density) {
            if (y > (points[currentPointTuched + 1][1] - 60) * density
                    && y < (points[currentPointTuched + 1][1] + 60) * density) {
                // Marks the point's third entry and advances the progress index that draw and win
                // read.
                points[currentPointTuched + 1][2] = 1;
                currentPointTuched++;
                return 1;
            }
        }

        return 0;
    }

    /**
     * True once index 39, the last of the 40 points, has been reached; currentPointTuched starts
     * at -1.
     */
    public boolean win() {

        return currentPointTuched == points.length - 1;
    }

    /**
     * Shows either the girl or the boy character with its walk-in animation. After 500 ms it plays
     * the win sound, starts that character's frame animation and fires three confetti bursts. It
     * relies on the post in renderGame having set girlComingAnim, boyComing and mySound.
     */
    public void runWinAnim() {

        Random rand = new Random();
        // Yields 1 or 2 with equal odds: 2 picks the girl and 1 the boy, and leftAnim carries the
        // choice to the delayed runnable.
        int drink_rand_number = rand.nextInt(2) + 1;

        if (drink_rand_number % 2 == 0) {
            leftAnim = true;
            ImageView girlAnimImageView = (ImageView) findViewById(R.id.animImageView);
            girlAnimImageView.setImageResource(R.drawable.girl_animation);
            girlAnimImageView.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView boyAnimImageView = (ImageView) findViewById(R.id.animImageView2);
            boyAnimImageView.setImageResource(R.drawable.boy_animation);
            boyAnimImageView.startAnimation(boyComing);
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            public void run() {
                mySound.start();
                if (leftAnim) {

                    ImageView girlAnimImageView = (ImageView) findViewById(R.id.animImageView);
                    AnimationDrawable girlAnimationDrawable = (AnimationDrawable) girlAnimImageView.getDrawable();
                    girlAnimationDrawable.start();
                    runParticle();
                    runParticle();
                    runParticle();

                } else {
                    ImageView boyAnimImageView = (ImageView) findViewById(R.id.animImageView2);
                    AnimationDrawable boyAnimationDrawable = (AnimationDrawable) boyAnimImageView.getDrawable();
                    boyAnimationDrawable.start();
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }

            }
        }, 500);
    }

    private void runParticle() {
        // Twenty confetti particles living 5000 ms, launched at angles 280 to 360 from a point
        // inside animImageView's top-right corner.
        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);

        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());
        // Offsets are given in pixels of the girl_anim_0 frame and scaled to the view: a
        // 300-pixel-wide view showing a 150-pixel-wide frame gives an x offset of 300 / 150 * 20 =
        // 40 pixels in from the right edge.
        animRealPhotoWidth = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();

        int xOffsetHandness = (int) ((float) findViewById(R.id.animImageView).getWidth() / animRealPhotoWidth * 20);
        int yOffsetHandness = (int) ((float) findViewById(R.id.animImageView).getHeight() / animRealPhotoHeight * 50);
        ps.emit(findViewById(R.id.animImageView).getRight() - xOffsetHandness,
                findViewById(R.id.animImageView).getTop() + yOffsetHandness, 5);
    }

    /**
     * Same burst for animImageView2, measured in from its left edge using hassani_anim_1 frame
     * sizes, with offsets of 20 and 87 frame pixels and angles 210 to 260.
     */
    private void runParticleRight() {
        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);

        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();

        int xOffsetHandness = (int) ((float) findViewById(R.id.animImageView2).getWidth() / animRealPhotoWidth * 20);
        int yOffsetHandness = (int) ((float) findViewById(R.id.animImageView2).getHeight() / animRealPhotoHeight * 87);

        ps.emit(findViewById(R.id.animImageView2).getLeft() + xOffsetHandness,
                findViewById(R.id.animImageView2).getTop() + yOffsetHandness, 5);
    }


    /**
     * Runs before setContentView because of requestWindowFeature. It removes the title, hides the
     * status and navigation bars, keeps the screen on and makes the window background transparent,
     * then installs a listener that hides the bars again.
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
        // re-hide the system bars whenever they become visible again
        final View decorView = getWindow().getDecorView();
        // When the status bar reappears, the FULLSCREEN bit is clear, and the sticky ui_flags set
        // is applied again.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(ui_flags);
                }
            }
        });

    }

    /**
     * Uses plain IMMERSIVE rather than the sticky variant in ui_flags; it runs at startup and
     * whenever the window regains focus.
     */
    private void hideSystemUI() {
        // Immersive mode with the content laid out under the hidden system bars
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }


    /**
     * Hides the bars again whenever focus returns to this window, for example after another window
     * such as the result dialog goes away.
     */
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
