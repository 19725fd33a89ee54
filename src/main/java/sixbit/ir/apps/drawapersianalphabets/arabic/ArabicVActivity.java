/*
 * Runs one letter-tracing level: the player drags a finger through an ordered list of 22
 * waypoints, and each waypoint reached copies a patch of the full-colour letter image into a
 * drawing bitmap shown over the letter's outline. renderGame starts a Handler loop that calls draw
 * every 100 ms; draw first walks a guide icon along the waypoints once, then paints every waypoint
 * reached so far. onTouchEvent maps touches into the image view's coordinates and hands them to
 * findButton, which only accepts the next waypoint in order. Once win() holds, the loop stops,
 * celebration effects play, and after 3 seconds a star score from the number of touch-downs is
 * shown in a dialog and saved to default SharedPreferences.
 */
package sixbit.ir.apps.drawapersianalphabets.arabic;

import android.app.Activity;
import android.app.Dialog;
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

import sixbit.ir.apps.drawapersianalphabets.ArabicLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

public class ArabicVActivity extends Activity {

    /**
     * Shows `bitmap`, the revealed part of the letter; it also anchors the win flip animation and
     * confetti.
     */
    ImageView img;
    /**
     * Drawing surface behind `canvas`, made once in draw at the image view's size; patches from
     * bitmapImg2 accumulate here.
     */
    Bitmap bitmap;
    Bitmap bitmapImg;
    /**
     * Full letter image scaled to the view width; draw copies patches from it at the same
     * coordinates into `bitmap`. Its null state marks that draw has not done its one-time setup
     * yet.
     */
    Bitmap bitmapImg2;

    /**
     * mp plays for a three-star result, mp_level_completed for two or one star, mp2 on reaching
     * the last waypoint, mp3 is the letter sound and mySound is used by runWinAnim.
     */
    MediaPlayer mp;
    MediaPlayer mp_level_completed;
    MediaPlayer mp2;
    MediaPlayer mp3;
    MediaPlayer mySound;
    /**
     * Touch sparkle emitter, replaced on every ACTION_DOWN, moved on ACTION_MOVE and stopped on
     * ACTION_UP; ACTION_MOVE assumes a preceding down has set it.
     */
    private ParticleSystem ps;

    Canvas canvas;
    /**
     * Loaded in a posted task in renderGame and used only by runWinAnim.
     */
    Animation girlComingAnim;
    Animation boyComing;

    /**
     * Drives the draw loop; onDestroy removes everything queued on it.
     */
    final android.os.Handler ha = new android.os.Handler();

    /**
     * Overlay bitmap for the guide icon and pointer, recreated whenever the overlay has to be
     * cleared, since a new transparent bitmap is how the overlay is wiped.
     */
    Bitmap bitmapGuide;
    Bitmap pointerBitmap;
    Bitmap guideIcon;
    Canvas canvasGuide;
    /**
     * Drawable id picked at random from pointIcons in renderGame.
     */
    int pointIconImage;

    ImageView imgGuide;

    /**
     * Scale from waypoint units to image pixels, set in renderGame to half the display density;
     * for example a density of 3.0 gives 1.5, so waypoint (367, 99) lands at pixel (550.5, 148.5).
     */
    float density = 1.0f;

    /**
     * Start of the latest touch-down; stored but not read by the scoring code.
     */
    float initialX, initialY;

    int stars;

    /**
     * Counts ACTION_DOWN events made before the level is won; the win task turns it into stars.
     */
    int touch_counter;

    /**
     * Immersive-sticky flags reapplied to the decor view when the bars reappear and to the result
     * dialog.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    // image from further away requires a smaller
    // value of maxImageSize
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        // Picks the smaller ratio so the longer side becomes maxImageSize and the aspect ratio is
        // kept; a 400x200 image with maxImageSize 100 gives ratio 0.25 and a 100x50 result.
        // Smaller images are scaled up the same way.
        float ratio = Math.min(
                (float) maxImageSize / realImage.getWidth(),
                (float) maxImageSize / realImage.getHeight());
        int width = Math.round((float) ratio * realImage.getWidth());
        int height = Math.round((float) ratio * realImage.getHeight());
        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }

    int[] particles = new int[]{R.drawable.flower1_particle, R.drawable.flower2_particle, R.drawable.flower3_particle, R.drawable.flower4_particle, R.drawable.flower5_particle, R.drawable.flower6_particle, R.drawable.confeti2, R.drawable.confeti3};
    /**
     * One of these icons is chosen at random per launch as the guide icon.
     */
    int[] pointIcons = new int[]{R.drawable.pointicon_1, R.drawable.pointicon_2, R.drawable.pointicon_3, R.drawable.pointicon_4, R.drawable.pointicon_5, R.drawable.pointicon_6, R.drawable.pointicon_7, R.drawable.pointicon_8, R.drawable.pointicon_9};

    /**
     * Ordered waypoints as {x, y, reached}; x and y are in waypoint units multiplied by density,
     * and findButton sets the third value to 1. The last index, 21, is the one win() waits for.
     * Neighbouring points are 26 to 35 units apart, which keeps every gap below the 60-unit
     * threshold used in draw.
     */
    int[][] points = new int[][]{
            {367, 99, 0},
            {368, 127, 0},
            {369, 156, 0},
            {369, 186, 0},
            {369, 216, 0},
            {370, 243, 0},
            {370, 270, 0},
            {370, 297, 0},
            {369, 324, 0},
            {368, 345, 0},
            {368, 374, 0},
            {340, 376, 0},
            {305, 376, 0},
            {270, 376, 0},
            {240, 375, 0},
            {212, 375, 0},
            {185, 374, 0},
            {158, 365, 0},
            {138, 348, 0},
            {127, 327, 0},
            {129, 303, 0},
            {133, 275, 0}};

    /**
     * Index of the last waypoint reached, -1 before any; it only grows by one per findButton hit.
     */
    int currentPointTuched = -1;

    Paint paint = new Paint();

    /**
     * Waypoint where the guide icon is drawn: it advances one per tick during the first guide
     * walk, then follows the next waypoint to reach.
     */
    int frame = 0;

    /**
     * Set once the guide has walked through all waypoints; after that the overlay is cleared on
     * every tick and the icon shows only while no drag is in progress.
     */
    boolean guideShowed = false;

    /**
     * Touch position relative to img, as passed to findButton.
     */
    int x, y;

    /**
     * Records which character runWinAnim picked, so its delayed task animates the matching view.
     */
    boolean leftAnim = false;

    /**
     * True while a finger is dragging; while false, draw redraws the guide icon on each tick.
     */
    private boolean actionMove = false;
    /**
     * Set by every touch event and cleared after draw paints, so a tap alone also triggers a
     * repaint.
     */
    private boolean touchHappend = false;

    /**
     * Pixel size of the character animation's source frame, used to scale particle emit offsets to
     * the view.
     */
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;

    private static Random rand = new SecureRandom();

    /**
     * Next waypoint whose patch has not been painted; draw catches it up to currentPointTuched.
     */
    int lastPointDrawedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set here because requestWindowFeature must run before
        // setContentView adds content.
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.main7));
        // Posting defers setup until the view has been laid out; draw still returns early while
        // the image view has zero width.
        findViewById(R.id.imageViewBack).post(this::renderGame);
    }

    private void renderGame() {

        pointIconImage = pointIcons[new Random().nextInt(pointIcons.length)];

        // Waypoint units are half of display density pixels.
        density = getResources().getDisplayMetrics().density / 2;

        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.arabic_k_1);
        img = (ImageView) findViewById(R.id.imageView);
        imgGuide = (ImageView) findViewById(R.id.imageViewGuide);

        // Win sound and character animations are loaded after the guide view's layout pass;
        // runWinAnim relies on them.
        imgGuide.post(() -> {
            mySound = MediaPlayer.create(ArabicVActivity.this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);
        });

        // level completed sound effect, released once it has played
        mp_level_completed = MediaPlayer.create(ArabicVActivity.this, R.raw.level_complete);
        // Releases and nulls the field when playback ends, so onDestroy's releasePlayer then skips
        // it.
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

        mp = MediaPlayer.create(ArabicVActivity.this, R.raw.arabic_welldone);
        // The callback's parameter is the finished player, which it resets and releases.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.reset();
                    mp.release();
                }
            }
        });

        mp2 = MediaPlayer.create(ArabicVActivity.this, R.raw.level_complete);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });

        // letter pronunciation sound
        mp3 = MediaPlayer.create(ArabicVActivity.this, R.raw.arabic_kaf);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });

        // Game loop: the first tick runs after 75 ms and each later one 100 ms apart; once win()
        // is true nothing is reposted, so draw stops and the win branch runs exactly once.
        ha.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the loop when the activity is closing.
                if (isFinishing()) return;

                draw();

                if (win() == false) {
                    ha.postDelayed(this, 100);
                } else {
                    try {
                        mp2.start();
                    } catch (Exception e) {
                    }

                    //animation rotation
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    animation.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(animation);

                    // particle system animation
                    Random random = new Random();
                    // 50 confetti particles that live 8 s, burst from img at 50 per second with
                    // random speed, spin and scale.
                    ParticleSystem ps = new ParticleSystem(ArabicVActivity.this, 50, particles[random.nextInt(7)], 8000);
                    ps.setSpeedRange(0.1f, 0.25f);
                    ps.setRotationSpeed(144);
                    ps.setScaleRange(1.0f, 2.0f);
                    ps.oneShot(img, 50);

                    android.os.Handler handler1 = new android.os.Handler();


                    // Every completed level sets the show_ads flag for other screens to read.
                    SharedPreferences adsPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor adsEditor = adsPreferences.edit();
                    adsEditor.putBoolean("show_ads", true);
                    adsEditor.apply();

                    // The score dialog waits 3 seconds so the celebration can play first.
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing())
                                return;

                            try {
                                // One touch-down earns 3 stars, two earn 2, three earn 1 and more
                                // earn 0; tracing in one stroke therefore scores best.
                                // touch_counter is at least 1 here, since a waypoint can only be
                                // reached during a touch.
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
                                } else if (touch_counter > 3)
                                    stars = 0;

                                // Passes the star count and the level number 22 to the dialog.
                                Dialog dialog = new ArabicCustomDialogClass(ArabicVActivity
                                        .this,
                                        stars, 22);

                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                dialog.getWindow().setGravity(Gravity.CENTER);
                                dialog.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
                                // The dialog is made non-focusable while shown so it takes
                                // ui_flags without bringing the system bars back; focus is given
                                // back right after show.
                                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                try {
                                    dialog.show();

                                } catch (Exception e) {
                                }
                                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                SharedPreferences.Editor editor = sf.edit();

                                // Progress only moves forward: LEVEL_ARABIC becomes 22 only if it
                                // is lower and the player earned at least one star. The level's
                                // star count is written every time, replacing any earlier value.
                                int levelPreference = sf.getInt("LEVEL_ARABIC", 0);

                                editor.putInt("lvar_" + 22 + "_stars", stars);

                                if (levelPreference < 22)
                                    if (stars > 0)
                                        editor.putInt("LEVEL_ARABIC", 22);

                                editor.apply();



                            } catch (ActivityNotFoundException anf) {
                                finish();
                            }
                        }
                    }, 3000);
                }
            }
        }, 75);

        // play the letter sound on game launch
        try {
            // Plays the letter's sound once as the level opens.
            mp3.start();
        } catch (Exception e) {
        }

        ImageView image = (ImageView) findViewById(R.id.main_anim);

        // Starts the frame-by-frame animation drawable in the main_anim view.
        image.setImageResource(R.drawable.tiger_animation);
        AnimationDrawable frameAnimation = (AnimationDrawable) image.getDrawable();
        frameAnimation.start();

    }

    public void draw() {
        // draw is the per-tick renderer: it updates the guide overlay, paints newly reached
        // waypoints and advances the guide frame.
        int realImageW = img.getWidth();
        int realImageH = img.getHeight();

        // The view is not laid out yet; the loop simply tries again on the next tick.
        if (realImageW == 0) {
            return;
        }

        // One-time setup: the letter image is scaled to the view width, the pointer to 100 px and
        // the guide icon to 60 waypoint units, and both drawing bitmaps get the view's size.
        if (bitmapImg2 == null) {

            bitmapImg2 = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.arabic_k_2), realImageW, true);
            pointerBitmap = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.pointer), 100, true);
            guideIcon = scaleDown(BitmapFactory.decodeResource(getResources(), pointIconImage), 60 * density, true);

            bitmap = Bitmap.createBitmap(realImageW, realImageH,
                    Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            bitmapGuide = Bitmap.createBitmap(realImageW, realImageH,
                    Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }

        // During the first guide walk the overlay is cleared on each tick; a new transparent
        // bitmap serves as the clear.
        if (guideShowed == false) {
            bitmapGuide = Bitmap.createBitmap(realImageW, realImageH,
                    Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend) {
            bitmapGuide = Bitmap.createBitmap(realImageW, realImageH,
                    Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        // When no drag is in progress, the guide icon is centred on the current frame's waypoint
        // and the pointer's top-left corner is placed on it.
        if (actionMove == false) {
            bitmapGuide = Bitmap.createBitmap(realImageW, realImageH,
                    Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);

            canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2, points[frame][1] * density - guideIcon.getWidth() / 2, null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        // Catch-up loop: every waypoint from lastPointDrawedIndex to currentPointTuched is
        // painted, so reached points that arrive between ticks are not missed.
        if (touchHappend || actionMove) {
            while (lastPointDrawedIndex <= currentPointTuched) {
                //special one for first point
                if (lastPointDrawedIndex == 0) {

                    // Waypoint 0 gets one round patch 80 units wide centred on it; with density
                    // 1.5 that is a 120-pixel square from (490, 88). The square must fit inside
                    // bitmapImg2, or createBitmap throws.
                    Bitmap croppedbitmap = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int) ((points[lastPointDrawedIndex][0] - 40) * density), (int) ((points[lastPointDrawedIndex][1] - 40) * density), (int) (80 * density), (int) (80 * density)));
                    canvas.drawBitmap(croppedbitmap, new Rect(0, 0, croppedbitmap.getWidth(),
                            croppedbitmap.getHeight()), new Rect((int) ((points[lastPointDrawedIndex][0] - 40) * density), (int) ((points[lastPointDrawedIndex][1] - 40) * density),
                            (int) ((points[lastPointDrawedIndex][0] + 40) * density), (int) ((points[lastPointDrawedIndex][1] + 40) * density)), null);

                } else if (lastPointDrawedIndex > 0) {
                    // For later waypoints, the gap from the previous one is filled with three
                    // round patches spaced along it.
                    Point p1 = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
                    Point p2 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);

                    int distance = (int) Math.sqrt(Math.pow((p2.x - p1.x), 2) + Math.pow(p2.y - p1.y, 2));

                    if (distance < 60) {

                        // The local array hides the points field inside this block; beyond it,
                        // points again means the waypoint table.
                        Point[] points = findArrayOfPointsBetweenTwoPoints(p1, p2, 3);
                        for (int i = 0; i < points.length; i++) {

                            int left = points[i].x - 40;
                            int top = points[i].y - 40;
                            // Clamping keeps the source square's origin inside the bitmap, since
                            // createBitmap rejects negative coordinates.
                            if (left < 0) left = 0;
                            if (top < 0) top = 0;
                            Bitmap croppedbitmap = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int) (left * density), (int) (top * density), (int) (80 * density), (int) (80 * density)));
                            canvas.drawBitmap(croppedbitmap, new Rect(0, 0, croppedbitmap.getWidth(),
                                    croppedbitmap.getHeight()), new Rect((int) (left * density), (int) (top * density),
                                    (int) ((points[i].x + 40) * density), (int) ((points[i].y + 40) * density)), null);
                        }
                    }
                }
                //special for last one
                if (lastPointDrawedIndex + 1 == points.length) {
                    canvas.drawBitmap(bitmapImg2, new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density))
                            , new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density)), null);
                }
                else {
                    Point p1 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point p2 = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);
                    int distance = (int) Math.sqrt(Math.pow((p2.x - p1.x), 2) + Math.pow(p2.y - p1.y, 2));
                    // A 60-unit square is copied only when the next gap exceeds 60 units; with the
                    // waypoint table above that never happens.
                    if (distance > 60) {
                        canvas.drawBitmap(bitmapImg2, new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                                        (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density))
                                , new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                                        (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density)), null);
                    }
                }

                lastPointDrawedIndex++;
            }
            // Shows the updated drawing; clearing touchHappend stops repainting until the next
            // touch.
            img.setImageBitmap(bitmap);
            touchHappend = false;
        }

        // After the guide walk, the icon points at the next waypoint to reach; before it, the icon
        // moves one waypoint per tick, so the walk takes about 2.2 s.
        if (guideShowed)
            frame = currentPointTuched + 1;
        else
            frame++;

        // End of the guide walk: the icon jumps back to the next waypoint to reach, the overlay is
        // cleared and the walk never repeats.
        if (frame == points.length) {
            frame = currentPointTuched + 1;
            bitmapGuide = Bitmap.createBitmap(realImageW, realImageH,
                    Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending draw-loop tick; the 3-second scoring task was posted on a separate
        // Handler and relies on its own isFinishing check.
        if (ha != null) ha.removeCallbacksAndMessages(null);
        particles = null;
        points = null;
        imgGuide = null;
        img = null;
        try {
            // mySound is reset and released here. The other players are released below, whether
            // or not they have played.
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
        paint = null;
        if (ps != null) {
            ps.cancel();
            ps = null;
        }

        // Asks the runtime to collect the bitmaps just dropped.
        System.gc();
    }

    private void releasePlayer(MediaPlayer player) {
        // Null is ignored, and any exception from release is swallowed so teardown moves on to the
        // remaining players.
        if (player == null) return;
        try {
            player.release();
        } catch (Exception e) {
        }
    }

    // pointsCount is additional points count between two points p1 and p2 (by equal distance)
    public Point[] findArrayOfPointsBetweenTwoPoints(Point p1, Point p2, int pointsCount) {
        Point[] result = new Point[pointsCount];
        int distance = (int) Math.sqrt(Math.pow((p2.x - p1.x), 2) + Math.pow(p2.y - p1.y, 2));
        // Integer steps are truncated toward zero, so the last point equals p2 only when the
        // offset divides evenly; for (367,99) to (368,127) with 3 points the steps are 0 and 9,
        // giving (367,108), (367,117) and (367,126).
        int startdeltX = (p2.x - p1.x) / pointsCount;
        int startdeltY = (p2.y - p1.y) / pointsCount;
        int gap = distance / pointsCount;
        for (int i = 1; i <= pointsCount; i++) {
            int x1 = p1.x + startdeltX * i;
            int y1 = p1.y + startdeltY * i;
            Point myPoint = new Point(x1, y1);
            result[i - 1] = myPoint;
        }

        return result;
    }

    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        // Makes a transparent copy the same size as the input, keeping only a disc whose diameter
        // is the input's width; callers pass squares.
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

        // SRC_IN keeps source pixels only where the opaque disc was drawn, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getActionMasked();
        // Every touch event marks that draw must repaint.
        touchHappend = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                // Touch-downs after the win no longer count against the score.
                if (win() == false)
                    touch_counter++;
                x = (int) event.getX();
                y = (int) event.getY();
                int[] location = new int[2];
                try {
                    // getX and getY are taken relative to the window; subtracting img's window
                    // position gives coordinates in img's own space, which findButton compares
                    // against scaled waypoints.
                    img.getLocationInWindow(location);
                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }
                actionMove = false;
                x -= location[0];
                y -= location[1];
                findButton(x, y);

                // A fresh sparkle emitter follows each press, at the raw touch position; on
                // screens where density exceeds 1, particles are scaled by it.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                if (density > 1)
                    ps.setScaleRange(density, density);
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) event.getX(), (int) event.getY(), 15);

                break;

            case MotionEvent.ACTION_MOVE:
                actionMove = true;
                x = (int) event.getX();
                y = (int) event.getY();
                // Moves the emitter created on the last ACTION_DOWN to follow the finger.
                ps.updateEmitPoint((int) event.getX(), (int) event.getY());
                int[] location2 = new int[2];
                try {
                    img.getLocationInWindow(location2);
                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }

                x -= location2[0];
                y -= location2[1];
                findButton(x, y);

                break;

            case MotionEvent.ACTION_CANCEL:

                actionMove = false;

                break;

            case MotionEvent.ACTION_OUTSIDE:

                actionMove = false;

                break;

            case MotionEvent.ACTION_UP:

                // end point
                float endX = event.getX(), endY = event.getY();

                actionMove = false;
                // Stops new sparkles; particles already emitted fade out.
                ps.stopEmitting();

                break;
        }
        return super.onTouchEvent(event);
    }

    public void speak(View view) {
        // A new player is made on each press and releases itself when playback ends; the pressed
        // view and the letter both flip once.
        mp3 = MediaPlayer.create(ArabicVActivity.this, R.raw.arabic_kaf);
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
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip));

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(animation);
    }

    public void goHome(View view) {
        // Opens the Arabic level list and closes this level.
        startActivity(new Intent(ArabicVActivity.this, ArabicLevelsActivity.class));
        finish();
    }

    public int findButton(int x, int y) {

        // Once won there is no next waypoint, and currentPointTuched + 1 would fall outside the
        // table, so the check returns early.
        if (win()) {
            return 1;
        }

        // Only the next waypoint counts, inside an open square 120 units wide centred on it; with
        // density 1.5 and waypoint (367, 99), x must lie between 460.5 and 640.5 and y between
        // 58.5 and 238.5.
        if (x > (points[currentPointTuched + 1][0] - 60) * density && x < (points[currentPointTuched + 1][0] + 60) * density) {
            if (y > (points[currentPointTuched + 1][1] - 60) * density && y < (points[currentPointTuched + 1][1] + 60) * density) {
                points[currentPointTuched + 1][2] = 1;
                currentPointTuched++;
                return 1;
            }
        }
        return 0;
    }

    public boolean win() {
        // The level is won when the last waypoint, index 21, has been reached.
        return currentPointTuched == points.length - 1;
    }

    public void runWinAnim() {

        // value is 1 or 2; a value of 2 picks the girl character in animImageView, 1 picks the boy
        // in animImageView2.
        int value = new Random().nextInt(2) + 1;

        if (value % 2 == 0) {
            leftAnim = true;
            ImageView image = (ImageView) findViewById(R.id.animImageView);
            image.setImageResource(R.drawable.girl_animation);
            image.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView image = (ImageView) findViewById(R.id.animImageView2);
            image.setImageResource(R.drawable.boy_animation);
            image.startAnimation(boyComing);
        }

        android.os.Handler uiHandler = new android.os.Handler();

        // After half a second, the win sound, the chosen character's frame animation and three
        // confetti bursts start.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mySound.start();
                if (leftAnim) {

                    ImageView image = (ImageView) findViewById(R.id.animImageView);
                    AnimationDrawable frameAnimation = (AnimationDrawable) image.getDrawable();
                    frameAnimation.start();
                    runParticle();
                    runParticle();
                    runParticle();
                } else {

                    ImageView image = (ImageView) findViewById(R.id.animImageView2);
                    AnimationDrawable frameAnimation = (AnimationDrawable) image.getDrawable();
                    frameAnimation.start();
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }
            }
        }, 500);
    }

    private void runParticle() {
        // Three-particle-type bursts aim between 280 and 360 degrees from near the left
        // character's upper right.
        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();
        // Converts an offset of 20 by 50 source pixels into view pixels; for a view 300 px wide
        // showing a 600 px frame, the x offset is 10.
        int x = (int) ((float) findViewById(R.id.animImageView).getWidth() / (float) animRealPhotoWidth * 20);
        int y = (int) ((float) findViewById(R.id.animImageView).getHeight() / (float) animRealPhotoHeight * 50);
        ps.emit(findViewById(R.id.animImageView).getRight() - x, findViewById(R.id.animImageView).getTop() + y, 5);
    }

    private void runParticleRight() {
        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        // Same burst for the right character, aimed between 210 and 260 degrees.
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();
        int x = (int) ((float) findViewById(R.id.animImageView2).getWidth() / (float) animRealPhotoWidth * 20);
        // Offset is 20 by 87 source pixels from the view's top-left, scaled to the view the same
        // way.
        int y = (int) ((float) findViewById(R.id.animImageView2).getHeight() / (float) animRealPhotoHeight * 87);
        ps.emit(findViewById(R.id.animImageView2).getLeft() + x, findViewById(R.id.animImageView2).getTop() + y, 5);
    }

    private void fullScreen() {
        // Removes the title bar, goes full screen, uses a transparent translucent background and
        // keeps the screen on while the level is open.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow()
                .setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUI();

        final View decorView = getWindow().getDecorView();
        decorView
                .setOnSystemUiVisibilityChangeListener (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            // The system bars became visible again, hide them
                            decorView.setSystemUiVisibility(ui_flags);
                        }
                    }
                });


    }

    @SuppressWarnings("deprecation")
    private void hideSystemUI() {
        View decorView = getWindow().getDecorView();

        // Uses plain immersive mode, unlike the sticky ui_flags; called at start and whenever the
        // window regains focus.
        int uioptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE;

        decorView.setSystemUiVisibility(uioptions);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Bars are hidden again each time focus returns, for example after a dialog closes.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    protected void onUserLeaveHint() {

        super.onUserLeaveHint();
    }

}
