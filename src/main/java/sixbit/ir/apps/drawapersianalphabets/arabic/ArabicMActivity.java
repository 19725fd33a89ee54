/*
 * Runs one tracing level in which the player reveals a letter shape by touching a fixed sequence
 * of path points in order, with a guide icon, sounds and particle effects. renderGame runs after
 * layout, sets up the sounds and starts a Handler loop that calls draw every 100 ms until win
 * reports that the last point has been touched. onTouchEvent converts each touch into image-view
 * coordinates and passes it to findButton, which advances currentPointTuched. draw then copies the
 * matching regions of the full shape bitmap onto an overlay. The touch handler and the loop share
 * fields such as currentPointTuched, lastPointDrawedIndex, frame, actionMove and touchHappend, and
 * both run on the main thread. On a win, stars are derived from the number of touch-downs, a
 * result dialog is shown and the result is stored in default SharedPreferences.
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

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.plattysoft.leonids.ParticleSystem;

import java.security.SecureRandom;
import java.util.Random;

import sixbit.ir.apps.drawapersianalphabets.ArabicLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Activity for Arabic level 13: the result dialog and the stored preference keys both use 13.
 */
public class ArabicMActivity extends Activity {

    /**
     * Flags for an immersive sticky full screen. They are applied to the win dialog's decor view,
     * and the visibility listener in fullScreen applies them again whenever the fullscreen bit is
     * cleared.
     */
    static int ui_flags =  View.SYSTEM_UI_FLAG_FULLSCREEN
            |  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    /**
     * Number of ACTION_DOWN events received before the win. The win handler maps it to 0 to 3
     * stars, so fewer touches earn more stars.
     */
    int touch_counter;
    MediaPlayer mySound;
    /**
     * Random source that runParticle and runParticleRight use to pick a particle drawable.
     */
    private static Random rand = new SecureRandom();
    Animation boyComing;
    Animation girlComingAnim;
    final Handler handler = new Handler();
    /**
     * Half the display density, set in renderGame. Every path coordinate is multiplied by it, so
     * at display density 2.0 the coordinates are used as raw pixels, and at 3.0 they are scaled by
     * 1.5.
     */
    float density = 1;
    /**
     * Particle drawables. The win burst and the side bursts call nextInt(7) on this eight-entry
     * array, so they only pick from indexes 0 to 6.
     */
    int[] particles = {R.drawable.flower1_particle, R.drawable.flower2_particle, R.drawable.flower3_particle,
            R.drawable.flower4_particle, R.drawable.flower5_particle, R.drawable.flower6_particle,
            R.drawable.confeti2, R.drawable.confeti3};


    /**
     * Candidate guide icons; renderGame picks one at random for the level.
     */
    int[] pointIcons = {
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
    int stars;
    /**
     * Scales a bitmap so that its larger side equals maxImageSize, keeping the aspect ratio, so
     * the result fits in a square of that size. For an 800 by 600 image and a limit of 400, the
     * ratio is min(0.5, 0.667) = 0.5, giving 400 by 300. Images smaller than the limit are scaled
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


    /* Calculate by pixels */
    int[][] points = {
            {450, 221, 0},
            {450, 244, 0},
            {448, 266, 0},
            {436, 282, 0},
            {414, 287, 0},
            {394, 283, 0},
            {379, 269, 0},
            {365, 252, 0},
            {355, 239, 0},
            {347, 263, 0},
            {333, 276, 0},
            {318, 282, 0},
            {303, 282, 0},
            {281, 276, 0},
            {264, 267, 0},
            {245, 259, 0},
            {253, 285, 0},
            {259, 308, 0},
            {259, 330, 0},
            {255, 355, 0},
            {246, 373, 0},
            {233, 389, 0},
            {219, 403, 0},
            {202, 414, 0},
            {183, 422, 0},
            {163, 425, 0},
            {141, 427, 0},
            {118, 425, 0},
            {98, 417, 0},
            {81, 405, 0},
            {67, 389, 0},
            {57, 368, 0},
            {53, 348, 0},
            {50, 329, 0},
            {52, 309, 0},
            {55, 292, 0},
            {383, 135, 0},
            {299, 135, 0},
            {340, 71, 0}

    };

    Canvas canvasGuide;
    /**
     * Index of the last path point touched, or -1 before any. findButton only tests index
     * currentPointTuched + 1, so points must be reached in order, and win compares this value with
     * the last index.
     */
    int currentPointTuched = -1;
    /**
     * Path index at which draw places the guide icon on its next tick.
     */
    int frame = 0;
    ImageView imageView;
    ImageView guideImageView;
    Bitmap guideIcon;
    Bitmap bitmap;
    Bitmap bitmapGuide;
    Canvas canvas;
    float initialX;
    float initialY;

    /**
     * False while the guide walks once along the whole path. It becomes true when frame runs past
     * the end, and from then on the guide only marks the next point to touch.
     */
    boolean guideShowed = false;
    Paint paint = new Paint();
    boolean leftAnim = false;
    /**
     * True from an ACTION_MOVE until the next down, up, cancel or outside event. While it is true,
     * draw leaves the current guide bitmap on screen.
     */
    private boolean actionMove = false;
    /**
     * Set on every touch event and cleared by draw once it has painted the newly touched points.
     * While set, it also makes draw clear the guide layer.
     */
    private boolean touchHappend = false;
    private InterstitialAd mInterstitialAd;
    private ParticleSystem particleSystem;
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;
    MediaPlayer mpWellDone;
    MediaPlayer mpLevelCompleted;
    MediaPlayer mpLevelCompleted2;
    MediaPlayer mpShiin;
    Bitmap shapeBitmap;
    Bitmap pointerBitmap;
    Bitmap bitmapImg;
    /**
     * Next path index not yet painted onto the overlay. draw advances it up to currentPointTuched,
     * so each point is painted only once.
     */
    int lastPointDrawedIndex = 0;
    int touchX;
    int touchY;

    /**
     * Rendering Game
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView because the requestWindowFeature call
        // inside fullScreen must happen before any content is added to the window.
        fullScreen();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.main7));
        // Posting to a view runs renderGame after layout, so the image views already have their
        // measured sizes.
        findViewById(R.id.imageViewBack).post(this::renderGame);
    }

    private void renderGame() {
        // The icon is picked once per level with a fresh Random; draw scales it on its first tick.
        pointIconImage = pointIcons[new Random().nextInt(pointIcons.length)];
        density = getResources().getDisplayMetrics().density / 2.0f;
        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.sh);
        imageView = (ImageView) findViewById(R.id.imageView);
        guideImageView = (ImageView) findViewById(R.id.imageViewGuide);
        // The win sound and the two walk-in animations are loaded in a later message; runWinAnim
        // depends on them.
        guideImageView.post(()-> {

            mySound = MediaPlayer.create(this, R.raw.win);


            girlComingAnim = AnimationUtils.loadAnimation(ArabicMActivity.this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(ArabicMActivity.this, R.anim.boy_coming_anim);

        });

        // Played for the 2-star and 1-star results. Its listener resets, releases and nulls the
        // field when playback ends, so onDestroy then skips it.
        mpLevelCompleted = MediaPlayer.create(ArabicMActivity.this, R.raw.level_complete);
        mpLevelCompleted.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mPlayer) {
                if (mpLevelCompleted != null) {
                    mpLevelCompleted.reset();
                    mpLevelCompleted.release();
                    mpLevelCompleted = null;
                }
            }
        });


        // Played for the 3-star result and released by its listener once playback ends.
        mpWellDone = MediaPlayer.create(ArabicMActivity.this, R.raw.arabic_welldone);
        mpWellDone.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mPlayer) {
                if (mPlayer != null) {
                    mPlayer.reset();
                    mPlayer.release();
                }
            }
        });
       // A second level-complete player, started as soon as the win is detected. It is separate
       // from mpLevelCompleted, which may play again 3 seconds later.
       mpLevelCompleted2 = MediaPlayer.create(ArabicMActivity.this, R.raw.level_complete);
        mpLevelCompleted2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mPlayer) {

                mPlayer.reset();
                mPlayer.release();

            }
        });
       // Letter sound. It starts at the end of renderGame, and speak recreates it on each press.
       mpShiin = MediaPlayer.create(ArabicMActivity.this, R.raw.arabic_shiin);
        mpShiin.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mPlayer) {
                mPlayer.reset();
                mPlayer.release();

            }
        });




        // Game loop: the first tick comes after 75 ms, then one every 100 ms while win is false.
        // It stops if the activity is finishing, and onDestroy removes every callback pending on
        // this handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isFinishing()) {
                    return;
                }
                // draw runs before win, so the last touched point is painted on the same tick that
                // detects the win.
                ArabicMActivity.this.draw();
                boolean isWin = ArabicMActivity.this.win();
                if (!isWin) {
                    handler.postDelayed(this, 100);
                } else {


                    // Playback errors are ignored so that a failed sound does not stop the win
                    // sequence.
                    try {
                        mpLevelCompleted2.start();

                    } catch (Exception ignored) {
                    }


                    Animation animation1 = AnimationUtils.loadAnimation(ArabicMActivity.this.getApplicationContext(), R.anim.flip);
                    animation1.setRepeatCount(Animation.INFINITE);
                    imageView.startAnimation(animation1);
                    Random random = new Random();
                    // Fires 50 particles of one randomly chosen drawable, each living 8000 ms,
                    // once from the letter image view.
                    ParticleSystem particleSystem1 = new ParticleSystem(ArabicMActivity.this, 50, particles[random.nextInt(7)], 8000);
                    particleSystem1.setSpeedRange(0.1f, 0.25f);
                    particleSystem1.setRotationSpeed(144).setScaleRange(1.0f, 2.0f);
                    particleSystem1.oneShot(imageView, 50);


                    final Handler handler = new Handler();
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = preferences.edit();
                    // Written immediately on the win, so it is stored even if the activity
                    // finishes during the 3-second delay before the dialog.
                    editor.putBoolean("show_ads", true);
                    editor.apply();



                    // Runs 3 seconds after the win, which leaves the flip animation and particles
                    // on screen before the dialog appears. It is posted to a local Handler that
                    // onDestroy does not clear, so it depends on its isFinishing check.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }

                            // A count of 4 or fewer gives 3 stars, 5 gives 2, 6 gives 1, and 7 or
                            // more gives 0. One continuous drag over the whole path counts as a
                            // single touch.
                            try {
                                // calculate stars from the number of touches
                                if (touch_counter <= 4) {
                                    stars = 3;
                                    try {
                                        mpWellDone.start();

                                    } catch (Exception ignored) {
                                    }
                                } else if (touch_counter == 5) {

                                    stars = 2;
                                    try {
                                        mpLevelCompleted.start();
                                    } catch (Exception ignored) {
                                    }
                                } else if (touch_counter == 6) {
                                    stars = 1;
                                    try {
                                        mpLevelCompleted.start();
                                    } catch (Exception ignored) {
                                    }

                                } else if (touch_counter > 6)
                                    stars = 0;

                                final ArabicCustomDialogClass arabicCustomDialogClass = new ArabicCustomDialogClass(ArabicMActivity.this, stars,13);
                                arabicCustomDialogClass.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                arabicCustomDialogClass.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                arabicCustomDialogClass.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                arabicCustomDialogClass.getWindow().setGravity(Gravity.CENTER);


                                arabicCustomDialogClass.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
                                // The dialog window is marked not focusable only while show()
                                // runs, then made focusable again straight after.
                                arabicCustomDialogClass.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                try {
                                    arabicCustomDialogClass.show();
                                } catch (Exception ignored) {
                                }
                                arabicCustomDialogClass.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // Highest unlocked Arabic level, or 0 if none has been stored.
                                int arabicLevel = preferences.getInt("LEVEL_ARABIC", 0);
                                SharedPreferences.Editor editor = preferences.edit();
                                // The star count for this level is overwritten on every
                                // completion, even when it is lower than a previous result.
                                editor.putInt("lvar_13_stars", stars);
                                // The unlocked level is raised to 13 only when it is lower and at
                                // least one star was earned; a 0-star finish leaves it unchanged.
                                if (arabicLevel < 13 && stars > 0)
                                    editor.putInt("LEVEL_ARABIC", 13);

                                editor.apply();

                            } catch (ActivityNotFoundException ex) {
                                // An ActivityNotFoundException raised while showing or saving the
                                // result closes this activity; other exceptions are not caught
                                // here.
                                ArabicMActivity.this.finish();
                            }
                        }
                    }, 3000);
                }

            }
        }, 75);


        try {
            mpShiin.start();

        } catch (Exception ignored) {
        }
        // Frame animation of the character, started as soon as the level renders.
        ImageView mainAnimImageView = (ImageView) findViewById(R.id.main_anim);
        mainAnimImageView.setImageResource(R.drawable.tiger_animation);
        AnimationDrawable frameAnimation =
                (AnimationDrawable) mainAnimImageView.getDrawable();
        frameAnimation.start();
    }
    /** Rendering Game End */

    /** Main Game Logic Start**/
    public void draw() {
        // Draws one tick. On the first call with a measured view it builds the scaled shape,
        // pointer and guide bitmaps and the two canvases. It then redraws the guide at frame,
        // copies the regions of any newly touched points onto the overlay, and advances frame.
        // While the image view still has zero width it returns at once, so nothing is built before
        // layout.
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (width == 0) {
            return;
        }
        if (shapeBitmap == null) {
            // The shape is scaled so its larger side equals the view width. Path coordinates times
            // density index into this bitmap, so each region is copied from and to the same
            // position.
            shapeBitmap = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.sh2), width, true);
            pointerBitmap = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.pointer), 100, true);

            // The guide icon's larger side is 60 times density, for example 90 px at density 1.5.
            guideIcon = scaleDown(BitmapFactory.decodeResource(getResources(), pointIconImage), (60 * density), true);

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);


        }
            /*
            Draw Guide
             */

        if (!guideShowed) {
            // Until the guide has finished its first pass, each tick starts from an empty guide
            // layer.
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            guideImageView.setImageBitmap(bitmapGuide);
        }
        if (touchHappend) {
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            guideImageView.setImageBitmap(bitmapGuide);
        }


        // When the finger is not dragging, the guide layer is rebuilt with only the icon and the
        // pointer at points[frame]. The icon is centred using its width on both axes, and the
        // pointer's top-left corner sits on the point.
        if (!actionMove) {
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);

            canvasGuide.drawBitmap(guideIcon, (points[frame][0] * density) - (guideIcon.getWidth() / 2),
                    (points[frame][1] * density) - (guideIcon.getWidth() / 2), null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);
            guideImageView.setImageBitmap(bitmapGuide);
        }

        /*
            Actual Draw
         */
        if (touchHappend || actionMove) {
            while (lastPointDrawedIndex <= currentPointTuched) {
                // The first point gets a single circular patch, 80 units across, centred on it.
                if (lastPointDrawedIndex == 0) {

                    // Bitmap.createBitmap throws if the requested region does not lie within
                    // shapeBitmap, so every patch has to fit inside the scaled shape.
                    Bitmap bmp = getCroppedBitmap(Bitmap.createBitmap(shapeBitmap, (int) ((points[lastPointDrawedIndex][0] - 40) * density),
                            (int) ((points[lastPointDrawedIndex][1] - 40) * density), (int) (80 * density), (int) (80 * density)));

                    canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect(
                            (int) ((points[lastPointDrawedIndex][0] - 40) * density), (int) ((points[lastPointDrawedIndex][1] - 40) * density), (int) ((points[lastPointDrawedIndex][0] + 40) * density),
                            (int) ((points[lastPointDrawedIndex][1] + 40) * density)), null);

                } else if (lastPointDrawedIndex > 0) {
                    Point previous = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
                    Point current = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    // Distances are measured in unscaled path units.
                    int distance = (int) Math.sqrt((Math.pow(current.x - previous.x, 2) + Math.pow(current.y - previous.y, 2)));
                    // A point under 60 units from the previous one is joined to it by three
                    // circular patches along the segment. Example: point 0 (450, 221) and point 1
                    // (450, 244) are 23 apart, so deltaY is 23 / 3 = 7 and the centres fall at y
                    // 228, 235 and 242.
                    if (distance < 60) {
                        Point[] midPoints = findArrayOfPointsBetweenTwoPoints(previous, current, 3);
                        for (int i = 0; i < midPoints.length; i++) {

                            int startX = midPoints[i].x - 40;
                            int startY = midPoints[i].y - 40;

                            // Only the corner is clamped, which keeps createBitmap's origin
                            // non-negative. The destination's far corner still uses the unclamped
                            // centre, so near an edge the 80-unit patch is squeezed into a smaller
                            // box.
                            if (startX < 0) {
                                startX = 0;
                            }

                            if (startY < 0) {
                                startY = 0;
                            }

                            Bitmap bmp = getCroppedBitmap(Bitmap.createBitmap(shapeBitmap, (int) ((startX) * density), (int) ((startY) * density),
                                    (int) (80 * density), (int) (80 * density)));

                            canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new Rect((int) ((startX) * density), (int) ((startY) * density), (int) ((midPoints[i].x + 40) * density),
                                    (int) ((midPoints[i].y + 40) * density)), null);
                        }
                    }
                }


                // The final point gets a square patch 100 units across instead of circles.
                if ((lastPointDrawedIndex + 1) == points.length) {
                    canvas.drawBitmap(shapeBitmap, new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0] + 50) * density),
                            (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
                            new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0]
                                    + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density)), null);
                } else {
                    // A point whose next neighbour is more than 60 units away gets a square patch
                    // 60 units across, since no interpolated circles will reach it. Example: point
                    // 35 (55, 292) and point 36 (383, 135) are about 363 apart. A gap of exactly
                    // 60 draws neither circles nor the square.
                    Point previous = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point current = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);
                    int distance = (int) Math.sqrt((Math.pow(current.x - previous.x, 2) + Math.pow(current.y - previous.y, 2)));
                    if (distance > 60) {
                        canvas.drawBitmap(shapeBitmap, new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) ((points[lastPointDrawedIndex][0] + 30) * density),
                                (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
                                new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) ((points[lastPointDrawedIndex][0]
                                        + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density)), null);
                    }
                }
                lastPointDrawedIndex++;
            }
            // Assigns the overlay again so the view shows what was just painted.
            imageView.setImageBitmap(bitmap);
            touchHappend = false;

        }
        /*
            After draw
         */
        if (guideShowed)
            frame = currentPointTuched + 1;
        else
            frame += 1;
        // Reaching the end pulls frame back to the next target, clears the guide layer and ends
        // the first guide pass.
        if (frame == points.length) {
            frame = currentPointTuched + 1;
            bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            guideImageView.setImageBitmap(bitmapGuide);
            guideShowed = true;

        }
    }

    /**
     * Clears the loop handler, releases every media player, drops the bitmap and view references
     * and cancels the touch trail.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        particles = null;
        points = null;
        guideImageView = null;
        imageView = null;
        // mySound is created in a posted message and may still be null, in which case the
        // exception is ignored.
        try{
            mySound.reset();
            mySound.release();
            mySound=null;
        }catch(Exception ignored){

        }

        releasePlayer(mpLevelCompleted);
        mpLevelCompleted = null;
        releasePlayer(mpShiin);
        mpShiin = null;
        releasePlayer(mpLevelCompleted2);
        mpLevelCompleted2 = null;
        releasePlayer(mpWellDone);
        mpWellDone = null;
        pointerBitmap = null;
        guideIcon = null;
        shapeBitmap = null;
        bitmapImg = null;
        bitmap = null;
        bitmapGuide = null;
        paint = null;

        if ( particleSystem != null) {
            particleSystem.cancel();
            particleSystem = null;
        }

        System.gc();
    }

    /**
     * Releases a player and ignores any exception, so one failing player does not stop the rest of
     * onDestroy.
     */
    private static void releasePlayer(MediaPlayer player) {
        if (player == null) {
            return;
        }
        try {
            player.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns numberOfPoints points that step from initial toward dest. Because integer division
     * truncates toward zero, the last point lands on dest only when both deltas divide evenly; a
     * 23-unit gap in 3 steps ends 2 units short. numberOfPoints must be positive, since zero
     * causes an integer division by zero.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point initial, Point dest, int numberOfPoints) {
        Point points[] = new Point[numberOfPoints];
        int distance = (int) Math.sqrt((Math.pow(dest.x - initial.x, 2) + Math.pow(dest.y - initial.y, 2)));
        int deltaX = (dest.x - initial.x) / numberOfPoints;
        int deltaY = (dest.y - initial.y) / numberOfPoints;
        int sequenceDistance = distance / numberOfPoints;
        for (int i = 1; i <= numberOfPoints; i++) {
            int newX = initial.x + (deltaX) * i;
            int newY = initial.y + (deltaY) * i;
            points[i - 1] = new Point(newX, newY);
        }

        return points;
    }

    /**
     * Returns a copy of the bitmap masked to a circle whose diameter is the bitmap's width. It
     * first draws an opaque anti-aliased disc, then draws the source with SRC_IN, so only pixels
     * inside the disc keep their colour and everything outside stays transparent. Only the disc
     * colour's alpha affects the result.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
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

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Counts touch-downs and converts touches into the letter view's coordinates by subtracting
     * its position in the window. findButton then advances the path, and a pink star trail follows
     * the finger. touchHappend is set on every event so the next tick repaints.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        touchHappend = true;
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = motionEvent.getX();
                initialY = motionEvent.getY();
                // Touches after the win are not counted.
                if ((!win())) {
                    touch_counter++;
                }
                touchX = (int) motionEvent.getX();
                touchY = (int) motionEvent.getY();
                int coordinates[] = new int[2];
                try {
                    imageView.getLocationInWindow(coordinates);
                } catch (Exception ignored) {
                    // If the view lookup throws, for example after onDestroy has nulled imageView,
                    // the event is passed on without being processed.
                    return super.onTouchEvent(motionEvent);
                }
                this.actionMove = false;
                touchX -= coordinates[0];
                touchY -= coordinates[1];
                int result = findButton(touchX, touchY);

                // Each down creates a new trail system, and that system is the one ACTION_MOVE and
                // ACTION_UP then update.
                particleSystem = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                particleSystem.setScaleRange(0.5f, 0.8f);
                particleSystem.setSpeedRange(0.05f, 0.1f);
                particleSystem.setRotationSpeedRange(90, 180);
                // On higher densities every particle is drawn at exactly the density scale.
                if (density > 1)
                    particleSystem.setScaleRange(density, density);
                particleSystem.setFadeOut(200, new AccelerateInterpolator());
                particleSystem.emit((int) motionEvent.getX(), (int) motionEvent.getY(), 15);
                break;
            case MotionEvent.ACTION_MOVE:
                this.actionMove = true;
                touchX = (int) motionEvent.getX();
                touchY = (int) motionEvent.getY();

                // Uses the trail created by the preceding ACTION_DOWN.
                particleSystem.updateEmitPoint((int) motionEvent.getX(), (int) motionEvent.getY());

                int coordinates2[] = new int[2];
                try {
                    imageView.getLocationInWindow(coordinates2);
                } catch (Exception ignored) {
                    return super.onTouchEvent(motionEvent);
                }
                touchX -= coordinates2[0];
                touchY -= coordinates2[1];
                // Each move event advances at most one point, but a drag produces many events, so
                // sweeping over the points in order reveals them one after another.
                findButton(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                float x2 = motionEvent.getX();
                float y2 = motionEvent.getY();
                this.actionMove = false;
                particleSystem.stopEmitting();
                break;
            case MotionEvent.ACTION_CANCEL:
                actionMove = false;
                break;
            case MotionEvent.ACTION_OUTSIDE:
                actionMove = false;
                break;
        }

        return super.onTouchEvent(motionEvent);
    }


    /**
     * Plays the letter sound with a fresh player on each press and flips both the pressed view and
     * the letter image; the previous mpShiin reference is replaced.
     */
    public void speak(View v) {
        mpShiin = MediaPlayer.create(ArabicMActivity.this, R.raw.arabic_shiin);
        mpShiin.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mPlayer) {
                mPlayer.reset();
                mPlayer.release();

            }
        });


        try {
            mpShiin.start();

        } catch (Exception ignored) { }
        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip));
        Animation animation1 = AnimationUtils.loadAnimation(ArabicMActivity.this.getApplicationContext(), R.anim.flip);
        imageView.startAnimation(animation1);


    }




    /**
     * Opens the Arabic levels screen and finishes this activity so it does not stay on the back
     * stack.
     */
    public void goHome(View view) {
        Intent i = new Intent(this, ArabicLevelsActivity.class);
        startActivity(i);

        finish();
    }

    /** Marks the next point of the path as touched when (x, y) lies close enough to it. */
    public int findButton(int x, int y) {

        // Checking win first means points is never indexed at points.length. A hit must fall
        // strictly within 60 units of the next point, scaled by density. Example: at density 1.5,
        // point 0 (450, 221) accepts x between 585 and 765 and y between 241.5 and 421.5.
        if (win()) {
            return 1;
        }
        if ((x > ((points[currentPointTuched + 1][0] - 60) * density)) && (x < (((points[currentPointTuched + 1][0]) + 60) * density))) {
            if ((y > ((points[currentPointTuched + 1][1] - 60) * density)) && (y < (((points[currentPointTuched + 1][1] + 60) * density)))) {
                points[currentPointTuched + 1][2] = 1;
                currentPointTuched++;

                return 1;
            }
        }

        return 0;
    }


    /**
     * True once the last path point is touched; because points can only be touched in order, every
     * point has been reached by then.
     */
    public boolean win() {
        return currentPointTuched == (points.length - 1);
    }


    /**
     * nextInt(2) + 1 yields 1 or 2. A 2 walks the girl into animImageView, and a 1 walks the boy
     * into animImageView2. After 500 ms it plays mySound, starts that view's frame animation and
     * fires three particle bursts from it. It depends on mySound and the animations loaded in
     * renderGame's posted message.
     */
    public void runWinAnim() {

        int randomNum = new Random().nextInt(2) + 1;
        if (randomNum % 2 == 0) {
            leftAnim = true;
            ImageView mainAnimImageView = (ImageView) findViewById(R.id.animImageView);
            mainAnimImageView.setImageResource(R.drawable.girl_animation);
            mainAnimImageView.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView mainAnimImageView = (ImageView) findViewById(R.id.animImageView2);
            mainAnimImageView.setImageResource(R.drawable.boy_animation);
            mainAnimImageView.startAnimation(boyComing);

        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mySound.start();
                if (leftAnim) {
                    ImageView mainAnimImageView = (ImageView) findViewById(R.id.animImageView);
                    AnimationDrawable frameAnimation =
                            (AnimationDrawable) mainAnimImageView.getDrawable();
                    frameAnimation.start();
                    runParticle();
                    runParticle();
                    runParticle();
                } else {

                    ImageView mainAnimImageView = (ImageView) findViewById(R.id.animImageView2);
                    AnimationDrawable frameAnimation =
                            (AnimationDrawable) mainAnimImageView.getDrawable();
                    frameAnimation.start();
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }

            }
        }, 500);
    }

    /**
     * Emits five particles from near the top-right of the girl view, at 20 source pixels in from
     * its right edge and 50 down, scaled from girl_anim_0's size to the view's size. For a
     * 300-pixel view showing a 150-pixel bitmap, x = 20 * 2 = 40. Particles launch at angles
     * between 280 and 360 degrees.
     */
    private void runParticle() {
        ParticleSystem particleSystem = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        particleSystem.setScaleRange(0.7f, 1.3f);
        particleSystem.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        particleSystem.setRotationSpeedRange(90, 180);
        particleSystem.setAcceleration(0.00013f, 70);
        particleSystem.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = (((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight());
        int x = (int) (20.0f * ((float) findViewById(R.id.animImageView).getWidth() / (float) animRealPhotoWidth));
        int y = (int) (50.0f * ((float) findViewById(R.id.animImageView).getHeight() / (float) animRealPhotoHeight));
        particleSystem.emit(findViewById(R.id.animImageView).getRight() - x, findViewById(R.id.animImageView).getTop() + y, 5);
    }

    /**
     * Mirror of runParticle for the boy view. It measures from the left edge and 87 source pixels
     * down, using hassani_anim_1's size, and launches at angles between 210 and 260 degrees.
     */
    private void runParticleRight() {
        ParticleSystem particleSystem = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        particleSystem.setScaleRange(0.7f, 1.3f);
        particleSystem.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        particleSystem.setRotationSpeedRange(90, 180);
        particleSystem.setAcceleration(0.00013f, 120);
        particleSystem.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = (((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight());
        int x = (int) (20.0f * ((float) findViewById(R.id.animImageView2).getWidth() / (float) animRealPhotoWidth));
        int y = (int) (87.0f * ((float) findViewById(R.id.animImageView2).getHeight() / (float) animRealPhotoHeight));
        particleSystem.emit(findViewById(R.id.animImageView2).getLeft() + x, findViewById(R.id.animImageView2).getTop() + y, 5);
    }


    /** Full Screen mode Start */
    private void fullScreen(){
        // Makes the window untitled, translucent, hardware-accelerated and kept on, then hides the
        // system bars. The listener applies ui_flags again whenever the fullscreen bit is cleared,
        // for example when the bars are swiped back into view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUI();
        final View decorView = getWindow().getDecorView();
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
     * Uses IMMERSIVE, not the IMMERSIVE_STICKY in ui_flags. It runs from fullScreen and again each
     * time the window regains focus.
     */
    private void hideSystemUI() { getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }
    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }
}
/** Full Screen mode End */
