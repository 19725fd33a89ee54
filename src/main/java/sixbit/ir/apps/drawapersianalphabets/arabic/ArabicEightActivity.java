/*
 * Runs one letter-tracing level. The player drags a finger through a fixed sequence of points over
 * a hidden letter image, and each point reached uncovers the image around it. onTouchEvent maps
 * touches into the image view's coordinates and passes them to findButton, which advances
 * currentPointTuched only when the next point in order is hit. A Handler loop started in
 * renderGame calls draw every 100 ms to paint newly reached segments and to move a guide icon
 * along the path, then checks win. On a win it plays sounds and particles, scores stars from the
 * number of touch-downs, shows a result dialog and stores the stars and the unlocked level in
 * default shared preferences.
 */
package sixbit.ir.apps.drawapersianalphabets.arabic;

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

import sixbit.ir.apps.drawapersianalphabets.ArabicLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * All state lives in instance fields shared by the touch handler and the Handler loop. The Handler
 * is created during construction on the main thread, so both run on that thread and no locking is
 * used.
 */
public class ArabicEightActivity extends Activity {


    /**
     * Sticky immersive flags. They are reapplied to the result dialog's decor view and whenever
     * the system bars reappear; hideSystemUI uses a similar set with the non-sticky IMMERSIVE
     * flag.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_FULLSCREEN|
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * img shows the revealed letter bitmap and imgGuide the hint overlay above it; both are looked
     * up in renderGame, so they are null until the first post after layout.
     */
    ImageView img, imgGuide;
    /**
     * Canvases that draw into bitmap and bitmapGuide; canvasGuide is replaced each time the guide
     * bitmap is recreated.
     */
    Canvas canvas, canvasGuide;
    /**
     * Star trail created on each ACTION_DOWN and moved on ACTION_MOVE; onDestroy cancels the
     * latest one.
     */
    private ParticleSystem ps;
    /**
     * Shared by runParticle and runParticleRight to choose a particle drawable.
     */
    private static Random rand = new SecureRandom();

    /**
     * Players created in renderGame: mp3 plays the letter sound, mp2 plays the completion sound at
     * the win, mp plays the praise sound for three stars and mp_level_completed plays for one or
     * two stars.
     */
    MediaPlayer mp_level_completed, mp,mp3,mp2;
    /**
     * Win sound for runWinAnim, created inside a post on imgGuide in renderGame.
     */
    MediaPlayer mySound;

    Animation girlComingAnim, boyComing;

    /**
     * bitmapImg2 holds the full letter image scaled to the view width, bitmap accumulates the
     * revealed parts of it, and bitmapGuide holds the hint overlay.
     */
    Bitmap bitmapImg, bitmapImg2, bitmap, bitmapGuide, pointerBitmap, guideIcon;

    /**
     * touch_counter counts touch-downs before the win and decides the stars; x and y hold the last
     * touch relative to img.
     */
    int stars, touch_counter, x, y;

    /**
     * Drives the 100 ms draw loop; removeCallbacksAndMessages in onDestroy stops it.
     */
    final Handler ha = new Handler();

    /**
     * Scale from the point table's units to pixels. renderGame sets it to half the display
     * density, so a screen with density 3.0 gives 1.5.
     */
    float density = 1;

    /**
     * Celebration particle drawables. The win code picks with nextInt(7), so it only chooses among
     * indexes 0 to 6.
     */
    int[] particles = new int[]{

            R.drawable.flower1_particle,
            R.drawable.flower2_particle,
            R.drawable.flower3_particle,
            R.drawable.flower4_particle,
            R.drawable.flower5_particle,
            R.drawable.flower6_particle,
            R.drawable.confeti2,
            R.drawable.confeti3

    };

    /**
     * Candidate guide icons; renderGame picks one at random each time the level starts.
     */
    int[] pointIcons = new int[]{

            R.drawable.pointicon_1,
            R.drawable.pointicon_2,
            R.drawable.pointicon_3,
            R.drawable.pointicon_4,
            R.drawable.pointicon_5,
            R.drawable.pointicon_6,
            R.drawable.pointicon_7,
            R.drawable.pointicon_8,
            R.drawable.pointicon_9,


    };

    int pointIconImage;

    /**
     * Ordered tracing path of 27 entries. Each entry holds x and y in unscaled units, later
     * multiplied by density, plus a flag that findButton sets to 1 once the point is reached. The
     * array order is the order the player must follow, and its length defines both the win and the
     * end of the guide's first pass.
     */
    int [][] points ={
            {134,416,0},
            {146,395,0},
            {158,371,0},
            {169,348,0},
            {180,324,0},
            {190,301,0},
            {201,276,0},
            {211,251,0},
            {220,220,0},
            {224,196,0},
            {231,169,0},
            {236,143,0},
            {243,115,0},
            {250,93, 0},
            {262,114,0},
            {268,138,0},
            {271,162,0},
            {275,184,0},
            {280,210,0},
            {287,236,0},
            {292,261,0},
            {300,284,0},
            {313,308,0},
            {325,332,0},
            {337,356,0},
            {348,379,0},
            {364,403,0},

    };

    /**
     * Index of the last point reached in order; -1 means none, and points.length - 1 means the
     * level is won.
     */
    int currentPointTuched = -1;
    /**
     * Point at which the guide icon is drawn. It steps one point per draw call until the first
     * pass ends, then tracks the next point to reach.
     */
    int frame = 0;
    /**
     * Becomes true once the guide has stepped through every point.
     */
    boolean guideShowed = false;
    Paint p = new Paint();
    boolean leftAnim = false;
    /**
     * actionMove is true while a finger drags and keeps the guide from being redrawn. touchHappend
     * is set by every touch event and cleared by draw after it paints.
     */
    private boolean actionMove = false, touchHappend=false;
    /**
     * Pixel sizes of one frame of each character animation, read in the particle helpers to scale
     * the emit offsets.
     */
    private int animRealPhotoWidth = 1, animRealPhotoHeight = 1;

    /**
     * Scales so the longer side equals maxImageSize and keeps the aspect ratio. For example,
     * 400x200 with a limit of 100 gives ratio min(0.25, 0.5) = 0.25 and a 100x50 result. Images
     * smaller than the limit are scaled up.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min((float) maxImageSize / realImage.getWidth(), (float) maxImageSize / realImage.getHeight());
        int width = Math.round((float) ratio * realImage.getWidth());
        int height = Math.round((float) ratio * realImage.getHeight());
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must run before super.onCreate and setContentView, because requestWindowFeature is only
        // accepted before content is set.
        fullScreen();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.main7));

        // wait for layout so the views have their sizes
        findViewById(R.id.imageViewBack).post(new Runnable() {
            @Override
            public void run() {
                renderGame();
            }
        });

    }

    /**
     * Sets up the level once the views have sizes. It picks the guide icon, computes density,
     * prepares sounds, starts the polling loop and plays the letter sound. It must run after
     * layout, because draw relies on img's width.
     */
    private void renderGame() {

        // Uses a fresh Random rather than the shared SecureRandom; any of the nine icons can be
        // chosen.
        pointIconImage = pointIcons[new Random().nextInt(pointIcons.length)];

        density =  getResources().getDisplayMetrics().density/2;

        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.eight);
        img = (ImageView) findViewById(R.id.imageView);

        imgGuide = (ImageView) findViewById(R.id.imageViewGuide);

        // Loaded in a later post, so mySound and the two character animations exist only after
        // this runnable has run; runWinAnim depends on them.
        imgGuide.post(new Runnable() {
            @Override
            public void run() {

                mySound = MediaPlayer.create(ArabicEightActivity.this, R.raw.win);
                girlComingAnim = AnimationUtils.loadAnimation(ArabicEightActivity.this, R.anim.girl_coming_anim);
                boyComing = AnimationUtils.loadAnimation(ArabicEightActivity.this, R.anim.boy_coming_anim);

            }
        });


        mp_level_completed = MediaPlayer.create(ArabicEightActivity.this, R.raw.level_complete);
        // On completion this player is released and the field is set to null, so it plays once;
        // later start calls fail inside their surrounding try blocks.
        mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                if (mp_level_completed != null) {
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed = null;
                }

            }
        });


        mp = MediaPlayer.create(this, R.raw.arabic_welldone);
        // Each of these players releases itself after one playback, which is why speak creates a
        // new mp3 to replay the letter sound.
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
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });


        mp3 = MediaPlayer.create(ArabicEightActivity.this,R.raw.arabic_s37);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });


        // Polling loop. The first run comes after 75 ms, then the runnable reposts itself every
        // 100 ms until a win or until the activity is finishing. Each run draws before checking
        // win, so the last segment is painted before the celebration starts.
        ha.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Stops the loop once finish has been called, so nothing is drawn on a closing
                // screen.
                if (isFinishing()){
                    return;
                }
                draw();

                //if win in the game
                if (win()) {


                    try {
                        mp2.start();
                    } catch (Exception netException) {
                    }

                    Animation myanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    // The infinite flip keeps the finished letter animating until the screen
                    // closes.
                    myanim.setRepeatCount(Animation.INFINITE);

                    img.startAnimation(myanim);
                    Random rand = new Random();

                    // One-shot burst of 50 particles from the image view, each living up to 8 s.
                    ParticleSystem winPs = new ParticleSystem(ArabicEightActivity.this, 50, particles[rand.nextInt(7)], 8000);
                    winPs.setSpeedRange(0.1f, 0.25f);
                    winPs.setRotationSpeed(144);
                    winPs.setScaleRange(1f, 2f);
                    winPs.oneShot(img, 50);

                    Handler myHandler = new Handler();


                    // Sets the show_ads flag in default preferences on every win.
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor ed = sp.edit();
                    ed.putBoolean("show_ads", true);
                    ed.apply();

                    // The result appears 3 s after the win, which gives the completion sound and
                    // burst time to play. The isFinishing check covers leaving the screen during
                    // that delay.
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()){
                                return;
                            }
                            // touch_counter counts ACTION_DOWN events before the win. One
                            // continuous stroke therefore scores 3 stars, each lift and retouch
                            // costs a star, and four or more touch-downs give 0.
                            try {
                                // fewer touches give more stars
                                if (touch_counter == 1) {
                                    stars = 3;

                                    try {
                                        mp.start();
                                    } catch (Exception e) {
                                    }
                                }
                                else if (touch_counter == 2) {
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


                                // 37 is passed as this level's number, the same number used in the
                                // preference keys below.
                                ArabicCustomDialogClass cdd=new ArabicCustomDialogClass(ArabicEightActivity.this, stars, 37);
                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdd.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdd.getWindow().setGravity(Gravity.CENTER);

                                cdd.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
                                // The dialog is shown while non-focusable, after its decor view
                                // already carries ui_flags, and becomes focusable only after show.
                                // This order keeps the system bars from being revealed when the
                                // dialog appears.
                                cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                try {

                                    cdd.show();
                                } catch (Exception ex){}

                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                final SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // Highest unlocked Arabic level, or 0 if it was never set.
                                int level = myPrefs.getInt("LEVEL_ARABIC", 0);

                                SharedPreferences.Editor ed = myPrefs.edit();

                                ed.putInt("lvar_37_stars", stars);
                                // Only raises the unlock, and only with at least one star. With
                                // level 36 and 2 stars it becomes 37; with level 40, or with 0
                                // stars, it is left as is. The star count itself is overwritten
                                // every time, even when it is lower than before.
                                if (level < 37 && stars > 0) {
                                    ed.putInt("LEVEL_ARABIC", 37);
                                }
                                ed.apply();
                            }catch (ActivityNotFoundException e){
                                finish();
                            }
                        }
                    }, 3000);

                } else {

                    // Reposts this same runnable to continue the loop; onDestroy cancels any
                    // pending repost.
                    ha.postDelayed(this, 100); //recurse


                }

            }



        },75);

        try {
            // Plays the letter sound once at level start; a failure is ignored so the level still
            // starts.
            mp3.start();
        } catch (Exception e) {
        }

        ImageView levelTiger = (ImageView) findViewById(R.id.main_anim);
        levelTiger.setImageResource(R.drawable.tiger_animation);
        // Starts the frame animation of the level mascot.
        AnimationDrawable frame = (AnimationDrawable) levelTiger.getDrawable();
        frame.start();


    }

    /**
     * Called on every loop tick. It builds the bitmaps lazily, clears or redraws the guide, paints
     * every point reached since the last call onto bitmap, and advances the guide frame.
     */
    public void draw() {


        int width, height;

        width = img.getWidth();
        height = img.getHeight();

        // Width is 0 until layout; the loop simply tries again 100 ms later.
        if (width == 0)
            return;

        // One-time setup on the first call after layout; a non-null bitmapImg2 marks that setup is
        // done.
        if (bitmapImg2 == null) {


            bitmapImg2 = BitmapFactory.decodeResource(getResources(), R.drawable.eight2);
            bitmapImg2 = scaleDown(bitmapImg2, width, true);

            pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pointer);
            pointerBitmap = scaleDown(pointerBitmap, 100, true);

            guideIcon = BitmapFactory.decodeResource(getResources(), pointIconImage);
            // The guide icon scales with density, so it is 90 px at density 1.5; the pointer stays
            // at 100 px.
            guideIcon = scaleDown(guideIcon, 60 * density, true);

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);

            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);

        }

        // During the first guide pass, and after any touch, the guide bitmap is replaced by an
        // empty one, which erases the previous icon.
        if (!guideShowed) {
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend){
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        // When no drag is in progress, the guide icon is centred on points[frame] and the
        // pointer's corner is placed at the same point. During a drag the overlay stays blank
        // because the touch branch above has cleared it.
        if (!actionMove){
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            canvasGuide.drawBitmap(guideIcon, points[frame][0]*density-guideIcon.getWidth()/2, points[frame][1]*density-guideIcon.getWidth()/2, null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0]*density, points[frame][1]*density, null);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        // Paints only on ticks that follow a touch event, so an idle screen is not repainted.
        if ((touchHappend || actionMove)) {

            // lastPointDrawedIndex persists across calls, so each reached point is painted only
            // once; after the loop it equals currentPointTuched + 1.
            for (;lastPointDrawedIndex<=currentPointTuched;lastPointDrawedIndex++){
                if (lastPointDrawedIndex==0){
                    // The first point gets a single disc of radius 40 units cut from the letter
                    // image. At density 1.5 and point (134,416), the crop starts at (141,564) and
                    // is 120 px square.
                    Bitmap croppedBitmap = Bitmap.createBitmap(bitmapImg2, (int)((points[lastPointDrawedIndex][0]-40)*density), (int)((points[lastPointDrawedIndex][1]-40)*density), (int)(80*density), (int)(80*density));
                    croppedBitmap = getCroppedBitmap(croppedBitmap);
                    canvas.drawBitmap(croppedBitmap, new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight()),
                            new Rect((int)((points[lastPointDrawedIndex][0]-40)*density),(int)((points[lastPointDrawedIndex][1]-40)*density),
                                    (int)((points[lastPointDrawedIndex][0]+40)*density),(int)((points[lastPointDrawedIndex][1]+40)*density)), null);
                }
                else {
                    if (lastPointDrawedIndex > 0) {

                        Point p1 = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
                        Point p2 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);

                        double dist = Math.sqrt(Math.pow((p2.x - p1.x), 2) + Math.pow((p2.y - p1.y), 2));

                        // Only segments shorter than 60 units are filled with interpolated discs;
                        // a longer gap is covered instead by the square drawn for the earlier
                        // point below.
                        if ((int) dist < (1 * 20 * 3)) {

                            // Twelve steps from the previous point to this one. From (134,416) to
                            // (146,395) the step is (1,-1) after integer division, so the trail
                            // ends at (146,404).
                            Point[] drawPoints = findArrayOfPointsBetweenTwoPoints(p1, p2, 12);

                            for (int i = 0; i < drawPoints.length; i++) {

                                int xCrop = drawPoints[i].x - 40, yCrop = drawPoints[i].y - 40;
                                // Clamped so the crop never starts left of or above the image.
                                if (xCrop < 0) xCrop = 0;
                                if (yCrop < 0) yCrop = 0;

                                Bitmap croppedBitmap = Bitmap.createBitmap(bitmapImg2, (int)(xCrop*density), (int)(yCrop*density), (int)(80*density), (int)(80*density));
                                croppedBitmap = getCroppedBitmap(croppedBitmap);
                                canvas.drawBitmap(croppedBitmap, new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight()),
                                        new Rect((int)((xCrop)*density),(int)((yCrop)*density),
                                                (int)((drawPoints[i].x+40)*density),(int)((drawPoints[i].y+40)*density)), null);

                            }


                        }
                    }
                }

                // The final point gets a plain 100-unit square copied with equal source and
                // destination, so the end of the stroke is fully uncovered.
                if (lastPointDrawedIndex+1==points.length) {
                    canvas.drawBitmap(bitmapImg2, new Rect((int)((points[lastPointDrawedIndex][0]-50)*density),
                                    (int)((points[lastPointDrawedIndex][1]-50)*density),
                                    (int)((points[lastPointDrawedIndex][0]+50)*density),
                                    (int)((points[lastPointDrawedIndex][1]+50)*density)), new Rect((int)((points[lastPointDrawedIndex][0]-50)*density),
                                    (int)((points[lastPointDrawedIndex][1]-50)*density),
                                    (int)((points[lastPointDrawedIndex][0]+50)*density),
                                    (int)((points[lastPointDrawedIndex][1]+50)*density)),
                            null);

                }
                else{

                    Point p1 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point p2 = new Point(points[lastPointDrawedIndex+1][0], points[lastPointDrawedIndex+1][1]);

                    double dist = Math.sqrt( Math.pow((p2.x - p1.x),2) + Math.pow((p2.y - p1.y),2));

                    // Where the gap to the next point exceeds 60 units, a 60-unit square around
                    // this point is copied instead of a disc trail.
                    if ((int)dist> (1*20*3)){
                        canvas.drawBitmap(bitmapImg2,
                                new Rect((int)((points[lastPointDrawedIndex][0]-30)*density),
                                        (int)((points[lastPointDrawedIndex][1]-30)*density),
                                        (int)((points[lastPointDrawedIndex][0]+30)*density),
                                        (int)((points[lastPointDrawedIndex][1]+30)*density)),
                                new Rect((int)((points[lastPointDrawedIndex][0]-30)*density),
                                        (int)((points[lastPointDrawedIndex][1]-30)*density),
                                        (int)((points[lastPointDrawedIndex][0]+30)*density),
                                        (int)((points[lastPointDrawedIndex][1]+30)*density)), null);
                    }

                }
            }

            // The same bitmap is published each time, so the view shows everything painted into it
            // so far.
            img.setImageBitmap(bitmap);
            touchHappend = false;

        }

        // After the first pass the guide stays on the next point to reach. Before that it steps
        // one point per tick, about 2.7 s for all 27 points.
        if (guideShowed){
            frame = currentPointTuched+1;
        }
        else
            frame++;


        // At the end of the first pass, the guide jumps to the next unreached point, the overlay
        // is cleared once and tracking mode begins.
        if (frame == points.length) {
            frame = currentPointTuched+1;
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }







    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (ha != null) {
            // Cancels pending loop runs so draw does not run against the fields cleared below.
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

        if (ps!=null){
            ps.cancel();
            ps = null;
        }

        System.gc();
    }

    /**
     * Release that accepts null; any exception from release is ignored so onDestroy continues.
     */
    private void releasePlayer(MediaPlayer player) {
        try {
            if (player != null) {
                player.release();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns numberOfPointsToCreate points stepping from p1 toward p2, without p1 itself. Steps
     * are truncated to integers, so the last point can stop short of p2. For example, a dy of -21
     * over 12 steps moves -1 each time and covers only 12 of the 21 units.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point p1, Point p2, int numberOfPointsToCreate){

        Point[] drawPointsArray = new Point[numberOfPointsToCreate];

        double dist = Math.sqrt( Math.pow((p2.x - p1.x),2) + Math.pow((p2.y - p1.y),2));

        int xIncrement = (p2.x-p1.x)/numberOfPointsToCreate;
        int yIncrement = (p2.y-p1.y)/numberOfPointsToCreate;
        int rate = (int)(dist/numberOfPointsToCreate);

        for (int i=1;i<=numberOfPointsToCreate;i++){
            int xNew = p1.x + xIncrement*i;
            int yNew = p1.y + yIncrement*i;
            Point p = new Point(xNew, yNew);
            drawPointsArray[i-1] = p;

        }


        return drawPointsArray;

    }

    /**
     * Masks the bitmap to its inscribed circle. An opaque disc whose diameter equals the width is
     * drawn first, and SRC_IN then keeps source pixels only where that disc lies. The output has
     * the input's size and is transparent outside the circle.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // Under SRC_IN only this colour's alpha matters; its RGB is replaced by the source pixels.
        paint.setColor(0xff424242);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight()
                / 2, bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }


    /**
     * Next point index that draw still has to paint; starts at 0.
     */
    int lastPointDrawedIndex;

    float initialX;
    float initialY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int actionCode = event.getActionMasked();

        // Every event sets touchHappend, so the next draw repaints reached points and clears the
        // guide.
        touchHappend = true;

        switch (actionCode) {
            case MotionEvent.ACTION_MOVE:
                actionMove = true;


                x = (int) event.getX();
                y = (int) event.getY();


                // Moves the star trail made on the last ACTION_DOWN so it follows the finger.
                ps.updateEmitPoint((int) event.getX(), (int) event.getY());


                int[] xy = new int[2];

                try {
                    // Event coordinates are relative to the window, so subtracting img's window
                    // position gives coordinates relative to img's top-left corner.
                    img.getLocationInWindow(xy);
                }catch (Exception e){
                    return super.onTouchEvent(event);
                }
                x = x - xy[0];
                y = y - xy[1];


                // Only the next point in order can be reached, and at most one point advances per
                // event.
                findButton(x, y);

                break;
            case MotionEvent.ACTION_DOWN:

                initialX = event.getX();
                initialY = event.getY();

                // Touch-downs after the win do not count against the star score.
                if (!win()) {
                    touch_counter++;
                }

                x = (int) event.getX();
                y = (int) event.getY();


                int[] xyz = new int[2];

                try {
                    img.getLocationInWindow(xyz);
                }catch (Exception e){

                    return super.onTouchEvent(event);

                }

                actionMove = false;

                x = x - xyz[0];
                y = y - xyz[1];


                findButton(x, y);

                // A new trail for each touch-down, emitting 15 particles per second at the finger,
                // each living 800 ms.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                // When density exceeds 1 (display density above 2), particles are drawn at exactly
                // that scale instead of 0.5 to 0.8.
                if (density > 1) {
                    ps.setScaleRange(density, density);
                }
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int)event.getX(),(int)event.getY(), 15);

                break;
            case MotionEvent.ACTION_UP:

                float lastX = event.getX();
                float lastY = event.getY();

                actionMove = false;
                // Stops new particles; those already emitted finish fading out.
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

    /**
     * Button handler. It replays the letter sound with a fresh player, because the previous one
     * released itself after playing, and flips both the button and the letter image.
     */
    public void speak(View v) {

        mp3 = MediaPlayer.create(this, R.raw.arabic_s37);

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

        Animation myanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(myanim);
    }

    /**
     * Returns to the level list and closes this level so it does not stay on the back stack.
     */
    public void goHome(View v) {
        Intent intent = new Intent(ArabicEightActivity.this, ArabicLevelsActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The hit box is a 120-unit square centred on the next point. At density 1.5 and point
     * (134,416), x must lie strictly between 111 and 291 and y between 534 and 714. The win check
     * comes first because after the last point there is no next entry to index. Returns 1 on a hit
     * or when already won, and 0 otherwise.
     */
    public int findButton(int x, int y) {


        if (win()) return 1;

        if (x > (points[currentPointTuched+1][0]-60)*density &&
                x < (points[currentPointTuched+1][0]+60)*density &&
                y > (points[currentPointTuched+1][1]-60)*density &&
                y < (points[currentPointTuched+1][1]+60)*density) {

                points[currentPointTuched+1][2] = 1;
                currentPointTuched = currentPointTuched+1;
                return 1;

        }

        return 0;
    }

    /**
     * True once the last point in the table is reached, which is index 26 here.
     */
    public boolean win() {

        if (currentPointTuched == points.length - 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Plays a random character entrance: nextInt(2) + 1 gives 1 or 2, and 2 selects the girl view
     * while 1 selects the boy view. It needs mySound and both animations from renderGame's post.
     */
    public void runWinAnim() {

        int rand = new Random().nextInt(2) + 1;


        if (rand % 2 == 0) {
            leftAnim = true;
            ImageView imageView = (ImageView) findViewById(R.id.animImageView);
            imageView.setImageResource(R.drawable.girl_animation);


            imageView.startAnimation(girlComingAnim);

        } else {
            leftAnim = false;

            ImageView imageView = (ImageView) findViewById(R.id.animImageView2);
            imageView.setImageResource(R.drawable.boy_animation);

            imageView.startAnimation(boyComing);

        }

        Handler handler = new Handler();
        // After 500 ms, once the entrance animation has begun, plays the win sound, starts the
        // character's frames and fires three particle bursts from that character.
        handler.postDelayed(new Runnable() {

            public void run() {

                mySound.start();

                if (leftAnim) {
                    AnimationDrawable frame = (AnimationDrawable) ((ImageView) findViewById(R.id.animImageView)).getDrawable();
                    frame.start();

                    runParticle();
                    runParticle();
                    runParticle();
                } else {

                    AnimationDrawable frame = (AnimationDrawable) ((ImageView) findViewById(R.id.animImageView2)).getDrawable();
                    frame.start();

                    runParticleRight();
                    runParticleRight();
                    runParticleRight();


                }

            }

        }, 500);
    }


    /**
     * Emits five particles per second near the girl view's top-right corner. The offsets 20 and 50
     * are in the source frame's pixels and are scaled to the view, so 20 becomes 30 when a
     * 200-px-wide frame is shown 300 px wide.
     */
    private void runParticle() {

        int particleRand = rand.nextInt(7);


        ParticleSystem ps = new ParticleSystem(this, 20, particles[particleRand], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable) (getResources().getDrawable(R.drawable.girl_anim_0))).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) (getResources().getDrawable(R.drawable.girl_anim_0))).getBitmap().getHeight();


        int yRand = 50;
        int xRand = 20;

        //Real sizes
        xRand = (int) (xRand * ((float) (findViewById(R.id.animImageView).getWidth()) / animRealPhotoWidth));
        yRand = (int) (yRand * ((float) (findViewById(R.id.animImageView).getHeight()) / animRealPhotoHeight));


        ps.emit(
                 findViewById(R.id.animImageView).getRight() -xRand,
                    (findViewById(R.id.animImageView).getTop() +yRand)
                ,
                5);


    }

    /**
     * Counterpart of runParticle for the second character view. Offsets 20 and 87 are measured
     * from the view's left and top and scaled the same way; it uses its own angle range and
     * acceleration.
     */
    private void runParticleRight() {

        int particleRand = rand.nextInt(7);


        ParticleSystem ps = new ParticleSystem(this, 20, particles[particleRand], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable) (getResources().getDrawable(R.drawable.hassani_anim_1))).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) (getResources().getDrawable(R.drawable.hassani_anim_1))).getBitmap().getHeight();


        int yRand = 87 ;
        int xRand = 20 ;

        //Real sizes
        xRand = (int) (xRand * ((float) (findViewById(R.id.animImageView2).getWidth()) / animRealPhotoWidth));
        yRand = (int) (yRand * ((float) (findViewById(R.id.animImageView2).getHeight()) / animRealPhotoHeight));


        ps.emit(
                 findViewById(R.id.animImageView2).getLeft() + xRand,
                findViewById(R.id.animImageView2).getTop() + yRand
                ,
                5);

    }
    /**
     * Window setup that has to come before content: no title, fullscreen, hardware acceleration, a
     * transparent translucent background and the screen kept on, followed by the immersive UI.
     */
    private void fullScreen(){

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
        // If the status bar comes back, which shows as SYSTEM_UI_FLAG_FULLSCREEN being cleared,
        // the sticky flags are reapplied to hide the bars again.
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
     * Non-sticky immersive hide, called at startup and whenever window focus returns.
     */
    private void hideSystemUI() {

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after a dialog closes or on returning from another app,
        // hides the bars again.
        if (hasFocus) {
            hideSystemUI();

        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

}
