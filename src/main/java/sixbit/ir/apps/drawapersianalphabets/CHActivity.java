/*
 * Runs one letter-tracing level: a guide icon walks along a fixed list of path points, and the
 * player's touches reveal a second picture along that path. A handler loop calls draw() every 100
 * ms. draw() reads the state that onTouchEvent writes: the last point reached, the last point
 * painted, the guide frame, and the touch and move flags. Both run on the main thread, so they
 * never overlap. When win() sees the last point reached, the loop stops and the win branch plays a
 * sound and particles, rates the level in stars from the touch count, shows a dialog and saves
 * progress to default preferences.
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

public class CHActivity extends Activity{

    ImageView img;
    Canvas canvas;
    Bitmap bitmap;
    Bitmap bitmapImg;
    Bitmap bitmapImg2;
    Bitmap bitmapGuide;
    Canvas canvasGuide ;
    Paint paint = new Paint();
    /**
     * Sticky immersive flags, applied to the result dialog's decor view and restored by the
     * visibility listener in fullScreen(); hideSystemUI() sets the non-sticky immersive variant
     * instead.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    MediaPlayer mp,mp2,mp3,mp_level_completed;
    Bitmap pointerBitmap,guideIcon;
    Animation girlComingAnim,boyComing;
    final Handler ha=new Handler();
    MediaPlayer mySound ;
    private ParticleSystem ps;
    /**
     * touch_counter counts ACTION_DOWN events made before the win and decides the star rating; x
     * and y hold the latest touch converted to img coordinates.
     */
    int x ,y,touch_counter,stars ;
    float initialX;
    float initialY;

    int pointIconImage;

    /**
     * Particle images for the win effects; the random picks in this class use nextInt(7), so they
     * choose among indices 0 to 6.
     */
    int[] particles = {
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
     * One of these is picked at random in renderGame() and drawn as the moving guide icon.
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

    /**
     * Half the display density, set in renderGame(); it scales the unscaled point coordinates into
     * view pixels, e.g. a display density of 3.0 gives 1.5, so point (138, 100) lands at (207,
     * 150).
     */
    float density = 1;
    private static Random rand = new SecureRandom();

    ImageView imgGuide;

    /**
     * Path in tracing order, each row being x, y and a reached flag in unscaled units.
     * findButton() sets the flag to 1, but no shown code reads it back. Neighbouring points less
     * than 60 units apart are joined by interpolated circles in draw(). Longer gaps, such as the
     * one from (369, 409) to (314, 258), get only a square patch.
     */
    int[][] points = {
            {138, 100, 0},
            {157, 91, 0},
            {187, 85, 0},
            {210, 85, 0},
            {240, 85, 0},
            {269, 86, 0},
            {298, 89, 0},
            {322, 91, 0},
            {309, 110, 0},
            {287, 120, 0},
            {268, 129, 0},
            {246, 141, 0},
            {229, 150, 0},
            {211, 161, 0},
            {194, 175, 0},
            {180, 187, 0},
            {161, 201, 0},
            {146, 217, 0},
            {138, 234, 0},
            {129, 253, 0},
            {125, 271, 0},
            {120, 292, 0},
            {122, 316, 0},
            {129, 339, 0},
            {145, 360, 0},
            {156, 374, 0},
            {174, 389, 0},
            {194, 402, 0},
            {218, 411, 0},
            {235, 415, 0},
            {257, 418, 0},
            {276, 418, 0},
            {299, 418, 0},
            {323, 418, 0},
            {347, 415, 0},
            {369, 409, 0},
            {314, 258, 0},
            {220, 251, 0},
            {264, 327, 0}
    };
    /**
     * Index of the last point the player has reached, -1 before any; win() is true once it equals
     * the last index.
     */
    int currentPointTuched = -1;
    /**
     * Next point index draw() has not yet painted; draw() advances it until it passes
     * currentPointTuched, so each point is painted once.
     */
    int lastPointDrawedIndex;/**SHOWED IN TOUCH MOVE*/
    /**
     * Point index where the guide icon is drawn; it advances one per tick during the first
     * demonstration pass.
     */
    int frame = 0;
    /**
     * Set once the guide has run through every point; from then on frame follows
     * currentPointTuched + 1 instead of counting up.
     */
    boolean guideShowed = false;
    boolean leftAnim = false;

    /**
     * True from an ACTION_MOVE until the next DOWN, UP, OUTSIDE or CANCEL; while true, draw()
     * leaves the guide layer blank.
     */
    private boolean actionMove = false;
    /**
     * Set by every touch event and cleared by draw() after it paints, so draw() repaints at least
     * once after each event.
     */
    private boolean touchHappend = false;
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;

    /**
     * Fits the image inside a square of maxImageSize while keeping its aspect ratio, and can scale
     * up as well as down. An 800x400 image with size 400 gives ratio 0.5 and a 400x200 result; a
     * 200x100 image with size 400 gives ratio 2 and also 400x200.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min((float) maxImageSize / realImage.getWidth(), (float) maxImageSize / realImage.getHeight());
        int width = Math.round((float) ratio * realImage.getWidth());
        int height = Math.round((float) ratio * realImage.getHeight());
        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,height, filter);
        return newBitmap;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before setContentView because window features such as no-title must be requested
        // before content is added.
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.spring_background));

        // Posting to the view queue delays setup until after the first layout pass; draw() still
        // returns early while img has zero width.
        findViewById(R.id.imageViewBack).post(this::renderGame);
    }

    /**
     * Picks the guide icon, loads the level picture, the players and animations, and starts the
     * 100 ms game loop. It also plays the letter sound and starts the tiger frame animation.
     */
    private void renderGame() {
        // random selection from pointer icons :)
        pointIconImage = pointIcons[
                new Random().nextInt(pointIcons.length)
                ];

        density = getResources().getDisplayMetrics().density/2;

        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.ch);
        img =(ImageView) findViewById(R.id.imageView);
        imgGuide = (ImageView) findViewById(R.id.imageViewGuide);

        // The win sound and the two character animations load on a later pass of the queue;
        // runWinAnim() depends on them being set.
        imgGuide.post(() -> {

            mySound = MediaPlayer.create(this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);
        });

        // Played for a two- or one-star result; the completion listener releases it and nulls the
        // field, so onDestroy() finds nothing to release.
        mp_level_completed = MediaPlayer.create(this,R.raw.level_complete);
        mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp13) {
                if(mp_level_completed != null ) {
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed = null;
                }
            }
        });

        // Played for a three-star result and released when it finishes playing.
        mp = MediaPlayer.create(this, R.raw.afarin);

        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp1) {
                if (mp1 != null) {
                    mp1.reset();
                    mp1.release();
                }
            }
        });


        /* Win Level */
        mp2 = MediaPlayer.create(this, R.raw.level_complete);

        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp12) {
                mp12.reset();
                mp12.release();
            }
        });

        // Letter sound played as soon as the level opens; speak() builds a fresh player for
        // replays.
        mp3 = MediaPlayer.create(this, R.raw.s7);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp13) {
                mp13.reset();
                mp13.release();
            }
        });


        // Game loop: first run after 75 ms. The else branch reposts it every 100 ms until win() is
        // true, so the win branch runs a single time and the loop then ends. It stops early if the
        // activity is finishing.
        ha.postDelayed(new Runnable() {

            @Override
            public void run() {
                if(  CHActivity.this.isFinishing() )
                    return;

                draw();
                if(win()) {
                    try{
                        mp2.start();
                    }catch (Exception e){}
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.flip);
                    animation.setRepeatCount(Animation.INFINITE);

                    img.startAnimation(animation);
                    Random rand = new Random();
                    // Picks particle index 0 to 6 for the confetti burst over the finished letter.
                    int randomIndex = rand.nextInt(7);
                    ParticleSystem ps = new ParticleSystem(CHActivity.this,50, particles[randomIndex] ,8000);
                    ps.setSpeedRange(0.1f, 0.25f);
                    ps.setRotationSpeed(144);
                    ps.setScaleRange(1.0f,2.0f);
                    ps.oneShot(img, 50);
                    Handler h = new Handler();

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor makeEditor  = sharedPreferences.edit();
                    // Stores show_ads as true in the default preferences on every win of this
                    // level.
                    makeEditor.putBoolean("show_ads", true);
                    makeEditor.apply();
                    // The rating and dialog wait 3 seconds so the win sound and confetti play
                    // first.
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(  CHActivity.this.isFinishing() )
                                return;

                            try {
                                // CHECK SOUND CLICKS FOR LEVEL
                                if(touch_counter <= 4){
                                    stars = 3;
                                    try{mp.start();}catch (Exception ignored){}
                                }else if(touch_counter == 5){
                                    stars = 2;
                                    try{mp_level_completed.start();}catch (Exception ignored){}
                                }else if(touch_counter == 6){
                                    stars = 1;
                                    try{mp_level_completed.start();}catch (Exception ignored){}
                                }
                                else if(touch_counter > 6){
                                    stars = 0;
                                }
                                //DIALOG
                                CustomDialogClass cdc = new CustomDialogClass(CHActivity.this,stars, 7);
                                cdc.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdc.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                cdc.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdc.getWindow().setGravity(Gravity.CENTER);
                                // full screen without navbar
                                View decorView = cdc.getWindow().getDecorView();
                                decorView.setSystemUiVisibility(ui_flags);
                                // The dialog is shown without focus so that showing it does not
                                // bring back the system bars hidden through its decor view; the
                                // flag is cleared right after so the dialog can take input.
                                cdc.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                try {
                                    cdc.show();
                                }catch (Exception e){

                                }
                                cdc.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                //END DIALOG
                                // SHOW STARS IN LEVEL MENU


                                SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // The unlocked level is only raised, never lowered, and only for a
                                // rating above zero. lv_7_stars is overwritten on every win, even
                                // with a lower score.
                                int f = sharedPreferences.getInt("LEVEL",0);
                                SharedPreferences.Editor PrefEditor=sharedPreferences.edit();
                                PrefEditor.putInt("lv_7_stars",stars);
                                if(f < 7 && stars > 0) {
                                    PrefEditor.putInt("LEVEL", 7);
                                }
                                PrefEditor.apply();
                            } catch (ActivityNotFoundException anfe) {
                                finish();
                            }
                        }
                    }, 3000);
                } else {
                    ha.postDelayed(this, 100);
                }
            }
        }, 75);

        try{ mp3.start();}catch (Exception e){

        }
        ImageView imageview = (ImageView) findViewById(R.id.main_anim);

        imageview.setImageResource(R.drawable.tiger_animation);

        // The tiger drawable is a frame animation, so the cast is valid and start() plays its
        // frames.
        AnimationDrawable scanAnim = (AnimationDrawable) imageview.getDrawable();
        scanAnim.start();


    }

    /**
     * Runs on each loop tick. It creates the working bitmaps once the view has a width, redraws
     * the guide layer and paints the newly reached path points into the revealed picture. Then it
     * advances the guide frame.
     */
    public void draw(){
        int width=img.getWidth();
        int height=img.getHeight();
        if (width==0) return ;
        // One-time setup: the second picture is scaled to fit a square of the view's width, and
        // bitmap and canvas receive the revealed patches for the whole level.
        if (bitmapImg2==null){
            bitmapImg2= scaleDown(BitmapFactory.decodeResource(getResources(),R.drawable.ch2),width,true);
            pointerBitmap= scaleDown(BitmapFactory.decodeResource(getResources(),R.drawable.pointer),100,true);
            guideIcon= scaleDown(BitmapFactory.decodeResource(getResources(),pointIconImage),60*density,true);
            bitmap=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
            canvas=new Canvas(bitmap);
            bitmapGuide=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
            canvasGuide=new Canvas(bitmapGuide);
        }

        // Each of these blocks swaps in a fresh transparent bitmap, which clears the guide layer;
        // it stays blank unless the block below draws the icon again.
        if (!guideShowed){
            bitmapGuide=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
            canvasGuide=new Canvas(bitmapGuide);

            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend){
            bitmapGuide=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
            canvasGuide=new Canvas(bitmapGuide);

            imgGuide.setImageBitmap(bitmapGuide);
        }

        // Draws the guide icon centred on the frame's point, using its width for both axes, and
        // the pointer image with its top-left corner on that point.
        if (!actionMove){
            bitmapGuide=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
            canvasGuide=new Canvas(bitmapGuide);
            canvasGuide.drawBitmap(guideIcon,points[frame][0]*density-guideIcon.getWidth()/2,points[frame][1]*density-guideIcon.getWidth()/2,null);
            canvasGuide.drawBitmap(pointerBitmap,points[frame][0]*density,points[frame][1]*density,null);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if (touchHappend || actionMove){
            // Catches up from the last painted point to the last reached one, so several points
            // reached between ticks are all painted in this pass.
            for (;lastPointDrawedIndex<=currentPointTuched;lastPointDrawedIndex++){
                // The first point reveals an 80-unit circle of the picture centred on it.
                if (lastPointDrawedIndex==0) {
                    Bitmap b=getCroppedBitmap(Bitmap.createBitmap(bitmapImg2,(int)((float)(points[lastPointDrawedIndex][0]-40)*density),(int)((float)(points[lastPointDrawedIndex][1]-40)*density),(int)(80*density),(int)(80*density)));
                    canvas.drawBitmap(b,new Rect(0,0,b.getWidth(),b.getHeight()),new Rect((int) (((float) points[lastPointDrawedIndex][0] - 40) * density), (int) (((float) points[lastPointDrawedIndex][1] - 40) * density), (int) (((float) points[lastPointDrawedIndex][0] + 40) * density), (int) (((float) points[lastPointDrawedIndex][1] + 40) * density)), null);
                }else if (lastPointDrawedIndex>0) {
                    Point previousPoint = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
                    Point currentPoint = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    int distancePreviousPointToCurrentPoint = (int) Math.sqrt(Math.pow((currentPoint.x - previousPoint.x), 2) + Math.pow((currentPoint.y - previousPoint.y), 2));
                    // Short gaps are filled with three interpolated circles. From (138, 100) to
                    // (157, 91) the steps are 19/3 = 6 and -9/3 = -3, giving (144, 97), (150, 94)
                    // and (156, 91). Each circle's top-left corner is clamped at 0.
                    if (distancePreviousPointToCurrentPoint < 60) {
                        // This local array hides the field of the same name inside the loop body
                        // only; the field is used again from the length check onwards.
                        Point[] points = findArrayOfPointsBetweenTwoPoints(previousPoint, currentPoint, 3);
                        for (int i = 0; i < points.length; i++) {
                            int mdlX=points[i].x - 40;
                            int mdlY=points[i].y - 40;
                            if (mdlX<0) mdlX=0;
                            if (mdlY<0) mdlY=0;
                            Bitmap btt = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int) ((float) (mdlX) * density), (int) ((float) (mdlY) * density), (int) (80 * density), (int) (80 * density)));
                            canvas.drawBitmap(btt, new Rect(0, 0, btt.getWidth(), btt.getHeight()), new Rect((int) (((float) mdlX) * density), (int) (((float) mdlY) * density), (int) ((points[i].x + 40) * density), (int) ((points[i].y + 40) * density)), null);
                        }
                    }
                }
                // Looks ahead: when the next point is more than 60 units away, a 60-unit square
                // around the current point is uncovered. The final point always gets a 100-unit
                // square.
                if ((lastPointDrawedIndex+1)!=points.length) {
                    Point currentPoint = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point nextPoint = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);
                    int distancePreviousPointToCurrentPoint = (int) Math.sqrt(Math.pow((nextPoint.x - currentPoint.x), 2) + Math.pow((nextPoint.y - currentPoint.y), 2));
                    if (distancePreviousPointToCurrentPoint>60) {
                        canvas.drawBitmap(bitmapImg2, new Rect((int) ((float) (points[lastPointDrawedIndex][0] - 30) * density), (int) ((float) (points[lastPointDrawedIndex][1] - 30) * density), (int) ((float) (points[lastPointDrawedIndex][0] + 30) * density), (int) ((float) (points[lastPointDrawedIndex][1] + 30) * density)), new Rect((int) (((float) points[lastPointDrawedIndex][0] - 30) * density), (int) (((float) points[lastPointDrawedIndex][1] - 30) * density), (int) (((float) points[lastPointDrawedIndex][0] + 30) * density), (int) (((float) points[lastPointDrawedIndex][1] + 30) * density)), null);
                    }
                }else {
                    canvas.drawBitmap(bitmapImg2,new Rect((int) (((float) points[lastPointDrawedIndex][0] - 50) * density), (int) (((float) points[lastPointDrawedIndex][1] - 50) * density), (int) (((float) points[lastPointDrawedIndex][0] + 50) * density), (int) (((float) points[lastPointDrawedIndex][1] + 50) * density)), new Rect((int) (((float) points[lastPointDrawedIndex][0] - 50) * density), (int) (((float) points[lastPointDrawedIndex][1] - 50) * density), (int) (((float) points[lastPointDrawedIndex][0] + 50) * density), (int) (((float) points[lastPointDrawedIndex][1] + 50) * density)), null);
                }
            }
            img.setImageBitmap(bitmap);
            // Cleared only after painting so that a later event sets it again and forces another
            // repaint.
            touchHappend = false;
        }

        if (guideShowed){
            // After the demonstration pass the guide waits on the next point the player must
            // reach; during it, the guide steps one point per tick.
            frame=currentPointTuched+1;
        }else{
            frame++;
        }

        // When the demonstration reaches the end, the guide jumps back to the player's next point,
        // its layer is cleared and the pass is marked done.
        if (frame==points.length){
            frame=currentPointTuched+1;
            bitmapGuide=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
            canvasGuide=new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed = true;
        }
    }
    /**
     * mySound and the other sound players are released here; the remaining fields are just dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending game-loop runs so draw() is not called again after the views are
        // nulled below.
        if(ha != null)
            ha.removeCallbacksAndMessages(null);

        particles = null;
        points = null;
        imgGuide = null;
        img = null ;
        try {
            mySound.reset();
            mySound.release();
            mySound = null;
        }catch (Exception e){ }
        try { if (mp_level_completed != null) mp_level_completed.release(); }catch (Exception e){ }
        mp_level_completed = null;
        try { if (mp3 != null) mp3.release(); }catch (Exception e){ }
        mp3 = null ;
        try { if (mp2 != null) mp2.release(); }catch (Exception e){ }
        mp2 = null ;
        try { if (mp != null) mp.release(); }catch (Exception e){ }
        mp = null;
        pointerBitmap = null ;
        guideIcon = null ;
        bitmapImg2 = null ;
        bitmapImg = null ;
        bitmap = null ;
        bitmapGuide = null;
        paint = null ;
        if(ps != null) {
            ps.cancel();
            ps = null ;
        }
        System.gc();
    }

    /**
     * Returns size points evenly spaced from A towards B, excluding A. Integer division truncates
     * towards zero, so the last point equals B only when both differences divide by size. From (0,
     * 0) to (10, 5) with size 3, the steps are 3 and 1, giving (3, 1), (6, 2) and (9, 3).
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point A, Point B, int size) {
        Point[] points = new Point[size];
        int distance = (int) Math.sqrt(Math.pow((B.x - A.x), 2) + Math.pow((B.y - A.y), 2));
        int stepSizeX = (B.x - A.x) / size;
        int stepSizeY = (B.y - A.y) / size;
        int stepSize = distance / size;
        for (int i = 1; i <= size; i++) {
            int x = A.x + (stepSizeX * i);
            int y = A.y + (stepSizeY * i);
            points[i - 1] = new Point(x, y);
        }
        return points;
    }
    /**
     * Masks the bitmap to a circle: a filled circle of diameter equal to the width is drawn first,
     * and SRC_IN then keeps only the source pixels inside it. The output has the input's size and
     * is transparent elsewhere.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap){
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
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
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every event marks a touch so draw() repaints. Coordinates are shifted into img's frame
        // before the hit test, while particles use the raw event position.
        final int action = event.getActionMasked();
        touchHappend = true;

        switch (action) {



            case MotionEvent.ACTION_DOWN:{
                initialX = event.getX();
                initialY = event.getY();
                // Downs after the win are not counted, so the rating stays fixed while the dialog
                // is open.
                if (!win()) {
                    touch_counter++;
                }
                x = (int)(event.getX());
                y = (int)(event.getY());
                int[] viewCoords = new int[2];
                try {
                    img.getLocationInWindow(viewCoords);
                }catch (Exception e){return super.onTouchEvent(event);}

                x = x - viewCoords[0];
                y = y - viewCoords[1];
                actionMove = false;
                findButton(x,y);
                // A new emitter starts on each down; MOVE moves its emit point and UP stops it,
                // and onDestroy() cancels the last one.
                ps = new ParticleSystem(CHActivity.this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);//float minScale, float maxScale
                ps.setSpeedRange(0.05f,0.1f);//float minSpeed, float maxSpeed
                ps.setRotationSpeedRange(90, 180);//float minSpeed, float maxSpeed
                // On screens where the halved density is above 1, the random scale range is
                // replaced by a fixed scale equal to that density.
                if(density > 1)
                    ps.setScaleRange(density,density);
                ps.setFadeOut(200, new AccelerateInterpolator());

                ps.emit((int)(event.getX()), (int)(event.getY()), 15);

                break;
            }
            case MotionEvent.ACTION_UP: {
                float currentX = event.getX();
                float currentY = event.getY();
                actionMove = false;
                ps.stopEmitting();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Marks a drag, which keeps the guide layer blank in draw(), and hit-tests the
                // moved finger against the next point.
                actionMove = true;
                x = (int)(event.getX());
                y = (int)(event.getY());
                ps.updateEmitPoint((int)(event.getX()), (int)(event.getY()));
                int[] viewCoords = new int[2];
                try {
                    img.getLocationInWindow(viewCoords);
                }catch (Exception e){return super.onTouchEvent(event);}
                x = (int)(x )- viewCoords[0];
                y = (int)(y )- viewCoords[1];
                findButton(x, y);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                actionMove = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                actionMove = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * mp3 is recreated because the previous player was released on completion.
     */
    public void speak(View view) {
        mp3 = MediaPlayer.create(this, R.raw.s7);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
        try{ mp3.start();}catch (Exception e){

        }
        // Both the tapped view and the letter image get a flip animation as the sound replays.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.flip);
        view.startAnimation(anim);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.flip);
        img.startAnimation(animation);
    }

    /**
     * Opens the levels screen and finishes this one, so Back does not return to the level.
     */
    public void goHome(View view) {
        System.gc();
        Intent i = new Intent(CHActivity.this,PersianLevelsActivity.class);

        startActivity(i);
        finish();
    }

    /**
     * Hit-tests only the next unreached point, inside a square of 60 units either side scaled by
     * density and with strict bounds. At density 1.5 and next point (138, 100), x must lie between
     * 117 and 297 and y between 60 and 240. At most one point advances per event, so the finger
     * must pass near each point in order. Callers in this class ignore the return value.
     */
    public int findButton(int x, int y) {

        // Checking win first keeps currentPointTuched + 1 inside the array once the last point is
        // reached.
        if (win()) return 1;
        if (x > ((points[currentPointTuched + 1][0]-60) * density) && x < ((points[currentPointTuched + 1][0]+60) * density)) {
            if (y > ((points[currentPointTuched + 1][1]-60) * density) && y < ((points[currentPointTuched + 1][1]+60) * density)) {
                points[currentPointTuched + 1][2] = 1;
                this.currentPointTuched += 1;
                return 1;
            }
        }
        return 0;
    }

    public boolean win(){
        // True only when every point has been reached in order, i.e. currentPointTuched is 38 for
        // this 39-point path.
        if (currentPointTuched==points.length-1) {
            return true;
        }
        return false;
    }



    public void runWinAnim() {
        // randomway is 1 or 2: 2 brings in the girl animation from the left view, 1 the boy from
        // the right. leftAnim records the choice for the delayed step.
        int randomway = (new Random().nextInt(2)) + 1;

        if (randomway % 2 == 0) {
            leftAnim = true;
            ImageView man = (ImageView) findViewById(R.id.animImageView);
            man.setImageResource(R.drawable.girl_animation);
            man.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView man = (ImageView) findViewById(R.id.animImageView2);
            man.setImageResource(R.drawable.boy_animation);
            man.startAnimation(boyComing);
        }

        // After 500 ms, as the character arrives, plays the win sound, starts the character's
        // frames and fires three particle bursts from it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mySound.start();
                if (leftAnim) {
                    ImageView left = (ImageView) findViewById(R.id.animImageView);
                    AnimationDrawable scanAnim = (AnimationDrawable) left.getDrawable();
                    scanAnim.start();
                    runParticle();
                    runParticle();
                    runParticle();
                } else {
                    ImageView right = (ImageView) findViewById(R.id.animImageView2);
                    AnimationDrawable scanAnimr = (AnimationDrawable) right.getDrawable();
                    scanAnimr.start();
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }



            }
        }, 500);
    }

    /**
     * Burst from the left character, aimed at angles 280 to 360. Offsets are given in the source
     * image's pixels and scaled to the view. With a 300-pixel view and a 150-pixel image, for
     * example, the emit point sits 2 × 20 = 40 px left of the view's right edge.
     */
    private void runParticle() {
        ParticleSystem ps = new ParticleSystem(CHActivity.this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 70);
        ps.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();

        int differenceX = (int) (((float) findViewById(R.id.animImageView).getWidth() / (animRealPhotoWidth)) * (float) 20);
        int differenceY = (int) (((float) findViewById(R.id.animImageView).getHeight() / (animRealPhotoHeight)) * (float) 50);
        ps.emit(findViewById(R.id.animImageView).getRight() - (differenceX), findViewById(R.id.animImageView).getTop() + (differenceY), 5);
    }


    /**
     * Same burst for the right character, aimed at angles 210 to 260. It measures offsets from the
     * view's left edge, 20 and 87 image pixels, using that character's frame size.
     */
    private void runParticleRight() {
        ParticleSystem ps = new ParticleSystem(CHActivity.this, 20, particles[rand.nextInt(7)], 5000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
        ps.setRotationSpeedRange(90, 180);
        ps.setAcceleration(0.00013f, 120);
        ps.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();
        int differenceX = (int) (((float) findViewById(R.id.animImageView2).getWidth() / (animRealPhotoWidth)) * (float) 20);
        int differenceY = (int) (((float) findViewById(R.id.animImageView2).getHeight() / (animRealPhotoHeight)) * (float) 87);
        ps.emit(findViewById(R.id.animImageView2).getLeft() + (differenceX), findViewById(R.id.animImageView2).getTop() + differenceY
                , 5);
    }


    /**
     * Sets up a title-less, full-screen, translucent, hardware-accelerated window that keeps the
     * screen on, then hides the system bars.
     */
    private void fullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        hideSystemUI();
        View decorView = getWindow().getDecorView();
//get notified when the toolbar was changed.
//if the toolbar was visible (in this case when SYSTEM_UI_FLAG_FULLSCREEN
//is 0), make the toolbar gone again.
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void
                    onSystemUiVisibilityChange(int visibility) {
                        // Whenever the status bar comes back, the sticky flags are reapplied to
                        // hide it again.
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN)
                                == 0) {
                            decorView.setSystemUiVisibility(ui_flags);
                        }
                    }
                });
    }


    /**
     * Uses the non-sticky immersive flag, so a swipe brings the bars back until the listener in
     * fullScreen() or a focus change hides them again.
     */
    private void hideSystemUI() {
        // Enables regular immersive mode.

        View v = getWindow().getDecorView();

        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // hide nav bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // hide status bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN

                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the system bars again each time the window regains focus, e.g. after the result
        // dialog closes.
        if (hasFocus) {
            hideSystemUI();
        }
    }


}
