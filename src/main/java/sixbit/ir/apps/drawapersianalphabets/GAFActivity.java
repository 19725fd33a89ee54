/*
 * Runs a letter-tracing level: the player drags a finger along a fixed path of points, and the
 * hidden letter image is uncovered around each point reached. onTouchEvent turns each touch-down
 * or move into coordinates relative to the drawing view and passes them to findButton. findButton
 * advances currentPointTuched only when the touch lands near the next point in order. A Handler
 * loop started in renderGame calls draw every 100 ms to reveal newly reached points on the shared
 * bitmap and to walk a guide icon along the path, then checks win. On a win the loop stops and
 * celebration effects play; three seconds later a star rating based on touch-downs is shown and
 * saved to SharedPreferences, and onDestroy later cancels the loop and frees players and bitmaps.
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
 * The touch handler and the drawing loop share all game state through these fields. Both run on
 * the main thread, because the Handler is created in the constructor, which runs on that thread.
 */
public class GAFActivity extends Activity {
    /**
     * System-bar flags for immersive full screen. The visibility listener and the result dialog
     * both apply this set; hideSystemUI uses the same flags with IMMERSIVE in place of
     * IMMERSIVE_STICKY.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * Used only to pick particle drawables in runParticle and runParticleRight; the other random
     * picks create a new Random each time.
     */
    private static Random rand = new SecureRandom();
    Bitmap bitmap;
    Bitmap bitmapGuide;
    Bitmap bitmapImg;
    Bitmap bitmapImg2;
    Animation boyComing;
    Canvas canvas;
    Canvas canvasGuide;
    Animation girlComingAnim;
    Bitmap guideIcon;
    /**
     * Runs the 100 ms draw-and-check loop; onDestroy removes all of its pending callbacks.
     */
    final Handler ha;
    ImageView img;
    ImageView imgGuide;
    float initialX;
    float initialY;
    /**
     * Index of the first reached point whose area is not revealed yet; each reveal pass in draw
     * moves it on to currentPointTuched + 1.
     */
    int lastPointDrawedIndex;
    MediaPlayer mp;
    MediaPlayer mp2;
    MediaPlayer mp3;
    MediaPlayer mp_level_completed;
    MediaPlayer mySound;
    /**
     * Drawable id chosen at random from pointIcons in renderGame and decoded as the guide icon on
     * the first draw.
     */
    int pointIconImage;
    Bitmap pointerBitmap;
    private ParticleSystem ps;
    /**
     * Rating from 0 to 3, computed from touch_counter three seconds after the win and stored as
     * lv_26_stars.
     */
    int stars;
    /**
     * Counts touch-downs made before the win; onTouchEvent stops counting once win() is true.
     */
    int touch_counter;
    /**
     * Last touch position, made relative to img before it is passed to findButton.
     */
    int x;
    int y;

    public GAFActivity() {
        ha = new Handler();
    }

    /**
     * Scale from the path table's units to pixels, set in renderGame to half the display density.
     * At display density 2.0 the numbers are used unchanged; at 3.0 they are multiplied by 1.5, so
     * (441, 137) becomes (661.5, 205.5).
     */
    float density = 1.0F;
    /**
     * Callers index this with nextInt(7), so only the first seven entries are ever picked.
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
     * Tracing path: each row holds x, y and a flag that is set to 1 once the point is reached.
     * Rows must be reached in order. Rows closer than 100 units are joined when revealed, but the
     * step from (82, 267) to (412, 80) is about 379 units, so draw treats the last seven rows as a
     * separate stroke.
     */
    int[][] points = {
            {441, 137, 0},
            {423, 141, 0},
            {402, 145, 0},
            {381, 151, 0},
            {362, 156, 0},
            {348, 162, 0},
            {330, 167, 0},
            {309, 177, 0},
            {294, 182, 0},
            {282, 197, 0},
            {275, 211, 0},
            {289, 227, 0},
            {305, 239, 0},
            {320, 254, 0},
            {334, 266, 0},
            {350, 280, 0},
            {361, 295, 0},
            {364, 319, 0},
            {358, 338, 0},
            {342, 352, 0},
            {325, 360, 0},
            {307, 362, 0},
            {288, 367, 0},
            {271, 369, 0},
            {254, 369, 0},
            {230, 372, 0},
            {208, 372, 0},
            {194, 372, 0},
            {178, 372, 0},
            {149, 370, 0},
            {131, 367, 0},
            {110, 360, 0},
            {91, 346, 0},
            {79, 328, 0},
            {76, 310, 0},
            {80, 288, 0},
            {82, 267, 0},
            {412, 80, 0},
            {387, 87, 0},
            {362, 95, 0},
            {332, 103, 0},
            {309, 111, 0},
            {286, 121, 0},
            {265, 131, 0}
    };

    /**
     * Index of the last point reached in order, or -1 before the first one; win() turns true once
     * it reaches the last row.
     */
    int currentPointTuched = -1;
    /**
     * Row at which draw puts the guide icon.
     */
    int frame = 0;
    /**
     * Turns true after the guide has walked once through every row; from then on the guide rests
     * on the next point to touch.
     */
    boolean guideShowed = false;
    Paint p = new Paint();
    boolean leftAnim = false;
    /**
     * True while a finger is moving; draw then leaves the guide layer blank.
     */
    private boolean actionMove = false;
    /**
     * Set by every touch event and cleared by draw after a reveal pass, so a touch both blanks the
     * guide and triggers a reveal.
     */
    private boolean touchHappend = false;

    /**
     * Pixel size of a character animation frame, refreshed before each particle burst to turn
     * offsets in that image into view pixels.
     */
    private int animRealPhotoWidth = 1;

    private int animRealPhotoHeight = 1;

    /**
     * Plays the win sound, starts the frame animation on the side that runWinAnim chose through
     * leftAnim, and fires three particle bursts from that character.
     */
    class WinAnimRunnable implements Runnable {
        WinAnimRunnable() {
        }

        public void run() {
            mySound.start();
            if (leftAnim) {
                ((AnimationDrawable) ((ImageView) findViewById(R.id.animImageView)).getDrawable()).start();
                runParticle();
                runParticle();
                runParticle();
                return;
            }
            ((AnimationDrawable) ((ImageView) findViewById(R.id.animImageView2)).getDrawable()).start();
            runParticleRight();
            runParticleRight();
            runParticleRight();
        }
    }

    class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
        final View decorView;

        SystemUiVisibilityListener(View view) {
            this.decorView = view;
        }

        /**
         * Checks only the FULLSCREEN bit, so a change that shows just the navigation bar while the
         * status bar stays hidden is left alone.
         */
        public void onSystemUiVisibilityChange(int visibility) {
            // Re-hide the system bars whenever they become visible again
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.setSystemUiVisibility(ui_flags);
            }
        }
    }

    /**
     * Fits the image inside a maxImageSize square while keeping its aspect ratio, and enlarges it
     * when it is smaller. Example: 800×400 with a maximum of 200 gives a ratio of min(0.25, 0.5) =
     * 0.25, so 200×100.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / ((float) realImage.getWidth()), maxImageSize / ((float) realImage.getHeight()));
        return Bitmap.createScaledBitmap(realImage, Math.round(((float) realImage.getWidth()) * ratio), Math.round(((float) realImage.getHeight()) * ratio), filter);
    }

    /**
     * fullScreen runs before setContentView because requestWindowFeature must be called before any
     * content is added.
     */
    protected void onCreate(Bundle savedInstanceState) {
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.spring_background));
        // renderGame is posted to the view's queue so it runs after onCreate returns; draw also
        // does nothing until img has a width.
        findViewById(R.id.imageViewBack).post(this::renderGame);
    }

    private void renderGame() {
        pointIconImage = pointIcons[new Random().nextInt(pointIcons.length)];
        density = getResources().getDisplayMetrics().density / 2.0F;
        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.gaf);
        img = (ImageView) findViewById(R.id.imageView);
        imgGuide = (ImageView) findViewById(R.id.imageViewGuide);
        // The win sound and the character entry animations are loaded on a later pass of the
        // queue; runWinAnim and WinAnimRunnable use them.
        imgGuide.post(() -> {
                mySound = MediaPlayer.create(GAFActivity.this, R.raw.win);
                girlComingAnim = AnimationUtils.loadAnimation(GAFActivity.this, R.anim.girl_coming_anim);
                boyComing = AnimationUtils.loadAnimation(GAFActivity.this, R.anim.boy_coming_anim);
        });
        // Plays for a two- or one-star result. Its completion listener releases it and clears the
        // field, so it plays only once.
        mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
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
        // mp plays for a three-star result, mp2 at the moment of the win and mp3 right away; each
        // one releases itself after it finishes.
        this.mp = MediaPlayer.create(this, R.raw.afarin);
        this.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer arg0) {
                if (arg0 != null) {
                    arg0.reset();
                    arg0.release();
                }
            }
        });
        this.mp2 = MediaPlayer.create(this, R.raw.level_complete);
        this.mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer arg0) {
                arg0.reset();
                arg0.release();
            }
        });
        this.mp3 = MediaPlayer.create(this, R.raw.s26);
        this.mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer arg0) {
                arg0.reset();
                arg0.release();
            }
        });
        // Polls the game at a 100 ms period, starting after 75 ms. draw reveals progress first,
        // then win is checked, and the runnable reposts itself only while the level is unfinished,
        // so the return in the win branch ends the loop.
        this.ha.postDelayed(new Runnable() {
            public void run() {
                // Covers the gap between finish and onDestroy, which later clears ha.
                if (GAFActivity.this.isFinishing()) {
                    return;
                }
                GAFActivity.this.draw();
                if (GAFActivity.this.win()) {
                    try {
                        GAFActivity.this.mp2.start();
                    } catch (Exception e) {
                    }
                    // The drawing flips without end, and one burst of 50 particles is thrown from
                    // img.
                    Animation winAnim = AnimationUtils.loadAnimation(GAFActivity.this.getApplicationContext(), R.anim.flip);
                    winAnim.setRepeatCount(Animation.INFINITE);
                    GAFActivity.this.img.startAnimation(winAnim);
                    Random random = new Random();
                    ParticleSystem particle = new ParticleSystem(GAFActivity.this, 50, particles[random.nextInt(7)], 8000);
                    particle.setSpeedRange(0.1f, 0.25f);
                    particle.setRotationSpeed(144.0f).setScaleRange(1.0f, 2.0f);
                    particle.oneShot(GAFActivity.this.img, 50);
                    Handler wait = new Handler();
                    // The show_ads preference is set to true on every win, before the result
                    // dialog appears.
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(GAFActivity.this.getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("show_ads", true);
                    editor.apply();
                    // The result runs on a separate Handler that onDestroy does not clear, so it
                    // checks isFinishing itself.
                    wait.postDelayed(new Runnable() {
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            try {
                                // Stars come from touch-downs before the win. 2 or fewer give 3
                                // stars, 3 gives 2, 4 gives 1 and more than 4 gives 0.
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
                                    } catch (Exception e2) {
                                    }
                                } else if (touch_counter == 4) {
                                    stars = 1;
                                    try {
                                        mp_level_completed.start();
                                    } catch (Exception e3) {
                                    }
                                } else if (touch_counter > 4) {
                                    stars = 0;
                                }
                                // The same 26 is used in the lv_26_stars and LEVEL writes below.
                                CustomDialogClass cdd = new CustomDialogClass(GAFActivity.this, stars, 26);
                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdd.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdd.getWindow().setGravity(Gravity.CENTER);
                                cdd.getWindow().getDecorView().setSystemUiVisibility(GAFActivity.ui_flags);
                                // The dialog is shown unfocusable with the immersive flags already
                                // on its decor view, then made focusable, so the system bars are
                                // not brought back when it appears.
                                cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                try {
                                    cdd.show();
                                } catch (Exception e4) {
                                }
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                // The star count for this level is written every time, even when
                                // it is lower than a stored one. LEVEL is raised to 26 only when
                                // it is lower and at least one star was earned, so a stored 30
                                // stays 30 and a zero-star result leaves it alone.
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                int currentLevel = prefs.getInt("LEVEL", 0);
                                SharedPreferences.Editor edit = prefs.edit();

                                edit.putInt("lv_26_stars", stars);

                                if (currentLevel < 26 && stars > 0) {
                                    edit.putInt("LEVEL", 26);
                                }
                                edit.apply();
                            } catch (ActivityNotFoundException e5) {
                                GAFActivity.this.finish();
                            }
                        }
                    }, 3000);
                    return;
                }
                GAFActivity.this.ha.postDelayed(this, 100);
            }
        }, 75);
        try {
            // The letter's sound plays once when the level opens.
            this.mp3.start();
        } catch (Exception e) {
        }
        ImageView progress = (ImageView) findViewById(R.id.main_anim);
        progress.setImageResource(R.drawable.tiger_animation);
        ((AnimationDrawable) progress.getDrawable()).start();
    }

    /**
     * Called by the polling loop on the main thread. It returns at once until img has been laid
     * out with a non-zero width.
     */
    public void draw() {
        int w = img.getWidth();

        int h = img.getHeight();
        if (w == 0) {
            return;
        }
        // Runs on the first call that passes the width check: gaf2 is scaled to fit a w-by-w
        // square, the pointer to 100 px and the guide icon to 60 units times density. bitmap is
        // created at the view's size and keeps every reveal for the rest of the level.
        if (bitmapImg2 == null) {
            bitmapImg2 = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.gaf2), (float) w, true);
            pointerBitmap = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.pointer), 100.0f, true);
            guideIcon = scaleDown(BitmapFactory.decodeResource(getResources(), this.pointIconImage), 60.0f * density, true);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }
        // Before the guide finishes its first walk, and after any touch, the guide layer is
        // swapped for a blank one.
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
        // When no finger is moving, the guide icon is centred on row frame and the pointer is
        // drawn with its corner at that same spot.
        if (!actionMove) {
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            canvasGuide.drawBitmap(guideIcon, (((float) points[frame][0]) * density) - ((float) (guideIcon.getWidth() / 2)), (((float) points[frame][1]) * density) - ((float) (guideIcon.getWidth() / 2)), null);
            canvasGuide.drawBitmap(pointerBitmap, ((float) points[frame][0]) * density, ((float) points[frame][1]) * density, null);
            imgGuide.setImageBitmap(bitmapGuide);
        }
        if (touchHappend || actionMove) {
            // Reveal the letter image around every point touched since the last draw
            for (int u = lastPointDrawedIndex; u <= currentPointTuched; u++) {
                // lastPointDrawedIndex equals u in every pass: the loop starts there and each pass
                // ends by setting it to u + 1, so the points[lastPointDrawedIndex] reads below
                // refer to point u.
                if (u == 0) {
                    // The first point gets a single circle, 60 units across, cut from gaf2 and
                    // drawn at the same place.
                    Bitmap firstCroppedBitmap = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int) (((float) (points[u][0] - 30)) * density), (int) (((float) (points[u][1] - 30)) * density), (int) (60.0f * density), (int) (60.0f * density)));
                    canvas.drawBitmap(firstCroppedBitmap, new Rect(0, 0, firstCroppedBitmap.getWidth(), firstCroppedBitmap.getHeight()), new Rect((int) (((float) (points[lastPointDrawedIndex][0] - 30)) * density), (int) (((float) (points[lastPointDrawedIndex][1] - 30)) * density), (int) (((float) (points[lastPointDrawedIndex][0] + 30)) * density), (int) (((float) (points[lastPointDrawedIndex][1] + 30)) * density)), null);
                } else if (u > 0) {
                    Point previous = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
                    Point current = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    // Only gaps under 100 units are bridged; three circles at one, two and three
                    // thirds of the way keep the trail unbroken. Example: from (441, 137) to (423,
                    // 141) the steps are -6 and 1 after integer division, giving (435, 138), (429,
                    // 139) and (423, 140).
                    if (((int) Math.sqrt(Math.pow((current.x - previous.x), 2.0d) + Math.pow((current.y - previous.y), 2.0d))) < 100) {
                        Point[] p = findArrayOfPointsBetweenTwoPoints(previous, current, 3);
                        for (int i = 0; i < p.length; i++) {
                            int l = p[i].x - 30;
                            int t = p[i].y - 30;

                            // Left and top are clamped at 0 so the crop never starts at a negative
                            // offset; right and bottom of the target rectangle are computed from
                            // the unclamped point.
                            if (l < 0) {
                                l = 0;
                            }
                            if (t < 0) {
                                t = 0;
                            }
                            Bitmap croopedBitmap = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int) (((float) l) * density), (int) (((float) t) * density), (int) (60.0f * density), (int) (60.0f * density)));
                            canvas.drawBitmap(croopedBitmap, new Rect(0, 0, croopedBitmap.getWidth(), croopedBitmap.getHeight()), new Rect((int) (((float) l) * density), (int) (((float) t) * density), (int) (((float) (p[i].x + 30)) * density), (int) (((float) (p[i].y + 30)) * density)), null);
                        }
                    }
                }
                // At the last row a 100-unit square of gaf2 is copied without the circular mask,
                // uncovering the end of the stroke fully.
                if (lastPointDrawedIndex + 1 == points.length) {
                    canvas.drawBitmap(bitmapImg2, new Rect((int) (((float) (points[lastPointDrawedIndex][0] - 50)) * density), (int) (((float) (points[lastPointDrawedIndex][1] - 50)) * density), (int) (((float) (points[lastPointDrawedIndex][0] + 50)) * density), (int) (((float) (points[lastPointDrawedIndex][1] + 50)) * density)), new Rect((int) (((float) (points[lastPointDrawedIndex][0] - 50)) * density), (int) (((float) (points[lastPointDrawedIndex][1] - 50)) * density), (int) (((float) (points[lastPointDrawedIndex][0] + 50)) * density), (int) (((float) (points[lastPointDrawedIndex][1] + 50)) * density)), null);
                } else {
                    Point current = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point next = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);
                    // A point followed by a jump of more than 100 units ends a stroke, so a
                    // 60-unit square around it is uncovered unmasked; index 36 qualifies, because
                    // the next row is about 379 units away.
                    if (((int) Math.sqrt(Math.pow((current.x - next.x), 2.0d) + Math.pow((current.y - next.y), 2.0d))) > 100) {
                        canvas.drawBitmap(bitmapImg2, new Rect((int) (((float) (points[lastPointDrawedIndex][0] - 30)) * density), (int) (((float) (points[lastPointDrawedIndex][1] - 30)) * density), (int) (((float) (points[lastPointDrawedIndex][0] + 30)) * density), (int) (((float) (points[lastPointDrawedIndex][1] + 30)) * density)), new Rect((int) (((float) (points[lastPointDrawedIndex][0] - 30)) * density), (int) (((float) (points[lastPointDrawedIndex][1] - 30)) * density), (int) (((float) (points[lastPointDrawedIndex][0] + 30)) * density), (int) (((float) (points[lastPointDrawedIndex][1] + 30)) * density)), null);
                    }
                }
                lastPointDrawedIndex = u + 1;
            }
            // The shared bitmap is set again so new reveals show. Because touchHappend is cleared
            // here, the next pass reveals only after another touch or while a move is still going
            // on.
            img.setImageBitmap(bitmap);
            touchHappend = false;
        }
        // After the first walk the guide jumps to the next unreached row. During the walk it moves
        // one row per call, which takes about 4.4 s for all 44 rows at the 100 ms period.
        if (guideShowed) {
            frame = currentPointTuched + 1;
        } else {
            frame++;
        }
        // When the walk passes the last row, the guide is cleared once and pinned to the next
        // point. After the final point is reached frame also lands here at points.length, but
        // win() is then true, so the loop calls draw no more.
        if (frame == points.length) {
            frame = currentPointTuched + 1;
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }
    }

    /**
     * The polling loop is stopped first so no draw runs after the fields it reads are cleared.
     * mySound is reset inside a try because it stays null if the deferred load in renderGame never
     * ran.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (ha != null) {
            ha.removeCallbacksAndMessages(null);
        }
        points = null;
        particles = null;
        img = null;
        imgGuide = null;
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
        if (ps != null) {
            ps.cancel();
            ps = null;
        }
        System.gc();
    }

    /**
     * Skips a null player and swallows any exception from release.
     */
    private static void releasePlayer(MediaPlayer player) {
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns count points. Point i (1-based) is aPoint plus i * (bPoint - aPoint) / count, with
     * each step truncated by integer division. Example: a = (10,0), b = (0,0), count 3 gives steps
     * of -3 and the points (7,0), (4,0), (1,0).
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point aPoint, Point bPoint, int count) {
        Point[] array = new Point[count];
        int disX = (int) Math.sqrt(Math.pow((bPoint.x - aPoint.x), 2.0d) + Math.pow((bPoint.y - aPoint.y), 2.0d));
        int stepOffsetX = (bPoint.x - aPoint.x) / count;
        int stepOffsetY = (bPoint.y - aPoint.y) / count;
        int stepLegth = disX / count;
        for (int i = 1; i <= count; i++) {
            int x = aPoint.x + (stepOffsetX * i);
            int y = aPoint.y + (stepOffsetY * i);

            array[i - 1] = new Point(x, y);
        }

        return array;
    }

    /**
     * Returns a copy of the bitmap masked to a disc. A circle is drawn onto a transparent canvas,
     * then the bitmap is drawn with SRC_IN, which keeps source pixels scaled by the alpha already
     * present, so only the disc survives.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        // The radius is half the width, so a square input gives a full disc with transparent
        // corners.
        canvas.drawCircle((float) (bitmap.getWidth() / 2), (float) (bitmap.getHeight() / 2), (float) (bitmap.getWidth() / 2), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Action codes are compared as plain numbers: 0 is down, 1 up, 2 move, 3 cancel and 4 outside.
     * Every event, handled or not, sets touchHappend for draw.
     */
    public boolean onTouchEvent(MotionEvent event) {
        touchHappend = true;
        switch (event.getActionMasked()) {
            case 0:
                initialX = event.getX();
                initialY = event.getY();
                // Touch-downs after the win no longer lower the rating.
                if (!win()) {
                    touch_counter++;
                }
                x = (int) event.getX();
                y = (int) event.getY();
                int[] downLocation = new int[2];
                try {
                    img.getLocationInWindow(downLocation);
                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }
                actionMove = false;

                // Convert to coordinates relative to the drawing view
                x -= downLocation[0];
                y -= downLocation[1];
                findButton(x, y);
                // Each touch-down starts a new star emitter at the raw event position; moves drag
                // it and lifting the finger stops it.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90.0f, 180.0f);
                // On screens denser than 2.0 the stars are scaled up by the same factor as the
                // path.
                if (density > 1.0f) {
                    ps.setScaleRange(density, density);
                }

                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) event.getX(), (int) event.getY(), 15);
                break;
            case 1:
                event.getX();
                event.getY();
                actionMove = false;
                ps.stopEmitting();
                break;
            case 2:
                // Each move event can advance at most one point, because findButton tests only the
                // next row.
                actionMove = true;
                x = (int) event.getX();
                y = (int) event.getY();
                ps.updateEmitPoint((int) event.getX(), (int) event.getY());
                int[] moveLocation = new int[2];
                try {
                    img.getLocationInWindow(moveLocation);
                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }
                x -= moveLocation[0];
                y -= moveLocation[1];
                findButton(x, y);
                break;
            case 3:
                actionMove = false;
                break;
            case 4:
                actionMove = false;
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Button handler: each tap creates a new player for the letter's sound in mp3, which releases
     * itself after playing. The tapped view and the drawing both flip once.
     */
    public void speak(View v) {
        this.mp3 = MediaPlayer.create(this, R.raw.s26);
        this.mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer arg0) {
                arg0.reset();
                arg0.release();
            }
        });
        try {
            this.mp3.start();
        } catch (Exception e) {
        }
        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip));
        Animation winAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(winAnim);
    }

    /**
     * Opens the level list and closes this level.
     */
    public void goHome(View v) {
        System.gc();
        Intent intent = new Intent(this, PersianLevelsActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Hit test against the next row only, using an open box of 60 units on each side scaled by
     * density. Example: with density 1.5 and next row (441, 137), a hit needs 571.5 < x < 751.5
     * and 115.5 < y < 295.5. The win check comes first because currentPointTuched + 1 would then
     * be past the last row.
     */
    public int findButton(int x, int y) {
        if (win()) {
            return 1;
        }
        if (((float) x) <= ((float) (points[currentPointTuched + 1][0] - 60)) * density || ((float) x) >= ((float) (points[currentPointTuched + 1][0] + 60)) * density || ((float) y) <= ((float) (points[currentPointTuched + 1][1] - 60)) * density || ((float) y) >= ((float) (points[currentPointTuched + 1][1] + 60)) * density) {
            return 0;
        }
        points[currentPointTuched + 1][2] = 1;
        currentPointTuched++;
        return 1;
    }

    /**
     * True once the last row of points has been reached.
     */
    public boolean win() {
        if (currentPointTuched == points.length - 1) {
            return true;
        }
        return false;
    }

    /**
     * nextInt(2) + 1 is 1 or 2, so each side is picked with equal chance and 2 picks the left
     * view. The entry animations loaded in renderGame must exist by now; WinAnimRunnable follows
     * 500 ms later.
     */
    public void runWinAnim() {
        if ((new Random().nextInt(2) + 1) % 2 == 0) {
            leftAnim = true;
            ImageView animImageView = (ImageView) findViewById(R.id.animImageView);
            animImageView.setImageResource(R.drawable.girl_animation);
            animImageView.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView animImageView2 = (ImageView) findViewById(R.id.animImageView2);
            animImageView2.setImageResource(R.drawable.boy_animation);
            animImageView2.startAnimation(boyComing);
        }
        new Handler().postDelayed(new WinAnimRunnable(), 500);
    }

    /**
     * deltaX turns 20 pixels of the first girl frame into view pixels: a 300 px wide view over a
     * 600 px frame gives 10. Particles start that far in from the view's top-right corner, with
     * deltaY measured the same way from 50 pixels.
     */
    private void runParticle() {
        ParticleSystem p = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        p.setScaleRange(0.7f, 1.3f);
        p.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        p.setRotationSpeedRange(90.0f, 180.0f);
        p.setAcceleration(0.00013f, 70);
        p.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();
        int deltaX = (int) ((((float) findViewById(R.id.animImageView).getWidth()) / ((float) animRealPhotoWidth)) * 20.0f);
        int deltaY = (int) ((((float) findViewById(R.id.animImageView).getHeight()) / ((float) animRealPhotoHeight)) * 50.0f);
        p.emit(findViewById(R.id.animImageView).getRight() - deltaX, findViewById(R.id.animImageView).getTop() + deltaY, 5);
    }

    /**
     * Same as runParticle, but for the right-hand character: offsets come from 20 and 87 pixels of
     * its frame, measured from the view's top-left corner, with a different angle range.
     */
    private void runParticleRight() {
        ParticleSystem p = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        p.setScaleRange(0.7f, 1.3f);
        p.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        p.setRotationSpeedRange(90.0f, 180.0f);
        p.setAcceleration(0.00013f, 120);
        p.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();
        int deltaX = (int) ((((float) findViewById(R.id.animImageView2).getWidth()) / ((float) animRealPhotoWidth)) * 20.0f);
        int deltaY = (int) ((((float) findViewById(R.id.animImageView2).getHeight()) / ((float) animRealPhotoHeight)) * 87.0f);
        p.emit(findViewById(R.id.animImageView2).getLeft() + deltaX, findViewById(R.id.animImageView2).getTop() + deltaY, 5);
    }

    /**
     * Sets up a title-less, translucent, full-screen window that keeps the screen on. It then
     * hides the system bars and installs the listener that hides them again.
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
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView));
    }

    /**
     * Uses IMMERSIVE rather than the sticky variant found in ui_flags; it runs at setup and
     * whenever the window regains focus.
     */
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Hides the bars again whenever focus returns, for example after the result dialog closes.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }
}
