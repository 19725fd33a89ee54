/*
 * Runs one tracing level: the player drags a finger over 27 fixed points in order, forming two
 * strokes, and each point reached reveals more of a finished picture over the outline. onCreate
 * makes the window full screen and posts renderGame, which loads sounds and starts a 100 ms loop
 * on ha that calls draw and then win. onTouchEvent passes touches to findButton, which advances
 * currentPointTuched one point at a time. draw reads that index to paint circular patches onto
 * bitmap and to move the guide pointer. Once win holds, the loop stops, plays effects, and three
 * seconds later turns the press count into stars, shows the result dialog and saves progress.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import android.annotation.SuppressLint;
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

public class EnglishXActivity extends Activity {

    /**
     * Drawables used for the win bursts. Every pick uses rand.nextInt(7), so only indices 0 to 6
     * are chosen.
     */
    int[] particles = {R.drawable.flower1_particle, R.drawable.flower2_particle,
            R.drawable.flower3_particle, R.drawable.flower4_particle,
            R.drawable.flower5_particle, R.drawable.flower6_particle, R.drawable.confeti2,
            R.drawable.confeti3};

    /**
     * Result from 0 to 3, set in the delayed win runnable from touch_counter, then passed to the
     * dialog and saved.
     */
    int stars;
    Bitmap bitmapImg, bitmapImg2, pointerBitmap, guideIcon;
    Canvas canvas, canvasGuide;
    /**
     * bitmap is the reveal layer shown in img and is kept across ticks, so patches add up.
     * bitmapGuide is rebuilt on most ticks for the guide pointer shown in imgGuide.
     */
    Bitmap bitmap, bitmapGuide;
    /**
     * Drives both the tracing loop and its first delay. onDestroy clears all of its pending
     * callbacks.
     */
    final Handler ha = new Handler();
    MediaPlayer mp,mp2,mp3,mySound,mp_level_completed;

    ImageView img, imgGuide;
    Animation girlComingAnim;
    Animation boyComing;


    /**
     * Number of ACTION_DOWN presses made before the level is won. The star rating reads it.
     */
    int touch_counter;
    /**
     * Scale from point units to image pixels, set in renderGame to half the display density. For
     * example, a density of 3.0 gives 1.5, so the point (129,99) maps to (193.5,148.5) px.
     */
    float density = 1;

    /**
     * Resource id of the guide icon, picked at random from pointIcons once per renderGame.
     */
    int pointIconImage;

    int[] pointIcons = {R.drawable.pointicon_1 ,R.drawable.pointicon_2,
            R.drawable.pointicon_3,R.drawable.pointicon_4,R.drawable.pointicon_5,R.drawable.pointicon_6,
            R.drawable.pointicon_7,R.drawable.pointicon_8,R.drawable.pointicon_9};

    /**
     * Scales so that the larger side equals maxImageSize and keeps the aspect ratio. Smaller
     * images are enlarged. Example: 1000x500 with max 500 gives ratio min(0.5, 1.0) = 0.5, so
     * 500x250.
     */
    @SuppressLint("NewApi")
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }

    /**
     * The 27 tracing targets in unscaled units as {x, y, reached}. Indices 0 to 12 form the first
     * stroke and 13 to 26 the second. The jump from 12 (367,393) to 13 (371,96) is about 297
     * units, far over the 100-unit gap test in draw. findButton sets the third column to 1.
     */
    int[][] points = {
            {129,99,0},
            {148,122,0},
            {165,140,0},
            {181,162,0},
            {199,186,0},
            {218,211,0},
            {243,240,0},
            {270,271,0},
            {292,300,0},
            {309,321,0},
            {327,342,0},
            {347,368,0},
            {367,393,0},

            {371,96,0},
            {354,117,0},
            {336,143,0},
            {319,163,0},
            {302,184,0},
            {283,209,0},
            {265,235,0},
            {238,263,0},
            {217,285,0},
            {202,308,0},
            {183,331,0},
            {165,352,0},
            {146,377,0},
            {128,398,0},
    };


    // Sticky immersive full screen with the layout laid out behind the system bars
    static int ui_flags =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    /**
     * fullScreen runs first because it calls requestWindowFeature, which must come before
     * setContentView.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.summer_background));

        // Posted on the view, so renderGame runs after onCreate returns. draw still returns early
        // while the image view has zero width.
        findViewById(R.id.imageViewBack).post(this::renderGame);
    }


    /**
     * Sets up one round: picks the guide icon, fixes density, creates the media players and starts
     * the tracing loop.
     */
    private void renderGame() {
        Random r = new Random();
        // Chosen once per round, so the guide icon stays the same until the activity is recreated.
        pointIconImage = pointIcons[r.nextInt(pointIcons.length)];

        density = getResources().getDisplayMetrics().density;
        float factor = 2;
        density = density / factor;
        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.en_x1);
        img = (ImageView) findViewById(R.id.imageView);


        imgGuide = (ImageView) findViewById(R.id.imageViewGuide);

        // The win sound and the walk-in animations are loaded on a later message, not while the
        // players below are created.
        imgGuide.post(()->{
            mySound = MediaPlayer.create(this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);

        });


        // On completion it also nulls the field, so onDestroy later skips it because releasePlayer
        // ignores null.
        mp_level_completed = MediaPlayer.create(EnglishXActivity.this, R.raw.level_complete);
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
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The null check and release act on the callback's own player argument, which
                // shadows the field, so the field mp itself is left set.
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

        mp3 = MediaPlayer.create(EnglishXActivity.this, R.raw.en_x);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });


        // Tracing loop: the first tick comes after 75 ms and then every 100 ms. Each tick calls
        // draw before win, so the last touched point is painted before the win branch runs. Once
        // win is true the runnable does not repost itself, so the celebration runs once.
        ha.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the chain when the activity is finishing, so draw does not touch views
                // that onDestroy has set to null.
                if(isFinishing())
                    return;
                draw();
                if (!win()) {
                    ha.postDelayed(this, 100);
                } else {
                    try {
                        mp2.start();
                    } catch (Exception e) {

                    }
                    // The flip repeats forever on the finished image until the activity leaves.
                    Animation rotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    rotation.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(rotation);


                    Random rand = new Random();
                    // One burst of 50 particles, each living 8000 ms, sent from img by oneShot.
                    ParticleSystem ps = new ParticleSystem(EnglishXActivity.this,
                            50,
                            particles[rand.nextInt(7)],
                            8000);
                    ps.setSpeedRange(0.1f, 0.25f);
                    ps.setRotationSpeed(144);
                    ps.setScaleRange(1, 2);
                    ps.oneShot(img, 50);
                    Handler handler = new Handler();




                    // Sets show_ads to true in the default preferences on every completed round.
                    SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor edit2 = prefs2.edit();
                    edit2.putBoolean("show_ads", true);
                    edit2.apply();

                    // Waits 3000 ms so the win sound and particles play before scoring and the
                    // dialog.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if(isFinishing())
                                return;
                            // Stars come from the number of presses counted while tracing: 2 (one
                            // per stroke) gives 3, 3 gives 2, 4 gives 1, and more gives 0. A count
                            // of 1 is possible when both strokes are drawn in one drag, since
                            // findButton only checks the next point. It also gives 3.
                            try {
                                //earn stars
                                if (touch_counter <= 2) {
                                    stars = 3;
                                    try {
                                        mp.start();
                                    } catch (Exception e) {

                                    }
                                    //3
                                } else if (touch_counter == 3) {//2
                                    stars = 2;
                                    try {
                                        mp_level_completed.start();
                                    } catch (Exception e) {

                                    }
                                } else if (touch_counter == 4) {//1
                                    stars = 1;
                                    try {
                                        mp_level_completed.start();
                                    } catch (Exception e) {

                                    }
                                } else if (touch_counter > 4) {//0
                                    stars = 0;
                                }

                                // The dialog gets the stars and the level number 24, the same
                                // number used in the preference keys below.
                                EnglishCustomDialogClass cdd = new EnglishCustomDialogClass(EnglishXActivity.this, stars, 24);
                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdd.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                                cdd.getWindow().setGravity(Gravity.CENTER);

                                cdd.getWindow().getDecorView()
                                        .setSystemUiVisibility(ui_flags);

                                // The dialog is kept unfocusable while it is shown, so it takes
                                // the immersive flags set above without the system bars showing.
                                // Focus is given back right after show so the dialog can take
                                // input.
                                cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                try {
                                    cdd.show();
                                } catch (Exception ex) {

                                }
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                                // LEVEL_ENGLISH holds the highest level unlocked so far and
                                // defaults to 0.
                                int progress = prefs.getInt("LEVEL_ENGLISH", 0);
                                SharedPreferences.Editor edit = prefs.edit();
                                // The per-level star count is overwritten on every finish, even
                                // with a lower score.
                                edit.putInt("lvenca_" + 24 + "_stars", stars);
                                // Unlocks only forward and only with at least one star. Example:
                                // progress 20 and stars 2 store 24, while progress 30 or stars 0
                                // leave it as it is.
                                if (progress < 24 && stars > 0)
                                    edit.putInt("LEVEL_ENGLISH", 24);

                                edit.apply();

                            } catch (ActivityNotFoundException e) {
                                finish();
                            }

                        }
                    }, 3000);
                }
            }
        }, 75);


        try {
            mp3.start();
        } catch (Exception e) {

        }
        // The idle frame animation starts at once, next to the letter sound from mp3.
        ImageView animImageView = (ImageView) findViewById(R.id.main_anim);
        animImageView.setImageResource(R.drawable.tiger_animation);
        AnimationDrawable frameAnimation = (AnimationDrawable) animImageView.getDrawable();
        frameAnimation.start();

    }

    /**
     * Index of the next point whose reveal has not yet been painted. draw moves it up to
     * currentPointTuched, so each point is painted only once.
     */
    int lastPointDrawedIndex;

    /**
     * False while the first demo pass of the guide runs over all points. After that the guide
     * waits at the next point to touch.
     */
    boolean guideShowed = false;

    public EnglishXActivity() {

    }

    Paint paint = new Paint();

    /**
     * Records which side's character runWinAnim chose, so its delayed runnable starts the right
     * frame animation.
     */
    boolean leftAnim = false;

    /**
     * Called each loop tick. It builds the bitmaps on first use, updates the guide layer and
     * paints the reveal for every newly reached point. Every coordinate is a point unit times
     * density.
     */
    public void draw() {
        int w = img.getWidth();
        int h = img.getHeight();

        // img has no size before layout, and bitmaps of width 0 cannot be created, so the tick is
        // skipped.
        if (w == 0)
            return;
        // First sized tick only: the finished image and the icons are decoded and scaled once,
        // then reused.
        if (bitmapImg2 == null) {
            bitmapImg2 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.en_x2);
            // The finished image is fitted into a w by w square. The reveal patches below cut
            // regions from it using the same coordinates as the canvas.
            bitmapImg2 = scaleDown(bitmapImg2, w, true);


            pointerBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.pointer);
            pointerBitmap = scaleDown(pointerBitmap, 100, true);



            guideIcon = BitmapFactory.decodeResource(getResources(),
                    pointIconImage);
            guideIcon = scaleDown(guideIcon, 60 * density, true);


            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);



            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);


        }
        // During the demo pass the guide layer is cleared on every tick before the pointer is
        // drawn again below.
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

        // The guide pointer appears only when no drag is under way. During a drag the clears above
        // leave the guide empty.
        if(!actionMove) {
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            // The icon is centred on the target point. The pointer bitmap that follows has its
            // top-left corner on the point.
            canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2, points[frame][1] * density- guideIcon.getWidth() / 2, null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);

            imgGuide.setImageBitmap(bitmapGuide);
        }


        // Runs the reveal only after touch input, from lastPointDrawedIndex up to the last point
        // reached.
        if (touchHappend || actionMove) {
            while (lastPointDrawedIndex <= currentPointTuched) {
                // The first point has no predecessor, so a single 60-unit circle centred on it is
                // copied from the finished image.
                if (lastPointDrawedIndex == 0) {
                    Bitmap bitmap = Bitmap.createBitmap(bitmapImg2,
                            (int) ((points[lastPointDrawedIndex][0] - 30) * density),
                            (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                            (int) (60 * density),
                            (int) (60 * density));

                    bitmap = getCroppedBitmap(bitmap);

                    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 30) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
                            null);
                } else if (lastPointDrawedIndex > 0) {
                    Point firstPoint = new Point(
                            points[lastPointDrawedIndex - 1][0],
                            points[lastPointDrawedIndex - 1][1]);
                    Point secondPoint = new Point(
                            points[lastPointDrawedIndex][0],
                            points[lastPointDrawedIndex][1]);

                    int distance = (int) Math.sqrt(Math.pow(
                            (secondPoint.x - firstPoint.x), 2)
                            + Math.pow((secondPoint.y - firstPoint.y), 2));
                    // Neighbours closer than 100 units get three circular patches along the
                    // segment. The jump into the second stroke gets none here.
                    if (distance < 100) {
                        int valueOfPointBetween = 3;
                        Point[] aboveBlackPoint = findArrayOfPointsBetweenTwoPoints(
                                firstPoint, secondPoint, valueOfPointBetween);
                        for (int i = 0; i < aboveBlackPoint.length; i++) {
                            int topMargin = aboveBlackPoint[i].y - 30;
                            int leftMargin = aboveBlackPoint[i].x - 30;

                            if (topMargin < 0)
                                topMargin = 0;
                            if (leftMargin < 0)
                                leftMargin = 0;

                            // Source and destination share the same position, so each patch copies
                            // the finished image onto the same spot of the reveal layer.
                            Bitmap bitmap0 = Bitmap.createBitmap(bitmapImg2,
                                    (int) (leftMargin * density),
                                    (int) (topMargin * density),
                                    (int) (60 * density),
                                    (int) (60 * density));

                            bitmap0 = getCroppedBitmap(bitmap0);

                            canvas.drawBitmap(
                                    bitmap0,
                                    new Rect(0, 0, bitmap0.getWidth(), bitmap0
                                            .getHeight()),
                                    new Rect(
                                            (int) (leftMargin * density),
                                            (int) (topMargin * density),
                                            (int) ((aboveBlackPoint[i].x + 30) * density),
                                            (int) ((aboveBlackPoint[i].y + 30) * density)),
                                    null);
                        }
                    }

                }
                // At the last point a 100-unit square around it is copied without a circular crop.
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
                    Point firstPoint = new Point(
                            points[lastPointDrawedIndex][0],
                            points[lastPointDrawedIndex][1]);
                    Point secondPoint = new Point(
                            points[lastPointDrawedIndex + 1][0],
                            points[lastPointDrawedIndex + 1][1]);
                    int distance = (int) Math.sqrt(Math.pow(
                            (secondPoint.x - firstPoint.x), 2)
                            + Math.pow((secondPoint.y - firstPoint.y), 2));
                    // A point followed by a long jump gets a 60-unit square at its own position,
                    // which closes the end of the first stroke at point 12.
                    if (distance > 100) {
                        canvas.drawBitmap(
                                bitmapImg2,
                                new Rect(
                                        (int) ((points[lastPointDrawedIndex][0] - 30) * density),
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
                lastPointDrawedIndex++;
            }

            // The same bitmap object is set again so img shows the new patches.
            img.setImageBitmap(bitmap);
            touchHappend = false;
        }




        // After the demo pass the guide always points at the next target. Before that it moves one
        // point per tick.
        if (guideShowed)
            frame = currentPointTuched + 1;
        else
            frame++;

        // The demo pass ends after 27 ticks, about 2.7 s. The guide moves to the next target and
        // its layer is cleared for this tick.
        if (frame == points.length) {
            frame = currentPointTuched + 1;
            bitmapGuide = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);

            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }


    }

    /**
     * Removes pending loop and dialog callbacks first, then releases players and particles and
     * drops bitmap and view references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(ha != null){
            ha.removeCallbacksAndMessages(null);

        }
        particles = null;
        points = null;
        imgGuide = null;
        img = null;
        // mySound is created in a posted runnable and may still be null. The catch also covers
        // that case.
        try {
            mySound.reset();
            mySound.release();
            mySound = null;
        }
        catch(Exception ex){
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
        if(ps != null){
            ps.cancel();
            ps = null;
        }
        System.gc();
    }

    /**
     * Releases a player if it is not null. Errors, such as a player already released by its
     * completion listener, are ignored.
     */
    private void releasePlayer(MediaPlayer player) {
        try {
            if (player != null)
                player.release();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns count points from firstPoint toward secondPoint, using integer steps. Example:
     * (129,99) to (148,122) with count 3 gives dx 6 and dy 7, so (135,106), (141,113), (147,120).
     * Because the division drops remainders, the last point can stop short of secondPoint.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point firstPoint,
                                                     Point secondPoint, int count) {
        Point[] result = new Point[count];
        int median = (int) Math.sqrt(Math.pow((secondPoint.x - firstPoint.x), 2)
                + Math.pow((secondPoint.y - firstPoint.y), 2));
        int dx = (secondPoint.x - firstPoint.x) / count;

        int dy = (secondPoint.y - firstPoint.y) / count;
        int step = median / count;

        for (int i = 1; i <= count; i++) {
            int pX = firstPoint.x + dx * i;
            int pY = firstPoint.y + dy * i;
            result[i - 1] = new Point(pX, pY);

        }
        return result;

    }

    /**
     * Returns a copy of bitmap masked to the circle inscribed in its width, so each patch looks
     * like a round brush mark.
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
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap
                .getWidth() / 2, paint);

        // SRC_IN keeps source pixels only where the circle was painted, so everything outside the
        // circle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Index of the last point reached in order. -1 means none, and 26 means all points, which is
     * what win tests.
     */
    int currentPointTuched = -1;

    int x;

    int y;
    float initialX;
    float initialY;
    int frame = 0;




    /**
     * True only between an ACTION_MOVE and the next up, cancel or outside event. draw uses it to
     * hide the guide.
     */
    private boolean actionMove = false;




    /**
     * Set on every touch event and cleared by draw after it paints, so draw only reveals once
     * input has happened.
     */
    private boolean touchHappend = false;

    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;

    /**
     * Gets touches not taken by a view. Coordinates are relative to the window and are made
     * relative to img before hit testing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int eventaction = event.getActionMasked();
        touchHappend = true;

        switch (eventaction) {

            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();

                // Presses after the win do not count against the star rating.
                if(!win()) touch_counter++;

                x = (int) event.getX();
                y = (int) event.getY();

                int[] location = new int[2];
                try {
                    img.getLocationInWindow(location);
                } catch (Exception er) {
                    return super.onTouchEvent(event);
                }

                actionMove = false;
                x -= location[0];
                y -= location[1];

                findButton(x, y);
                // A new trail system on each press. The ACTION_MOVE and ACTION_UP branches use
                // this instance.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                // On screens where the halved density is above 1, the star size is fixed to that
                // density and replaces the 0.5 to 0.8 range.
                if(density > 1) {
                    ps.setScaleRange(density, density);
                }
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) event.getX(), (int) event.getY(), 15);

                break;

            case MotionEvent.ACTION_MOVE:
                    actionMove = true;

                    x = (int) event.getX();
                    y = (int) event.getY();
                    ps.updateEmitPoint((int) event.getX(), (int) event.getY());

                    location = new int[2];

                    try {
                        img.getLocationInWindow(location);
                    } catch (Exception e) {
                        return super.onTouchEvent(event);
                    }

                    x -= location[0];
                    y -= location[1];

                    // Each move event can move forward at most one point, because findButton only
                    // tests the next target.
                    findButton(x, y);

                break;


            case MotionEvent.ACTION_UP:
                float diffY = event.getY() - initialY;
                float diffX = event.getX() - initialX;

                actionMove = false;
                ps.stopEmitting();


                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                actionMove = false;
                break;

        }

        return super.onTouchEvent(event);
    }

    /**
     * Tied to a view click. A new player for the letter sound is made on every tap, and both the
     * tapped view and the letter image flip once.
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
        Animation rotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        v.startAnimation(rotation);
        Animation rotation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(rotation2);

    }


    /**
     * Opens the uppercase levels screen and closes this level.
     */
    public void goHome(View v) {
        Intent intent = new Intent(
                EnglishXActivity.this,
                EnglishUppercaseLevelsActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Hit test against the next target only, using a box of plus or minus 60 units scaled by
     * density. Example: density 1.5 and target (129,99) accept x between 103.5 and 283.5 and y
     * between 58.5 and 238.5. Returns 1 on a hit or after the win and 0 on a miss.
     */
    public int findButton(int touch_x, int touch_y) {
        if (win()) return 1;

        if (touch_x > (points[currentPointTuched + 1][0] - 60) * density
                && touch_x < (points[currentPointTuched + 1][0] + 60) * density
                && touch_y > (points[currentPointTuched + 1][1] - 60) * density
                && touch_y < (points[currentPointTuched + 1][1] + 60) * density) {
            points[currentPointTuched + 1][2] = 1;
            currentPointTuched++;
            return 1;
        }

        return 0;
    }

    public boolean win() {
        return (currentPointTuched == points.length - 1);
    }




    /**
     * nextInt(2) + 1 gives 1 or 2. A value of 2 (remainder 0) brings in the left character, and 1
     * brings in the right one. After 500 ms the win sound and that character's frame animation
     * start, along with three particle bursts.
     */
    public void runWinAnim(){
        int randomPos = new Random().nextInt(2) + 1;
        int result = randomPos % 2;
        if(result == 0) {

            leftAnim = true;
            ImageView animImageView = (ImageView) findViewById(R.id.animImageView);

            animImageView.setImageResource(R.drawable.girl_animation);
            animImageView.startAnimation(girlComingAnim);

        }
        else {
            leftAnim = false;
            ImageView animImageView = (ImageView) findViewById(R.id.animImageView2);

            animImageView.setImageResource(R.drawable.boy_animation);
            animImageView.startAnimation(boyComing);
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                mySound.start();
                if(leftAnim) {

                    ((AnimationDrawable) ((ImageView) findViewById(R.id.animImageView)).getDrawable()).start();

                    // add particle to right
                    runParticle();
                    runParticle();
                    runParticle();
                }
                else{

                    ((AnimationDrawable) ((ImageView) findViewById(R.id.animImageView2)).getDrawable()).start();

                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }

            }
        }, 500);
    }




    /**
     * Shared by all instances and used only for choosing particle drawables.
     */
    private static Random rand  = new SecureRandom();
    private ParticleSystem ps;
    /**
     * Sends five particles from near the top-right of the left character. The offsets 20 and 50
     * are pixels of the source bitmap, scaled by view size divided by bitmap size. Example: a
     * 300-wide view showing a 600-wide bitmap gives 0.5 times 20, which is 10 px in from the right
     * edge.
     */
    private void runParticle(){
        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);

        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0);
        Bitmap bitmap = drawable.getBitmap();
        animRealPhotoWidth =  bitmap.getWidth();

        drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0);
        bitmap = drawable.getBitmap();
        animRealPhotoHeight =  bitmap.getHeight();


        int toRight = (int) (((float)findViewById(R.id.animImageView).getWidth() / (float)animRealPhotoWidth) * (float)20);
        int top = (int) (((float)findViewById(R.id.animImageView).getHeight() / (float)animRealPhotoHeight) * (float)50);

        ps.emit(  findViewById(R.id.animImageView).getRight() - toRight
                , findViewById(R.id.animImageView).getTop() + top
                , 5);
    }


    /**
     * Mirror of runParticle for the right character: it emits from its left edge, angles 210 to
     * 260, with a 20 by 87 source-pixel offset.
     */
    private void runParticleRight(){
        ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);

        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1);
        Bitmap bitmap = drawable.getBitmap();
        animRealPhotoWidth =  bitmap.getWidth();

        drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1);
        bitmap = drawable.getBitmap();
        animRealPhotoHeight =  bitmap.getHeight();


        int toRight = (int) (((float)findViewById(R.id.animImageView2).getWidth() / (float)animRealPhotoWidth) * (float)20);
        int top = (int) (((float)findViewById(R.id.animImageView2).getHeight() / (float)animRealPhotoHeight) * (float)87);

        ps.emit(  findViewById(R.id.animImageView2).getLeft() + toRight
                , findViewById(R.id.animImageView2).getTop() + top
                , 5);
    }

    /**
     * Requests no title, full screen, a transparent translucent background, hardware acceleration
     * and screen-on, then hides the system bars.
     */
    private void fullScreen(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUI();


        // Hide the system bars again whenever they become visible
        final View decorView = getWindow().getDecorView();
        // Whenever the status bar comes back, the sticky immersive flags are applied again.
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            decorView.setSystemUiVisibility(ui_flags);
                        }
                    }
                });
    }

    /**
     * Uses plain, non-sticky immersive mode. It is applied at creation and each time the window
     * regains focus.
     */
    private void hideSystemUI() {
        getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                // Hide status bar
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                // Hide nav bar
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
