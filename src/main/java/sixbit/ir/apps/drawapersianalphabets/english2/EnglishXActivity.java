/*
 * Runs one tracing level for the letter X: the player drags a finger over 22 checkpoints in two
 * strokes, and each reached checkpoint uncovers the colored letter image around it. onCreate
 * queues renderGame, which loads sounds and starts a 100 ms loop that calls draw() until win()
 * reports that the last checkpoint is reached. onTouchEvent turns touches into image-local
 * coordinates and passes them to findButton, which advances currentPointTuched only when the next
 * checkpoint in order is hit. draw() then reveals every checkpoint up to that index and moves the
 * guide icon. On a win the loop plays effects, then after 3 s rates the touch count as stars,
 * shows the result dialog and saves progress in the default shared preferences.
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

public class EnglishXActivity extends Activity {
    /**
     * Last touch position, converted to coordinates relative to the top-left of img before
     * findButton checks it.
     */
    int x, y;
    ImageView img, imgGuide;
    Bitmap bitmapImg2;
    Bitmap bitmap, bitmapGuide;
    final Handler ha = new Handler();
    Canvas canvas, canvasGuide;
    MediaPlayer mySound, mp_level_completed, mp3, mp2, mp;
    Bitmap pointerBitmap, guideIcon, bitmapImg;
    /**
     * density is half the display density, the factor that maps checkpoint coordinates to pixels;
     * initialX and initialY hold the last ACTION_DOWN position.
     */
    float density = 1, initialX, initialY;
    /**
     * lastPointDrawedIndex is the next checkpoint draw() still has to reveal; touch_counter counts
     * finger-downs before the win and decides the stars.
     */
    int lastPointDrawedIndex, pointIconImage, touch_counter, stars;
    /**
     * The random picks in this class take indices 0 to 6 from this array.
     */
    int[] particles = {R.drawable.flower1_particle, R.drawable.flower2_particle, R.drawable.flower3_particle, R.drawable.flower4_particle
            , R.drawable.flower5_particle, R.drawable.flower6_particle, R.drawable.confeti2, R.drawable.confeti3};

    /**
     * One of these is chosen at random each time the level starts and is used as the guide icon.
     */
    int[] pointIcons = {R.drawable.pointicon_1, R.drawable.pointicon_2, R.drawable.pointicon_3, R.drawable.pointicon_4, R.drawable.pointicon_5
            , R.drawable.pointicon_6, R.drawable.pointicon_7, R.drawable.pointicon_8, R.drawable.pointicon_9};
    /**
     * Checkpoints in tracing order, each {x, y, touched}, in units that density scales to pixels.
     * Indices 0 to 10 form the first stroke, from top-left down to bottom-right, and 11 to 21 form
     * the second, from top-right down to bottom-left. findButton sets the third value to 1 when
     * the checkpoint is reached.
     */
    int[][] points = {{137, 111, 0},
            {163, 139, 0},
            {185, 170, 0},
            {210, 202, 0},
            {231, 227, 0},
            {249, 248, 0},
            {271, 274, 0},
            {303, 311, 0},
            {331, 341, 0},
            {352, 367, 0},
            {372, 389, 0},
            {365, 109, 0},
            {339, 141, 0},
            {319, 171, 0},
            {294, 202, 0},
            {274, 224, 0},
            {251, 249, 0},
            {227, 278, 0},
            {204, 310, 0},
            {178, 339, 0},
            {151, 367, 0},
            {129, 390, 0},


    };
    /**
     * currentPointTuched is the index of the last checkpoint reached, -1 before any; frame is the
     * checkpoint where the guide icon is drawn.
     */
    int currentPointTuched = -1, frame = 0;

    /**
     * False while the guide icon makes its first pass over all checkpoints; true once it only
     * marks the next checkpoint to touch.
     */
    boolean guideShowed = false;
    Paint p = new Paint();
    Animation girlComingAnim, boyComing;
    /**
     * Side chosen by runWinAnim, read again by its delayed runnable.
     */
    boolean leftAnim = false;

    /**
     * Immersive-sticky flags, reapplied when the status bar reappears and set on the result
     * dialog's window.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;


    /**
     * Used by runParticle and runParticleRight to pick a particle drawable.
     */
    private static Random rand = new SecureRandom();
    /**
     * True from an ACTION_MOVE until the next UP, CANCEL, OUTSIDE or DOWN. While it is true,
     * draw() leaves the guide layer empty and keeps revealing on every tick.
     */
    private boolean actionMove = false;
    /**
     * Set by every touch event and cleared by draw() after a reveal pass, so a tap without a move
     * still gets one reveal.
     */
    private boolean touchHappend = false;
    /**
     * Touch-trail particle system, recreated on each ACTION_DOWN and cancelled in onDestroy.
     */
    private ParticleSystem ps;


    /**
     * * scales the input bitmap to fit the specified size and returns it.
     *
     * @param bitmapToScale bitmap to be scaled
     * @param newWidth      the largest width or height of the scaled bitmap
     * @return scalledBitmap
     */
    public static Bitmap scaleDown(Bitmap bitmapToScale, float newWidth, boolean filter) {
        //get the original width and height
        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();
        // The smaller ratio wins, so the longer side ends at newWidth and the aspect ratio is
        // kept: 200x100 with newWidth 100 gives scale 0.5 and a 100x50 result.
        float scale = Math.min(newWidth / width, newWidth / height);

        // resize the bitmap
        return Bitmap.createScaledBitmap(bitmapToScale, Math.round(width * scale), Math.round(height * scale), filter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so fullScreen runs first.
        fullScreen();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.fall_background));
        ImageView iv = findViewById(R.id.imageViewBack);
        // Setup is queued on the view instead of running inline, so it starts after the content
        // view is attached; draw() still waits until img has a width.
        iv.post(this::renderGame);
    }

    private void renderGame() {
        // A new guide icon is picked at random each time setup runs.
        Random generator = new Random();
        int rndIndex = generator.nextInt(pointIcons.length);
        pointIconImage = pointIcons[rndIndex];
        // Checkpoint tables are in units where a display density of 2 maps 1:1. At density 3 the
        // factor is 1.5, so checkpoint (137, 111) lands at pixel (205.5, 166.5) in img.
        density = getResources().getDisplayMetrics().density / 2;
        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.en_c_x1);
        img = (ImageView) findViewById(R.id.imageView);
        imgGuide = findViewById(R.id.imageViewGuide);

        // The win sound and the two side animations used by runWinAnim load on a later pass of the
        // message queue.
        imgGuide.post(() -> {
            mySound = MediaPlayer.create(this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);
        });

        mp_level_completed = MediaPlayer.create(EnglishXActivity.this, R.raw.level_complete);
        // Releases the player and nulls the field after one playback; any later start on it runs
        // inside a try block that swallows the resulting exception.
        mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp_level_completed != null) {
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed = null;
                }
            }
        });

        mp = MediaPlayer.create(EnglishXActivity.this, R.raw.good_job);
        // The parameter shadows the field, so this releases the finished player while the field
        // keeps its reference until onDestroy.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.reset();
                    mp.release();
                }
            }
        });
        mp2 = MediaPlayer.create(EnglishXActivity.this, R.raw.level_complete);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });

        // Spoken letter sound, started at the end of setup and again, as a new player, by speak().
        mp3 = MediaPlayer.create(EnglishXActivity.this, R.raw.en_x);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });

        // Game loop: the first tick comes after 75 ms, then one every 100 ms until win(). It stops
        // early if the activity is finishing, and onDestroy also removes pending ticks.
        ha.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (EnglishXActivity.this.isFinishing()) {

                    return;
                }

                draw();


                // draw() runs before the win check, so the tick that reaches the last checkpoint
                // still reveals it.
                if (!win()) {
                    ha.postDelayed(this, 100);
                } else {
                    try {
                        mp2.start();
                    } catch (Exception e) {
                    }


                    Animation flipAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    flipAnim.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(flipAnim);

                    Random rnd = new Random();
                    int rndIndex = rnd.nextInt(particles.length - 1);
                    // One burst of up to 50 particles from a random flower or confetti drawable,
                    // fired from img; each particle lives 8000 ms.
                    ParticleSystem ps = new ParticleSystem(EnglishXActivity.this, 50, particles[rndIndex], 8000);
                    ps.setSpeedRange(0.1f, 0.25f);
                    ps.setRotationSpeed(144);
                    ps.setScaleRange(1.0f, 2.0f);
                    ps.oneShot(img, 50);

                    Handler handler = new Handler();



                    // Every win sets show_ads to true in the default preferences.
                    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("show_ads", true);
                    editor.apply();

                    // The result step waits 3 s so the win sound and particles play first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (EnglishXActivity.this.isFinishing()) {
                                return;
                            }

                            try {
                                // Stars follow the number of finger-downs before the win. Two
                                // touches, one per stroke, or fewer give 3 stars, 3 give 2, 4 give
                                // 1, and more give 0.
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

                                // The dialog receives the star count and this level's number, 24.
                                EnglishCustomDialogClass cdd = new EnglishCustomDialogClass(EnglishXActivity.this, stars, 24);
                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdd.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdd.getWindow().setGravity(Gravity.CENTER);
                                cdd.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
                                // The dialog is shown as not focusable, with ui_flags already on
                                // its decor view, and is made focusable only after show() returns.
                                cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                try {
                                    cdd.show();
                                } catch (Exception e) {
                                }
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // Stars for level 24 are always overwritten. LEVEL_ENGLISH2 only
                                // rises, and only with at least one star: a stored 23 with 2 stars
                                // becomes 24, and a stored 30 stays 30.
                                int last_level = prefs.getInt("LEVEL_ENGLISH2", 0);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putInt("lvenca2_24_stars", stars);
                                if (last_level < 24) {
                                    if (stars > 0)
                                        editor.putInt("LEVEL_ENGLISH2", 24);
                                }
                                editor.apply();
                            } catch (ActivityNotFoundException e) {
                                finish();
                            }
                        }
                    }, 3000);
                }
            }
        }, 75);


        try {
            // Plays the letter sound once at start; failures are ignored.
            mp3.start();
        } catch (Exception e) {
        }


        ImageView imageView = (ImageView) findViewById(R.id.main_anim);
        imageView.setImageResource(R.drawable.tiger_animation);
        // The cast requires tiger_animation to inflate to an AnimationDrawable, or it throws.
        AnimationDrawable animation = (AnimationDrawable) imageView.getDrawable();
        animation.start();
    }


    public void draw() {
        int imageWidth = img.getWidth();
        int imageHeight = img.getHeight();
        // img has no size before layout; this tick is skipped and the next one tries again.
        if (imageWidth == 0) return;
        // On the first tick with a size, the colored letter is scaled to img's width, the pointer
        // to 100 px and the guide icon to 60 units. The reveal and guide layers are created at
        // img's size.
        if (bitmapImg2 == null) {
            bitmapImg2 = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.en_c_x2), (float) imageWidth, true);
            pointerBitmap = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.pointer), (float) 100, true);
            guideIcon = scaleDown(BitmapFactory.decodeResource(getResources(), pointIconImage), (float) 60 * density, true);
            bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            bitmapGuide = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);


        }

        // Until the guide's first pass ends, and after any touch, the guide layer is replaced with
        // an empty bitmap on each tick.
        if (!guideShowed) {
            bitmapGuide = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);


        }

        if (touchHappend) {
            bitmapGuide = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);

        }

        // With no drag active, the guide icon is centred on points[frame] (its width is used for
        // both offsets) and the pointer is drawn with its top-left corner there. During a drag the
        // layer stays empty.
        if (actionMove == false) {
            bitmapGuide = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2,
                    points[frame][1] * density - guideIcon.getWidth() / 2, null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);
            imgGuide.setImageBitmap(bitmapGuide);


        }

        if (touchHappend || actionMove) {

            // Reveals each checkpoint from lastPointDrawedIndex through currentPointTuched.
            // lastPointDrawedIndex ends one past the last one, so each checkpoint is revealed
            // once, and on every pass i equals lastPointDrawedIndex.
            for (int i = lastPointDrawedIndex; i <= currentPointTuched; i++) {

                // The first checkpoint has no predecessor, so an 82-unit circle of the colored
                // letter centred on it is copied.
                if (lastPointDrawedIndex == 0) {
                    int x = (int) ((points[i][0] - 41) * density);
                    int y = (int) ((points[i][1] - 41) * density);
                    int width = (int) (82 * density);
                    int height = (int) (82 * density);
                    Bitmap b = Bitmap.createBitmap(bitmapImg2, x, y, width, height);
                    Bitmap b2 = getCroppedBitmap(b);
                    Rect src = new Rect(0, 0, b2.getWidth(), b2.getHeight());
                    Rect dist = new Rect((int) ((points[lastPointDrawedIndex][0] - 41) * density),
                            (int) ((points[lastPointDrawedIndex][1] - 41) * density),
                            (int) ((points[lastPointDrawedIndex][0] + 41) * density),
                            (int) ((points[lastPointDrawedIndex][1] + 41) * density));
                    canvas.drawBitmap(b2, src, dist, null);
                } else if (lastPointDrawedIndex > 0) {
                    // Each later checkpoint is joined to the previous one by three circles along
                    // the segment, but only for gaps under 100 units. The jump from point 10 (372,
                    // 389) to point 11 (365, 109) is about 280, so no line joins the two strokes.
                    Point p1 = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
                    Point p2 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    int dist = (int) Math.sqrt(Math.pow((p2.x - p1.x), 2) + Math.pow((p2.y - p1.y), 2));
                    if (dist < 100) {

                        // Inside this block, points names the interpolated array, not the
                        // checkpoint field.
                        Point[] points = findArrayOfPointsBetweenTwoPoints(p1, p2, 3);
                        for (int j = 0; j < points.length; j++) {
                            int x = points[j].x - 41;
                            int y = points[j].y - 41;
                            // Clamping keeps the crop origin non-negative, which
                            // Bitmap.createBitmap requires.
                            x = x >= 0 ? x : 0;
                            y = y >= 0 ? y : 0;
                            int width = (int) (82 * density);
                            int height = (int) (82 * density);
                            Bitmap b = Bitmap.createBitmap(bitmapImg2, (int) (x * density), (int) (y * density), width, height);
                            Bitmap b2 = getCroppedBitmap(b);
                            Rect src = new Rect(0, 0, b2.getWidth(), b2.getHeight());
                            Rect dist2 = new Rect((int) (x * density),
                                    (int) (y * density),
                                    (int) ((points[j].x + 41) * density),
                                    (int) ((points[j].y + 41) * density));

                            canvas.drawBitmap(b2, src, dist2, null);

                        }
                    }

                }


                // After the last checkpoint, a 100-unit square around it is copied whole.
                // Otherwise, if the next checkpoint is over 100 units away, as at the end of the
                // first stroke, a 90-unit square closes off this stroke's end.
                if (lastPointDrawedIndex + 1 == points.length) {
                    canvas.drawBitmap(bitmapImg2, new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 50) * density))
                            , null);
                } else {
                    Point p1 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point p2 = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);
                    int dist = (int) Math.sqrt(Math.pow((p2.x - p1.x), 2) + Math.pow((p2.y - p1.y), 2));
                    if (dist > 100) {
                        canvas.drawBitmap(bitmapImg2, new Rect((int) ((points[lastPointDrawedIndex][0] - 45) * density),
                                        (int) ((points[lastPointDrawedIndex][1] - 45) * density),
                                        (int) ((points[lastPointDrawedIndex][0] + 45) * density),
                                        (int) ((points[lastPointDrawedIndex][1] + 45) * density)),
                                new Rect((int) ((points[lastPointDrawedIndex][0] - 45) * density),
                                        (int) ((points[lastPointDrawedIndex][1] - 45) * density),
                                        (int) ((points[lastPointDrawedIndex][0] + 45) * density),
                                        (int) ((points[lastPointDrawedIndex][1] + 45) * density))
                                , null);
                    }
                }
                lastPointDrawedIndex++;
            }
            // Publishes the reveal layer and clears touchHappend; actionMove keeps reveals running
            // on later ticks during a drag.
            img.setImageBitmap(bitmap);
            touchHappend = false;
        }

        // During the first pass the guide moves one checkpoint per 100 ms tick, about 2.2 s for
        // all 22. After that it stays on the next checkpoint to touch.
        if (guideShowed) {
            frame = currentPointTuched + 1;
        } else {
            frame = frame + 1;
        }

        // End of the first pass: the guide is pointed at the next target, its layer is cleared and
        // it switches to follow mode.
        if (frame == points.length) {
            frame = currentPointTuched + 1;
            bitmapGuide = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (ha != null) {
            // Removes any pending game-loop ticks so no draw() runs after the views are nulled
            // below.
            ha.removeCallbacksAndMessages(null);
        }
        particles = null;
        points = null;
        imgGuide = null;
        img = null;
        // Failures while releasing are ignored, for example when mySound was never created.
        try {
            mySound.reset();
            mySound.release();
            mySound = null;
        } catch (Exception e) {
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
        // Stops the touch-trail particles that are still attached to this activity.
        if (ps != null) {
            ps.cancel();
            ps = null;
        }
        System.gc();
    }


    /**
     * Releases a player, skipping null and ignoring any exception thrown by release.
     */
    private void releasePlayer(MediaPlayer player) {
        if (player == null) return;
        try {
            player.release();
        } catch (Exception e) {
        }
    }

    /**
     * Returns number points stepping from p1 towards p2, excluding p1; number must be positive or
     * the integer division throws. The steps are truncated, so the last point can stop short of
     * p2: from (137, 111) to (163, 139) with 3 steps, the steps are 8 and 9 and the points are
     * (145, 120), (153, 129) and (161, 138).
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point p1, Point p2, int number) {
        Point[] res = new Point[number];
        int xDistance, yDistance, d, squarePlusSquare;
        squarePlusSquare = (int) Math.sqrt(Math.pow((p2.x - p1.x), 2) + Math.pow((p2.y - p1.y), 2));
        xDistance = (p2.x - p1.x) / number;
        yDistance = (p2.y - p1.y) / number;
        d = squarePlusSquare / number;
        int y = 0, x = 0;
        for (int j = 1; j <= number; j++) {
            x = p1.x + (xDistance * j);
            y = p1.y + (yDistance * j);
            res[j - 1] = new Point(x, y);
        }
        return res;
    }

    /**
     * Returns a copy of b at the same size, keeping only a circle whose diameter is b's width. The
     * opaque circle is drawn first, then b is drawn with SRC_IN, which keeps b's pixels only where
     * the circle was drawn and leaves the rest transparent.
     */
    public Bitmap getCroppedBitmap(Bitmap b) {
        Bitmap output = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, b.getWidth(), b.getHeight());

        paint.setAntiAlias(true);
        c.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);

        c.drawCircle(b.getWidth() / 2, b.getHeight() / 2, b.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(b, rect, rect, paint);

        return output;
    }

    /**
     * Handles touches that no view consumed. Every event sets touchHappend, so the next draw()
     * tick runs a reveal pass.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        touchHappend = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {

                initialX = ev.getX();
                initialY = ev.getY();
                // Only finger-downs before the win count toward the star rating.
                if (!win()) {
                    touch_counter++;
                }

                x = (int) ev.getX();
                y = (int) ev.getY();
                // Subtracting img's position in the window turns the event coordinates into
                // img-local ones, which findButton compares with the scaled checkpoints.
                int[] loc = new int[2];
                try {
                    img.getLocationInWindow(loc);
                } catch (Exception e) {
                    return super.onTouchEvent(ev);

                }
                actionMove = false;
                findButton(x -= loc[0], y -= loc[1]);
                // Each finger-down starts a new pink-star trail at the raw touch position,
                // emitting 15 particles per second and scaled up to density when that is above 1.
                // ACTION_MOVE moves the trail and ACTION_UP stops its emission.
                ps = new ParticleSystem(EnglishXActivity.this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                if (density > 1) {
                    ps.setScaleRange(density, density);

                }

                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) ev.getX(), (int) ev.getY(), 15);

                return super.onTouchEvent(ev);
            }

            case MotionEvent.ACTION_UP: {
                float finalX = ev.getX();
                float finalY = ev.getY();
                actionMove = false;
                ps.stopEmitting();
                return super.onTouchEvent(ev);
            }

            case MotionEvent.ACTION_MOVE: {
                actionMove = true;
                x = (int) ev.getX();
                y = (int) ev.getY();
                ps.updateEmitPoint((int) ev.getX(), (int) ev.getY());
                int[] loc = new int[2];
                try {
                    img.getLocationInWindow(loc);
                } catch (Exception e) {
                    return super.onTouchEvent(ev);
                }
                findButton(x -= loc[0], y -= loc[1]);
                return super.onTouchEvent(ev);
            }

            case MotionEvent.ACTION_CANCEL: {
                actionMove = false;
                return super.onTouchEvent(ev);
            }

            case MotionEvent.ACTION_OUTSIDE: {
                actionMove = false;
                return super.onTouchEvent(ev);
            }


        }
        return super.onTouchEvent(ev);
    }


    /**
     * Replays the letter sound with a new player on each call, then flips both the tapped view and
     * img.
     */
    public void speak(View v) {
        mp3 = MediaPlayer.create(EnglishXActivity.this, R.raw.en_x);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
        try {
            mp3.start();
        } catch (Exception e) {
        }
        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip));

        Animation flipAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(flipAnim);
    }

    /**
     * Opens the level list and closes this level.
     */
    public void goHome(View v) {
        Intent intent = new Intent(this, EnglishLowercaseLevelsActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Tests the touch against only the next checkpoint in order, a square of ±60 units around it.
     * A hit marks that checkpoint and advances currentPointTuched by one, so a checkpoint can't be
     * skipped. At density 1.5 the first checkpoint (137, 111) accepts x from 115.5 to 295.5 px.
     * Returns 1 on a hit, else 0; after the win it returns 1 early, since there is no next
     * checkpoint to index.
     */
    public int findButton(int x, int y) {
        if (win()) {
            return 1;
        }
        if (x > (points[currentPointTuched + 1][0] - 60) * density && x < (points[currentPointTuched + 1][0] + 60) * density
                && y > (points[currentPointTuched + 1][1] - 60) * density && y < (points[currentPointTuched + 1][1] + 60) * density) {
            points[currentPointTuched + 1][2] = 1;
            currentPointTuched++;

            return 1;
        }

        return 0;
    }

    /**
     * True once the last checkpoint, index 21, has been reached.
     */
    public boolean win() {
        return (currentPointTuched == points.length - 1);
    }

    /**
     * nextInt(2) + 1 gives 1 or 2: 2 brings in the girl on the left view, 1 the boy on the right.
     * After 500 ms the win sound and that side's frame animation start, with three particle
     * bursts. Relies on mySound and both animations having been loaded by renderGame's queued
     * setup.
     */
    public void runWinAnim() {
        Random rn = new Random();
        int answer = (rn.nextInt(2) + 1);
        if (answer % 2 == 0) {
            leftAnim = true;
            ImageView imgView = findViewById(R.id.animImageView);
            imgView.setImageResource(R.drawable.girl_animation);
            imgView.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView imgView = findViewById(R.id.animImageView2);
            imgView.setImageResource(R.drawable.boy_animation);
            imgView.startAnimation(boyComing);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mySound.start();
                if (leftAnim) {
                    ImageView imgView = findViewById(R.id.animImageView);
                    AnimationDrawable ad = (AnimationDrawable) imgView.getDrawable();
                    ad.start();
                    runParticle();
                    runParticle();
                    runParticle();
                } else {
                    ImageView imgView = findViewById(R.id.animImageView2);
                    AnimationDrawable ad2 = (AnimationDrawable) imgView.getDrawable();
                    ad2.start();
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }

            }
        }, 500);
    }

    private int animRealPhotoWidth = 1, animRealPhotoHeight = 1;

    /**
     * Bursts of 5 particles per second, each living 5 s, emitted near the top-right of the left
     * view. The offsets are 20 and 50 pixels of the girl_anim_0 source image, scaled to the view's
     * size: a 300-wide view showing a 600-wide image gives an x offset of 10.
     */
    private void runParticle() {

        ParticleSystem pss = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        pss.setScaleRange(0.7f, 1.3f);
        pss.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        pss.setRotationSpeedRange(90, 180);
        pss.setAcceleration(0.00013f, 70);
        pss.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = (((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap()).getWidth();
        animRealPhotoHeight = (((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap()).getHeight();
        int widthRatio = (int) (((float) findViewById(R.id.animImageView).getWidth() / (float) animRealPhotoWidth) * 20f);
        int heightRatio = (int) (((float) findViewById(R.id.animImageView).getHeight() / (float) animRealPhotoHeight) * 50f);
        pss.emit(findViewById(R.id.animImageView).getRight() - widthRatio, findViewById(R.id.animImageView).getTop() + heightRatio, 5);

    }

    /**
     * Mirror of runParticle for the right view: the offsets are 20 and 87 source pixels of
     * hassani_anim_1 from the view's left and top, with angles from 210 to 260 and acceleration at
     * angle 120.
     */
    private void runParticleRight() {
        ParticleSystem ps = new ParticleSystem(EnglishXActivity.this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = (((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap()).getWidth();
        animRealPhotoHeight = (((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap()).getHeight();
        int widthRatio = (int) (((float) findViewById(R.id.animImageView2).getWidth() / (float) animRealPhotoWidth) * 20f);
        int heightRatio = (int) (((float) findViewById(R.id.animImageView2).getHeight() / (float) animRealPhotoHeight) * 87f);
        ps.emit(findViewById(R.id.animImageView2).getLeft() + widthRatio, findViewById(R.id.animImageView2).getTop() + heightRatio, 5);
    }


    /**
     * Sets up a window with no title that is full-screen, translucent, hardware-accelerated and
     * keeps the screen on. It then hides the system bars and watches for them to return.
     */
    private void fullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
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
                        // The fullscreen bit clears when the status bar comes back; reapplying
                        // ui_flags hides the bars again.
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            decorView.setSystemUiVisibility(ui_flags);
                        }
                    }
                });
    }

    /**
     * Uses non-sticky IMMERSIVE, unlike ui_flags; onWindowFocusChanged calls this again whenever
     * the window regains focus.
     */
    private void hideSystemUI() {
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // Hide navigation bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                // Hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(flags);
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
