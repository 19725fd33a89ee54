/*
 * Runs one tracing level: the player drags a finger through 25 fixed points in order, and each
 * point reached uncovers circular patches of a coloured picture drawn over an outline background.
 * onTouchEvent turns touches into progress through findButton, and a Handler loop calls draw every
 * 100 ms to repaint the guide hint and the revealed strokes from shared fields
 * (currentPointTuched, lastPointDrawedIndex, frame, actionMove, touchHappend). Once win() holds,
 * the loop stops and plays a celebration. Three seconds later it turns the number of touch-downs
 * into stars, shows the result dialog and saves the stars and level progress to default
 * SharedPreferences.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

public class EnglishTwoActivity extends Activity {

    /**
     * Entrance animations for the girl and boy characters, loaded in renderGame and used only by
     * runWinAnim.
     */
    Animation girlComingAnim;
    Animation boyComing;

    /**
     * Number of ACTION_DOWN events counted before the level was won; fewer strokes give more
     * stars.
     */
    int touch_counter;
    MediaPlayer mp;
    MediaPlayer mp2;
    MediaPlayer mySound;
    MediaPlayer mp3;
    MediaPlayer mp_level_completed;
    /**
     * Drives the repeating draw loop; onDestroy removes all of its pending callbacks, which stops
     * the loop.
     */
    final Handler ha = new Handler();

    /**
     * Scale from the base coordinates in points to view pixels, set in renderGame to half the
     * display density; until then it is 1.
     */
    float density = 1;

    int x;
    int y;
    float initialX;
    float initialY;
    Canvas canvas;
    Canvas canvasGuide;
    Bitmap bitmap;
    Bitmap bitmapGuide;

    ImageView img;
    ImageView imgGuide;

    Bitmap bitmapImg;
    Bitmap bitmapImg2;
    Bitmap pointerBitmap;
    Bitmap guideIcon;

    private ParticleSystem ps;

    /**
     * One guide icon is picked at random from these in renderGame and drawn at the current target
     * point.
     */
    int[]  pointIcons = {R.drawable.pointicon_1, R.drawable.pointicon_2, R.drawable.pointicon_3, R.drawable.pointicon_4, R.drawable.pointicon_5, R.drawable.pointicon_6, R.drawable.pointicon_7, R.drawable.pointicon_8, R.drawable.pointicon_9};
    int pointIconImage;

    /**
     * Path to trace, in base units that are multiplied by density before use; each row is x, y and
     * a flag that findButton sets to 1 once that point is reached. Every neighbouring pair lies
     * closer than 100 units, so draw always fills the gap between them with three stamps.
     */
    int[][] points = {
            {143,121,0},

            {172,108,0},
            {203,101,0},
            {234,101,0},
            {268,101,0},

            {298,113,0},
            {320,135,0},
            {332,164,0},
            {330,192,0},
            {316,221,0},
            {296,246,0},

            {271,265,0},
            {242,285,0},
            {217,301,0},
            {191,321,0},
            {165,342,0},
            {145,364,0},
            {138,392,0},

            {168,396,0},
            {198,398,0},
            {235,399,0},
            {260,400,0},
            {291,400,0},
            {320,400,0},
            {341,400,0}
    };

    /**
     * Index of the last point reached in order; -1 means none yet, and points.length - 1 means the
     * level is won.
     */
    int currentPointTuched = -1;

    /**
     * Point where the guide icon is drawn; it walks the whole path once, then stays on the next
     * point still to be reached.
     */
    int frame = 0;
    /**
     * Becomes true after the first full walk of the guide along the path.
     */
    boolean guideShowed = false;

    Paint paint = new Paint();


    boolean leftAnim  =false;

    /**
     * Set only while a finger is moving; draw hides the guide icon during a drag.
     */
    private boolean actionMove = false;
    /**
     * Set by every touch event and cleared by draw after it has painted newly reached points.
     */
    private boolean touchHappend = false;
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;
    int[] particles = {R.drawable.flower1_particle, R.drawable.flower2_particle, R.drawable.flower3_particle, R.drawable.flower4_particle, R.drawable.flower5_particle, R.drawable.flower6_particle, R.drawable.confeti2, R.drawable.confeti3};

    /**
     * Shared random source for the confetti choice in runParticle and runParticleRight.
     */
    private static Random rand = new SecureRandom();
    /**
     * Sticky immersive flags, reapplied to the decor view and to the result dialog whenever the
     * system bars come back.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Scales by the smaller of the two ratios, so the longer side becomes maxImageSize and the
     * aspect ratio is kept, for example 400x200 with 100 becomes 100x50; smaller images are scaled
     * up the same way.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }


    /**
     * Star score from 0 to 3, set when the result dialog is built.
     */
    int stars;

    /**
     * fullScreen runs before super.onCreate and setContentView because requestWindowFeature must
     * be called before any content is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.summer_background));

        // renderGame is posted so that it runs after the first layout pass, when the views have
        // sizes.
        findViewById(R.id.imageViewBack).post(this::renderGame);
    }

    /**
     * Loads sounds and animations, starts the 100 ms draw loop with its win handling, plays the
     * spoken prompt and starts the tiger frame animation.
     */
    private void renderGame(){
        Random r = new Random();
        pointIconImage = pointIcons[r.nextInt(pointIcons.length)];
        Resources res = getResources();
        // Points are laid out for density 2, so a density of 3.0 gives a factor of 1.5 and maps
        // (143,121) to (214.5,181.5) pixels.
        density = res.getDisplayMetrics().density/2;
        //initialise view....
        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.en_two1);
        img = (ImageView) findViewById(R.id.imageView);
        imgGuide = (ImageView) findViewById(R.id.imageViewGuide);
        imgGuide.post(() -> {
            mySound = MediaPlayer.create(this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);
        });

        // Each completion listener below resets and releases its player after one playback, so the
        // start calls are wrapped in try blocks because a player may already be released by then.
        mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
        mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer arg0) {
                if (mp_level_completed != null) {
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed = null;
                }
            }
        });

        mp = MediaPlayer.create(this, R.raw.good_job);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer arg0) {
                if (arg0 != null) {
                    arg0.reset();
                    arg0.release();

                }
            }
        });

        mp2 = MediaPlayer.create(this, R.raw.level_complete);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer arg0) {
                arg0.reset();
                arg0.release();

            }
        });

        mp3 = MediaPlayer.create(this, R.raw.en_2);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer arg0) {
                arg0.reset();
                arg0.release();

            }
        });


        // The loop waits 75 ms for the first frame and then 100 ms between frames; it reschedules
        // itself only while the level is unwon.
        ha.postDelayed(new Runnable() {

            public void run() {
                // Stops the loop once the activity is going away, so draw never runs on views that
                // onDestroy has cleared.
                if (isFinishing()) return;

                draw();

                if (!win()) {


                    ha.postDelayed(this, 100);

                } else{
                    try {
                        mp2.start();
                    } catch (Exception e) {

                    }
                    // Win celebration: the revealed picture flips forever and a single burst of
                    // one randomly chosen flower or confetti particle is shot from it.
                    Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    a.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(a);
                    Random r = new Random();

                    // nextInt(7) picks indexes 0 to 6, so the last entry of particles is not
                    // chosen here.
                    final ParticleSystem ps = new ParticleSystem(EnglishTwoActivity.this, 50, particles[r.nextInt(7)], 8000);
                    ps.setSpeedRange(0.10f, 0.25f);
                    ps.setRotationSpeed(144);
                    ps.setScaleRange(1.0f, 2.0f);
                    ps.oneShot(img, 50);

                    final Handler h = new Handler();

                    Context context = getApplicationContext();
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("show_ads", true);
                    editor.apply();
                    // The result dialog appears 3 seconds after the win, once the celebration has
                    // had time to play.
                    h.postDelayed(new Runnable() {
                        public void run() {
                            if(isFinishing())return;
                            EnglishCustomDialogClass cdd;
                            try {

                                // Star rule from touch_counter: one stroke gives 3 stars, two give
                                // 2, three give 1, and more give 0; only the 3-star case plays the
                                // good-job sound.
                                if (touch_counter == 1) {
                                    stars = 3;

                                    try{
                                        mp.start();}catch (Exception e){}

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

                                // 29 is the same level number that is written to LEVEL_ENGLISH
                                // below.
                                cdd = new EnglishCustomDialogClass(
                                                EnglishTwoActivity.this, stars, 29);

                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdd.getWindow().setBackgroundDrawable(
                                        getResources().getDrawable(
                                                R.drawable.game_dialog_bg));
                                cdd.getWindow().clearFlags(
                                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdd.getWindow().setGravity(Gravity.CENTER);
                                cdd.getWindow().getDecorView()
                                        .setSystemUiVisibility(
                                                EnglishTwoActivity.ui_flags);
                                // The dialog is made non-focusable while it is shown so that
                                // showing it does not take focus and bring back the system bars;
                                // the flag is cleared right after so the dialog can take input.
                                cdd.getWindow().setFlags(
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                try {

                                    cdd.show();
                                } catch (Exception e) {

                                }

                                cdd.getWindow().clearFlags(
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                final SharedPreferences pref = PreferenceManager
                                        .getDefaultSharedPreferences(getApplicationContext());
                                // Level progress only moves forward: LEVEL_ENGLISH is raised to 29
                                // when it is lower and at least one star was earned, while the
                                // star count for this level is always overwritten by the latest
                                // result.
                                int levelCompleted = pref.getInt("LEVEL_ENGLISH", 0);

                                SharedPreferences.Editor editor = pref.edit();
                                editor.putInt("lvenca_29_stars", stars);
                                if (levelCompleted < 29) {
                                    if (stars > 0)
                                        editor.putInt("LEVEL_ENGLISH", 29);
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
            mp3.start();
        } catch (Exception e) {

        }

        // The tiger drawable has to be an AnimationDrawable, because it is cast here and started.
        ImageView imBtn = (ImageView) findViewById(R.id.main_anim);
        imBtn.setImageResource(R.drawable.tiger_animation);
        AnimationDrawable animT = (AnimationDrawable) imBtn.getDrawable();
        animT.start();

    }
    /**
     * Called every loop tick. It creates the bitmaps on the first call, repaints the guide layer,
     * stamps the picture for every point reached since the last call, and then moves the guide
     * frame on.
     */
    public void draw() {
        // Returns early until img has been laid out, since every bitmap below is sized from it.
        if (img.getWidth() == 0) return;
    // One-time setup: the coloured picture is scaled so that its longer side equals the width of
    // img, and two view-sized ARGB layers hold the revealed strokes and the guide.
    if (bitmapImg2 == null) {


        bitmapImg2 = BitmapFactory.decodeResource(getResources(), R.drawable.en_two2);
        bitmapImg2 = scaleDown(bitmapImg2, img.getWidth(), true);


        pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pointer);
        pointerBitmap = scaleDown(pointerBitmap, 100, true);

        guideIcon = BitmapFactory.decodeResource(getResources(), pointIconImage);
        guideIcon = scaleDown(guideIcon, 60 * density, true);

        bitmap = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);

        canvas = new Canvas(bitmap);

        bitmapGuide = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
        canvasGuide = new Canvas(bitmapGuide);

    }



    // While the guide is still walking the path, the guide layer is replaced by an empty one on
    // every tick so that only the current frame shows.
    if (!guideShowed) {
        bitmapGuide = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
        canvasGuide = new Canvas(bitmapGuide);
        imgGuide.setImageBitmap(bitmapGuide);

    }

    if(touchHappend) {
        bitmapGuide = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
        canvasGuide = new Canvas(bitmapGuide);
        imgGuide.setImageBitmap(bitmapGuide);
    }


        // When no drag is in progress the guide icon is drawn centred on the frame point, using
        // its width for both offsets, and the pointer is drawn with its top-left corner on that
        // point.
        if (!actionMove) {
            bitmapGuide = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2, points[frame][1] * density - guideIcon.getWidth() / 2, null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);
            imgGuide.setImageBitmap(bitmapGuide);
        }




    // Paints every point reached since the last frame. lastPointDrawedIndex and i advance
    // together, so points[lastPointDrawedIndex] inside this loop is the same point as points[i].
    if(touchHappend || actionMove) {
        for (int i = lastPointDrawedIndex; i <= currentPointTuched; i++) {

            // The first point gets one circular 60-unit patch of the picture, cut at the same
            // position it is drawn at, so the colours line up with the outline.
            if (i == 0) {
                int x1 = points[i][0] - 30;
                int y1 = (int)((points[i][1] - 30) * density);

                Bitmap b1 = Bitmap.createBitmap(bitmapImg2, (int)(x1 * density), y1, (int)(60 * density), (int)(60 * density));

                b1 = getCroppedBitmap(b1);
                canvas.drawBitmap(
                        b1,
                        new android.graphics.Rect(0, 0, b1.getWidth(), b1.getHeight()),
                        new android.graphics.Rect(
                                (int) ((points[lastPointDrawedIndex][0]- 30) * density),
                                (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                                (int) ((points[lastPointDrawedIndex][0] + 30) * density),
                                (int) ((points[lastPointDrawedIndex][1] + 30) * density))
                        , null);
            } else if (i > 0) {

                Point p1 = new Point(points[i - 1][0], points[i - 1][1]);
                Point p2 = new Point(points[i][0], points[i][1]);
                int distance = (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));

                // Segments shorter than 100 units are filled with three circular stamps. For
                // (143,121) to (172,108) the steps are 29/3=9 and -13/3=-4, which gives stamps at
                // (152,117), (161,113) and (170,109).
                if(distance < 100 ) {
                    Point[] p = findArrayOfPointsBetweenTwoPoints(p1, p2, 3);

                    for (int j = 0; j < p.length; j++) {

                        int x1 = p[j].x - 30;
                        int y1 = p[j].y - 30;
                        // Stamp corners are clamped at 0 so the source rectangle does not start
                        // left of or above the picture; after clamping, the target rectangle is
                        // smaller than 60 units and the patch is drawn squeezed into it.
                        if(x1 < 0) x1 = 0;
                        if(y1 < 0 ) y1 = 0;
                        Bitmap b1 = Bitmap.createBitmap(bitmapImg2, (int)(x1 * density), (int)(y1 * density), (int)(60 * density), (int)(60 * density));

                        b1 = getCroppedBitmap(b1);
                        canvas.drawBitmap(
                                b1,
                                new android.graphics.Rect(0, 0, b1.getWidth(), b1.getHeight()),
                                new android.graphics.Rect(
                                        (int) (x1 * density),
                                        (int) (y1 * density),
                                        (int) ((p[j].x + 30) * density),
                                        (int) ((p[j].y + 30) * density))
                                , null);
                        b1 = null;
                    }
                }

            }

            // The final point gets an unmasked 100-unit square copied from the picture, which
            // covers the end of the stroke.
            if (i + 1 == points.length) {
                //end of the array last points
                canvas.drawBitmap(
                        bitmapImg2,
                        new android.graphics.Rect(
                                (int) ((points[lastPointDrawedIndex][0] - 50) * density),
                                (int) ((points[lastPointDrawedIndex][1] - 50) * density),
                                (int) ((points[lastPointDrawedIndex][0] + 50) * density),
                                (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                        new android.graphics.Rect(
                                (int) ((points[lastPointDrawedIndex][0] - 50) * density),
                                (int) ((points[lastPointDrawedIndex][1] - 50) * density),
                                (int) ((points[lastPointDrawedIndex][0] + 50) * density),
                                (int) ((points[lastPointDrawedIndex][1] + 50) * density)), null);

            } else {
                //next point
                Point p1 = new Point(points[i][0], points[i][1]);
                Point p2 = new Point(points[i + 1][0], points[i + 1][1]);
                int distance = (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
                // A next point more than 100 units away gets a plain 60-unit square here instead
                // of the stamps that would otherwise join the segment.
                if(distance > 100) {

                    canvas.drawBitmap(
                            bitmapImg2,
                            new android.graphics.Rect(
                                    (int) ((points[lastPointDrawedIndex][0] - 30) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 30) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
                            new android.graphics.Rect(
                                    (int) ((points[lastPointDrawedIndex][0] - 30) * density),
                                    (int) ((points[lastPointDrawedIndex][1] - 30) * density),
                                    (int) ((points[lastPointDrawedIndex][0] + 30) * density),
                                    (int) ((points[lastPointDrawedIndex][1] + 30) * density)), null);
                }


            }



            lastPointDrawedIndex++;
        }




        // The revealed layer is pushed to img only when a touch or drag happened, and touchHappend
        // is cleared so idle ticks skip this work.
        img.setImageBitmap(bitmap);
        touchHappend = false;
    }



    // Once the guide has walked the path, it follows progress and shows the next point to reach;
    // before that it moves one point per tick, about 2.5 s for the 25 points.
    if (guideShowed) {
        frame = currentPointTuched + 1;
    } else frame++;

    // At the end of the first walk the guide jumps back to the next point to reach, its layer is
    // cleared and guideShowed is set, so from then on it is drawn only at that point.
    if (frame == points.length) {
        frame = currentPointTuched + 1;
        bitmapGuide = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
        canvasGuide = new Canvas(bitmapGuide);
        imgGuide.setImageBitmap(bitmapGuide);
        guideShowed = true;
    }


}

    /**
     * Tears down in order: the Handler queue first, so no tick runs on the nulled fields, then the
     * players and bitmaps, and the touch particle system if one was created.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        if(ha != null){
            // A null token removes all callbacks and messages
            // associated with this Handler
            ha.removeCallbacksAndMessages(null);
        }
        particles = null;
        points = null;

        imgGuide = null;
        img = null;
        try {
            mySound.reset();
            mySound.release();
            mySound = null;

        } catch (Exception e) {

        }


        // releasePlayer ignores null players and swallows release errors, so each line here is
        // safe to run even if a completion listener has already released that player.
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
        if(ps != null) {
            ps.cancel();
            ps = null;
        }

        System.gc();
    }

    /**
     * Splits the segment into part equal integer steps and returns the end of each step, not
     * including p1. Integer division truncates, so the last point can stop short of p2 by up to
     * part-1 units on each axis. The distance value is worked out but not used in the result.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point p1, Point p2, int part) {
        Point[] pArray = new Point[part];

        int distance = (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
        int distanceX = p2.x - p1.x;
        int distanceY = p2.y - p1.y;
        distanceX = distanceX / part;
        distanceY = distanceY / part;
        distance = distance / part;
        for (int i = 1; i <= part; i++) {

            int x = p1.x + (distanceX * i);
            int y = p1.y + (distanceY * i);

            pArray[i - 1] = new Point(x, y);
        }


        return pArray;
    }

    /**
     * Masks a copy of the bitmap to a circle of radius width/2 centred in it. The opaque circle is
     * drawn first and SRC_IN then keeps only the source pixels that fall inside it, leaving the
     * corners transparent.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(bitmap.getWidth()/2, bitmap.getHeight()/2, bitmap.getWidth()/2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
    /**
     * Next index draw still has to paint; it catches up to currentPointTuched on each frame.
     */
    int lastPointDrawedIndex;

    /**
     * Touch positions are moved into img coordinates before hit testing, while the sparkle
     * particles are emitted at the raw event position.
     */
    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        touchHappend = true;
        switch (arg0.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = arg0.getX();
                initialY = arg0.getY();

                // Only touch-downs made before the win count toward the star score.
                if (!win()) {
                    touch_counter++;
                }

                x = (int) arg0.getX();
                y = (int) arg0.getY();
                int []location1 = new int[2];
                try {
                    img.getLocationInWindow(location1);
                }catch (Exception e){
                    return super.onTouchEvent(arg0);
                }
                actionMove = false;
                // convert to coordinates relative to the drawing view
                x -= location1[0];
                y -= location1[1];
                findButton(x, y);
                // Each touch-down starts a new pink-star sparkle trail that follows the finger on
                // ACTION_MOVE and stops emitting on ACTION_UP.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                // On screens with a display density above 2 the stars are scaled by the same
                // factor as the points.
                if (density > 1) {
                    ps.setScaleRange(density, density);
                }
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) arg0.getX(), (int) arg0.getY(), 15);
                break;
            // A drag can reach several points in turn, since each move event tests the next target
            // again.
            case MotionEvent.ACTION_MOVE:
                actionMove = true;

                x = (int) arg0.getX();
                y = (int) arg0.getY();
                ps.updateEmitPoint((int) arg0.getX(), (int) arg0.getY());
                int []location = new int[2];
                try {
                    img.getLocationInWindow(location);
                }catch (Exception e){
                    return super.onTouchEvent(arg0);
                }
                x -= location[0];
                y -= location[1];
                findButton(x, y);

                break;
            case MotionEvent.ACTION_UP:

                float currentX = arg0.getX(), currentY = arg0.getY();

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
        return super.onTouchEvent(arg0);
    }

    /**
     * Replays the spoken prompt with a fresh player that releases itself when done, and flips both
     * the tapped view and the picture.
     */
    public void speak(View v) {
        mp3 = MediaPlayer.create(this, R.raw.en_2);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer arg0) {
                arg0.reset();
                arg0.release();

            }
        });
        try {
            mp3.start();
        } catch (Exception e) {

        }
        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        v.startAnimation(a);

        a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(a);
    }

    /**
     * Returns to the English uppercase levels screen and closes this level.
     */
    public void goHome(View v) {
        startActivity(new Intent(this, EnglishUppercaseLevelsActivity.class));
        finish();
    }

    /**
     * Tests the touch only against the next point in order, inside a square 60 units to each side
     * of it. With density 1.5 and a target of (172,108), x must lie between 168 and 348 and y
     * between 72 and 252. A hit advances progress by exactly one point; it returns 1 on a hit or
     * when already won, otherwise 0.
     */
    public int findButton(int x, int y) {
        if (win()) return 1;

        if (x > (points[currentPointTuched+1][0] - 60) * density && x < (points[currentPointTuched+1][0] + 60) * density) {
            if (y > (points[currentPointTuched+1][1] - 60) * density && y < (points[currentPointTuched+1][1] + 60) * density) {
                //its shown radious place

                if (true) {
                    points[currentPointTuched+1][2] = 1;
                    currentPointTuched = currentPointTuched + 1;
                    return 1;
                }

            }
        }
        return 0;
    }

    /**
     * The level is won once the last point in points has been reached.
     */
    public boolean win() {
        if (currentPointTuched == points.length - 1)
            return true;

        return false;
    }

    /**
     * Picks the girl or the boy at random with equal odds, slides it in, and 500 ms later plays
     * the win sound, starts its frame animation and fires three confetti bursts from its side.
     */
    public void runWinAnim() {
        Random r = new Random();
        int a = r.nextInt(2) + 1;
        if (a % 2 == 0) {
            leftAnim = true;
            ImageView imBtn = (ImageView) findViewById(R.id.animImageView);
            imBtn.setImageResource(R.drawable.girl_animation);
            imBtn.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView imBtn = (ImageView) findViewById(R.id.animImageView2);
            imBtn.setImageResource(R.drawable.boy_animation);
            imBtn.startAnimation(boyComing);
        }


        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mySound.start();
                if (leftAnim) {
                    ImageView imBtn = (ImageView) findViewById(R.id.animImageView);
                    AnimationDrawable animT = (AnimationDrawable) imBtn.getDrawable();
                    animT.start();
                    runParticle();
                    runParticle();
                    runParticle();
                } else {
                    ImageView imBtn = (ImageView) findViewById(R.id.animImageView2);
                    AnimationDrawable animT = (AnimationDrawable) imBtn.getDrawable();
                    animT.start();
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }
            }
        }, 500);

    }
    /**
     * Converts an offset of (20, 50) in the original girl image pixels into view pixels by the
     * ratio of view size to image size, then emits five particles up and to the right from near
     * the right edge of animImageView. A view 300 wide showing a 150-pixel image gives animLeft
     * 40.
     */
    private void runParticle(){

        ParticleSystem ps = new ParticleSystem(EnglishTwoActivity.this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, .16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable)getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable)getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();

        int animLeft = (int)(((float)findViewById(R.id.animImageView).getWidth()/(float)animRealPhotoWidth) * 20);
        int animTop = (int)(((float)findViewById(R.id.animImageView).getHeight()/(float)animRealPhotoHeight) * 50);

        ps.emit(findViewById(R.id.animImageView).getRight() - animLeft, findViewById(R.id.animImageView).getTop() + animTop, 5);

    }

    /**
     * Same as runParticle for the boy view, using offset (20, 87) from its left edge and angles
     * 210 to 260, so the particles fly up and to the left.
     */
    private void runParticleRight(){

        ParticleSystem ps = new ParticleSystem(EnglishTwoActivity.this, 20, particles[rand.nextInt(7)],  5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, .16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable)getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable)getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();

        int animLeft = (int)(((float)findViewById(R.id.animImageView2).getWidth()/(float)animRealPhotoWidth) * 20);
        int animTop = (int)(((float)findViewById(R.id.animImageView2).getHeight()/(float)animRealPhotoHeight) * 87);

        ps.emit(findViewById(R.id.animImageView2).getLeft() + animLeft, findViewById(R.id.animImageView2).getTop() + animTop, 5);

    }

    /**
     * Sets up a title-less, translucent, full-screen window that keeps the screen on, and hides
     * the system bars. The listener puts the immersive flags back whenever the fullscreen flag is
     * cleared.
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

        final View decorView = getWindow().getDecorView();
        decorView
                .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            decorView.setSystemUiVisibility(ui_flags);
                        }

                    }
                });

    }

    /**
     * Uses non-sticky immersive mode, which onWindowFocusChanged reapplies each time the window
     * regains focus.
     */
    private void hideSystemUI(){
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    /**
     * Frees one player and ignores any error, so teardown goes on past a player that fails to
     * release.
     */
    private void releasePlayer(MediaPlayer player) {
        if (player == null) return;
        try {
            player.release();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onUserLeaveHint() {

        super.onUserLeaveHint();
    }

}
