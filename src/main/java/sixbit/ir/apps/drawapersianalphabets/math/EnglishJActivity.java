/*
 * Runs one letter-tracing level: the player drags a finger along a fixed path of 21 points, and
 * each point reached uncovers part of a picture on an overlay bitmap. onTouchEvent turns touches
 * into hits through findButton, which can only move currentPointTuched forward to the next point.
 * A handler loop started by renderGame calls draw about every 100 ms; draw moves a guide icon
 * along the path and paints the newly reached points. The loop checks win after each draw, then
 * plays effects and, three seconds later, scores the attempt, shows the result dialog and stores
 * stars and level progress in the default SharedPreferences.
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

import com.plattysoft.leonids.ParticleSystem;

import java.security.SecureRandom;
import java.util.Random;

import sixbit.ir.apps.drawapersianalphabets.MathLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

public class EnglishJActivity extends Activity
{

    /**
     * Immersive sticky flags, set again on the decor view whenever the bars come back, and set on
     * the result dialog's window.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * Main-thread handler that carries the draw and win polling loop; onDestroy removes everything
     * still queued on it.
     */
    final Handler ha = new Handler();
    /**
     * Shared by runParticle and runParticleRight to pick a particle drawable.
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
    ImageView img;
    ImageView imgGuide;
    float initialX;
    float initialY;
    /**
     * Index of the next point whose reveal has not been painted yet; draw moves it up to
     * currentPointTuched so each point is painted once.
     */
    int lastPointDrawedIndex;
    MediaPlayer mp;
    MediaPlayer mp2;
    MediaPlayer mp3;
    MediaPlayer mp_level_completed;
    MediaPlayer mySound;
    int pointIconImage;
    Bitmap pointerBitmap;
    private ParticleSystem ps;
    int stars;
    int touch_counter;
    int x;
    int y;
    float density = 1.0f;
    /**
     * Callers pick with nextInt(7), so indices 0 to 6 are drawn from.
     */
    int[] particles = {R.drawable.flower1_particle, R.drawable.flower2_particle, R.drawable.flower3_particle, R.drawable.flower4_particle, R.drawable.flower5_particle, R.drawable.flower6_particle, R.drawable.confeti2, R.drawable.confeti3};
    /**
     * renderGame picks one of these at random as the guide icon for the whole level.
     */
    int[] pointIcons = {
            R.drawable.pointicon_1, R.drawable.pointicon_2, R.drawable.pointicon_3,
            R.drawable.pointicon_4, R.drawable.pointicon_5, R.drawable.pointicon_6,
            R.drawable.pointicon_7,
            R.drawable.pointicon_8, R.drawable.pointicon_9};
    /**
     * Rows of {x, y, reached} in layout units, multiplied by density to get view pixels; the row
     * order is the tracing order. findButton sets the third value to 1 when a point is reached.
     */
    int[][] points = {
            {455, 250, 0}, {422, 250, 0}, {382, 250, 0}, {345,249, 0},
            {309, 249, 0}, {262, 249, 0}, {225, 249, 0}, {184, 249, 0},
            {134, 249, 0}, {104, 249, 0}, {192, 121, 0}, {167,142, 0},
            {145, 168, 0},{116, 196, 0}, {86, 229,0}, {61, 250, 0},
            {87, 275, 0}, {111, 298, 0}, {134, 319, 0},{157, 339, 0}, {181, 360, 0}};
    /**
     * -1 means no point reached yet; findButton always tests row currentPointTuched + 1, and win()
     * holds once this equals 20, the last row.
     */
    int currentPointTuched = -1;
    /**
     * Row at which draw places the guide icon on its next pass.
     */
    int frame = 0;
    /**
     * Becomes true after the guide has swept the whole path once; from then on the guide sits on
     * the next point to touch.
     */
    boolean guideShowed = false;
    Paint p = new Paint();
    boolean leftAnim = false;
    /**
     * True while a finger is dragging, false after down, up, cancel or outside events.
     */
    private boolean actionMove = false;
    /**
     * Set by every touch event and cleared by draw after it paints reveals.
     */
    private boolean touchHappend = false;
    /**
     * Both are overwritten with a bitmap's real size before each use in runParticle and
     * runParticleRight.
     */
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;

    /**
     * Fits the image inside a square of side maxImageSize and keeps its aspect ratio. Example:
     * 800x400 with a max of 100 gives ratio min(0.125, 0.25) = 0.125, so 100x50. Smaller images
     * get a ratio above 1 and are enlarged.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / ((float) realImage.getWidth()), maxImageSize / ((float) realImage.getHeight()));
        return Bitmap.createScaledBitmap(realImage, Math.round(((float) realImage.getWidth()) * ratio), Math.round(((float) realImage.getHeight()) * ratio), filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature inside fullScreen has to come before setContentView, so the window
        // setup runs first.
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.winter_background));
        // Posting to the view delays renderGame until the view is attached; draw still guards
        // against a width of 0.
        findViewById(R.id.imageViewBack).post(() -> renderGame());
    }

    private void renderGame() {
        // Uses its own new Random, not the shared rand field.
        pointIconImage = pointIcons[new Random().nextInt(pointIcons.length)];
        // Points are written for a display density of 2, so halving gives the scale. Example: at
        // display density 3, density becomes 1.5 and the first point (455, 250) lands at (682.5,
        // 375) pixels.
        density = getResources().getDisplayMetrics().density / 2.0f;
        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.left1);
        img = (ImageView) findViewById(R.id.imageView);
        imgGuide = (ImageView) findViewById(R.id.imageViewGuide);
        // The win sound and the two slide-in animations used by runWinAnim are loaded in a later
        // pass on the guide view's queue.
        imgGuide.post(() -> {
            mySound = MediaPlayer.create(EnglishJActivity.this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(EnglishJActivity.this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(EnglishJActivity.this, R.anim.boy_coming_anim);
        });
        // Each player plays once; its completion listener resets and releases it. This one also
        // clears its field, so onDestroy's releasePlayer gets null and does nothing.
        mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
        mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                if (mp_level_completed != null) {
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed = null;
                }
            }
        });
        mp = MediaPlayer.create(this, R.raw.good_job);
        // Unlike mp_level_completed, the mp, mp2 and mp3 fields keep their references after
        // release; each start call on them sits in a try that ignores failures.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                if (player != null) {
                    player.reset();
                    player.release();
                }
            }
        });
        mp2 = MediaPlayer.create(this, R.raw.level_complete);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                player.reset();
                player.release();
            }
        });
        mp3 = MediaPlayer.create(this, R.raw.left_voice);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                player.reset();
                player.release();
            }
        });
        // Polling loop: first run after 75 ms, then it reposts itself every 100 ms until the
        // activity finishes or the level is won. Once won it stops reposting, so draw is not
        // called again.
        this.ha.postDelayed(new Runnable() {
            public void run() {
                int touch_counter;
                // Stops the loop once the activity is closing.
                if (EnglishJActivity.this.isFinishing()) {
                    return;
                }
                // draw runs before the win check, so the reveal for the final point is painted in
                // the same tick that detects the win.
                EnglishJActivity.this.draw();
                if (EnglishJActivity.this.win()) {
                    try {
                        EnglishJActivity.this.mp2.start();
                    } catch (Exception e) {
                    }
                    // The flip animation repeats without end on the letter image once the level is
                    // won.
                    Animation a = AnimationUtils.loadAnimation(EnglishJActivity.this.getApplicationContext(), R.anim.flip);
                    a.setRepeatCount(Animation.INFINITE);
                    EnglishJActivity.this.img.startAnimation(a);
                    Random rand = new Random();
                    // 50 particles with an 8000 ms lifetime, using one of particle drawables 0 to
                    // 6, shot once from the letter image.
                    ParticleSystem ps = new ParticleSystem(EnglishJActivity.this, 50, EnglishJActivity.this.particles[rand.nextInt(7)], 8000);
                    ps.setSpeedRange(0.1f, 0.25f);
                    ps.setRotationSpeed(144.0f);
                    ps.setScaleRange(1.0f, 2.0f);
                    ps.oneShot(EnglishJActivity.this.img, 50);
                    final Handler handler = new Handler();
                    // show_ads is set to true on every win, before the dialog appears.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                        EnglishJActivity.this.getApplicationContext()).edit();
                    editor.putBoolean("show_ads", true);
                    editor.apply();
                    // Scoring and the result dialog follow 3000 ms after the win, so the particles
                    // and sound can play first.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (EnglishJActivity.this.isFinishing()) {
                                return;
                            }
                            try {
                                Exception e;
                                // touch_counter counts ACTION_DOWN events before the win. 2 or
                                // fewer downs give 3 stars, 3 give 2, 4 give 1 and more give 0.
                                if (EnglishJActivity.this.touch_counter <= 2) {
                                    EnglishJActivity.this.stars = 3;
                                    try {
                                        // Three stars play good_job; two or one star play
                                        // level_complete; zero stars play nothing.
                                        EnglishJActivity.this.mp.start();
                                    } catch (Exception e2) {
                                    }
                                } else if (EnglishJActivity.this.touch_counter == 3) {
                                    EnglishJActivity.this.stars = 2;
                                    try {
                                        EnglishJActivity.this.mp_level_completed.start();
                                    } catch (Exception e3) {
                                    }
                                } else if (EnglishJActivity.this.touch_counter == 4) {
                                    EnglishJActivity.this.stars = 1;
                                    try {
                                        EnglishJActivity.this.mp_level_completed.start();
                                    } catch (Exception e4) {
                                    }
                                } else if (EnglishJActivity.this.touch_counter > 4) {
                                    EnglishJActivity.this.stars = 0;
                                }
                                // The dialog gets the star count and 10, the same number stored in
                                // LEVEL_MATH below.
                                EnglishCustomDialogClass cdd = new EnglishCustomDialogClass(EnglishJActivity.this, EnglishJActivity.this.stars, 10);
                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdd.getWindow().setBackgroundDrawable(EnglishJActivity.this.getResources().getDrawable(R.drawable.game_dialog_bg));
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdd.getWindow().setGravity(Gravity.CENTER);
                                cdd.getWindow().getDecorView().setSystemUiVisibility(EnglishJActivity.ui_flags);
                                // The window is made non-focusable before show and focusable again
                                // after, with ui_flags already on its decor view. This keeps the
                                // system bars hidden while the dialog opens; afterwards it can
                                // take input.
                                cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                try {
                                    cdd.show();
                                } catch (Exception e5) {
                                }
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                SharedPreferences settings2 = PreferenceManager.getDefaultSharedPreferences(
                                    EnglishJActivity.this.getApplicationContext());
                                // lvmath_10_stars is always overwritten, even with a lower score.
                                // LEVEL_MATH is only raised to 10 when it was below 10 and stars
                                // is above 0. Example: a replay with five finger-downs stores 0
                                // stars and leaves LEVEL_MATH as it was.
                                int level = settings2.getInt("LEVEL_MATH", 0);
                                SharedPreferences.Editor editor2 = settings2.edit();
                                editor2.putInt("lvmath_10_stars", EnglishJActivity.this.stars);
                                if (level < 10 && EnglishJActivity.this.stars > 0) {
                                    editor2.putInt("LEVEL_MATH", 10);
                                }
                                editor2.apply();
                            } catch (ActivityNotFoundException e6) {
                                // An ActivityNotFoundException from this block closes the
                                // activity.
                                EnglishJActivity.this.finish();
                            }
                        }
                    }, 3000);
                    return;
                }
                // The level is not won yet, so the same runnable is queued again in 100 ms.
                EnglishJActivity.this.ha.postDelayed(this, 100);
            }
        }, 75);
        try {
            // left_voice plays once when the level starts.
            mp3.start();
        } catch (Exception e) {
        }
        // This local img hides the field of the same name; it only runs the tiger frame animation.
        ImageView img = (ImageView) findViewById(R.id.main_anim);
        img.setImageResource(R.drawable.tiger_animation);
        ((AnimationDrawable) img.getDrawable()).start();
    }

    /**
     * Called from the polling loop. It repaints the guide layer in imgGuide, adds reveals for
     * newly reached points to the bitmap shown in img, then moves frame on. It returns at once
     * until img has been measured.
     */
    public void draw() {
        int width = this.img.getWidth();
        int height = this.img.getHeight();
        if (width == 0) {
            return;
        }
        // Load and scale the bitmaps once the view has been measured
        if (this.bitmapImg2 == null) {
            // One-time setup after measuring: left2 is scaled to fit a square of the view's width,
            // the pointer to 100 px, and the guide icon to 60 layout units. bitmap, the reveal
            // layer, keeps its contents across calls.
            this.bitmapImg2 = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.left2), width, true);
            this.pointerBitmap = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.pointer), 100.0f, true);
            this.guideIcon = scaleDown(BitmapFactory.decodeResource(getResources(), this.pointIconImage), this.density * 60.0f, true);
            this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(this.bitmap);
            this.bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.canvasGuide = new Canvas(this.bitmapGuide);
        }
        // Before the first sweep ends, and after any touch, the guide layer is swapped for an
        // empty bitmap. During a drag nothing is redrawn on it, so the guide stays blank.
        if (!this.guideShowed) {
            this.bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.canvasGuide = new Canvas(this.bitmapGuide);
            this.imgGuide.setImageBitmap(this.bitmapGuide);
        }
        if (this.touchHappend) {
            this.bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.canvasGuide = new Canvas(this.bitmapGuide);
            this.imgGuide.setImageBitmap(this.bitmapGuide);
        }
        // Draw the guide icon and pointer at the current guide frame
        if (!this.actionMove) {
            this.bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.canvasGuide = new Canvas(this.bitmapGuide);
            // The icon is centred on the frame's point, offset by half its width on both axes; the
            // pointer's top-left corner sits on the point.
            this.canvasGuide.drawBitmap(this.guideIcon,
                    this.points[this.frame][0] * this.density - this.guideIcon.getWidth() / 2,
                    this.points[this.frame][1] * this.density - this.guideIcon.getWidth() / 2, null);
            this.canvasGuide.drawBitmap(this.pointerBitmap,
                    this.points[this.frame][0] * this.density,
                    this.points[this.frame][1] * this.density, null);
            this.imgGuide.setImageBitmap(this.bitmapGuide);
        }
        // Reveal the letter image around every point touched so far
        if (this.touchHappend || this.actionMove) {
            // Paints every point from lastPointDrawedIndex up to and including currentPointTuched,
            // so several points reached between ticks are all painted on the same tick.
            while (this.lastPointDrawedIndex <= this.currentPointTuched) {
                int index = this.lastPointDrawedIndex;
                // Row 0 and the last row get no circle. Radius in layout units: rows 1 and 10 to
                // 19 use 55, rows 2 to 7 use 46, rows 8 and 9 use 1, which uncovers almost
                // nothing.
                if (index > 0 && index != this.points.length - 1) {
                    int radius = index > 9 ? 55 : 46;
                    if (index == 9) {
                        radius = 1;
                    }
                    if (index == 8) {
                        radius = 1;
                    }
                    if (index == 1) {
                        radius = 55;
                    }
                    // Example at density 1: row 5 (262, 249) with radius 46 crops a 92x92 square
                    // from (216, 203). Bitmap.createBitmap needs that square to lie inside
                    // bitmapImg2.
                    int[] point = this.points[index];
                    Bitmap croppedBitmap = getCroppedBitmap(Bitmap.createBitmap(this.bitmapImg2,
                            (int) ((point[0] - radius) * this.density),
                            (int) ((point[1] - radius) * this.density),
                            (int) (radius * 2 * this.density),
                            (int) (radius * 2 * this.density)));
                    // The circle is drawn back at the same coordinates it was cut from, so the
                    // revealed patch lines up with the full picture.
                    this.canvas.drawBitmap(croppedBitmap,
                            new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight()),
                            new Rect((int) ((point[0] - radius) * this.density),
                                    (int) ((point[1] - radius) * this.density),
                                    (int) ((point[0] + radius) * this.density),
                                    (int) ((point[1] + radius) * this.density)), null);
                }
                // The last point reveals the rest of the image to its right
                if (this.lastPointDrawedIndex + 1 == this.points.length) {
                    // Example at density 1: the last point (181, 360) copies the band from x 136
                    // to the image's right edge, y 315 to 405. Source and destination use the same
                    // rectangle.
                    int[] point = this.points[this.lastPointDrawedIndex];
                    Rect area = new Rect((int) ((point[0] - 45) * this.density),
                            (int) ((point[1] - 45) * this.density),
                            this.bitmapImg2.getWidth(),
                            (int) ((point[1] + 45) * this.density));
                    this.canvas.drawBitmap(this.bitmapImg2, area, area, null);
                }
                this.lastPointDrawedIndex++;
            }
            // touchHappend is cleared only after a reveal pass, so the next tick without a touch
            // leaves the guide layer alone.
            this.img.setImageBitmap(this.bitmap);
            this.touchHappend = false;
        }
        if (this.guideShowed) {
            // After the first sweep the guide follows the next point to touch; before that it
            // advances one point per tick, so one sweep of 21 points takes about 2.1 seconds.
            this.frame = this.currentPointTuched + 1;
        } else {
            this.frame++;
        }
        // After one full pass the guide only shows the next point to touch
        if (this.frame == this.points.length) {
            this.frame = this.currentPointTuched + 1;
            // The guide layer is cleared once here; from the next tick the icon is drawn at the
            // next point to touch.
            this.bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.canvasGuide = new Canvas(this.bitmapGuide);
            this.imgGuide.setImageBitmap(this.bitmapGuide);
            this.guideShowed = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only runnables posted to ha are removed. The delayed scoring runnable sits on its own
        // Handler and checks isFinishing itself.
        Handler handler = this.ha;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.particles = null;
        this.points = null;
        this.imgGuide = null;
        this.img = null;
        try {
            // mySound is created in a posted callback; the try absorbs any failure here, including
            // a field that is still null.
            this.mySound.reset();
            this.mySound.release();
            this.mySound = null;
        } catch (Exception e) {
        }
        // releasePlayer skips null players and ignores exceptions, so already-released players
        // pass through quietly.
        releasePlayer(this.mp_level_completed);
        this.mp_level_completed = null;
        releasePlayer(this.mp3);
        this.mp3 = null;
        releasePlayer(this.mp2);
        this.mp2 = null;
        releasePlayer(this.mp);
        this.mp = null;
        this.pointerBitmap = null;
        this.guideIcon = null;
        this.bitmapImg2 = null;
        this.bitmapImg = null;
        this.bitmap = null;
        this.bitmapGuide = null;
        this.p = null;
        if (this.ps != null) {
            this.ps.cancel();
            this.ps = null;
        }
        System.gc();
    }

    private void releasePlayer(MediaPlayer player) {
        try {
            if (player != null) {
                player.release();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns sampleSize points stepping from A toward B. A is not included, and the step is
     * truncated to whole pixels. Example: A(0,0), B(10,5), sampleSize 3 gives steps (3,1) and
     * points (3,1), (6,2), (9,3), which stops short of B. A sampleSize of 0 throws
     * ArithmeticException.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point A, Point B, int sampleSize) {
        Point[] vector = new Point[sampleSize];
        int m = (int) Math.sqrt(Math.pow((B.x - A.x), 2.0d) + Math.pow((B.y - A.y), 2.0d));
        int vectorx = (B.x - A.x) / sampleSize;
        int vectory = (B.y - A.y) / sampleSize;
        int interval = m / sampleSize;
        for (int i = 1; i <= sampleSize; i++) {
            int xOnVector = A.x + (vectorx * i);
            int yOnVector = A.y + (vectory * i);
            vector[i - 1] = new Point(xOnVector, yOnVector);
        }
        return vector;
    }

    /**
     * Cuts a circle out of source with a diameter equal to its width and leaves transparent pixels
     * outside it. The circle is only a mask: SRC_IN keeps source pixels only where the circle was
     * drawn.
     */
    public Bitmap getCroppedBitmap(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas outputCanvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        paint.setAntiAlias(true);
        outputCanvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        outputCanvas.drawCircle((float) (source.getWidth() / 2), (float) (source.getHeight() / 2), (float) (source.getWidth() / 2), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        outputCanvas.drawBitmap(source, rect, rect, paint);
        return output;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.touchHappend = true;
        switch (event.getActionMasked()) {
            case 0:
                this.initialX = event.getX();
                this.initialY = event.getY();
                if (!win()) {
                    // Finger-downs are counted only until the level is won; the count decides the
                    // stars.
                    this.touch_counter++;
                }
                this.x = (int) event.getX();
                this.y = (int) event.getY();
                int[] location = new int[2];
                try {
                    this.img.getLocationInWindow(location);
                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }
                this.actionMove = false;
                // x and y are stored already shifted into img's coordinates.
                findButton(this.x -= location[0], this.y -= location[1]);
                // Each finger-down starts a new star burst that follows the finger on move and
                // stops on up.
                this.ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                this.ps.setScaleRange(0.5f, 0.8f);
                this.ps.setSpeedRange(0.05f, 0.1f);
                this.ps.setRotationSpeedRange(90.0f, 180.0f);
                // Above a display density of 2 the star scale is fixed at density instead of 0.5
                // to 0.8.
                if (this.density > 1.0f) {
                    this.ps.setScaleRange(this.density, this.density);
                }
                this.ps.setFadeOut(200, new AccelerateInterpolator());
                this.ps.emit((int) event.getX(), (int) event.getY(), 15);
                break;
            case 1:
                event.getX();
                event.getY();
                this.actionMove = false;
                this.ps.stopEmitting();
                break;
            case 2:
                this.actionMove = true;
                this.x = (int) event.getX();
                this.y = (int) event.getY();
                this.ps.updateEmitPoint((int) event.getX(), (int) event.getY());
                int[] location2 = new int[2];
                try {
                    this.img.getLocationInWindow(location2);
                } catch (Exception e2) {
                    return super.onTouchEvent(event);
                }
                // Each move event tests only the next point, so points along the path must be
                // crossed in order.
                findButton(this.x -= location2[0], this.y -= location2[1]);
                break;
            case 3:
            case 4:
                this.actionMove = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Makes a fresh left_voice player on each tap; it releases itself when done. The tapped view
     * and the letter image both flip.
     */
    public void speak(View view) {
        this.mp3 = MediaPlayer.create(this, R.raw.left_voice);
        this.mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                player.reset();
                player.release();
            }
        });
        try {
            this.mp3.start();
        } catch (Exception e) {
        }
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip));
        this.img.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip));
    }

    public void goHome(View view) {
        startActivity(new Intent(this, MathLevelsActivity.class));
        finish();
    }

    /**
     * Returns 1 once the level is won, before any indexing, which keeps row currentPointTuched + 1
     * within the array. Otherwise a touch counts only strictly inside a box of ±60 layout units
     * around the next point. Example at density 1: next point (455, 250) and touch (500, 260)
     * hits, since 395 < 500 < 515 and 190 < 260 < 310.
     */
    public int findButton(int touchX, int touchY) {
        if (win()) {
            return 1;
        }
        int[][] points = this.points;
        int current = this.currentPointTuched;
        if (((float) touchX) <= ((float) (points[current + 1][0] - 60)) * this.density || ((float) touchX) >= ((float) (points[current + 1][0] + 60)) * this.density || ((float) touchY) <= ((float) (points[current + 1][1] - 60)) * this.density || ((float) touchY) >= ((float) (points[current + 1][1] + 60)) * this.density) {
            return 0;
        }
        points[current + 1][2] = 1;
        this.currentPointTuched = current + 1;
        return 1;
    }

    public boolean win() {
        // Holds once the last row, index 20, has been reached.
        return this.currentPointTuched == this.points.length - 1;
    }

    /**
     * Picks the girl or the boy with equal chance: nextInt(2) + 1 is 1 or 2, and 2 picks the girl.
     * After 500 ms it plays the win sound, starts that character's frame animation and fires three
     * particle bursts.
     */
    public void runWinAnim() {
        if ((new Random().nextInt(2) + 1) % 2 == 0) {
            this.leftAnim = true;
            ImageView wozAnim = (ImageView) findViewById(R.id.animImageView);
            wozAnim.setImageResource(R.drawable.girl_animation);
            wozAnim.startAnimation(this.girlComingAnim);
        } else {
            this.leftAnim = false;
            ImageView wozAnim2 = (ImageView) findViewById(R.id.animImageView2);
            wozAnim2.setImageResource(R.drawable.boy_animation);
            wozAnim2.startAnimation(this.boyComing);
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                EnglishJActivity.this.mySound.start();
                if (EnglishJActivity.this.leftAnim) {
                    ((AnimationDrawable) ((ImageView) EnglishJActivity.this.findViewById(R.id.animImageView)).getDrawable()).start();
                    EnglishJActivity.this.runParticle();
                    EnglishJActivity.this.runParticle();
                    EnglishJActivity.this.runParticle();
                    return;
                }
                ((AnimationDrawable) ((ImageView) EnglishJActivity.this.findViewById(R.id.animImageView2)).getDrawable()).start();
                EnglishJActivity.this.runParticleRight();
                EnglishJActivity.this.runParticleRight();
                EnglishJActivity.this.runParticleRight();
            }
        }, 500);
    }

    private void runParticle() {
        // Emits from a spot 20 px in from the right and 50 px down, measured on the girl_anim_0
        // bitmap and scaled to animImageView's size. Example: a 300 px wide view over a 600 px
        // wide bitmap puts it 10 px in from the right. Particles spread between 280 and 360
        // degrees.
        ParticleSystem particleSystem = new ParticleSystem(this, 20, this.particles[rand.nextInt(7)], 5000);
        particleSystem.setScaleRange(0.7f, 1.3f);
        particleSystem.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        particleSystem.setRotationSpeedRange(90.0f, 180.0f);
        particleSystem.setAcceleration(1.3E-4f, 70);
        particleSystem.setFadeOut(200, new AccelerateInterpolator());
        this.animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        this.animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();
        particleSystem.emit(findViewById(R.id.animImageView).getRight() - ((int) (((float) findViewById(R.id.animImageView).getWidth()) / ((float) this.animRealPhotoWidth) * 20.0f)), findViewById(R.id.animImageView).getTop() + ((int) (((float) findViewById(R.id.animImageView).getHeight()) / ((float) this.animRealPhotoHeight) * 50.0f)), 5);
    }

    private void runParticleRight() {
        // Same as runParticle but for animImageView2: 20 px in from the left and 87 px down on the
        // hassani_anim_1 bitmap, scaled to the view, spreading between 210 and 260 degrees.
        ParticleSystem particleSystem = new ParticleSystem(this, 20, this.particles[rand.nextInt(7)], 5000);
        particleSystem.setScaleRange(0.7f, 1.3f);
        particleSystem.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        particleSystem.setRotationSpeedRange(90.0f, 180.0f);
        particleSystem.setAcceleration(1.3E-4f, 120);
        particleSystem.setFadeOut(200, new AccelerateInterpolator());
        this.animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        this.animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();
        particleSystem.emit(findViewById(R.id.animImageView2).getLeft() + ((int) (((float) findViewById(R.id.animImageView2).getWidth()) / ((float) this.animRealPhotoWidth) * 20.0f)), findViewById(R.id.animImageView2).getTop() + ((int) (((float) findViewById(R.id.animImageView2).getHeight()) / ((float) this.animRealPhotoHeight) * 87.0f)), 5);
    }

    private void fullScreen() {
        // Title-less, full-screen, translucent window that keeps the screen on, then hides the
        // system bars and reapplies ui_flags whenever they reappear.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUI();
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            public void onSystemUiVisibilityChange(int visibility) {
                // When SYSTEM_UI_FLAG_FULLSCREEN clears, the bars are visible again, and ui_flags is
                // reapplied.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(ui_flags);
                }
            }
        });
    }

    private void hideSystemUI() {
        // The same hide and layout bits as ui_flags, but with plain IMMERSIVE in place of
        // IMMERSIVE_STICKY.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the bars again whenever the window regains focus, for example after the result
        // dialog closes.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

}
