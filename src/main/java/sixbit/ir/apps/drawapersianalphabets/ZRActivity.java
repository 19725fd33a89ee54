/*
 * Runs one letter-tracing level: the player drags a finger through sixteen checkpoints in order,
 * and each checkpoint reached reveals a circular patch of the finished letter image over the
 * outline. onCreate posts renderGame so it runs after layout. renderGame loads the sounds and
 * starts a Handler loop that calls draw every 100 ms and then checks win. onTouchEvent turns
 * screen coordinates into image coordinates and hands them to findButton, which advances
 * currentPointTuched; draw reads that index to paint the reveal bitmap and to move the guide icon.
 * Once the last checkpoint is reached the loop stops and a celebration plays; three seconds later
 * stars are scored from the touch count, shown in a dialog and stored in the default shared
 * preferences.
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
 * Keeps all game state in fields shared by the touch handler and the Handler-driven draw loop, so
 * the two talk only through currentPointTuched, touchHappend and actionMove.
 */
public class ZRActivity extends Activity {

    /**
     * Last touch position in image coordinates, which is the raw event position minus the image
     * view's location in the window.
     */
    int x;
    int y;
    /**
     * Raw position of the latest ACTION_DOWN.
     */
    float initialX;
    float initialY;

    /**
     * Drives the redraw loop; onDestroy clears its queue so the loop stops with the activity.
     */
    final Handler ha = new Handler();

    /**
     * Scale from checkpoint units to pixels. renderGame sets it to the display density divided by
     * 2, so checkpoint units equal pixels on a density-2 screen; at density 3 it becomes 1.5, and
     * (325, 208) maps to (487.5, 312).
     */
    float density = 1;

    /**
     * Shared by runParticle and runParticleRight to pick particle images.
     */
    private static Random rand = new SecureRandom();

    /**
     * Celebration particle images; every pick uses nextInt(7), so only indices 0 to 6 are chosen.
     */
    int[] particles = new int[] {
            R.drawable.flower1_particle, R.drawable.flower2_particle, R.drawable.flower3_particle,
            R.drawable.flower4_particle, R.drawable.flower5_particle, R.drawable.flower6_particle,
            R.drawable.confeti2, R.drawable.confeti3,
    };

    /**
     * Guide icon candidates; renderGame picks one at random when the level starts.
     */
    int[] pointIcons = new int[] {
            R.drawable.pointicon_1, R.drawable.pointicon_2, R.drawable.pointicon_3, R.drawable.pointicon_4,
            R.drawable.pointicon_5, R.drawable.pointicon_6, R.drawable.pointicon_7, R.drawable.pointicon_8,
            R.drawable.pointicon_9
    };

    int pointIconImage;

    /**
     * Checkpoints of the stroke in tracing order, each stored as {x, y, touched} in unscaled
     * units; findButton sets the third value to 1 when the point is reached. Draw fills only gaps
     * under 60 units with interpolated patches, so the spacing of these rows decides how
     * continuous the revealed stroke looks.
     */
    int[][] points = new int[][]{
            {325, 208, 0},
            {325, 230, 0},
            {324, 249, 0},
            {323, 270, 0},
            {318, 291, 0},
            {312, 311, 0},
            {299, 328, 0},
            {286, 344, 0},
            {273, 360, 0},
            {259, 372, 0},
            {245, 381, 0},
            {229, 392, 0},
            {211, 404, 0},
            {193, 414, 0},
            {175, 424, 0},
            {307, 86, 0}
    };

    /**
     * Index of the last checkpoint reached in order; -1 means none, and points.length - 1 means
     * the letter is complete, as tested by win.
     */
    int currentPointTuched = -1;

    /**
     * Checkpoint index where the guide icon is drawn; it advances by one each tick during the
     * first pass, then follows the next checkpoint to reach.
     */
    int frame = 0;
    ImageView img, imgGuide;
    /**
     * bitmap is the reveal layer shown in img; bitmapImg2 is the finished letter image that the
     * patches are copied from.
     */
    Bitmap bitmap, bitmapImg, bitmapImg2;
    Bitmap bitmapGuide;


    Bitmap pointerBitmap, guideIcon;

    Canvas canvas, canvasGuide;

    /**
     * False until the guide icon has stepped through every checkpoint once.
     */
    boolean guideShowed = false;
    /**
     * Next checkpoint whose patch has not yet been painted on the reveal layer; it starts at 0 and
     * only grows.
     */
    int lastPointDrawedIndex;

    int stars;
    /**
     * Number of ACTION_DOWN events before the win, used for the star score.
     */
    int touch_counter;

    MediaPlayer mySound;
    MediaPlayer mp_level_completed;
    MediaPlayer mp3;
    MediaPlayer mp2;
    Animation girlComingAnim, boyComing;
    MediaPlayer mp;
    Paint paint = new Paint();


    /**
     * Scales so the larger side becomes maxImageSize while keeping the aspect ratio, and enlarges
     * images that are smaller. Example: 400×200 with maxImageSize 100 gives ratio min(0.25, 0.5) =
     * 0.25, so the result is 100×50.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this runs before
        // setContentView.
        fullScreen();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.spring_background));

        // Posted so that renderGame runs after the first layout pass, when view sizes are known;
        // draw still returns early while the image width is 0.
        findViewById(R.id.imageViewBack).post(this::renderGame);

    }
    private void renderGame(){
        // Chooses the guide icon once; draw decodes it on its first call with a sized view.
        pointIconImage = pointIcons[new Random().nextInt(pointIcons.length)];

        density = getResources().getDisplayMetrics().density / 2;

        ((View)findViewById(R.id.imageViewBack)).setBackgroundResource(R.drawable.zr);

        img = findViewById(R.id.imageView);

        img = findViewById(R.id.imageView);

        imgGuide= findViewById(R.id.imageViewGuide);
        // The win sound and the character animations load after the guide view is laid out;
        // runWinAnim uses them, so it depends on this having run.
        imgGuide.post(() -> {
            mySound = MediaPlayer.create(this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);
        });

        mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
        // Frees the player after it finishes and nulls the field, so onDestroy's releasePlayer
        // skips it.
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

        mp = MediaPlayer.create(this, R.raw.afarin);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            // Here mp is the callback parameter, which shadows the field; the finished player is
            // released, but the field keeps its reference.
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

        // Letter sound played once when the level opens; speak replaces this player with a new
        // one.
        mp3 = MediaPlayer.create(this, R.raw.s13);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });

        // continuously redraw and check whether the letter is completed
        ha.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the loop when the activity is finishing, since posted callbacks can still
                // arrive then.
                if(isFinishing()) return;
                draw();

                // The loop reposts itself every 100 ms only while the letter is unfinished, so the
                // win branch runs once.
                if (win() == false) {
                    ha.postDelayed(this, 100);
                } else {
                    try {

                        // A failure to start is ignored so the rest of the celebration still runs.
                        mp2.start();
                    } catch (Exception ex) {

                    }

                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    animation.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(animation);

                    Random rand = new Random();
                    // Bursts 50 particles of one randomly chosen image from img, each living 8000
                    // ms.
                    ParticleSystem ps = new ParticleSystem(ZRActivity.this, 50, particles[rand.nextInt(7)], 8000);
                    ps.setSpeedRange(0.1f, 0.25f);
                    ps.setRotationSpeed(144)
                            .setScaleRange(1,2);

                    ps.oneShot(img, 50);

                    Handler handler = new Handler();


                    // Records in the default preferences that an ad may be shown.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putBoolean("show_ads", true);
                    editor.apply();

                    // The score and dialog wait 3000 ms so the win sound and particles play first.
                    // This Handler is separate from ha, so the isFinishing check below is what
                    // stops it after the activity closes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isFinishing()) return;

                            try {
                                // Stars come from the number of ACTION_DOWN events before the win:
                                // 2 or fewer give 3 stars, 3 gives 2, 4 gives 1, and more than 4
                                // gives 0.
                                if (touch_counter <= 2) {
                                    stars = 3;
                                    try {
                                        mp.start();
                                    } catch (Exception ex) {

                                    }
                                } else if (touch_counter == 3) {
                                    stars = 2;
                                    try {
                                        mp_level_completed.start();
                                    } catch (Exception ex) {

                                    }
                                } else if (touch_counter == 4) {
                                    stars = 1;
                                    try {
                                        mp_level_completed.start();
                                    } catch (Exception ex) {

                                    }
                                } else if (touch_counter > 4) {
                                    stars = 0;
                                }
                                // The dialog receives the star count and the level number 13.
                                CustomDialogClass cdc = new CustomDialogClass(ZRActivity.this, stars, 13);
                                cdc.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdc.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                cdc.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdc.getWindow().setGravity(Gravity.CENTER);
                                cdc.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
                                // The window stays not focusable while it is shown, so it does not
                                // take focus and bring back the system bars; it is made focusable
                                // again right after show.
                                cdc.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                try {
                                    cdc.show();
                                }catch (Exception ignored){

                                }
                                cdc.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // LEVEL holds the highest level passed. It rises to 13 only with
                                // at least one star and never goes down: 12 with two stars becomes
                                // 13, and 15 stays 15. lv_13_stars is overwritten on every play,
                                // even by a lower score.
                                int LEVEL = myPrefs.getInt("LEVEL", 0);
                                SharedPreferences.Editor editor = myPrefs.edit();
                                editor.putInt("lv_13_stars", stars);
                                if (LEVEL < 13 && stars > 0)
                                    editor.putInt("LEVEL", 13);
                                editor.apply();

                            }catch (ActivityNotFoundException ex){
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

        // Starts the frame animation; the cast needs tiger_animation to be an animation-list
        // drawable.
        ImageView finger = findViewById(R.id.main_anim);

        finger.setImageResource(R.drawable.tiger_animation);
        AnimationDrawable cannonAnimation = (AnimationDrawable)finger.getDrawable();
        cannonAnimation.start();
    }

    /**
     * Paints one tick of the game from the touch state. It builds the bitmaps on the first call
     * after layout, clears or redraws the guide layer, paints reveal patches for every checkpoint
     * reached since the last call, then advances the guide frame.
     */
    public void draw() {

        int width = img.getWidth();
        int height = img.getHeight();

        // Before layout the view has width 0 and no bitmaps can be sized, so the tick does
        // nothing.
        if (width == 0)
            return;

        // Runs once, because bitmapImg2 stays non-null afterwards. The letter image is scaled to
        // fit the view width, the pointer to 100 px and the guide icon to 60 checkpoint units.
        if (bitmapImg2 == null) {
            bitmapImg2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.zr2);
            bitmapImg2 = scaleDown(bitmapImg2, width, true);
            pointerBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pointer);
            pointerBitmap = scaleDown(pointerBitmap, 100, true);
            guideIcon = BitmapFactory.decodeResource(this.getResources(), pointIconImage);
            guideIcon = scaleDown(guideIcon, 60 * density, true);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);

            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }

        // During the first guide pass the guide layer is replaced each tick, so only the icon at
        // the current frame shows.
        if (guideShowed == false) {
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);

            imgGuide.setImageBitmap(bitmapGuide);
        }

        // Any touch since the last tick hides the guide; onTouchEvent sets touchHappend on every
        // event.
        if (touchHappend) {
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        // While the finger is not moving, the guide icon is centred on points[frame] and the
        // pointer is drawn with its top-left at that point. Both icon offsets use half the icon
        // width.
        if (!actionMove) {
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2, points[frame][1] * density - guideIcon.getWidth() / 2, null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        // Reveal patches are painted only after a touch or move since the last tick.
        if (touchHappend || actionMove) {

            // Catches up on every checkpoint reached since the last tick, so a fast swipe that
            // passes several checkpoints between ticks still paints each one, in order.
            while (lastPointDrawedIndex <= currentPointTuched) {

                // The first checkpoint gets a circular 70-unit patch centred on it, cut from the
                // same place in the letter image so that it lines up with the outline.
                if (lastPointDrawedIndex == 0) {
                    Bitmap croppedBitmap = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2,
                            (int) ((points[lastPointDrawedIndex][0] - 35) * density),
                            (int) ((points[lastPointDrawedIndex][1] - 35) * density),
                            (int) ((70) * density),
                            (int) ((70) * density)));
                    canvas.drawBitmap(croppedBitmap, new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight()), new Rect(
                            (int) ((points[lastPointDrawedIndex][0] - 35) * density),
                            (int) ((points[lastPointDrawedIndex][1] - 35) * density),
                            (int) ((points[lastPointDrawedIndex][0] + 35) * density),
                            (int) ((points[lastPointDrawedIndex][1] + 35) * density)),
                            null);
                } else if (lastPointDrawedIndex > 0) {

                    Point p1 = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
                    Point p2 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);

                    // Fills in toward the current checkpoint only when the previous one is less
                    // than 60 units away; wider gaps are left to the square patches below.
                    int dis = (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));

                    if (dis < 60) {

                        int arraySize = 3;

                        // Three steps toward the current checkpoint, each getting its own circular
                        // patch. Example: from (325, 208) to (325, 230) the step is (0, 7), giving
                        // (325, 215), (325, 222) and (325, 229).
                        Point[] pointSeries = findArrayOfPointsBetweenTwoPoints(p1, p2, arraySize);

                        for (int plen = 0; plen < pointSeries.length; plen++) {
                            int x = pointSeries[plen].x - 35;
                            int y = pointSeries[plen].y - 35;

                            // Clamping the top-left corner at 0 keeps Bitmap.createBitmap inside
                            // the source image near its left and top edges.
                            if (x < 0)
                                x = 0;

                            if (y < 0)
                                y = 0;

                            Bitmap croppedBitmap = getCroppedBitmap(
                                    Bitmap.createBitmap(
                                            bitmapImg2, (int) ((x) * density),
                                            (int) ((y) * density),
                                            (int) ((70) * density),
                                            (int) ((70) * density)));
                            // The destination matches the source square, so the patch lands where
                            // it was cut from.
                            canvas.drawBitmap(croppedBitmap,
                                    new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight()),
                                    new Rect(
                                            (int) ((x) * density),
                                            (int) ((y) * density),
                                            (int) ((pointSeries[plen].x + 35) * density),
                                            (int) ((pointSeries[plen].y + 35) * density)
                                    ),
                                    null);
                        }
                    }
                }

                // The final checkpoint gets an unmasked 100-unit square. With the current table it
                // is 362 units from the previous checkpoint, so no interpolated patches reach it.
                if (lastPointDrawedIndex + 1 == points.length) {
                    canvas.drawBitmap(bitmapImg2, new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            null);
                } else {
                    Point p1 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point p2 = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);

                    int dis = (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));

                    // When the next checkpoint is more than 60 units away, no interpolation will
                    // cover this one, so a 60-unit square around it is copied instead. Checkpoint
                    // 14 gets this square, since the next one is 362 units away.
                    if (dis > 60) {
                        canvas.drawBitmap(bitmapImg2, new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density),
                                (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                                (int) ((points[lastPointDrawedIndex][0] + 30) * density),
                                (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
                                new Rect(
                                        (int) ((points[lastPointDrawedIndex][0] - 30) * density),
                                        (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                                        (int) ((points[lastPointDrawedIndex][0] + 30) * density),
                                        (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
                                null);
                    }
                }

                // Advances even when nothing was painted, so each checkpoint is handled once.
                lastPointDrawedIndex++;

            }

            // touchHappend is cleared after painting, so the guide is not hidden again until the
            // next touch.
            img.setImageBitmap(bitmap);
            touchHappend = false;
        }

        // After the first pass, the guide marks the next checkpoint to reach.
        if (guideShowed) {
            frame = currentPointTuched + 1;
        } else {
            frame++;
        }

        // End of the first pass: clears the guide layer, points frame at the next checkpoint and
        // switches to follow mode.
        if (frame == points.length) {
            frame  = currentPointTuched + 1;
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }
    }

    /**
     * Stops the loop, releases every player and drops the bitmap and view references so their
     * memory can be reclaimed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes all pending runnables of ha, which ends the redraw loop; the delayed win
        // callback uses its own Handler and relies on its isFinishing check.
        if(ha!=null)
            ha.removeCallbacksAndMessages(null);

        particles = null;
        points = null;
        imgGuide = null;

        img = null;
        // Any exception here, including one from a null mySound, is ignored so the remaining
        // players are still released.
        try {
            mySound.reset();
            mySound.release();
            mySound = null;
        }catch (Exception ignored){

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
        // Cancels the touch particle system created by the last ACTION_DOWN, if there was one.
        if(ps!=null) {
            ps.cancel();
            ps = null;
        }

        System.gc();
    }

    /**
     * Release that accepts null and swallows exceptions, so one failing player does not stop
     * teardown.
     */
    private static void releasePlayer(MediaPlayer player) {
        if (player == null)
            return;
        try {
            player.release();
        } catch (Exception ignored) {

        }
    }


    /**
     * Returns numberOfPoint points stepping from p1 toward p2, leaving out p1. The steps use
     * integer division, so the last point can fall short of p2: going from x 325 to 330 in 3
     * steps, the step is 1 and x reaches only 328. numberOfPoint must be positive.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point p1, Point p2, int numberOfPoint) {
        Point[] pointsBetween = new Point[numberOfPoint];

        int dis = (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));

        int xIncreament = (p2.x - p1.x) / (numberOfPoint);
        int yIncreament = (p2.y - p1.y) / (numberOfPoint);

        int partialPathLen = dis / numberOfPoint;

        int index = 1;

        for (int px = 1; px <= numberOfPoint; px++) {
            int x = p1.x + (index * xIncreament);
            int y = p1.y + (index * yIncreament);

            pointsBetween[px - 1] = new Point(x, y);

            ++index;
        }

        return pointsBetween;
    }

    /**
     * Returns a copy of the bitmap with everything outside the centred circle made transparent.
     * The circle's diameter is the width, so a square input gives a full disc.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) {

        // empty bitmap on which the circle is drawn
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // The colour itself is never visible; only its full alpha marks the circle for the masking
        // step.
        paint.setColor(color);

        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);

        // keep only the part of the bitmap inside the circle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }


    /**
     * Immersive flags applied to the result dialog's window.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            // Hide the nav bar
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            // Hide the status bar
            // Set the content to appear under the system bars so that the
            // content doesn't resize when the system bars hide and show.
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Hide the nav bar and status bar
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Source bitmap size of a character animation, used to map pixel offsets in the image to the
     * view's drawn size.
     */
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;
    private ParticleSystem ps;

    /**
     * True while the latest event was ACTION_MOVE; draw hides the guide icon and keeps painting
     * while it is set.
     */
    private boolean actionMove = false;

    /**
     * Set on every touch event and cleared by draw after painting, telling draw that new
     * checkpoints may have been reached.
     */
    private boolean touchHappend = false;

    /**
     * Tracks the finger. Every event sets touchHappend; down and move events convert the position
     * to image coordinates and test it with findButton, and a particle system follows the finger.
     * The event is passed on to the superclass at the end.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        touchHappend = true;
        switch (motionEvent.getActionMasked()) {
            //First finger down on screen.
            case MotionEvent.ACTION_DOWN: {
                initialX = motionEvent.getX();
                initialY = motionEvent.getY();

                // Touches after the win are not counted against the score.
                if (win() == false)
                    touch_counter++;

                // here you can get the x,y coordinates of the screen
                x = (int) motionEvent.getX();
                y = (int) motionEvent.getY();

                int[] in = new int[2];
                try {
                    img.getLocationInWindow(in);
                } catch (Exception e) {
                    return super.onTouchEvent(motionEvent);
                }

                // Subtracting the view's window position gives coordinates relative to img, the
                // same space as the scaled checkpoint positions.
                x -= in[0];
                y -= in[1];

                actionMove = false;

                findButton(x, y);

                // A new particle system is made for each press. ACTION_UP and ACTION_MOVE use this
                // one, so they rely on a preceding ACTION_DOWN having created it.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                // When the scale exceeds 1, particles are drawn at that fixed scale instead of
                // between 0.5 and 0.8.
                if (density > 1)
                    ps.setScaleRange(density, density);
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) motionEvent.getX(), (int) motionEvent.getY(), 15);

                break;
            }
            case MotionEvent.ACTION_UP:
            {
                float currentFinalX = motionEvent.getX();
                float currentFinalY = motionEvent.getY();
                actionMove = false;
                ps.stopEmitting();

                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                actionMove = false;
                break;
            }

            case MotionEvent.ACTION_OUTSIDE: {
                actionMove = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: // movement of fingers on screen
            {
                actionMove = true;
                // here you can get the x,y coordinates of the screen
                x = (int) motionEvent.getX();
                y = (int) motionEvent.getY();

                ps.updateEmitPoint((int) motionEvent.getX(), (int) motionEvent.getY());

                int[] in = new int[2];
                try {
                    img.getLocationInWindow(in);
                } catch (Exception e) {
                    return super.onTouchEvent(motionEvent);
                }

                x -= in[0];
                y -= in[1];
                findButton(x, y);
                break;
            }

            default:

                break;
        }
        return super.onTouchEvent(motionEvent);
    }


    /**
     * Replays the letter sound with a fresh player.
     */
    public void speak(View view) {
        mp3 = MediaPlayer.create(this, R.raw.s13);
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
        // The pressed view and the letter image both play the flip animation.
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip));
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(animation);
    }

    /**
     * Opens the levels screen and finishes this activity, so going back does not return here.
     */
    public void goHome(View view) {
        System.gc();
        Intent dashboard = new Intent(this, PersianLevelsActivity.class);
        startActivity(dashboard);

        finish();
    }


    /**
     * Tests only the next checkpoint in order, against a 120-unit square around it, so checkpoints
     * cannot be skipped. Example: with density 1.5 and next point (325, 208), x must be between
     * 397.5 and 577.5 and y between 222 and 402, bounds excluded. Returns 1 on a hit or after the
     * win, otherwise 0.
     */
    public int findButton(int x, int y) {

        // Checked first so the index never runs past the end of the table.
        if (win())
            return 1;

        if (x > (points[currentPointTuched + 1][0] - 60) * density &&
                x < (points[currentPointTuched + 1][0] + 60) * density) {

            if (y > (points[currentPointTuched + 1][1] - 60) * density &&
                    y < (points[currentPointTuched + 1][1] + 60) * density) {

                points[currentPointTuched + 1][2] = 1;

                currentPointTuched = currentPointTuched + 1;

                return 1;
            }
        }

        return 0;
    }

    /**
     * True once the last checkpoint has been reached.
     */
    public boolean win() {
        if (currentPointTuched == points.length - 1) {
            return true;
        }
        return false;
    }

    private boolean leftAnim = false;

    /**
     * Picks a character at random: nextInt(2) + 1 is 1 or 2, where 2 chooses the girl view on the
     * left and 1 the boy view on the right. After 500 ms the win sound and frame animation start,
     * and three particle bursts come from the chosen side.
     */
    public void runWinAnim() {

        int randValue = new Random().nextInt(2) + 1;
        if (randValue % 2 == 0) {
            leftAnim = true;
            ImageView animImg = (ImageView) findViewById(R.id.animImageView);
            animImg.setImageResource(R.drawable.girl_animation);
            animImg.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView animImg = (ImageView) findViewById(R.id.animImageView2);
            animImg.setImageResource(R.drawable.boy_animation);
            animImg.startAnimation(boyComing);
        }

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mySound.start();
                if (leftAnim) {
                    AnimationDrawable finger = (AnimationDrawable) ((ImageView) findViewById(R.id.animImageView)).getDrawable();
                    finger.start();

                    runParticle();
                    runParticle();
                    runParticle();
                } else {
                    AnimationDrawable finger = (AnimationDrawable) ((ImageView) findViewById(R.id.animImageView2)).getDrawable();
                    finger.start();

                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }
            }
        }, 500);

    }

    /**
     * Emits five particles at angles 280 to 360 degrees from a point 20 source pixels in from the
     * right edge and 50 down from the top of the left character view, scaled to its drawn size.
     * Example: a 300-px-wide view of a 600-px image gives an offset of 10 px.
     */
    private void runParticle() {

        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(.07f, .16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();

        int partilceViewOffsetXLeft = (int) (20f * ((float) findViewById(R.id.animImageView).getWidth() / (float) animRealPhotoWidth));
        int partilceViewOffsetYTop = (int) (50f * ((float) findViewById(R.id.animImageView).getHeight() / (float) animRealPhotoHeight));

        ps.emit(findViewById(R.id.animImageView).getRight() - partilceViewOffsetXLeft, findViewById(R.id.animImageView).getTop() + partilceViewOffsetYTop, 5);
    }

    /**
     * Mirror of runParticle for the right character, using angles 210 to 260 degrees and an offset
     * 20 source pixels in from the left edge and 87 down from the top.
     */
    private void runParticleRight() {

        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(.07f, .16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();

        int partilceViewOffsetXLeft = (int) (20f * ((float) findViewById(R.id.animImageView2).getWidth() / (float) animRealPhotoWidth));
        int partilceViewOffsetYTop = (int) (87f * ((float) findViewById(R.id.animImageView2).getHeight() / (float) animRealPhotoHeight));

        ps.emit(findViewById(R.id.animImageView2).getLeft() + partilceViewOffsetXLeft, findViewById(R.id.animImageView2).getTop() + partilceViewOffsetYTop, 5);
    }

    //==============  fullScreen  ===============
    private void fullScreen() {
        // Requests no title bar; this must happen before setContentView, which is why onCreate
        // calls this first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUI();

        // Whenever the status bar becomes visible again, the hiding flags are set back, this time
        // with sticky immersive mode.
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // Note that system bars will only be "visible" if none of the
                        // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.

                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            // the system bars are visible again, hide them
                            decorView.setSystemUiVisibility((View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    // Set the content to appear under the system bars so that the
                                    // content doesn't resize when the system bars hide and show.
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN // Hide status bar
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                            );
                        }
                    }
                });
    }

    /**
     * Hides both system bars with non-sticky immersive mode; called at start and whenever the
     * window regains focus.
     */
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // Hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Re-hides the bars after focus returns, such as after the result dialog closes.
        if (hasFocus) {
            hideSystemUI();
        }
    }
}
