/*
 * Runs a tracing level in which the player drags a finger along a fixed path of points to reveal a
 * hidden image. onCreate switches to full screen and defers renderGame until the layout has been
 * measured. renderGame prepares the sounds and starts a Handler loop that calls draw() every 100
 * ms until win() is true. onTouchEvent converts touches into the image view's coordinates and
 * hands them to findButton, which advances currentPointTuched only when the next point in order is
 * hit. draw() reads that index, together with the touchHappend and actionMove flags, to paint
 * revealed patches and a moving guide icon. On completion, the number of strokes becomes a star
 * score that is shown in a dialog and saved in default SharedPreferences under level 35.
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
import android.media.MediaPlayer.OnCompletionListener;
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

public class TWOActivity extends Activity {
    /**
     * Drives the draw() loop; onDestroy clears all its pending callbacks.
     */
    final Handler ha = new Handler();
    ImageView img, imgGuide;
    // Path of the letter in image coordinates: x, y, touched flag
    int[][] points = {{342, 77, 0}, {342, 103, 0}, {339, 129, 0}, {333, 150, 0}, {321, 168, 0}, {301, 179, 0},
            {279, 183, 0}, {253, 182, 0}, {230, 175, 0}, {210, 158, 0}, {195, 135, 0}, {176, 112, 0}, {164, 98, 0},
            {163, 116, 0}, {171, 139, 0}, {179, 162, 0}, {187, 187, 0}, {191, 212, 0}, {194, 238, 0}, {198, 265, 0},
            {198, 291, 0}, {201, 319, 0}, {202, 347, 0}, {202, 375, 0}, {202, 399, 0}, {199, 426, 0}};
    Bitmap bitmapImg,bitmapImg2,bitmap, bitmapGuide, guideIcon, pointerBitmap;
    /**
     * density is half the display density and scales every path coordinate; for example, a display
     * density of 3.0 gives 1.5, so point (342,77) lands at (513,115.5) in view pixels.
     */
    float initialY, initialX, density = 1;
    int x, y,pointIconImage ;
    private MediaPlayer mp,mp2, mp_level_completed, mySound,mp3;

    private ParticleSystem ps;
    Paint p;
    /**
     * Index of the next path point whose patch still has to be painted into bitmap; draw()
     * advances it up to currentPointTuched.
     */
    int lastPointDrawedIndex;
    int[] pointIcons = new int[]{R.drawable.pointicon_1, R.drawable.pointicon_2,
            R.drawable.pointicon_3, R.drawable.pointicon_4, R.drawable.pointicon_5,
            R.drawable.pointicon_6, R.drawable.pointicon_7, R.drawable.pointicon_8,
            R.drawable.pointicon_9};
    /**
     * currentPointTuched is the index of the last point hit in order, with -1 meaning none; frame
     * is the point where the guide icon is drawn; touch_counter counts finger presses made before
     * the win.
     */
    int currentPointTuched, frame, touch_counter, stars;
    private int[] particles;
    /**
     * False during the first pass, in which the guide icon walks through every point once; after
     * that the guide stays on the next point to touch.
     */
    boolean guideShowed;
    Canvas canvas, canvasGuide;
    Animation girlComingAnim, boyComing;

    boolean leftAnim;

    protected void onCreate(final Bundle savedInstanceState) {
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        lastPointDrawedIndex = 0;
        currentPointTuched = -1;
        touch_counter = 0;
        frame = 0;
        guideShowed = false;

        leftAnim = false;
        particles = new int[]{R.drawable.flower1_particle, R.drawable.flower2_particle, R.drawable.flower3_particle,
                R.drawable.flower4_particle, R.drawable.flower5_particle, R.drawable.flower6_particle,R.drawable.confeti2,R.drawable.confeti3};
        p = new Paint();
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.spring_background));

        // Posting to the view defers renderGame until after layout, so the views that draw()
        // relies on have real sizes.
        findViewById(R.id.imageViewBack).post(new Runnable() {
            @Override
            public void run() {
                renderGame();
            }
        });

    }

    private void renderGame() {
        pointIconImage = pointIcons[new Random().nextInt(pointIcons.length)];
        // Path coordinates are multiplied by this value everywhere, for both hit testing and
        // drawing.
        density = getResources().getDisplayMetrics().density / 2;

        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.two);
        img = (ImageView) findViewById(R.id.imageView);
        imgGuide = (ImageView) findViewById(R.id.imageViewGuide);
        // mySound and both slide-in animations are created here; runWinAnim needs them, so it has
        // to run after this posted task.
        imgGuide.post(new Runnable() {
            @Override
            public void run() {

                mySound = MediaPlayer.create(TWOActivity.this, R.raw.win);
                girlComingAnim = AnimationUtils.loadAnimation(TWOActivity.this, R.anim.girl_coming_anim);
                boyComing = AnimationUtils.loadAnimation(TWOActivity.this, R.anim.boy_coming_anim);

            }
        });
        mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
        // Releases the player and clears the field after it plays once; later start() calls on the
        // null field throw and are caught where they are made.
        mp_level_completed.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (mp_level_completed != null) {
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed = null;
                }
            }
        });

        mp = MediaPlayer.create(this, R.raw.afarin);
        // The parameter shadows the field of the same name; only the player passed in is reset and
        // released, and the field is not cleared.
        mp.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.reset();
                    mp.release();
                }
            }
        });

        mp2 = MediaPlayer.create(this, R.raw.level_complete);
        mp2.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });


        mp3 = MediaPlayer.create(this, R.raw.s35);
        mp3.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });


        // Game loop: the first tick runs after 75 ms, then one every 100 ms while the level is
        // unfinished; it checks isFinishing so nothing is drawn after the activity starts closing.
        ha.postDelayed(new Runnable() {

            public void run() {
                if (isFinishing())
                    return;

                draw();

                // Rescheduling happens only while unfinished, so the tick that sees the win runs
                // the celebration once and ends the loop.
                if (!win()) {
                    ha.postDelayed(this, 100);
                } else {
                    try{
                        mp2.start();
                    }catch (Exception e){

                    }
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    animation.setRepeatCount(android.view.animation.Animation.INFINITE);
                    img.startAnimation(animation);

                    Random rand = new Random();

                    // rand.nextInt(7) picks an index from 0 to 6, so only the first seven of the
                    // eight particle drawables can appear; 50 particles, each living 8000 ms,
                    // burst once from img.
                    ParticleSystem winPs = new ParticleSystem(TWOActivity.this, 50, particles[rand.nextInt(7)], 8000);
                    winPs.setSpeedRange(0.10f, 0.25f);
                    winPs.setRotationSpeed(144);
                    winPs.setScaleRange(1.0f, 2.0f);
                    winPs.oneShot(img, 50);


                    Handler progress_handler = new Handler();

                    SharedPreferences settings = PreferenceManager
                            .getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("show_ads", true);
                    editor.apply();

                    // The score is shown after 3 s; this Handler is not the one onDestroy clears,
                    // which is why the task checks isFinishing itself.
                    progress_handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing())
                                return;
                            try {
                                // touch_counter counts presses, so one unbroken stroke earns 3
                                // stars, two earn 2, three earn 1 and more earn 0.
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

                                CustomDialogClass cdc = new CustomDialogClass(TWOActivity.this, stars, 35);

                                // The window is non-focusable while show() runs and focusable
                                // again right after, with the immersive ui_flags already set on
                                // its decor view, so opening the dialog does not bring the system
                                // bars back.
                                cdc.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdc.getWindow().setBackgroundDrawable(getResources().getDrawable(
                                        R.drawable.game_dialog_bg));
                                cdc.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdc.getWindow().setGravity(Gravity.CENTER);
                                cdc.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
                                cdc.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                try {
                                    cdc.show();
                                } catch (Exception e) {
                                }
                                cdc.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);


                                SharedPreferences settings = PreferenceManager
                                        .getDefaultSharedPreferences(getApplicationContext());
                                final int LEVEL = settings.getInt("LEVEL", 0);
                                SharedPreferences.Editor editor = settings.edit();
                                // The star count for level 35 is overwritten on every finish, even
                                // when it is lower than an earlier result.
                                editor.putInt("lv_" + (35) + "_stars", stars);

                                // LEVEL is only ever raised, and only by a run with at least one
                                // star; for example, a stored 20 with 2 stars becomes 35, while a
                                // stored 40 stays 40.
                                if (LEVEL < 35) {
                                    if (stars > 0) {
                                        editor.putInt("LEVEL", 35);
                                    }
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

        try{
        mp3.start();
                    }catch (Exception e){
                        }

        // Starts the looping frame animation declared by the tiger_animation drawable.
        ImageView flytiger= (ImageView) findViewById(R.id.main_anim);
        flytiger.setImageResource(R.drawable.tiger_animation);
        AnimationDrawable animationflytiger = (AnimationDrawable) flytiger.getDrawable();
        animationflytiger.start();
    }

    public void draw() {

        // draw() is called on each loop tick; it rebuilds the guide overlay and adds revealed
        // patches to the persistent bitmap according to the touch state.
        int imageWidth = img.getWidth();
        int imageHeigth = img.getHeight();

        // Before layout the width is 0 and nothing can be sized, so the tick is skipped and the
        // next one tries again.
        if (imageWidth == 0) return;
        // bitmapImg2 doubles as the marker for one-time setup: the full image is scaled to the
        // view width, and the pointer and guide icon are scaled to fixed sizes.
        if (bitmapImg2 == null) {
            bitmapImg2 = BitmapFactory.decodeResource(getResources(), R.drawable.two2);
            bitmapImg2 = scaleDown(bitmapImg2, imageWidth, true);

            pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pointer);
            pointerBitmap = scaleDown(pointerBitmap, 100, true);

            guideIcon = BitmapFactory.decodeResource(getResources(), pointIconImage);

            guideIcon = scaleDown(guideIcon, 60 * density, true);

            // bitmap accumulates revealed patches across ticks and is the only content pushed into
            // img.
            bitmap = Bitmap.createBitmap(imageWidth, imageHeigth, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);

            bitmapGuide = Bitmap.createBitmap(imageWidth, imageHeigth, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }

        // Replacing canvasGuide with a fresh transparent bitmap is how the guide overlay gets
        // erased.
        if (!guideShowed) {
            bitmapGuide = Bitmap.createBitmap(imageWidth, imageHeigth, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend) {
            bitmapGuide = Bitmap.createBitmap(imageWidth, imageHeigth, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        // While no drag is in progress, the guide icon is centred on points[frame] and the pointer
        // is drawn with its top-left corner on the same point.
        if (!actionMove) {
            bitmapGuide = Bitmap.createBitmap(imageWidth, imageHeigth, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);

            canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2,
                    points[frame][1] * density - guideIcon.getWidth() / 2, null);

            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);

            imgGuide.setImageBitmap(bitmapGuide);
        }

        // Runs on the tick after any touch event and on every tick while dragging; the loop body
        // is skipped when nothing new has been touched.
        if (touchHappend || actionMove) {

            // w and lastPointDrawedIndex start equal and rise together, so inside the body they
            // always hold the same index; for example, with 3 and 5 the loop paints points 3, 4
            // and 5 and leaves lastPointDrawedIndex at 6.
            for (int w = lastPointDrawedIndex; w <= currentPointTuched; w++) {
                Bitmap cropedLetter = null;
                if (w == 0) {
                    // The first point gets one round patch of 60*density pixels centred on it; at
                    // density 1 and point (342,77), the crop starts at (312,47).
                    cropedLetter = Bitmap.createBitmap(bitmapImg2, (int) ((points[w][0] - 30) * density), (int) ((points[w][1] - 30) * density),
                            (int) (60 * density), (int) (60 * density));
                    cropedLetter = getCroppedBitmap(cropedLetter);
                    canvas.drawBitmap(cropedLetter, new Rect(0, 0, cropedLetter.getWidth(), cropedLetter.getHeight()),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) ((points[lastPointDrawedIndex][0] + 30) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
                            null);

                } else if (w > 0) {
                    // Joins the previous point to the current one, so the stroke between them
                    // fills in.
                    Point p1 = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
                    Point p2 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);

                    // distance
                    int distance = (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));

                    // With this table every neighbouring pair is under 100 apart; for example,
                    // (342,77) to (342,103) is 26, which gives three patches at y = 85, 93 and
                    // 101.
                    if (distance < 100) {
                        Point[] points_shadi = findArrayOfPointsBetweenTwoPoints(p1, p2, 3);
                        for (int j = 0; j < points_shadi.length; j++) {

                            int newCropedW = 0;
                            int newCropedH = 0;
                            int width2 = (int) (60 * density);
                            int height2 = (int) (60 * density);

                            newCropedW = points_shadi[j].x - 30;
                            newCropedH = points_shadi[j].y - 30;

                            // Clamping keeps the crop origin non-negative, because
                            // Bitmap.createBitmap throws for negative x or y.
                            if (newCropedW < 0) newCropedW = 0;
                            if (newCropedH < 0) newCropedH = 0;

                            cropedLetter = Bitmap.createBitmap(bitmapImg2, (int) (newCropedW * density), (int) (newCropedH * density), width2, height2);

                            cropedLetter = getCroppedBitmap(cropedLetter);
                            canvas.drawBitmap(cropedLetter, new Rect(0, 0, cropedLetter.getWidth(), cropedLetter.getHeight()),
                                    new Rect((int) (newCropedW * density), (int) (newCropedH * density),
                                            (int) ((points_shadi[j].x + 30) * density),
                                            (int) ((points_shadi[j].y + 30) * density)),
                                    null);
                        }
                    }
                }

                // At the final point, a 100-unit square of the image around it is copied onto the
                // same place, with source and destination rectangles identical.
                if (lastPointDrawedIndex + 1 == points.length) {
                    canvas.drawBitmap(bitmapImg2,
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0] + 50) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            null);
                } else {

                    Point p1 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point p2 = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);

                    // distance
                    int distance = (int) Math.sqrt(
                            Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
                    // When the next point is more than 100 away, a 60-unit square around the
                    // current point is copied instead.
                    if (distance > 100) {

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

            // touchHappend is cleared once the reveal has been applied, so a press with no
            // movement is handled on one tick only.
            img.setImageBitmap(bitmap);
            touchHappend = false;
        }//action move

        // After the first pass, the guide tracks the next point to touch; during the first pass it
        // steps one point per tick.
        if (guideShowed)
            frame = currentPointTuched + 1;
        else
            frame++;

        // The first pass ends after points.length ticks (26 with this table, about 2.6 s); the
        // overlay is cleared and the guide moves to the next point to touch.
        if (frame == points.length) {
            frame = currentPointTuched + 1;
            bitmapGuide = Bitmap.createBitmap(imageWidth, imageHeigth, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);

            guideShowed = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the draw loop; the 3 s score task uses its own Handler and relies on its
        // isFinishing check instead.
        if (ha != null) ha.removeCallbacksAndMessages(null);

        particles = null;
        points = null;

        imgGuide = null;
        img = null;

        // Each release is wrapped in try/catch because a player may already be null, for example
        // after its completion listener ran.
        try {
            mySound.reset();
            mySound.release();
            mySound = null;
        } catch (Exception e) {
        }

        try {
            mp_level_completed.release();
        } catch (Exception e) {
        }
        mp_level_completed = null;
        try {
            mp3.release();
        } catch (Exception e) {
        }
        mp3 = null;
        try {
            mp2.release();
        } catch (Exception e) {
        }
        mp2 = null;
        try {
            mp.release();
        } catch (Exception e) {
        }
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
        // Only asks the VM to collect; it may do nothing.
        System.gc();

    }

    /**
     * Returns exactly size points for i = 1..size, each at p1 + i * (p2 - p1) / size. The step
     * uses integer division, so size must not be zero and remainders are dropped.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point p1, Point p2, int size) {
        Point[] arr = new Point[size];

        // distance
        int distance = (int) Math.sqrt(
                Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));

        // Step per point
        int dx = p2.x - p1.x;
        int dy = p2.y - p1.y;

        dx = dx / size;
        dy = dy / size;

        int eachDistance = distance / size;

        // Java integer division truncates toward zero, so (342,77) to (342,103) with size 3 gives
        // dy 8 and points (342,85), (342,93), (342,101), ending 2 short of p2; a gap of -20 gives
        // a step of -6.
        for (int i = 1; i <= size; i++) {
            // Coordinates
            int x3 = p1.x + dx * i;
            int y3 = p1.y + dy * i;
            Point p3 = new Point(x3, y3);
            arr[i - 1] = p3;
        }
        return arr;
    }

    public Bitmap getCroppedBitmap(Bitmap bmp) {


        // Returns a copy of bmp masked to a circle of diameter bmp width, so patches join into
        // rounded strokes instead of squares.
        Bitmap output = Bitmap.createBitmap(bmp.getWidth(),
                bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(bmp.getWidth() / 2, bmp.getHeight() / 2,
                bmp.getWidth() / 2, paint);
        // SRC_IN keeps the bitmap's pixels only where the circle was painted; everything outside
        // it stays transparent.
        paint.setXfermode(new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, rect, rect, paint);


        return output;
    }

    /**
     * True only between ACTION_MOVE and the next UP, CANCEL or OUTSIDE event; draw() hides the
     * guide and keeps revealing while it is set.
     */
    boolean actionMove = false;
    private boolean touchHappend = false;

    public boolean onTouchEvent(MotionEvent event) {


        int action = event.getActionMasked();

        // Set for every action, including UP, so draw() clears the guide and runs the reveal once
        // after any touch event.
        touchHappend = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                initialX = event.getX();
                initialY = event.getY();


                // Presses are counted only while unfinished; the total sets the star score.
                if (!win()) {
                    touch_counter++;
                }


                x = (int) event.getX();
                y = (int) event.getY();
                int[] location = new int[2];
                // Get the x, y location and store it in the location[] array
                // location[0] = x, location[1] = y.
                try {
                    img.getLocationInWindow(location);
                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }

                // The event coordinates are relative to the window, so subtracting img's window
                // position gives the image-relative coordinates that findButton compares against
                // scaled path points.
                x -= location[0];
                y -= location[1];

                actionMove = false;
                findButton(x, y);


                // A new emitter is created on each press and replaces the previous one; MOVE and
                // UP use ps, so they rely on a DOWN having arrived first.
                ps = new ParticleSystem(TWOActivity.this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                // On screens where density exceeds 1, the scale range set above is replaced with a
                // fixed scale of density.
                if (density > 1)
                    ps.setScaleRange(density, density);
                ps.setFadeOut(200, new AccelerateInterpolator());
                // Particles are emitted at the raw event position, 15 per second, until ACTION_UP
                // stops the emitter.
                ps.emit((int) event.getX(), (int) event.getY(), 15);

                break;
            case MotionEvent.ACTION_MOVE:
                actionMove = true;
                x = (int) event.getX();
                y = (int) event.getY();
                ps.updateEmitPoint((int) event.getX(), (int) event.getY());
                int[] location2 = new int[2];
                // Get the x, y location and store it in the location[] array
                // location[0] = x, location[1] = y.
                try {
                    img.getLocationInWindow(location2);
                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }

                x -= location2[0];
                y -= location2[1];
                // Each move event can advance the path by at most one point, because findButton
                // tests only the next one.
                findButton(x, y);


                break;
            case MotionEvent.ACTION_UP:
                actionMove = false;
                ps.stopEmitting();

                break;
            case MotionEvent.ACTION_CANCEL:
                actionMove = false;
                break;
            case MotionEvent.ACTION_OUTSIDE:
                actionMove = false;
                break;
        }


        return super.onTouchEvent(event);
    }

    public void speak(View v) {

        // A new player is created on every tap because the completion listener releases the
        // previous one.
        mp3 = MediaPlayer.create(this, R.raw.s35);
        mp3.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
        try{
        mp3.start();
                    }catch (Exception e){
                        }
                   Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        
                    v.startAnimation(animation);
        
                 Animation animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);        
                    img.startAnimation(animation2);
    }

    public void goHome(View v) {
        System.gc();
        // Opens the level list and finishes this activity, so back navigation does not return to
        // it.
        Intent homeIntent = new Intent(this, PersianLevelsActivity.class);
        startActivity(homeIntent);
        finish();
    }

    public int findButton(int x, int y) {
        // The win check comes first, so currentPointTuched + 1 never indexes past the end of
        // points.
        if (win()) return 1;


        // The hit box is 120 path units square around the next point; at density 1.5 and point
        // (342,77), x must lie strictly between 423 and 603, and y between 25.5 and 205.5.
        float left = points[currentPointTuched + 1][0] - 60;
        float right = points[currentPointTuched + 1][0] + 60;

        float top = points[currentPointTuched + 1][1] - 60;
        float bottom = points[currentPointTuched + 1][1] + 60;

        if (x > left * density && x < right * density && y > top * density && y < bottom
                * density) {
            // Correct dot tuch
            points[(currentPointTuched + 1)][2] = 1;
            currentPointTuched = currentPointTuched + 1;
            return 1;

        }// right dot
        return 0;
    }

    public boolean win() {
        // True once the last point in the path has been hit.
        if (currentPointTuched == (points.length - 1)) return true;
        return false;
    }

    public void runWinAnim() {
        Random r = new Random();
        // nextInt(2) yields 0 or 1, so i1 is 1 or 2; 2 slides in the girl view and 1 slides in the
        // boy view.
        int i1 = r.nextInt(3 - 1) + 1;
        if (i1 % 2 == 0) {
            leftAnim = true;
            ImageView flygirl = (ImageView) findViewById(R.id.animImageView);
            flygirl.setImageResource(R.drawable.girl_animation);
            flygirl.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView flyboy = (ImageView) findViewById(R.id.animImageView2);
            flyboy.setImageResource(R.drawable.boy_animation);
            flyboy.startAnimation(boyComing);
        }
        // After 500 ms, the win sound plays, the chosen view's frame animation starts, and three
        // bursts are fired from its side; leftAnim tells the delayed task which view was chosen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mySound.start();
                if (leftAnim) {
                    ImageView flygirl = (ImageView) findViewById(R.id.animImageView);
                    AnimationDrawable animationGirl = (AnimationDrawable) flygirl.getDrawable();
                    animationGirl.start();
                    runParticle();
                    runParticle();
                    runParticle();
                } else {
                    ImageView flyboy = (ImageView) findViewById(R.id.animImageView2);
                    AnimationDrawable animationBoy = (AnimationDrawable) flyboy.getDrawable();
                    animationBoy.start();
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }
            }
        }, 500);

    }

    /**
     * Shared by both particle helpers; nextInt(7) again limits them to the first seven drawables.
     */
    private static Random rand = new SecureRandom();
    /**
     * Sizes of the source frame bitmap, overwritten on each call; starting at 1 avoids dividing by
     * zero.
     */
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;

    private void runParticle() {

        ParticleSystem system = new ParticleSystem(TWOActivity.this, 20, particles[rand.nextInt(7)], 5000);

        system.setScaleRange(0.7f, 1.3f);
        system.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        system.setRotationSpeedRange(90, 180);
        system.setAcceleration(0.00013f, 70);
        system.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();

        // Converts a fixed position in source-frame pixels into view pixels; for example, a 300 px
        // view showing a 150 px frame doubles the 20 px offset to 40.
        int localXOffset = (int) ((findViewById(R.id.animImageView).getWidth() / (float) animRealPhotoWidth) * 20f);
        int localYOffset = (int) ((findViewById(R.id.animImageView).getHeight() / (float) animRealPhotoHeight) * 50f);

        system.emit(findViewById(R.id.animImageView).getRight() - localXOffset, findViewById(R.id.animImageView).getTop() + localYOffset, 5);
    }

    private void runParticleRight() {

        ParticleSystem system = new ParticleSystem(TWOActivity.this, 20, particles[rand.nextInt(7)], 5000);

        system.setScaleRange(0.7f, 1.3f);
        system.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        system.setRotationSpeedRange(90, 180);
        system.setAcceleration(0.00013f, 120);
        system.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();

        // Same conversion as runParticle, but measured from the left edge of the boy view and 87
        // source pixels down.
        int localXOffset = (int) ((findViewById(R.id.animImageView2).getWidth() / (float) animRealPhotoWidth) * 20f);
        int localYOffset = (int) ((findViewById(R.id.animImageView2).getHeight() / (float) animRealPhotoHeight) * 87f);

        system.emit(findViewById(R.id.animImageView2).getLeft() + localXOffset, findViewById(R.id.animImageView2).getTop() + localYOffset, 5);
    }


    private void fullScreen() {
        // requestWindowFeature has to be called before setContentView, which is why onCreate calls
        // this first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUI();
        final View decorView = getWindow().getDecorView();
        // Whenever the status bar reappears (FULLSCREEN bit cleared), the shared immersive flags
        // are applied again.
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
     * Static so the score dialog in renderGame can apply the same sticky immersive flags to its
     * own window.
     */
    static int ui_flags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);

    // This snippet hides the system bars.
    private void hideSystemUI() {
        // Uses non-sticky IMMERSIVE, unlike ui_flags; onWindowFocusChanged calls it again whenever
        // focus returns.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide nav bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        // Hide status bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    /**
     * Scales the image to fit a maxImageSize square while keeping its aspect ratio, for example
     * 800x400 with 400 gives ratio 0.5 and 400x200; a smaller image is scaled up, since the ratio
     * can exceed 1.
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


}
