/*
 * Runs one tracing level: the child drags a finger along seventeen reference points, in order, to
 * uncover a hidden picture piece by piece. onCreate waits for layout, then renderGame prepares
 * sounds and starts a loop on ha that calls draw every 100 ms until win reports that the last
 * point has been reached. onTouchEvent passes finger positions to findButton, which advances
 * currentPointTuched only when the next point in order is hit. draw reads that index to copy the
 * matching pieces of the picture into bitmap and to move the guide icon. After the win, the loop
 * plays celebrations, rates the attempt by the number of touches, shows a result dialog and saves
 * the stars and level progress in shared preferences.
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

public class EnglishIActivity extends Activity {

    /**
     * Immersive-sticky flags, put back on this window's decor whenever the bars return and also
     * copied onto the result dialog's decor.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * Shared generator for runParticle and runParticleRight; renderGame and its win branch create
     * their own local Random instead.
     */
    private static Random rand = new SecureRandom();
    /**
     * Drives the 100 ms game loop; onDestroy clears its queue so no tick fires after the activity
     * is gone.
     */
    final Handler ha = new Handler();
    Bitmap bitmap;
    Bitmap bitmapGuide;
    Bitmap bitmapImg, bitmapImg2;
    Canvas canvas, canvasGuide;
    /**
     * Scale from point coordinates to img pixels, set in renderGame to half the display density,
     * so a screen of density 2 uses the coordinates unchanged.
     */
    float density = 1;
    ImageView img, imgGuide;
    int stars;
    float initialX;
    Animation girlComingAnim;
    float initialY;
    MediaPlayer mp, mp2, mp3, mp_level_completed;
    MediaPlayer mySound;
    int x;
    int y;
    Animation boyComing;
    /**
     * Index of the next point whose picture piece has not yet been copied into bitmap; draw
     * advances it up to currentPointTuched.
     */
    int lastPointDrawedIndex;
    /**
     * Counts ACTION_DOWN events made before the win; it decides the stars.
     */
    int touch_counter;
    Bitmap pointerBitmap, guideIcon;
    int pointIconImage;
    int[] particles = {R.drawable.flower1_particle, R.drawable.flower2_particle, R.drawable.flower3_particle, R.drawable.flower4_particle, R.drawable.flower5_particle, R.drawable.flower6_particle, R.drawable.confeti2, R.drawable.confeti3};
    int[] pointIcons = {R.drawable.pointicon_1, R.drawable.pointicon_2, R.drawable.pointicon_3, R.drawable.pointicon_4, R.drawable.pointicon_5, R.drawable.pointicon_6, R.drawable.pointicon_7, R.drawable.pointicon_8, R.drawable.pointicon_9};
    /**
     * Each row holds x, y and a touched flag. x and y are multiplied by density before use, and
     * findButton sets the flag to 1. Rows must be traced in this order, and the index of the last
     * row is what win checks for.
     */
    int points[][] = {
        {48, 249, 0},
        {92, 249, 0},
        {139, 249, 0},
        {193, 248, 0},
        {249, 249, 0},
        {301, 249, 0},
        {364, 248, 0},
        {315, 129, 0},
        {345, 155, 0},
        {372, 182, 0},
        {396, 210, 0},
        {423, 244, 0},
        {404, 279, 0},
        {383, 306, 0},
        {359, 329, 0},
        {335, 359, 0},
        {310, 384, 0},
    };
    /**
     * Index of the last point reached, or -1 before any; findButton only ever tests the row after
     * it.
     */
    int currentPointTuched = -1;
    /**
     * Row where the guide icon is drawn; during the first pass it walks through every row, then it
     * follows the next point to touch.
     */
    int frame = 0;
    /**
     * False while the guide's first walk through the rows is running; draw sets it once frame runs
     * past the last row.
     */
    boolean guideShowed = false;
    Paint paint = new Paint();
    boolean leftAnim = false;
    /**
     * True while a finger is dragging; draw hides the guide icon then and reveals picture pieces.
     */
    private boolean actionMove = false;
    /**
     * Set by every touch event and cleared by draw after it has copied new picture pieces.
     */
    private boolean touchHappend = false;
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;
    /**
     * Scales so the larger side equals maxImageSize while keeping the aspect ratio. A 400 by 200
     * image with maxImageSize 100 gives ratio 0.25 and a 100 by 50 result. Smaller images are
     * scaled up the same way.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(
                (float) maxImageSize / realImage.getWidth(),
                (float) maxImageSize / realImage.getHeight());
        int width = Math.round((float) ratio * realImage.getWidth());
        int height = Math.round((float) ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, and here they are applied
        // before super.onCreate as well.
        fullScreen();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.winter_background));

        // Posting waits until the view has been laid out, so the sizes read later are known.
        findViewById(R.id.imageViewBack).post(() -> {
            renderGame();
        });

    }
    private void renderGame() {
        // Picks one of the nine guide icons for this run.
        Random rand = new Random();
        pointIconImage = pointIcons[rand.nextInt(pointIcons.length)];

        // Halving the display density fits the point table to the screen; for example, density 3
        // gives a factor of 1.5.
        density = getResources().getDisplayMetrics().density / 2;
        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.right1);
        img = (ImageView) findViewById(R.id.imageView);
        imgGuide = findViewById(R.id.imageViewGuide);
        // mySound and the two coming animations are created one layout pass later; runWinAnim and
        // onDestroy use them.
        imgGuide.post(() -> {
            mySound = MediaPlayer.create(this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this,
                    R.anim.girl_coming_anim);

            boyComing = AnimationUtils.loadAnimation(this,
                    R.anim.boy_coming_anim);
        });

        mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
        // Each player releases itself when its clip finishes, and this one also clears its field.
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

        mp3 = MediaPlayer.create(this, R.raw.right_voice);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }

        });

        // Game loop: the first tick comes after 75 ms, then one every 100 ms while win is false.
        // When draw returns early because img has no width yet, the loop tries again on the next
        // tick.
        ha.postDelayed(new Runnable() {

            public void run() {

                // Stops the loop once the activity is closing.
                if(isFinishing()) return;

                draw();
                if (!win()) {
                    ha.postDelayed(this, 100);

                } else {


                    // The win branch runs once, because the loop is not posted again.
                    try {

                        mp2.start();
                    } catch (Exception e) {

                    }
                    Animation animation2;
                    animation2 = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.flip);
                    animation2.setRepeatCount(Animation.INFINITE);

                    img.startAnimation(animation2);
                    Random rand = new Random();
                    // Burst of 50 flowers or confetti from img; nextInt(7) picks among the first
                    // seven entries of particles, so the last entry is never chosen here.
                    ParticleSystem ps = new ParticleSystem(EnglishIActivity.this, 50, particles[rand.nextInt(7)], 8000);
                    ps.setSpeedRange(0.1f, 0.25f);
                    ps.setRotationSpeed(144).setScaleRange(1f, 2f);
                    ps.oneShot(img, 50);


                    final Handler handler = new Handler();


                    // Written once per win, three seconds before the dialog appears.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putBoolean("show_ads", true);
                    editor.apply();


                    // Waits three seconds so the celebration plays before the result dialog.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isFinishing()) return;

                            try {
                                // touch_counter counts ACTION_DOWNs made before the win. 2 or fewer
                                // gives 3 stars, 3 gives 2, 4 gives 1, and more gives 0.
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


                                // The dialog receives this run's stars and level number 9.
                                EnglishCustomDialogClass cdd = new EnglishCustomDialogClass(EnglishIActivity.this, stars, 9);
                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdd.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdd.getWindow().setGravity(Gravity.CENTER);


                                // The dialog is shown while it is not focusable, with the
                                // immersive flags copied to its decor, and is made focusable only
                                // after show; this keeps the system bars hidden when it opens.
                                cdd.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
                                cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);


                                try {
                                    cdd.show();
                                } catch (Exception e) {

                                }

                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // LEVEL_MATH rises to 9 only if it is lower and at least one star
                                // was earned, so a zero-star run unlocks nothing. The per-level
                                // stars are overwritten with this run's result every time, even
                                // when the new result is lower.
                                int currentScore = prefs.getInt("LEVEL_MATH", 0);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putInt("lvmath_9_stars", stars);
                                if (currentScore < 9 && stars > 0) {
                                    editor.putInt("LEVEL_MATH", 9);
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
            // Plays the right_voice clip as the level starts.
            mp3.start();
        } catch (Exception e) {

        }
        // The tiger frame animation in main_anim runs for the whole level.
        ImageView mainAnimView = findViewById(R.id.main_anim);
        mainAnimView.setImageResource(R.drawable.tiger_animation);
        AnimationDrawable mainImgAnim = (AnimationDrawable) mainAnimView.getDrawable();
        mainImgAnim.start();

    }

    /**
     * Called on every loop tick. It keeps two layers: bitmap holds the uncovered part of the
     * picture and stays on img, while bitmapGuide is rebuilt for imgGuide each time the guide
     * moves or is cleared. Nothing is drawn until img has a width.
     */
    public void draw() {
        int width = img.getWidth();
        int height = img.getHeight();
        if (width == 0) {
            return;
        }
        // One-time setup: the full picture is scaled to img's width, and both layers are sized to
        // img.
        if (bitmapImg2 == null) {//for first time
            bitmapImg2 = BitmapFactory.decodeResource(getResources(), R.drawable.right2);
            bitmapImg2 = scaleDown(bitmapImg2, width, true);

            pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pointer);
            pointerBitmap = scaleDown(pointerBitmap, 100, true);


            guideIcon = BitmapFactory.decodeResource(getResources(), pointIconImage);
            guideIcon = scaleDown(guideIcon, density * 60, true);

            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            bitmapGuide = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }

        // Each of these three blocks replaces bitmapGuide with an empty layer. Only the block for
        // the no-drag case draws the icon and pointer back, so the guide stays hidden during a
        // drag.
        if (!guideShowed) {
            bitmapGuide = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend) {
            bitmapGuide = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }
        if (!actionMove) {


            bitmapGuide = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);


            // The icon is centred on the point, using its width for both offsets, and the
            // pointer's corner sits on the point. For example, point (48, 249) at density 1.5 with
            // an icon 90 px wide draws the icon at (27, 328.5).
            canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2,
                    points[frame][1] * density - guideIcon.getWidth() / 2, null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density,
                    points[frame][1] * density, null);

            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend || actionMove) {
            // Copies the pieces for every point reached since the last tick, so a fast drag that
            // passes several points still reveals all of them. Each area is cut from bitmapImg2
            // and drawn at the same place on canvas, so the picture shows through exactly where
            // the finger has been.
            while (lastPointDrawedIndex <= currentPointTuched) {//draw rest points

                // The first point reveals a square from the left edge, 104 units wide and centred
                // on the point's y. For y 249 at density 1, that covers rows 197 to 301 and
                // columns 0 to 104.
                if (lastPointDrawedIndex == 0) {
                    Bitmap bitmapImg = Bitmap.createBitmap(bitmapImg2, 0, (int) ((points[lastPointDrawedIndex][1] - 52) * density), (int) (104 * density), (int) (104 * density));
                    canvas.drawBitmap(bitmapImg, new Rect(0, 0, bitmapImg.getWidth(), bitmapImg.getHeight()), new Rect(0, (int) ((points[lastPointDrawedIndex][1] - 52) * density), (int) (104 * density), (int) ((points[lastPointDrawedIndex][1] + 52) * density)), null);
                } else if (lastPointDrawedIndex > 0 && lastPointDrawedIndex != points.length - 1) {
                    // Middle points reveal a circle of radius size around the point: 52 units, 55
                    // for points after index 8, and 1 for index 6. For point 3 at (193, 248) and
                    // density 1, the square runs from (141, 196) to (245, 300) before it is cut to
                    // a circle.
                    int size = 52;
                    if (lastPointDrawedIndex > 8) {
                        size = 55;
                    }
                    if (lastPointDrawedIndex == 6) {
                        size = 1;
                    }

                    //<editor-fold desc="square half">
                    Bitmap bitmapImg = Bitmap.createBitmap(bitmapImg2,
                            (int) ((points[lastPointDrawedIndex][0] - size) * density),
                            (int) ((points[lastPointDrawedIndex][1] - size) * density),
                            (int) (size * 2 * density),
                            (int) (size * 2 * density)
                    );


                    bitmapImg = getCroppedBitmap(bitmapImg);


                    canvas.drawBitmap(bitmapImg, new Rect(0, 0, bitmapImg.getWidth(), bitmapImg.getHeight()),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - size) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - size) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + size) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + size) * density)), null);
                    //</editor-fold>
                }
                // The last point copies one rectangle that runs from 45 units left of it to the
                // picture's width times density, and 45 units above and below it, using the same
                // area as source and destination.
                if (lastPointDrawedIndex + 1 == points.length) {
                    //<editor-fold desc="last point">
                    canvas.drawBitmap(bitmapImg2,
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 45) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 45) * density),
                                    (int) (bitmapImg2.getWidth() * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 45) * density)),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 45) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 45) * density),
                                    (int) (bitmapImg2.getWidth() * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 45) * density)),
                            null);
                    //</editor-fold>

                }
                lastPointDrawedIndex++;

            }
            // Shows the updated picture and clears the touch flag, so a later tick without touches
            // skips this work.
            img.setImageBitmap(bitmap);
            touchHappend = false;
        }
        // After the first walk, the guide marks the next point to reach; during the walk, it steps
        // forward one row per tick.
        if (guideShowed)
            frame = currentPointTuched + 1;
        else
            frame = frame + 1;

        // When the walk passes the last row, the guide restarts at the next point to reach, the
        // layer is cleared and the walk ends. With 17 rows and 100 ms ticks, the first walk takes
        // about 1.7 seconds.
        if (frame == points.length) {
            frame = currentPointTuched + 1;
            bitmapGuide = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending runnable stops the game loop; the three-second dialog runnable
        // sits on its own handler and checks isFinishing instead.
        if (ha != null) {
            ha.removeCallbacksAndMessages(null);
        }
        particles = null;
        points = null;
        imgGuide = null;
        img = null;

        // mySound is set only by a posted task and may still be null here, so the exception is
        // swallowed.
        try {
            mySound.reset();
            mySound.release();
            mySound = null;
        } catch (Exception e) {

        }

        // releasePlayer ignores null players and swallows exceptions, so one failing player does
        // not stop the rest from being released.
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
        // Stops the touch sparkle system if one exists.
        if (ps != null) {
            ps.cancel();
            ps = null;
        }

        System.gc();
    }

    private void releasePlayer(MediaPlayer player) {
        if (player == null) return;
        try {
            player.release();
        } catch (Exception e) {

        }
    }

    /**
     * Returns arrayLen evenly spaced points after p1 toward p2, stepping by the integer quotient
     * of each difference. Because of truncation, the last point may fall short of p2: p1 (0, 0),
     * p2 (10, 5) and arrayLen 3 give steps of 3 and 1, so (3, 1), (6, 2), (9, 3). arrayLen must be
     * positive, or the integer division throws.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point p1, Point p2, int arrayLen) {

        Point[] pointArray = new Point[arrayLen];

        double distanceBetweenTwoPoints = Math.sqrt(Math.pow((p2.x - p1.x), 2) + Math.pow((p2.y - p1.y), 2));//using Pythagoras theorem

        int differenceInX = p2.x - p1.x;
        int differenceInY = p2.y - p1.y;

        int divisionSizeX = differenceInX / arrayLen;//we find the difference of x and y coordinates then divide it by number of points required
        int divisionSizeY = differenceInY / arrayLen;
        int divisionSizeDistance = (int) (distanceBetweenTwoPoints / arrayLen); //we also find the difference of distance between two points and divide it by number of points required

        for (int i = 1; i <= arrayLen; i++) {//now we find coordinates of new points one by one as we go across two points between N number of points
            int x = p1.x + (divisionSizeX * i);
            int y = p1.y + (divisionSizeY * i);
            Point playerMarker = new Point(x, y);
            pointArray[i - 1] = playerMarker;

        }

        return pointArray;

    }

    /**
     * Returns a copy with everything outside a centred circle made transparent: the circle is
     * painted first, then SRC_IN keeps the source pixels only where the circle is. The radius is
     * half the width, so the input is expected to be square, and the grey colour matters only for
     * its alpha.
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
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    private ParticleSystem ps = null;

    /**
     * Every touch sets touchHappend so draw refreshes the picture. Down and move positions are
     * shifted by img's position in the window before hit testing, because findButton works in
     * img's coordinates, while particles are emitted at the raw event position.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int xx, yy;
        final int action = event.getActionMasked();
        touchHappend = true;
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();

                // Touches after the win no longer count toward the stars.
                if (!win())
                    touch_counter++;
                x = (int) event.getX();
                y = (int) event.getY();


                int[] viewPos = new int[2];
                try {
                    img.getLocationInWindow(viewPos);
                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }
                x = x - viewPos[0];
                y = y - viewPos[1];
                actionMove = false;

                findButton(x, y);


                // A new pink-star sparkle starts with each press and replaces ps; later move and
                // up events steer or stop it. On denser screens the scale range is fixed to
                // density.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                if (density > 1) {
                    ps.setScaleRange(density, density);
                }
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) event.getX(), (int) event.getY(), 15);
                break;

            case MotionEvent.ACTION_UP:
                xx = (int) event.getX();
                yy = (int) event.getY();
                actionMove = false;
                // ps was created by the ACTION_DOWN that began this gesture.
                ps.stopEmitting();
                break;

            case MotionEvent.ACTION_CANCEL:
                actionMove = false;
                break;

            case MotionEvent.ACTION_OUTSIDE:
                actionMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move can advance at most one point, because findButton tests only the next
                // one.
                actionMove = true;
                x = (int) event.getX();
                y = (int) event.getY();
                ps.updateEmitPoint((int) event.getX(), (int) event.getY());
                int[] viewPos2 = new int[2];
                try {
                    img.getLocationInWindow(viewPos2);
                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }
                x = x - viewPos2[0];
                y = y - viewPos2[1];
                findButton(x, y);
                break;
        }
        return super.onTouchEvent(event);
    }

    public void speak(View view) {


        // Replays the clip with a new player that releases itself when done, and flips both the
        // tapped view and the picture once.
        mp3 = MediaPlayer.create(this, R.raw.right_voice);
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
        Animation animation2;
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.flip);
        view.startAnimation(animation2);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.flip);
        img.startAnimation(animation2);

    }

    /**
     * Returns to the math level list and closes this level.
     */
    public void goHome(View view) {
        Intent i = new Intent(this, MathLevelsActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Hit test against only the next point in order: a box reaching 60 units on each side of it,
     * scaled by density. For the second point (92, 249) at density 1.5, x must lie strictly
     * between 48 and 228. A hit marks the point and advances currentPointTuched. Returns 1 on a
     * hit or after the win, and 0 otherwise.
     */
    public int findButton(int xxxx, int yyyy) {
        if (win())
            return 1;
        if (xxxx > (points[currentPointTuched + 1][0] - 60) * density && xxxx < (points[currentPointTuched + 1][0] + 60) * density
                && yyyy > (points[currentPointTuched + 1][1] - 60) * density && yyyy < (points[currentPointTuched + 1][1] + 60) * density) {
            points[currentPointTuched + 1][2] = 1;
            currentPointTuched++;
            return 1;
        }
        return 0;
    }

    /**
     * True once the last row has been reached; findButton and the game loop use it to stop
     * progress.
     */
    public boolean win() {
        if (currentPointTuched == (points.length) - 1) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Picks the girl or the boy at random, each when nextInt returns 1 or 0 respectively, and
     * slides it in. After 500 ms it plays mySound, starts that character's frame animation and
     * fires three particle bursts from it. It needs the animations and mySound loaded by
     * renderGame's posted task.
     */
    public void runWinAnim() {
        Random r = new Random();
        if ((r.nextInt(2) + 1) % 2 == 0) {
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

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mySound.start();
                if (leftAnim) {
                    // Start the animation.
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


    /**
     * Emits from near the top-right of animImageView, with offsets given in pixels of the
     * girl_anim_0 image and scaled to the view. For example, a view 300 wide showing a 600-wide
     * image moves the point 10 px in from the right edge. Angles range from 280 to 360.
     */
    private void runParticle() {
        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0))
                .getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0))
                .getBitmap().getHeight();
        int XX = (int) (((float) findViewById(R.id.animImageView).getWidth() / animRealPhotoWidth) * 20);
        int YY = (int) (((float) findViewById(R.id.animImageView).getHeight() / animRealPhotoHeight) * 50);
        ps.emit(findViewById(R.id.animImageView).getRight() - XX,
                findViewById(R.id.animImageView).getTop() + YY, 5);

    }

    /**
     * Mirror of runParticle for the boy: emits from near animImageView2's top-left, with offsets
     * of 20 and 87 pixels of the hassani_anim_1 image scaled to the view, at angles 210 to 260 and
     * with a different acceleration angle.
     */
    private void runParticleRight() {
        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1))
                .getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1))
                .getBitmap().getHeight();
        int XX = (int) (((float) findViewById(R.id.animImageView2).getWidth() / animRealPhotoWidth) * 20);
        int YY = (int) (((float) findViewById(R.id.animImageView2).getHeight() / animRealPhotoHeight) * 87);
        ps.emit(findViewById(R.id.animImageView2).getLeft() + XX,
                findViewById(R.id.animImageView2).getTop() + YY, 5);

    }

    /**
     * Sets up a borderless, translucent, always-on window before content is set. The listener puts
     * the sticky immersive flags back whenever the status bar is shown, so the game returns to
     * full screen.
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
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(ui_flags);
                }
            }
        });
    }

    /**
     * Plain immersive flags, unlike ui_flags; onWindowFocusChanged reapplies them each time the
     * window regains focus.
     */
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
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
