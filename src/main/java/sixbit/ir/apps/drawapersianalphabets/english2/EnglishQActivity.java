/*
 * Runs a letter-tracing level: the player drags through a fixed sequence of reference points, and
 * each point reached uncovers the matching part of a finished letter image on an overlay bitmap. A
 * handler loop started in renderGame calls draw every 100 ms, the first time after 75 ms. Each
 * draw scales the points by density, paints the revealed pieces and moves a guide icon, which
 * first sweeps all points once and then waits on the next point to touch. onTouchEvent passes
 * touch positions to findButton, which advances currentPointTuched only when the touch lands near
 * the next point, so points must be reached in order. When win reports the last point reached, the
 * loop stops, a sound, a flip animation and confetti play, and three seconds later the star score
 * from touch_counter is shown in a dialog and saved to default shared preferences.
 */
package sixbit.ir.apps.drawapersianalphabets.english2;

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
import android.graphics.drawable.Drawable;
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

import sixbit.ir.apps.drawapersianalphabets.EnglishLowercaseLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

public class EnglishQActivity extends Activity {

    /**
     * Immersive-sticky flag set reused by the decor listener in fullScreen and by the win dialog;
     * unlike hideSystemUI it uses the sticky immersive flag, so bars shown by a swipe hide again
     * by themselves.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Shared random source for the particle drawables picked in runParticle and runParticleRight;
     * the other random picks in this class create a new Random each time.
     */
    private static Random rand = new SecureRandom();
    Bitmap bitmap,bitmapGuide;
    ImageView img,imgGuide;
    /**
     * x and y hold the last touch position after it has been shifted into img coordinates, the
     * space findButton compares against.
     */
    int x,y;
    float initialX,initialY;
    /**
     * Index of the next point whose piece draw has not painted yet; draw advances it until it
     * passes currentPointTuched, so each piece is painted once and in order.
     */
    int lastPointDrawedIndex;
    Bitmap pointerBitmap;
    Bitmap guideIcon;
    /**
     * bitmapImg2 is the finished letter image, scaled in draw to fit img's width; every revealed
     * piece is copied out of it.
     */
    Bitmap bitmapImg,bitmapImg2;
    int pointIconImage;
    /**
     * canvas draws into bitmap, the reveal layer shown in img; canvasGuide draws into bitmapGuide,
     * the guide layer shown in imgGuide, which is replaced by a new empty bitmap whenever the
     * guide must be cleared.
     */
    Canvas canvas,canvasGuide;
    MediaPlayer mySound,mp_level_completed,mp,mp2,mp3;
    Animation girlComingAnim,boyComing;
    /**
     * Handler that runs the draw loop; onDestroy removes all its callbacks, which ends the loop.
     */
    final Handler ha=new Handler();
    /**
     * Scale from point coordinates to pixels, set in renderGame to half the display density, so a
     * screen with density 2 uses the points unscaled and one with density 3 multiplies them by
     * 1.5.
     */
    float density = 1f;
    /**
     * Win particle drawables; the random picks in this class use indices 0 to 6.
     */
    int[] particles = {
            R.drawable.flower1_particle,R.drawable.flower2_particle,R.drawable.flower3_particle,
            R.drawable.flower4_particle,R.drawable.flower5_particle,R.drawable.flower6_particle,R.drawable.confeti2,R.drawable.confeti3
    };
    int[] pointIcons = {
            R.drawable.pointicon_1,R.drawable.pointicon_2,R.drawable.pointicon_3,R.drawable.pointicon_4,R.drawable.pointicon_5,
            R.drawable.pointicon_6,R.drawable.pointicon_7,R.drawable.pointicon_8,R.drawable.pointicon_9,
    };

    //                        { x , y      , visible or not}
    int[][] points = {
            {357,100,0},
            {357,142,0},
            {357,187,0},
            {357,225,0},
            {358,277,0},
            {357,337,0},
            {357,379,0},
            {354,420,0},

            // دایره
            {331,79,0},
            {297,71,0},
            {257,71,0},
            {217,73,0},
            {180,91,0},
            {152,113,0},
            {132,146,0},
            {120,180,0},
            {115,214,0},
            {135,261,0},
            {161,293,0},
            {199,313,0},
            {243,315,0},
            {281,308,0},
            {305,293,0},

              };

    /**
     * Index of the last point reached in order, starting at -1 so the first target is points[0];
     * findButton raises it by one per hit and win compares it with the last index.
     */
    int currentPointTuched = -1;
    /**
     * Point the guide icon is drawn at: during the first pass it steps one point per draw tick,
     * afterwards it is kept at currentPointTuched + 1.
     */
    int frame = 0;

    /**
     * Set once the guide has swept through every point; from then on the guide only marks the next
     * target.
     */
    boolean guideShowed = false;
    int stars;
    Paint p = new Paint();
    /**
     * Count of ACTION_DOWN events made before the win, turned into stars three seconds after the
     * win.
     */
    int touch_counter;
    private ParticleSystem ps;
    /**
     * Tells the delayed part of runWinAnim which side's frame animation and particles to start.
     */
    boolean leftAnim = false;
    /**
     * actionMove is true from a move event until the next down, up, cancel or outside event;
     * touchHappend is set by every touch event and cleared after draw paints the reveal layer.
     * Either one lets draw paint newly reached points, and actionMove also keeps draw from
     * redrawing the guide icon while dragging.
     */
    private boolean actionMove = false;
    private boolean touchHappend = false;
    /**
     * Size in pixels of the character frame bitmap read in runParticle or runParticleRight, used
     * to turn offsets measured on that bitmap into view pixels.
     */
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;

    /**
     * Scales realImage so its larger side equals maxImageSize, keeping the aspect ratio. For
     * example, a 400 x 200 bitmap with maxImageSize 100 gives ratio min(0.25, 0.5) = 0.25 and a
     * 100 x 50 result; smaller images are enlarged the same way.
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
        // Window features and flags are set before super.onCreate and setContentView, since
        // requestWindowFeature must run before content is set.
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.fall_background));
        // renderGame is posted so it runs after the view is attached; draw still returns early
        // while img has zero width and is retried on the next tick.
        findViewById(R.id.imageViewBack).post(this::renderGame);
    }

    private void renderGame()
    {
        pointIconImage=pointIcons[new Random().nextInt(pointIcons.length)];

        density = getResources().getDisplayMetrics().density/2f;
        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.en_c_q1);
        img = findViewById(R.id.imageView);

        imgGuide = (ImageView)findViewById(R.id.imageViewGuide);

        // The win sound and the two character animations are loaded in a later post; runWinAnim
        // uses them, so it depends on this post having run.
        imgGuide.post(() -> {
            mySound = MediaPlayer.create(this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);
        });

        // Each player releases itself when it finishes; only this listener also clears its field.
        // Every start call below is wrapped in a try block whose exceptions are ignored.
        mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
        mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp_level_completed) {
                if (EnglishQActivity.this.mp_level_completed != null) {
                    EnglishQActivity.this.mp_level_completed.reset();
                    EnglishQActivity.this.mp_level_completed.release();
                    EnglishQActivity.this.mp_level_completed = null;
                }

            }
        });

        mp = MediaPlayer.create(this, R.raw.good_job);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mpGoodJob) {
                if (mpGoodJob != null) {
                    mpGoodJob.reset();
                    mpGoodJob.release();
                }
            }
        });

        mp2 = MediaPlayer.create(this, R.raw.level_complete);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mpLevelCompleted) {
                mpLevelCompleted.reset();
                mpLevelCompleted.release();

            }
        });

        mp3 = MediaPlayer.create(this, R.raw.en_q);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mpSpeak) {
                mpSpeak.reset();
                mpSpeak.release();
            }
        });






        // Game loop: draws a frame every 100 ms until win is true, then runs the win sequence once
        // and stops reposting. The isFinishing check stops a tick that was already queued when the
        // activity finishes.
        ha.postDelayed(new Runnable() {

            @Override
            public void run() {
                if(isFinishing()) return;
                EnglishQActivity.this.draw();

                if(!win()) {
                    ha.postDelayed(this, 100);
                }
                else {

                    try {
                        mp2.start();
                    }catch (Exception e1){}

                    // The flip animation repeats on img without end for the rest of the activity.
                    Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    a.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(a);

                    Random rand = new Random();
                    int maxParticles = 50;
                    // Confetti burst of 50 particles, each living 8000 ms, using one of the first
                    // seven particle drawables and emitted all at once from img.
                    ParticleSystem winParticles = new ParticleSystem(EnglishQActivity.this, 50, particles[rand.nextInt(7)], 8000);
                    winParticles.setSpeedRange(0.10f, 0.25f);
                    winParticles.setRotationSpeed(144);
                    winParticles.setScaleRange(1.0f, 2.0f);
                    winParticles.oneShot(img, maxParticles);
                    Handler handler = new Handler();



                    // show_ads is set on every win, before the star score is known.
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("show_ads", true);
                    editor.apply();


                    // The score and dialog come 3000 ms after the win so the confetti and win
                    // sound play first. This handler is not ha, so onDestroy does not remove it,
                    // and the isFinishing check below is what stops it after the activity
                    // finishes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isFinishing()) return;

                            // The sound follows the stars: three plays the good-job clip, two or
                            // one plays the level-complete clip in mp_level_completed, and zero
                            // plays none.
                            try {
                                // Stars come from the number of ACTION_DOWN events before the win:
                                // 2 or fewer gives 3 stars, 3 gives 2, 4 gives 1 and more gives 0.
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

                                // The dialog gets the star count and the same level number 17 that
                                // is written to preferences below.
                                EnglishCustomDialogClass englishCustomDialogClass = new EnglishCustomDialogClass(EnglishQActivity.this, stars, 17);
                                englishCustomDialogClass.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                englishCustomDialogClass.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                englishCustomDialogClass.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                englishCustomDialogClass.getWindow().setGravity(Gravity.CENTER);
                                englishCustomDialogClass.getWindow().getDecorView().setSystemUiVisibility(EnglishQActivity.ui_flags);
                                // The dialog is shown while not focusable, with the immersive
                                // flags on its decor view, and made focusable again right after,
                                // so showing it does not bring the system bars back.
                                englishCustomDialogClass.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                try {
                                    englishCustomDialogClass.show();
                                } catch (Exception e) {
                                }
                                englishCustomDialogClass.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                // The stars key always takes this run's score. LEVEL_ENGLISH2 is
                                // raised to 17 only when it is lower and at least one star was
                                // earned. Example: touch_counter 5 gives 0 stars, so 0 is saved
                                // and the level stays as it was.
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                int lvl = prefs.getInt("LEVEL_ENGLISH2", 0);
                                SharedPreferences.Editor edit = prefs.edit();
                                edit.putInt("lvenca2_17_stars", stars);
                                if (lvl < 17 && stars > 0) {
                                    edit.putInt("LEVEL_ENGLISH2", 17);
                                }
                                edit.apply();
                            }catch (ActivityNotFoundException ex)
                            {
                                // An ActivityNotFoundException from the scoring or dialog code
                                // ends the activity.
                                finish();
                            }
                        }
                    }, 3000);



                }

            }
        }, 75);

        try {
            // The letter sound plays once when the level opens.
            mp3.start();
        } catch (Exception e) {
        }

        // The tiger frame animation runs for the whole level, independent of the draw loop.
        ImageView childAnim = (ImageView) findViewById(R.id.main_anim);
        childAnim.setImageResource(R.drawable.tiger_animation);
        AnimationDrawable boyAnimation = (AnimationDrawable) childAnim.getDrawable();
        boyAnimation.start();
    }

    /**
     * One tick of the level: builds the bitmaps on the first call after img has a size, then
     * redraws or clears the guide layer. It copies the pieces for every point reached since the
     * last tick onto the reveal layer, then moves the guide frame.
     */
    public void draw()
    {
        int pdrawWidth  = img.getWidth();
        int pdrawHeight = img.getHeight();
        // Before layout img is 0 wide, so nothing is built; the loop calls draw again 100 ms
        // later.
        if(pdrawWidth==0)
            return;

        // Created once: the letter image scaled so its larger side is img's width, the pointer
        // scaled to 100 px, the guide icon scaled to 60 x density, and two empty ARGB layers the
        // size of img.
        if(bitmapImg2==null)
        {
            Bitmap temp2 = BitmapFactory.decodeResource(getResources(), R.drawable.en_c_q2);
            bitmapImg2 = scaleDown(temp2,pdrawWidth,true);
            pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pointer);
            pointerBitmap = scaleDown(pointerBitmap,100,true);
            guideIcon = BitmapFactory.decodeResource(getResources(), pointIconImage);
            guideIcon = scaleDown(guideIcon,60*density,true);
            bitmap = Bitmap.createBitmap(pdrawWidth, pdrawHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);

            bitmapGuide = Bitmap.createBitmap(pdrawWidth, pdrawHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }

        // Until the first guide pass ends, and after any touch event, the guide layer is swapped
        // for an empty bitmap; when not dragging, the next block redraws it at once with the icon.
        if(!guideShowed)
        {
            bitmapGuide = Bitmap.createBitmap(pdrawWidth, pdrawHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if(touchHappend)
        {
            bitmapGuide = Bitmap.createBitmap(pdrawWidth, pdrawHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }


        // The guide icon is centred on points[frame] and the pointer is drawn with its top-left
        // corner on the same point. Example with density 1.5 and frame 0: point (357,100) maps to
        // (535.5,150).
        if(!actionMove) {
            bitmapGuide = Bitmap.createBitmap(pdrawWidth, pdrawHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            // draw guide icon for move
            canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth()/2, points[frame][1] * density - guideIcon.getWidth()/2, null);
            // draw guide pointer
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0]*density, points[frame][1]*density, null);

            imgGuide.setImageBitmap(bitmapGuide);
        }

        // Catches up on every point reached since the last tick, so a fast drag that passes
        // several points in one 100 ms gap still paints all of them.
        if(touchHappend || actionMove) {
            while (lastPointDrawedIndex <= currentPointTuched) {
                // The first point copies a 90-unit square around it, cut to a circle, from the
                // letter image onto the same place in the reveal layer; at density 1 that is the
                // area from (312,55) to (402,145).
                if (lastPointDrawedIndex == 0) {
                    // first point
                    int cropSize = 90;
                    Bitmap smallBitmapImg = Bitmap.createBitmap(bitmapImg2, (int) ((points[lastPointDrawedIndex][0] - (cropSize / 2)) * density), (int) ((points[lastPointDrawedIndex][1] - (cropSize / 2)) * density), (int) (cropSize * density), (int) (cropSize * density));
                    smallBitmapImg = getCroppedBitmap(smallBitmapImg);
                    Rect src = new Rect(0, 0, smallBitmapImg.getWidth(), smallBitmapImg.getHeight());
                    int correctionValue = cropSize / 2;
                    Rect dest = new Rect((int) ((points[lastPointDrawedIndex][0] - correctionValue) * density), (int) ((points[lastPointDrawedIndex][1] - correctionValue) * density), (int) ((points[lastPointDrawedIndex][0] + correctionValue) * density), (int) ((points[lastPointDrawedIndex][1] + correctionValue) * density));
                    canvas.drawBitmap(smallBitmapImg, src, dest, null);
                } else {
                    // check distance of current point and last point
                    if (lastPointDrawedIndex > 0) {
                        Point lastPoint = new Point(points[lastPointDrawedIndex-1][0], points[lastPointDrawedIndex-1][1]);
                        Point currentPoint = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                        // Distance is measured in unscaled point units. A point closer than 100 to
                        // the previous one gets three circular pieces along the segment, which
                        // join the pieces into a stroke; longer jumps, such as (354,420) to
                        // (331,79) at about 341, get none.
                        int distance = (int) Math.sqrt(Math.pow(currentPoint.x - lastPoint.x, 2) + Math.pow(currentPoint.y - lastPoint.y, 2));

                        int numberOfMiddlePointsShouldDraw = 3;
                        int margin = 100;
                        if (distance < margin) {
                            Point[] middlePointsShouldDraw = findArrayOfPointsBetweenTwoPoints(lastPoint, currentPoint, numberOfMiddlePointsShouldDraw);
                            for (int i = 0; i < middlePointsShouldDraw.length; i++) {
                                int cropSize = 90;
                                int xp = middlePointsShouldDraw[i].x-cropSize/2;
                                int yp = middlePointsShouldDraw[i].y-cropSize/2;
                                // The crop origin is held at 0 or above so the crop starts inside
                                // the letter image; the destination starts at the same clamped
                                // corner.
                                if(xp<0)
                                    xp=0;
                                if(yp<0)
                                    yp=0;

                                Bitmap smallBitmapImg = Bitmap.createBitmap(bitmapImg2, (int) (xp* density), (int) (yp* density), (int) (cropSize * density), (int) (cropSize * density));
                                smallBitmapImg = getCroppedBitmap(smallBitmapImg);
                                Rect src = new Rect(0, 0, smallBitmapImg.getWidth(), smallBitmapImg.getHeight());
                                Rect dest = new Rect((int) (xp * density), (int) (yp* density), (int) ((middlePointsShouldDraw[i].x + cropSize / 2)* density), (int) ((middlePointsShouldDraw[i].y + cropSize / 2)* density));
                                canvas.drawBitmap(smallBitmapImg, src, dest, null);
                            }
                        }
                    }
                }


                // The last point copies a 100-unit square of the letter image around it, filling
                // the end of the stroke.
                if ((lastPointDrawedIndex + 1) == points.length) {
                    // last point
                    canvas.drawBitmap(bitmapImg2, new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density)), new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density)), null);
                } else {
                    Point currentPoint = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point nextPoint = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);
                    int distance = (int) Math.sqrt(Math.pow(nextPoint.x - currentPoint.x, 2) + Math.pow(nextPoint.y - currentPoint.y, 2));
                    int margin = 100;
                    // A point whose next neighbour is more than 100 units away gets a 90-unit
                    // square copied around it, because that next segment draws no middle pieces
                    // back to it. Example: point 7 at (354,420) is about 341 from point 8 at
                    // (331,79).
                    if (distance > margin) {
                        canvas.drawBitmap(bitmapImg2, new Rect((int) ((points[lastPointDrawedIndex][0] - 45) * density), (int) ((points[lastPointDrawedIndex][1] - 45) * density), (int) ((points[lastPointDrawedIndex][0] + 45) * density), (int) ((points[lastPointDrawedIndex][1] + 45) * density)), new Rect((int) ((points[lastPointDrawedIndex][0] - 45) * density), (int) ((points[lastPointDrawedIndex][1] - 45) * density), (int) ((points[lastPointDrawedIndex][0] + 45) * density), (int) ((points[lastPointDrawedIndex][1] + 45) * density)), null);
                    }
                }

                lastPointDrawedIndex++;
            }



            // The reveal bitmap is set on img again after the catch-up so the new pieces show;
            // touchHappend is cleared so a still screen stops repainting.
            img.setImageBitmap(bitmap);
            touchHappend = false;
        }



        // After the first pass the guide waits at the next target; during it the frame steps
        // forward by one per tick.
        if(guideShowed)
            frame = currentPointTuched+1;
        else
            frame++;

        // End of the first pass: clear the guide layer, move frame to the next target and switch
        // to guided mode.
        if(frame==points.length)
        {
            frame = currentPointTuched+1;
            bitmapGuide = Bitmap.createBitmap(pdrawWidth, pdrawHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the draw loop, then drops references and releases the players; each release is
        // guarded so an exception from one player does not stop the rest.
        super.onDestroy();
        if(ha!=null)
            ha.removeCallbacksAndMessages(null);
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
        // The touch particle system from the last ACTION_DOWN is cancelled if one was made.
        if( ps!=null ) {
            ps.cancel();
            ps = null;
        }
        System.gc();
    }

    /**
     * Releases a player if present and ignores any exception from release.
     */
    private static void releasePlayer(MediaPlayer player) {
        try {
            if (player != null)
                player.release();
        } catch (Exception e) {
        }
    }

    /**
     * Splits the segment into equal integer steps and returns the point after each step, without
     * lastPoint; the count must be at least 1 because it divides the differences. Example:
     * (357,100) to (357,142) with 3 gives dY 14 and points (357,114), (357,128), (357,142). Steps
     * are truncated, so (331,79) to (297,71) uses steps -11 and -2 and ends at (298,73).
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point lastPoint,Point currentPoint,int numberOfMiddlePointsShouldDraw)
    {
        // returns an array of points between two points (lastPoint and currentPoint and numberOfMiddlePointsShouldDraw is the number of middle points should be returned);
        Point[] middlePoints = new Point[numberOfMiddlePointsShouldDraw];
        int distance =(int) Math.sqrt(Math.pow(currentPoint.x-lastPoint.x,2)+Math.pow(currentPoint.y-lastPoint.y,2));
        int currentX = lastPoint.x;
        int currentY = lastPoint.y;
        int dX = (currentPoint.x - lastPoint.x)/numberOfMiddlePointsShouldDraw;
        int dY = (currentPoint.y - lastPoint.y)/numberOfMiddlePointsShouldDraw;
        int numberOfPoints = distance/numberOfMiddlePointsShouldDraw;
        for(int i=1;i<=numberOfMiddlePointsShouldDraw;i++)
        {
            int xp = currentX+dX*i;
            int yp = currentY+dY*i;
            Point point = new Point(xp,yp);
            middlePoints[i-1] = point;
        }


        return middlePoints;
    }

    /**
     * Returns a copy of bmp in which only a circle centred in it, with radius half its width,
     * keeps its pixels. The circle is painted first, then SRC_IN draws bmp only where that circle
     * has alpha, so the grey circle colour itself never shows.
     */
    public Bitmap getCroppedBitmap(Bitmap bmp)
    {
        Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(bmp.getWidth() / 2, bmp.getHeight() / 2,
                bmp.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, rect, rect, paint);
        return output;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        touchHappend = true;
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();


                // Taps after the win are not counted, so they cannot lower the stars worked out
                // three seconds later.
                if(!win())
                {
                    touch_counter ++;
                }
                x = (int) event.getX();
                y = (int) event.getY();
                int[] xy = new int[2];
                try{
                    // If the location lookup throws, the event is passed on without a hit test.
                    img.getLocationInWindow(xy);
                }
                catch (Exception e)
                {
                    return super.onTouchEvent(event);
                }

                x -= xy[0];
                y -= xy[1];

                actionMove = false;
                // actionMove is cleared before the hit test, so a fresh press is not treated as a
                // drag until a move event arrives.
                findButton(x, y);

                // Each press starts a new star particle system at 15 particles per second; it
                // follows the finger on move and stops on release. When density is above 1, the
                // scale range is replaced by density itself.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f,0.1f);
                ps.setRotationSpeedRange(90, 180);
                if(density>1){ps.setScaleRange(density, density);} // if photo size high (extra -high or xx-high)
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) event.getX(), (int) event.getY(), 15);

                break;

            case MotionEvent.ACTION_MOVE:
                actionMove = true;
                x = (int) event.getX();
                y = (int) event.getY();
                // ps is the system made on the last ACTION_DOWN and is used without a null check,
                // so a move must follow a down.
                ps.updateEmitPoint((int)event.getX(), (int)event.getY());
                int[] xy2 = new int[2];
                try {
                    img.getLocationInWindow(xy2);
                } catch (Exception e) {
                    return super.onTouchEvent(event);
                }
                x -= xy2[0];
                y -= xy2[1];
                findButton(x, y);
                break;

            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();

                actionMove = false;
                ps.stopEmitting();
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel and outside only end the drag state.
                actionMove = false;
                break;

            case MotionEvent.ACTION_OUTSIDE:
                actionMove = false;
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Plays the letter sound again through a new player stored in mp3, then flips both the pressed
     * view and the letter image once.
     */
    public void speak(View view) {
        mp3 = MediaPlayer.create(this, R.raw.en_q);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mpSpeak) {
                mpSpeak.reset();
                mpSpeak.release();
            }
        });
        try {
            mp3.start();
        } catch (Exception e) {
        }
        Animation a2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        view.startAnimation(a2);

        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(a);
    }

    public void goHome(View view) {
        // Opens the lowercase levels screen and finishes this level.
        Intent intent = new Intent(this, EnglishLowercaseLevelsActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Hit test for the next point only. The touch, in img pixels, must lie strictly within 60
     * scaled units on each side of points[currentPointTuched + 1]. A hit marks the point and
     * advances the index by one, so one event reaches at most one point. Example with density 1.5
     * and next point (357,100): x in 445.5 to 625.5 and y in 60 to 240. Returns 1 on a hit or
     * after the win, otherwise 0.
     */
    public int findButton(int _x, int _y) {
        int p;

        // Checked first because once the last point is reached, currentPointTuched + 1 is past the
        // end of points.
        if(win())
        {
            return 1;
        }

        p = 0;
        if(_x>(points[currentPointTuched+1][0]-60)*density && _x<(points[currentPointTuched+1][0]+60)*density) {
            if (_y > (points[currentPointTuched + 1][1] - 60) * density && _y < (points[currentPointTuched + 1][1] + 60) * density) {
                points[currentPointTuched + 1][2] = 1;
                currentPointTuched = currentPointTuched + 1;
                p=1;
                return 1;
            }
        }
        return p;
    }

    public boolean win()
    {
        // True once the last entry in points has been reached.
        if(currentPointTuched==points.length-1)
            return true;

        return false;
    }

    public void runWinAnim()
    {
        // optionRand is 1 or 2. An even value slides in the girl view, an odd one the boy view.
        // 500 ms later the win sound plays, that view's frame animation starts and three particle
        // bursts fire from it.
        int optionRand = 1 + new Random().nextInt(2);

        // one or two
        if (optionRand % 2 == 0) {
            // two
            leftAnim = true;
            final ImageView childAnim = (ImageView) findViewById(R.id.animImageView);
            childAnim.setImageResource(R.drawable.girl_animation);

            childAnim.startAnimation(girlComingAnim);

        } else {
            leftAnim = false;
            final ImageView childAnim2 = (ImageView) findViewById(R.id.animImageView2);
            childAnim2.setImageResource(R.drawable.boy_animation);

            childAnim2.startAnimation(boyComing);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mySound.start();
                if (leftAnim) {
                    ImageView childAnim = (ImageView) findViewById(R.id.animImageView);
                    AnimationDrawable mAnimationDrawableLeft = (AnimationDrawable) childAnim.getDrawable();
                    mAnimationDrawableLeft.start();

                    runParticle();
                    runParticle();
                    runParticle();
                } else {
                    ImageView childAnim2 = (ImageView) findViewById(R.id.animImageView2);
                    AnimationDrawable mAnimationDrawableLeft2 = (AnimationDrawable) childAnim2.getDrawable();
                    mAnimationDrawableLeft2.start();


                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }

            }
        }, 500);
    }

    private void runParticle()
    {
        // Up to 20 particles of one of the first seven drawables, each living 5000 ms, emitted at
        // 5 per second near the top right of the girl view with angles 280 to 360. The offset is
        // 20 by 50 pixels of the frame bitmap scaled to the view: a 300-pixel-wide view over a
        // 150-pixel bitmap gives a widthCorrection of 40.
        ParticleSystem p = new ParticleSystem(this, 20,
                particles[rand.nextInt(7)],
                5000);

        {
            p.setScaleRange(0.7f, 1.3f);
            p.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
            p.setRotationSpeedRange(90, 180);
            p.setAcceleration(0.00013f, 70);
            p.setFadeOut(200, new AccelerateInterpolator());

            Drawable drawable = getResources().getDrawable(R.drawable.girl_anim_0);
            Bitmap bitmapImage = ((BitmapDrawable) drawable).getBitmap();
            animRealPhotoWidth = bitmapImage.getWidth();
            animRealPhotoHeight = bitmapImage.getHeight();

            int widthCorrection = (int) (((float)findViewById(R.id.animImageView).getWidth() / (float)animRealPhotoWidth )* 20);
            int heightCorrection = (int) (((float)findViewById(R.id.animImageView).getHeight() / (float)animRealPhotoHeight) * 50);

            p.emit(findViewById(R.id.animImageView).getRight() - widthCorrection, findViewById(R.id.animImageView).getTop() + heightCorrection, 5);
        }
    }

    private void runParticleRight()
    {
        // Same as runParticle for the boy view: emission starts near its top left, offset by 20 by
        // 87 pixels of its frame bitmap scaled to the view, with angles 210 to 260 and an
        // acceleration angle of 120.
        ParticleSystem p = new ParticleSystem(this, 20,
                particles[rand.nextInt(7)],
                5000);

        {
            p.setScaleRange(0.7f, 1.3f);
            p.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
            p.setRotationSpeedRange(90, 180);
            p.setAcceleration(0.00013f, 120);
            p.setFadeOut(200, new AccelerateInterpolator());


            Drawable drawable2 = getResources().getDrawable(R.drawable.hassani_anim_1);
            Bitmap bitmapImage2 = ((BitmapDrawable) drawable2).getBitmap();

            animRealPhotoWidth = bitmapImage2.getWidth();
            animRealPhotoHeight = bitmapImage2.getHeight();

            int widthCorrection2 = (int) (((float)findViewById(R.id.animImageView2).getWidth() / (float)animRealPhotoWidth )* 20);
            int heightCorrection2 = (int) (((float)findViewById(R.id.animImageView2).getHeight() / (float)animRealPhotoHeight) * 87);

            p.emit(findViewById(R.id.animImageView2).getLeft() + widthCorrection2, findViewById(R.id.animImageView2).getTop() + heightCorrection2, 5);
        }
    }

    private void fullScreen() {
        // Sets up a title-less, full-screen, translucent window that keeps the screen on and hides
        // the system bars. A listener reapplies ui_flags whenever the status bar comes back.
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
                        // Visibility without SYSTEM_UI_FLAG_FULLSCREEN means the bars came back,
                        // so the sticky flags are applied again.
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                            decorView.setSystemUiVisibility(ui_flags);
                    }
                });
    }

    private void hideSystemUI() {
        // Hides both bars with plain immersive mode; the listener in fullScreen applies the sticky
        // form once the bars reappear.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after the dialog or another window closes, hides the bars
        // again.
        if (hasFocus)
            hideSystemUI();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

}
