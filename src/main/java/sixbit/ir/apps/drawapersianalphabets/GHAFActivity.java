/*
 * Runs one letter-tracing level. A guide icon walks along a fixed list of points, and as the user
 * touches each next point in order, round patches of a finished letter image are copied onto a
 * transparent layer so the traced stroke appears. A Handler loop calls draw() every 100 ms. Touch
 * handling only updates shared fields (currentPointTuched, touchHappend, actionMove) and emits
 * touch particles, and draw() turns those fields into pixels on its next tick. When the last point
 * is reached, the loop stops and confetti and sounds play. Three seconds later a star rating based
 * on the number of presses is shown in a dialog and saved to the default shared preferences.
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

public class GHAFActivity extends Activity {


    /**
     * Sticky immersive flags, applied to the rating dialog's decor view and re-applied by the
     * visibility listener set up in fullScreen().
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * Shared by runParticle and runParticleRight to pick a particle drawable.
     */
    private static Random rand = new SecureRandom();
    /**
     * Drives the draw loop; onDestroy clears all of its pending callbacks.
     */
    final Handler handler = new Handler();
    /**
     * Half the display density; every point coordinate and patch size is multiplied by it. At
     * density 2.0 the point table is used unscaled.
     */
    float density = 1;
    int[] particles = {R.drawable.flower1_particle,
            R.drawable.flower2_particle,
            R.drawable.flower3_particle,
            R.drawable.flower4_particle,
            R.drawable.flower5_particle,
            R.drawable.flower6_particle,
            R.drawable.confeti2,
            R.drawable.confeti3};
    /**
     * One of these is chosen at random in renderGame as the guide icon drawn on the current point.
     */
    int[] pointIcons = {R.drawable.pointicon_1, R.drawable.pointicon_2, R.drawable.pointicon_3, R.drawable.pointicon_4,
            R.drawable.pointicon_5, R.drawable.pointicon_6, R.drawable.pointicon_7, R.drawable.pointicon_8,
            R.drawable.pointicon_9
    };
    int pointIconImage;
    /**
     * Counts presses made before the win; it decides the star rating.
     */
    int touch_counter;
    int stars;
    /**
     * The points must be reached in table order. The third column is set to 1 by findButton when a
     * point is reached. The table has 36 entries, and the last two lie apart from the stroke.
     */
    int[][] points = {
            //{x, y, touched ? 1 : 0},
            {336, 277, 0},
            {314, 283, 0},
            {294, 283, 0},
            {276, 272, 0},
            {267, 255, 0},
            {269, 231, 0},
            {279, 208, 0},
            {295, 193, 0},
            {316, 188, 0},
            {336, 197, 0},
            {351, 211, 0},
            {364, 226, 0},
            {371, 246, 0},
            {371, 268, 0},
            {373, 298, 0},
            {372, 324, 0},
            {366, 348, 0},
            {356, 364, 0},
            {343, 377, 0},
            {323, 392, 0},
            {305, 402, 0},
            {285, 409, 0},
            {263, 415, 0},
            {242, 416, 0},
            {219, 416, 0},
            {199, 413, 0},
            {181, 404, 0},
            {164, 390, 0},
            {149, 375, 0},
            {137, 360, 0},
            {129, 338, 0},
            {128, 313, 0},
            {129, 292, 0},
            {134, 272, 0},
            {345, 83, 0},
            {257, 83, 0}
    };
    /**
     * Index of the last point reached, or -1 before any. win() holds once it equals the last
     * index.
     */
    int currentPointTuched = -1;
    ImageView img, imgGuide;
    Canvas canvas, canvasGuide;
    Paint p = new Paint();
    /**
     * bitmapImg2 is the finished letter image scaled to the view width, and patches are copied
     * from it. bitmap is the reveal layer shown in img, and bitmapGuide is the guide layer shown
     * in imgGuide.
     */
    Bitmap pointerBitmap, guideIcon, bitmapImg2, bitmapImg, bitmap, bitmapGuide;
    /**
     * Index of the point where the guide icon is drawn. It advances one point per tick during the
     * guide's first pass.
     */
    int frame = 0; //pointer initial frame
    /**
     * Becomes true after the guide has walked past the last point once.
     */
    boolean guideShowed = false;

    MediaPlayer mp, mp2, mp3, mySound, mp_level_completed;
    Animation girlComingAnim, boyComing;
    boolean leftAnim = false;
    /**
     * Next point whose reveal patch has not been painted yet; draw() advances it up to
     * currentPointTuched + 1.
     */
    int lastPointDrawedIndex;
    float initialX, initialY;
    /**
     * True while a drag is in progress. While it is set, the guide icon is hidden.
     */
    private boolean actionMove = false;
    private ParticleSystem particleSystem;
    private int animRealPhotoWidth = 1,
            animRealPhotoHeight = 1;
    /**
     * Set by every touch event and cleared after draw() paints the reveal layer.
     */
    private boolean touchHappend = false;
    int x, y;


    /**
     * Scales by the smaller of the two ratios, so the longer side becomes maxImageSize and the
     * aspect ratio is kept. The ratio can exceed 1, so small images are enlarged. Example: a
     * 200x100 image with maxImageSize 100 gives ratio min(0.5, 1.0) = 0.5 and a 100x50 result.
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
        // fullScreen() calls requestWindowFeature, which the platform only accepts before content
        // is added, so it has to run before setContentView.
        fullScreen();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.spring_background));
        // Posting defers renderGame until after the current message, when the views are attached.
        // draw() still returns early while the image width is zero.
        findViewById(R.id.imageViewBack).post(this::renderGame);
    }

    private void renderGame() {
        pointIconImage = pointIcons[new Random().nextInt(pointIcons.length)];
        // On a density 3.0 screen this gives 1.5, so the point (336, 277) maps to (504, 415.5).
        density = getResources().getDisplayMetrics().density / 2;

        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.ghaf);

        img = findViewById(R.id.imageView);
        imgGuide = findViewById(R.id.imageViewGuide);
        // runWinAnim depends on mySound and both animations. These are only set once this posted
        // block has run.
        imgGuide.post(() -> {
            mySound = MediaPlayer.create(GHAFActivity.this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);

        });
        mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
        // Only this listener sets its field to null after releasing; the other listeners release
        // their player but keep the reference.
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
        // The listener's parameter shadows the field, so it releases the player that completed.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.reset();
                    mp.release();
                }
            }
        });

        mp2 = MediaPlayer.create(this, R.raw.level_complete);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });

        mp3 = MediaPlayer.create(this, R.raw.s24);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp3) {
                mp3.reset();
                mp3.release();
            }
        });


        // First tick after 75 ms, then every 100 ms until win() holds. Drawing happens before the
        // win check, so the final patches are painted on the winning tick.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Stops the loop once the activity is finishing, in the time before onDestroy
                // clears the handler.
                if (isFinishing()) {
                    return;
                }

                draw();

                if (!win())
                    handler.postDelayed(this, 100);
                else {

                    try {
                        mp2.start();
                    } catch (Exception ex) {
                    }

                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    // After the win, the flip animation on the letter repeats indefinitely.
                    anim.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(anim);

                    Random rnd = new Random();
                    // rnd.nextInt(7) gives 0 to 6, so the burst uses one of the first seven
                    // entries of particles.
                    ParticleSystem system = new ParticleSystem(GHAFActivity.this, 50, particles[rnd.nextInt(7)], 8000);
                    system.setSpeedRange(0.10f, 0.25f);
                    system.setRotationSpeed(144);
                    system.setScaleRange(1.0f, 2.0f);
                    system.oneShot(img, 50);

                    Handler h = new Handler();

                    // This preference is written on every win, before the rating dialog appears.
                    SharedPreferences.Editor editor = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putBoolean("show_ads", true);
                    editor.apply();

                    // This runnable is posted on a separate Handler that onDestroy does not clear.
                    // Its own isFinishing() check is what stops it on a closing activity.
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            try {

                                // touch_counter counts ACTION_DOWN events before the win. A count
                                // of 3 or fewer gives three stars, 4 gives two, 5 gives one, and
                                // more than 5 gives none.
                                if (touch_counter <= 3) {
                                    stars = 3;

                                    try {
                                        // Three stars play the praise clip, one or two stars play
                                        // the level-complete clip, and zero stars play no clip.
                                        mp.start();
                                    } catch (Exception ex) {
                                    }

                                } else if (touch_counter == 4) {
                                    stars = 2;

                                    try {
                                        mp_level_completed.start();
                                    } catch (Exception ex) {
                                    }

                                } else if (touch_counter == 5) {
                                    stars = 1;

                                    try {
                                        mp_level_completed.start();
                                    } catch (Exception ex) {
                                    }

                                } else if (touch_counter > 5) {
                                    stars = 0;
                                }

                                // 24 is this level's number, matching the lv_24_stars key and the
                                // LEVEL value written below.
                                final CustomDialogClass cdd = new CustomDialogClass(GHAFActivity.this, stars, 24);

                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdd.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                // Dimming is removed so the game stays fully visible behind the
                                // dialog.
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdd.getWindow().setGravity(Gravity.CENTER);
                                cdd.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
                                // The window is non-focusable during show() and carries the
                                // immersive flags on its decor view. Showing it therefore does not
                                // take focus and bring the system bars back. Focus is allowed
                                // again right after show().
                                cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);


                                try {
                                    cdd.show();
                                } catch (Exception e) {
                                }

                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                SharedPreferences pref = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // LEVEL only ever rises. With LEVEL 20 and two stars it becomes
                                // 24, with LEVEL 30 it stays 30, and with zero stars it is left as
                                // is. lv_24_stars is overwritten on every completion, even by a
                                // lower score.
                                int current_level = pref.getInt("LEVEL", 0);
                                SharedPreferences.Editor ed = pref.edit();
                                ed.putInt("lv_24_stars", stars);
                                if (current_level < 24 && stars > 0) {  // if the levels is passed
                                    ed.putInt("LEVEL", 24);
                                }
                                ed.apply();

                            } catch (ActivityNotFoundException e) {
                                // Only ActivityNotFoundException is caught here, and it closes the
                                // activity.
                                finish();
                            }
                        }
                    }, 3000);
                }
            }
        }, 75);


        try {
            // Plays the s24 clip once when the level opens; speak() replays it.
            mp3.start();
        } catch (Exception e) {
        }

        ImageView imgViewAnim = findViewById(R.id.main_anim);
        imgViewAnim.setImageResource(R.drawable.tiger_animation);
        // The cast requires tiger_animation to be an animation-list drawable.
        AnimationDrawable frameAnimation = (AnimationDrawable) imgViewAnim.getDrawable();
        frameAnimation.start(); //starting the animation

    }


    /**
     * Paints one frame of both layers from the shared state. The guide layer shows the icon and
     * pointer at points[frame] while no drag is in progress. The reveal layer gets patches for
     * every point from lastPointDrawedIndex up to currentPointTuched. Then frame advances, so the
     * guide walks through all points once and afterwards sits on the next point to reach.
     */
    public void draw() {

        int width = img.getWidth();
        int height = img.getHeight();

        //if width and height returns zero we shouldn't create our bitmap
        if (width == 0)
            return;

        // Runs once, on the first tick with a real width. It builds the scaled finished image, the
        // pointer (100 px longest side), the guide icon (60 px times density) and two view-sized
        // ARGB layers.
        if (bitmapImg2 == null) {
            bitmapImg2 = BitmapFactory.decodeResource(getResources(), R.drawable.ghaf2);
            bitmapImg2 = scaleDown(bitmapImg2, width, true);
            pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pointer);
            pointerBitmap = scaleDown(pointerBitmap, 100, true);
            guideIcon = BitmapFactory.decodeResource(getResources(), pointIconImage);
            guideIcon = scaleDown(guideIcon, 60 * density, true);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }


        // During the guide's first pass, and after any touch, the guide layer is replaced with an
        // empty bitmap, which erases the previous icon position.
        if (!guideShowed) {
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend) {
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        // During a drag nothing is drawn on the guide layer, so it stays blank after the clearing
        // step above.
        if (!actionMove) {
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);

            //drawGuideIcon
            canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2, points[frame][1] * density - guideIcon.getWidth() / 2, null);

            //Draw the pointer
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend || actionMove) {

            // i and lastPointDrawedIndex start equal and rise together, so inside the loop the
            // index field refers to point i. After the loop, the next call starts at the first
            // unpainted point.
            for (int i = lastPointDrawedIndex; i <= currentPointTuched; i++) {

                // The first point has no predecessor, so one round 60-unit patch around it is
                // copied from the finished image to the same spot.
                if (i == 0) {
                    Bitmap cropImg = Bitmap.createBitmap(bitmapImg2, (int) ((points[i][0] - 30) * density), (int) ((points[i][1] - 30) * density), (int) (60 * density), (int) (60 * density));
                    Bitmap cI2 = getCroppedBitmap(cropImg);
                    canvas.drawBitmap(cI2,
                            new Rect(0, 0, cI2.getWidth(), cI2.getHeight()),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 30) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
                            null);

                } else if (i > 0) {
                    // A point closer than 70 units to the previous one is joined to it by three
                    // round patches along the segment. Longer gaps are not bridged.
                    Point p1 = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
                    Point p2 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);

                    double Distance = Math.sqrt(Math.pow((p2.x - p1.x), 2) + Math.pow((p2.y - p1.y), 2));
                    if ((int) Distance < 70) {
                        Point[] points_between = findArrayOfPointsBetweenTwoPoints(p1, p2, 3);
                        for (int j = 0; j < points_between.length; j++) {
                            int a = points_between[j].x - 30;
                            int b = points_between[j].y - 30;
                            // Patch corners are clamped at zero, so a point near the top or left
                            // edge still gives a crop that starts inside the image.
                            if (a < 0)
                                a = 0;
                            if (b < 0)
                                b = 0;
                            Bitmap cropImg = Bitmap.createBitmap(bitmapImg2, (int) ((a) * density), (int) ((b) * density), (int) (60 * density), (int) (60 * density));
                            Bitmap cI = getCroppedBitmap(cropImg);
                            canvas.drawBitmap(cI,
                                    new Rect(0, 0, cI.getWidth(), cI.getHeight()),
                                    new Rect((int) ((a) * density),
                                            (int) ((b) * density),
                                            (int) ((points_between[j].x + 30) * density),
                                            (int) ((points_between[j].y + 30) * density)),
                                    null);

                        }
                    }

                }

                // The last point gets a square 100-unit patch. Any other point whose next point is
                // more than 70 units away gets a square 60-unit patch, which reveals the separate
                // final marks that no segment reaches. A distance whose integer part is exactly 70
                // triggers neither rule.
                if (lastPointDrawedIndex + 1 == points.length) {
                    canvas.drawBitmap(bitmapImg2, new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            null);
                } else {

                    Point p1 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point p2 = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);

                    double Distance = Math.sqrt(Math.pow((p2.x - p1.x), 2) + Math.pow((p2.y - p1.y), 2));
                    if ((int) Distance > 70) {
                        canvas.drawBitmap(bitmapImg2, new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
                                new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
                                null);
                    }
                }
                lastPointDrawedIndex++;
            }

            // The view and touchHappend are updated only when a touch or drag was seen, so idle
            // ticks leave the image as it is.
            img.setImageBitmap(bitmap);
            touchHappend = false;
        }


        //Guide frame index
        if (guideShowed)
            frame = currentPointTuched + 1;
        else
            frame++;

        // Once the first pass runs past the last point, frame jumps to the next point to reach,
        // the guide layer is cleared and guideShowed flips. Example: after 36 ticks with two
        // points reached, frame becomes 2.
        if (frame == points.length) {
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
        if (handler != null) {
            // Removing every callback stops the draw loop before points and the views, which
            // draw() reads, are set to null below.
            handler.removeCallbacksAndMessages(null);
        }
        particles = null;
        points = null;
        imgGuide = null;
        img = null;

        try {
            // mySound is reset before it is released. The other players go through releasePlayer,
            // which swallows any exception the release throws.
            if (mySound != null) {
                mySound.reset();
                mySound.release();
                mySound = null;
            }
        } catch (Exception ex) {

        }

        releasePlayer(mp_level_completed);
        releasePlayer(mp3);
        releasePlayer(mp2);
        releasePlayer(mp);
        mp_level_completed = null;
        mp3 = null;
        mp2 = null;
        mp = null;
        pointerBitmap = null;
        guideIcon = null;
        bitmapImg2 = null;
        bitmapImg = null;
        bitmap = null;
        bitmapGuide = null;
        p = null;
        if (particleSystem != null) {
            particleSystem.cancel();
            particleSystem = null;
        }
        System.gc();
    }

    private void releasePlayer(MediaPlayer player) {
        try {
            if (player != null) {
                player.release();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * @param p1    the first point
     * @param p2    the last point
     * @param steps steps needed to be between them for smoothing the path while drawing
     * @return the array of points between two given points
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point p1, Point p2, int steps) {

        Point[] p_between = new Point[steps];

        double Distance = Math.sqrt(Math.pow((p2.x - p1.x), 2) + Math.pow((p2.y - p1.y), 2));

        // The steps use integer division, which truncates toward zero, so the last point can fall
        // short of p2 and p1 itself is not included. Example: p1 (336, 277), p2 (314, 283) and
        // steps 3 give stepX = -22/3 = -7 and stepY = 2, so the points are (329, 279), (322, 281)
        // and (315, 283).
        int stepX = (p2.x - p1.x) / steps;
        int stepY = (p2.y - p1.y) / steps;
        int stepLength = (int) Distance / steps;

        for (int i = 1; i <= steps; i++) {
            int tx = (p1.x) + stepX * i;
            int ty = (p1.y) + stepY * i;
            p_between[i - 1] = new Point(tx, ty);
        }

        return p_between;

    }

    /**
     * Returns a same-size ARGB copy that keeps only a disc of radius width/2 centred in the
     * bitmap. The disc is painted first, then SRC_IN keeps source pixels only where the disc is,
     * which leaves the corners transparent.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);

        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Every event sets touchHappend, so the next draw() runs its reveal step. Presses and drags
     * convert the touch into the image view's space by subtracting the view's window position,
     * then test it against the next point. The event is always passed on to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchHappend = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                // Presses after the win are not counted, so the rating reflects only presses made
                // while tracing.
                if (!win())
                    touch_counter++;
                x = ((int) event.getX());
                y = ((int) event.getY());

                int[] location = new int[2];
                try {
                    img.getLocationInWindow(location);
                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }
                actionMove = false;
                // The compound assignments also store the view-relative coordinates in the x and y
                // fields.
                findButton(x -= location[0], y -= location[1]);

                // A new system is created for each press and kept in the field, so move and up
                // events act on the latest one. When the halved density exceeds 1, the scale is
                // fixed at that value instead of 0.5 to 0.8.
                particleSystem = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                particleSystem.setScaleRange(0.5f, 0.8f);
                particleSystem.setSpeedRange(0.05f, 0.1f);
                particleSystem.setRotationSpeedRange(90, 180);
                if (density > 1) {
                    particleSystem.setScaleRange(density, density);
                }
                particleSystem.setFadeOut(200, new AccelerateInterpolator());
                particleSystem.emit((int) event.getX(), (int) event.getY(), 15);

                break;
            case MotionEvent.ACTION_MOVE:
                actionMove = true;
                x = ((int) event.getX());
                y = ((int) event.getY());

                // Particles follow the raw event position, not the view-relative one used for the
                // hit test.
                particleSystem.updateEmitPoint((int) event.getX(), (int) event.getY());

                int[] location2 = new int[2];
                try {
                    img.getLocationInWindow(location2);
                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }
                // findButton advances at most one point per call, so a drag reaches points one
                // move event at a time.
                findButton(x -= location2[0], y -= location2[1]);
                break;

            case MotionEvent.ACTION_CANCEL:
                actionMove = false;
                break;

            case MotionEvent.ACTION_UP:
                actionMove = false;
                particleSystem.stopEmitting();
                break;

            case MotionEvent.ACTION_OUTSIDE:
                actionMove = false;
                break;

        }

        return super.onTouchEvent(event);
    }

    /**
     * Creates a new self-releasing player on each tap and flips both the tapped view and the
     * letter image.
     */
    public void speak(View view) {
        mp3 = MediaPlayer.create(this, R.raw.s24);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp3) {
                mp3.reset();
                mp3.release();
            }
        });

        try {
            mp3.start();
        } catch (Exception e) {
        }
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip));
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(anim);
    }

    /**
     * Opens the levels screen and finishes this activity, so going back from there does not return
     * to this level.
     */
    public void goHome(View view) {
        System.gc();
        startActivity(new Intent(this, PersianLevelsActivity.class));
        finish();
    }


    /**
     * Only the next unreached point is tested, against a square of plus or minus 60 units scaled
     * by density, so points must be hit in order. With density 1.5 and next point (336, 277), x
     * must lie between 414 and 594 and y between 325.5 and 505.5. win() is checked first, so the
     * index never moves past the last point.
     */
    public int findButton(int x, int y) {

        if (win())
            return 1;


        if (x > (points[currentPointTuched + 1][0] - 60) * density && x < (points[currentPointTuched + 1][0] + 60) * density) {
            if (y > (points[currentPointTuched + 1][1] - 60) * density && y < (points[currentPointTuched + 1][1] + 60) * density) {
                points[currentPointTuched + 1][2] = 1;
                currentPointTuched++;
                return 1;
            }
        }

        return 0;
    }

    /**
     * For the 36-entry table this holds once currentPointTuched reaches 35.
     */
    public boolean win() {

        if (currentPointTuched == points.length - 1)
            return true;

        return false;
    }

    /**
     * nextInt(2) + 1 is 1 or 2, so each side has an equal chance. 2 shows the girl animation with
     * left-side particles and 1 shows the boy animation with right-side particles. leftAnim
     * carries the choice into the runnable that starts the frames, sound and three bursts 500 ms
     * later.
     */
    public void runWinAnim() {

        Random rand = new Random();
        int n = rand.nextInt(2);
        n++;

        if (n % 2 == 0) {
            leftAnim = true;
            ImageView img = findViewById(R.id.animImageView);
            img.setImageResource(R.drawable.girl_animation);
            img.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView img2 = findViewById(R.id.animImageView2);
            img2.setImageResource(R.drawable.boy_animation);
            img2.startAnimation(boyComing);
        }


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mySound.start();
                if (leftAnim) {
                    ImageView img = findViewById(R.id.animImageView);
                    AnimationDrawable frameAnimation = (AnimationDrawable) img.getDrawable();
                    frameAnimation.start(); //starting the animation

                    runParticle();
                    runParticle();
                    runParticle();
                } else {
                    ImageView img2 = findViewById(R.id.animImageView2);
                    AnimationDrawable frameAnimation = (AnimationDrawable) img2.getDrawable();
                    frameAnimation.start(); //starting the animation

                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }

            }
        }, 500);
    }

    /**
     * Emits five particles near the top right of animImageView. The offsets 20 and 50 are in the
     * drawable's own pixels, scaled by view size over bitmap size. For example, a 300 px wide view
     * showing a 600 px bitmap gives newX = 0.5 * 20 = 10.
     */
    private void runParticle() {
        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();

        int newX = (int) (((float) findViewById(R.id.animImageView).getWidth() / animRealPhotoWidth) * 20);
        int newY = (int) (((float) findViewById(R.id.animImageView).getHeight() / animRealPhotoHeight) * 50);


        ps.emit(findViewById(R.id.animImageView).getRight() - newX, findViewById(R.id.animImageView).getTop() + newY, 5);
    }

    /**
     * Counterpart of runParticle for animImageView2. It is measured from the left edge, uses
     * offsets 20 and 87 scaled by hassani_anim_1's size, and has its own angle and acceleration
     * ranges.
     */
    private void runParticleRight() {
        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();

        int newX = (int) (((float) findViewById(R.id.animImageView2).getWidth() / animRealPhotoWidth) * 20);
        int newY = (int) (((float) findViewById(R.id.animImageView2).getHeight() / animRealPhotoHeight) * 87);


        ps.emit(findViewById(R.id.animImageView2).getLeft() + newX, findViewById(R.id.animImageView2).getTop() + newY, 5);
    }

    /**
     * The decor view listener re-applies ui_flags whenever a visibility change arrives without the
     * fullscreen bit, which puts the bars back into hiding.
     */
    private void fullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        hideSystemUI();
        // Register the listener
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                    decorView.setSystemUiVisibility(ui_flags);

            }
        });
    }

    private void hideSystemUI() {
        // Enables regular immersive mode.
        // For "lean back" mode, remove SYSTEM_UI_FLAG_IMMERSIVE.
        // Or for "sticky immersive," replace it with SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        View decorView = getWindow().getDecorView();
        // Uses the non-sticky immersive flag, unlike ui_flags; the listener in fullScreen switches
        // to ui_flags once the bars reappear.
        decorView.setSystemUiVisibility(
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        // Keep the app content behind the bars even if user swipes them up
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-hiding on every focus gain covers returning from dialogs or other apps.
        if (hasFocus) {
            hideSystemUI();
        }
    }


}
