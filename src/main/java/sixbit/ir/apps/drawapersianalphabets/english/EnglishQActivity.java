/*
 * Runs a tracing level for the letter Q: the player drags a finger along a fixed list of points,
 * and each point reached in order paints the matching part of a colored letter image onto an
 * overlay. A handler calls draw() about every 100 ms. draw() moves a guide icon along the points
 * until it has shown the whole path once, then keeps it on the next target, and copies circular
 * patches of the colored image up to the last point reached. onTouchEvent converts touches to
 * overlay coordinates and calls findButton, which moves currentPointTuched forward by at most one
 * point per event; draw() reads that index together with touchHappend and actionMove. Once win()
 * holds, the loop stops, sounds and confetti play, and three seconds later a star score based on
 * touch_counter is shown in a dialog and saved to shared preferences.
 */
package sixbit.ir.apps.drawapersianalphabets.english;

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

import sixbit.ir.apps.drawapersianalphabets.EnglishUppercaseLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

public class EnglishQActivity extends Activity {

    /**
     * Sticky immersive flags. They are applied to the win dialog's decor view and set again by the
     * decor listener in fullScreen whenever the fullscreen bit is lost.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;


    ImageView img;
    /**
     * Used only by runParticle and runParticleRight to choose a confetti drawable; renderGame and
     * the win callback make their own Random instances.
     */
    private static Random rand = new SecureRandom();

    private ParticleSystem ps;
    int[] particles = {R.drawable.flower1_particle, R.drawable.flower2_particle,
            R.drawable.flower3_particle, R.drawable.flower4_particle, R.drawable.flower5_particle, R.drawable.flower6_particle,
            R.drawable.confeti2,R.drawable.confeti3};

    /**
     * renderGame picks one of these at random as the guide icon for this run.
     */
    int[] pointIcons= {R.drawable.pointicon_1,R.drawable.pointicon_2,R.drawable.pointicon_3,R.drawable.pointicon_4,R.drawable.pointicon_5,
            R.drawable.pointicon_6,R.drawable.pointicon_7,R.drawable.pointicon_8,R.drawable.pointicon_9
    };
    int pointIconImage ;
    Bitmap bitmapImg, bitmapImg2;
    Canvas canvas;
    float initialX, initialY;
    int x, y;
    int stars;

    Bitmap bitmap;
    /**
     * Each row is {x, y, reached flag} in layout units, and draw and findButton multiply the
     * coordinates by density. The rows are in tracing order: the first 31 trace the ring and the
     * last 4 trace the tail, so win() needs index 34. findButton sets the third value to 1 when a
     * point is reached.
     */
    int [][] points= {{241,39,0},{202,48,0},{165,66,0},{140,87,0},{119,111,0},{100,142,0},{87,177,0},{85,213,0},
            {87,242,0},{97,277,0},{113,304,0},{127,328,0},{148,348,0},
            {173,365,0},{207,376,0},{244,380,0},{280,379,0},
            {316,370,0},{347,349,0},{375,326,0},{398,295,0},{409,263,0},{416,230,0},{417,197,0},
            {411,168,0},{404,139,0},{387,110,0},{366,86,0},{340,67,0},{314,54,0},{285,44,0},
            {312, 405,0}, {329, 424,0}, {348, 447,0}, {360,465,0}};

    /**
     * Index of the last point reached in order, starting at -1, so the next target is always
     * currentPointTuched + 1.
     */
    int currentPointTuched=-1;
    /**
     * Next point whose reveal has not been painted yet. draw() moves it forward until it passes
     * currentPointTuched.
     */
    int lastPointDrawedIndex;
    MediaPlayer mp, mp_level_completed, mp2, mp3;
    Bitmap pointerBitmap, guideIcon;
    ImageView imgGuide;
    /**
     * Index of the point where the guide icon is drawn. During the first pass it moves one point
     * per tick; after that it follows the next target. It stays within 0..34 while the level is
     * not won, which the points[frame] lookups in draw() depend on.
     */
    int frame=0;
    boolean guideShowed=false;
    Canvas canvasGuide;
    Bitmap bitmapGuide;
    /**
     * Runs the repeating draw loop; onDestroy removes all of its pending callbacks.
     */
    final Handler ha=new Handler();
    Paint p = new Paint();
    /**
     * True while the finger is dragging. While it is set, draw() keeps painting the reveal and
     * does not redraw the guide icon.
     */
    private boolean actionMove = false;

    /**
     * Scales the bitmap so that its larger side equals maxImageSize and keeps the aspect ratio;
     * smaller images are enlarged. Example: 800x400 with a maximum of 200 gives ratio min(0.25,
     * 0.5) = 0.25, so the result is 200x100.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter)
    {
        float ratio = Math.min(
                (float) maxImageSize / realImage.getWidth(),
                (float) maxImageSize / realImage.getHeight());
        int width = Math.round((float) ratio * realImage.getWidth());
        int height = Math.round((float) ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }



    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Must come before super.onCreate and setContentView, because requestWindowFeature inside
        // it only works before the content is set.
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Drawable backgroundRestorant=getResources().getDrawable(R.drawable.summer_background);
        findViewById(R.id.background).setBackground(backgroundRestorant);

        // Hands renderGame to the view's message queue instead of calling it right away. draw()
        // still returns early for as long as the overlay has zero width.
        findViewById(R.id.imageViewBack).post(this::renderGame);

    }

    private void renderGame()
    {
        Random rnd=new Random();
        pointIconImage=pointIcons[rnd.nextInt(pointIcons.length)];
        // Half the display density, because the coordinates in points are laid out for density 2.
        // At density 3 the factor is 1.5, so point (241,39) lands at pixel (361.5, 58.5) on the
        // overlay.
        density=getResources().getDisplayMetrics().density/2;
        ImageView imAlphabetKids=(ImageView)findViewById(R.id.imageViewBack);
        imAlphabetKids.setBackgroundResource(R.drawable.en_q1);
        img = (ImageView)findViewById(R.id.imageView);

        imgGuide=(ImageView)findViewById(R.id.imageViewGuide);

        // Loads the win sound and the two walk-in animations that runWinAnim uses.
        imgGuide.post(() -> {
            mySound = MediaPlayer.create(this, R.raw.win);
            girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);
        });

        mp_level_completed=MediaPlayer.create(this, R.raw.level_complete);
        // After it finishes, this player is released and the field set to null, so the null check
        // in releasePlayer skips it in onDestroy.
        mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(mp_level_completed!=null){
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed=null;
                }
            }
        });


        mp =MediaPlayer.create(this, R.raw.good_job);
        // The parameter mp hides the field with the same name, so this releases the player that
        // just finished. The field still holds the reference.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.reset();
                    mp.release();
                }
            }
        });

        mp2=MediaPlayer.create(this, R.raw.level_complete);
        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });

        // The spoken letter sound, started at the end of renderGame.
        mp3=MediaPlayer.create(this, R.raw.en_q);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });




        // First tick comes after 75 ms. Each tick draws once and reposts itself 100 ms later until
        // win() is true, so the tick that detects the win is the last draw.
        ha.postDelayed(new Runnable() {

            @Override
            public void run() {
                if(isFinishing())
                    return;

                draw();

                if (!win())
                {
                    ha.postDelayed(this, 100);
                }
                else
                {

                    try{
                        mp2.start();
                    }catch (Exception e){

                    }







                    Animation bounceAnimation= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.flip);
                    bounceAnimation.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(bounceAnimation);

                    Random rand=new Random();
                    // A single burst of 50 particles with an 8000 ms lifetime, using one of the
                    // first seven drawables in particles.
                    ParticleSystem confetti=new ParticleSystem(EnglishQActivity.this, 50, particles[rand.nextInt(7)], 8000);
                    confetti.setSpeedRange(0.1f, 0.25f);
                    confetti.setRotationSpeed(144);
                    confetti.setScaleRange(1f, 2f);
                    confetti.oneShot(img, 50);
                    final Handler handler = new Handler();


                    // Sets show_ads to true on every completed trace.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    final SharedPreferences.Editor preferencesEditor = prefs.edit();
                    preferencesEditor.putBoolean("show_ads", true);

                    preferencesEditor.apply();

                    // Scoring and the dialog wait 3000 ms so the win sound and confetti can play
                    // first. This Handler is not ha, so onDestroy does not cancel it; the
                    // isFinishing check below guards it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isFinishing())
                                return;
                            try {

                                // touch_counter counts finger-downs before the win. 2 or fewer
                                // give 3 stars, 3 gives 2, 4 gives 1, and more than 4 gives 0.
                                if (touch_counter<=2){


                                    stars = 3;




                                    try{
                                        mp.start();
                                    }catch (Exception ee){

                                    }


                                }else if (touch_counter==3 ){
                                    stars= 2 ;

                                    try{
                                        mp_level_completed.start();
                                    }catch (Exception ee){

                                    }

                                }else  if(touch_counter== 4) {
                                    stars = 1 ;

                                    try{
                                        mp_level_completed.start();
                                    }catch (Exception ee){

                                    }

                                }
                                else if(touch_counter> 4){

                                    // Zero stars plays no sound, and the level-unlock check below
                                    // leaves LEVEL_ENGLISH unchanged.
                                    stars = 0;
                                }

                                // 17 is this level's number, the same one used in the preference
                                // keys below.
                                EnglishCustomDialogClass cdd = new EnglishCustomDialogClass(EnglishQActivity.this,stars,17);
                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                cdd.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdd.getWindow().setGravity(Gravity.CENTER);
                                cdd.getWindow().getDecorView().setSystemUiVisibility( ui_flags);
                                // Keeps the dialog window unfocusable while show() runs so taking
                                // focus does not undo the immersive flags just set on its decor.
                                // Focus is allowed again right after it is shown.
                                cdd.getWindow().setFlags(
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                try {
                                    cdd.show();
                                } catch (Exception x) {
                                }

                                cdd.getWindow().clearFlags(
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // LEVEL_ENGLISH only moves up to 17, and only when at least one
                                // star was earned. Stored 16 with 2 stars becomes 17; stored 20
                                // stays 20; stored 16 with 0 stars stays 16. The per-level star
                                // count is always overwritten, even by a lower score.
                                int Level = sp.getInt("LEVEL_ENGLISH", 0);
                                SharedPreferences.Editor e = sp.edit();
                                e.putInt("lvenca_17_stars",stars);
                                if (17 > Level) {
                                    if(stars >0)
                                        e.putInt("LEVEL_ENGLISH", 17);
                                }

                                e.apply();







                            } catch (ActivityNotFoundException anfe) {
                                // Leaves the activity if this callback throws
                                // ActivityNotFoundException.
                                finish();
                            }
                        }
                    }, 3000);

                };

            }
        }, 75);

        try{
            mp3.start();
        }catch (Exception e){

        }



        // Starts the frame-by-frame tiger animation shown next to the letter.
        ImageView mainAnim = (ImageView) findViewById(R.id.main_anim);
        mainAnim.setImageResource(R.drawable.tiger_animation);

        AnimationDrawable anim = (AnimationDrawable) mainAnim.getDrawable();
        anim.start();


    }


    /**
     * Called once per tick. It rebuilds the guide layer, paints any newly reached points onto the
     * reveal bitmap, and advances the guide frame.
     */
    public void draw( ){
        // Get the size of the ImageView
        int dstWidth = img.getWidth();
        int dstHeight = img.getHeight();


        //init drawable
        if(dstWidth==0){
            // The overlay has not been laid out yet. The loop simply tries again on the next tick.
            return;
        }
        // One-time setup on the first call with a real size. The colored letter is scaled so its
        // larger side equals the overlay width, and bitmap becomes the reveal canvas that keeps
        // every painted patch across calls.
        if (bitmapImg2 == null) {
            bitmapImg2 = scaleDown(
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.en_q2
                    ), dstWidth, true);
            pointerBitmap = scaleDown(
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.pointer
                    ), 100, true);
            guideIcon = scaleDown(
                    BitmapFactory.decodeResource(getResources(),
                            pointIconImage
                    ),60*density , true);
            bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            bitmapGuide = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }

        // Until the guide has finished one full pass, each tick begins from a blank guide layer.
        if(!guideShowed){
            bitmapGuide = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }


        //clear guide
        if(touchHappend){
            bitmapGuide = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }





        // draw cursor in next point
        if(!actionMove){
            bitmapGuide = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);

            //draw guide icon
            canvasGuide.drawBitmap(guideIcon, points[frame][0]*density-guideIcon.getWidth()/2, points[frame][1]*density-guideIcon.getWidth()/2, null);
            //draw pointer
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0]*density, points[frame][1]*density, null);


            imgGuide.setImageBitmap(bitmapGuide);

        }




        // scedule draw colored point
        if(touchHappend||actionMove){


            for(int w=lastPointDrawedIndex;w<=currentPointTuched;w++){
                // For the first point, a 60x60 layout-unit square around it is cut from the
                // colored image, clipped to a circle by getCroppedBitmap, and drawn at the same
                // spot on the reveal canvas.
                if(w==0)
                    canvas.drawBitmap(getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int)((points[w][0]-30)*density), (int)((points[w][1]-30)*density), (int)(60*density), (int)(60*density))),
                            new Rect(0, 0, getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int)((points[w][0]-30)*density), (int)((points[w][1]-30)*density), (int)(60*density), (int)(60*density))).getWidth(), getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int)((points[w][0]-30)*density), (int)((points[w][1]-30)*density), (int)(60*density), (int)(60*density))).getHeight()),
                            new Rect((int)((points[lastPointDrawedIndex][0]-30)*density), (int)((points[lastPointDrawedIndex][1]-30)*density), (int)((points[lastPointDrawedIndex][0]+30)*density), (int)((points[lastPointDrawedIndex][1]+30)*density)), null);
                else if(w>0){
                    Point p1=new Point(points[lastPointDrawedIndex-1][0], points[lastPointDrawedIndex-1][1]);
                    Point p2=new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);

                    double distance=Math.sqrt(Math.pow(p2.x-p1.x,2)+Math.pow(p2.y-p1.y,2));
                    if((int)distance<100){
                        Point[] middlePoints=findArrayOfPointsBetweenTwoPoints(p1, p2, 3);

                        for(int ii=0;ii<middlePoints.length;ii++){
                            int left=middlePoints[ii].x-30;
                            int top=middlePoints[ii].y-30;

                            // Clamped so the crop does not start left of or above the image edge;
                            // the destination rectangle still uses the unclamped right and bottom
                            // edges.
                            if(left<0){
                                left=0;
                            }
                            if(top<0){
                                top=0;
                            }

                            canvas.drawBitmap(getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int)(left*density), (int)(top*density), (int)(60*density), (int)(60*density))),
                                    new Rect(0, 0, getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int)((left)*density), (int)((top)*density), (int)(60*density), (int)(60*density))).getWidth(), getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int)((left)*density), (int)(top*density), (int)(60*density), (int)(60*density))).getHeight()),
                                    new Rect((int)((left)*density), (int)((top)*density), (int)((middlePoints[ii].x+30)*density), (int)((middlePoints[ii].y+30)*density)), null);
                        }

                    }

                }
               // The last point gets a 100x100 square patch without a circle crop. Any other point
               // gets a 60x60 square only if the next point is more than 100 away. Example:
               // (285,44) to (312,405) is about 362, which is the jump from the ring to the tail.
               // Exactly 100 paints neither patch.
               if(lastPointDrawedIndex+1==points.length){
                   canvas.drawBitmap(bitmapImg2, new Rect((int)((points[lastPointDrawedIndex][0]-50)*density), (int)((points[lastPointDrawedIndex][1]-50)*density), (int)((points[lastPointDrawedIndex][0]+50)*density), (int)((points[lastPointDrawedIndex][1]+50)*density)),
                           new Rect((int)((points[lastPointDrawedIndex][0]-50)*density), (int)((points[lastPointDrawedIndex][1]-50)*density), (int)((points[lastPointDrawedIndex][0]+50)*density), (int)((points[lastPointDrawedIndex][1]+50)*density)), null);
               }else{
                   Point p1=new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                   Point p2=new Point(points[lastPointDrawedIndex+1][0], points[lastPointDrawedIndex+1][1]);
                   double distance=Math.sqrt(Math.pow(p2.x-p1.x,2)+Math.pow(p2.y-p1.y,2));
                   if((int)distance>100){
                       canvas.drawBitmap(bitmapImg2, new Rect((int)((points[lastPointDrawedIndex][0]-30)*density), (int)((points[lastPointDrawedIndex][1]-30)*density), (int)((points[lastPointDrawedIndex][0]+30)*density), (int)((points[lastPointDrawedIndex][1]+30)*density)),
                               new Rect((int)((points[lastPointDrawedIndex][0]-30)*density), (int)((points[lastPointDrawedIndex][1]-30)*density), (int)((points[lastPointDrawedIndex][0]+30)*density), (int)((points[lastPointDrawedIndex][1]+30)*density)), null);
                   }

               }

                lastPointDrawedIndex++;

            }


            // Pushes the updated reveal to the screen and marks the touch as handled.
            img.setImageBitmap(bitmap);
            touchHappend=false;



        }


        //point cursor in next point

        if(guideShowed){
            frame=currentPointTuched+1;
        }
        else{
            frame++;
        }

        // Once the first pass runs off the end, the guide is sent to the next target, the layer is
        // cleared, and the animation is marked as done.
        if(frame==points.length){
            frame=currentPointTuched+1;

            bitmapGuide = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed=true;
        }



    }




    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(ha!=null){
            // Stops the draw loop so it cannot run against the fields cleared below.
            ha.removeCallbacksAndMessages(null);
        }



        particles=null;
        points=null;
        imgGuide=null;
        img=null;

        // mySound is only set by the posted task in renderGame, so it can still be null here; the
        // catch block covers that case.
        try{
            mySound.reset();
            mySound.release();
            mySound=null;
        }catch (Exception exz){

        }

        releasePlayer(mp_level_completed);
        mp_level_completed=null;
        releasePlayer(mp3);
        mp3=null;
        releasePlayer(mp2);
        mp2=null;
        releasePlayer(mp);
        mp=null;
        pointerBitmap=null;
        guideIcon=null;
        bitmapImg2=null;
        bitmapImg=null;
        bitmap=null;
        bitmapGuide=null;
        p=null;
        if (ps!=null){
            ps.cancel();
            ps=null;
        }



        // Asks the runtime to collect garbage after the bitmaps and players above have been
        // dropped.
        System.gc();




    }


    /**
     * Releases the player while ignoring null and any exception release() throws.
     */
    private void releasePlayer(MediaPlayer player){
        if(player==null)
            return;
        try{
            player.release();
        }catch (Exception e){

        }
    }


    /**
     * Returns m points spaced evenly from p1 toward p2, not including p1. The steps use integer
     * division, which truncates toward zero, so the last point equals p2 only when both deltas
     * divide evenly by m. Example: a delta of 10 with m = 3 gives steps of 3, so the last point is
     * 9 past p1.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point p1, Point p2, int m){
        Point [] points=new Point[m];
        double distance=Math.sqrt(Math.pow(p2.x-p1.x,2)+Math.pow(p2.y-p1.y,2));
        int ax=(p2.x-p1.x)/m;
        int ay=(p2.y-p1.y)/m;
        int b=(int)distance/m;
        for(int xx=1;xx<=m;xx++){

            int x1=p1.x+(xx*ax);
            int y1=p1.y+(xx*ay);

            points[xx-1]=new Point(x1,y1);

        }

        return points;

    }


    /**
     * Returns a copy of the bitmap clipped to a centered circle. An opaque circle of radius
     * width/2 is drawn first, then SRC_IN keeps only the source pixels that fall inside it. The
     * radius comes from the width alone, which matches the square crops passed in from draw().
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

        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight()/ 2, bitmap.getWidth() / 2, paint);



        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);


        return output;
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getActionMasked();
        // Set for every touch event, which makes draw() clear the guide and paint the reveal on
        // its next tick.
        touchHappend=true;

        switch (action) {

            case MotionEvent.ACTION_DOWN: {

                initialX = event.getX();
                initialY = event.getY();

                // Each new finger-down before the win counts against the star score.
                if(!win()) {
                    touch_counter++;
                }
                x = (int) event.getX();
                y = (int) event.getY();
                int[] location = new int[2];
                try {
                    // Activity touch coordinates are window-relative. Subtracting the overlay's
                    // window position converts them to overlay coordinates, the same space as the
                    // points scaled by density.
                    img.getLocationInWindow(location);
                }catch (Exception exxx){
                    return super.onTouchEvent(event);
                }
                actionMove = false;
                findButton(x-=location[0], y-=location[1]);


                // A new sparkle emitter at the raw touch point for each finger-down, emitting 15
                // particles per second until ACTION_UP stops it. On screens above density 2 the
                // scale is fixed at the density factor.
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                if(density>1.0f)
                    ps.setScaleRange(density, density);
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) event.getX(), (int) event.getY(), 15);

                break;
            }

            case MotionEvent.ACTION_MOVE: {

                actionMove = true;

                x = (int) event.getX();
                y = (int) event.getY();

                // Keeps the sparkles under the finger. This uses the emitter created by the last
                // ACTION_DOWN.
                ps.updateEmitPoint((int) event.getX(), (int) event.getY());

                int[] location1 = new int[2];
                try {
                    img.getLocationInWindow(location1);
                }catch (Exception exx){
                    return super.onTouchEvent(event);
                }

                // Each move event can advance the trace by one point, so a drag follows the path
                // point by point.
                findButton(x-=location1[0], y-=location1[1]);

                break;
            }

            case MotionEvent.ACTION_UP: {

                float xx = event.getX();
                float yy = event.getY();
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
        }

        return super.onTouchEvent(event);
    }



    /**
     * Replays the letter's sound with a new player each time and flips both the tapped view and
     * the letter overlay.
     */
    public void speak(View view) {

        mp3=MediaPlayer.create(this, R.raw.en_q);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });

        try{
            mp3.start();
        }catch (Exception e){

        }


        Animation bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        view.startAnimation(bounceAnimation);

        Animation globalTextanimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(globalTextanimation);

    }

    /**
     * Returns to the uppercase level list and ends this level.
     */
    public void goHome(View view){
        startActivity(new Intent(EnglishQActivity.this, EnglishUppercaseLevelsActivity.class));
        finish();


    }


    /**
     * Returns 1 once the level is won, without changing anything. Otherwise it checks only the
     * next point in order: the touch must lie strictly inside a 120x120 layout-unit box around it.
     * At factor 1.5 with target (241,39), x must be in (271.5, 451.5) and y in (-31.5, 148.5). A
     * hit marks the point, moves currentPointTuched forward by one, and returns 1; a miss returns
     * 0.
     */
    public int findButton(int x, int y){
        int result=0;

        if(win()){
            return 1;
        }


        if(          x > ((points[currentPointTuched+1][0]-60)*density) && x < ((points[currentPointTuched+1][0]+60)*density) &&
                    y > ((points[currentPointTuched+1][1]-60)*density)&& y < ((points[currentPointTuched+1][1]+60)*density)){
            points[currentPointTuched+1][2]=1;
            currentPointTuched=currentPointTuched +1;
            result=1;
        }

        return result;


    }

    /**
     * Stays 1.0 until renderGame replaces it with half the display density.
     */
    float density=1.0f;
    private boolean touchHappend=false;

    /**
     * Complete once the last point, index points.length - 1, has been reached.
     */
    public boolean win(){

        return (currentPointTuched== (points.length-1));




    }






    /**
     * Set by runWinAnim and read by its delayed task to decide which animation and which confetti
     * emitter to start.
     */
    boolean leftAnim = false;
    /**
     * nextInt(2)+1 gives 1 or 2. 2 sends the girl animation into the left view and 1 sends the boy
     * into the right view. After 500 ms the win sound plays, the frame animation starts, and three
     * confetti emitters fire at that figure.
     */
    public void runWinAnim(){

        Random rand = new Random();
        int  n = rand.nextInt(2) + 1;
        if (n % 2 == 0) {
            leftAnim = true;
            ImageView  animImageView =(ImageView) findViewById(R.id.animImageView);
            animImageView.setImageResource(R.drawable.girl_animation);
            animImageView.startAnimation(girlComingAnim);
        } else {
            leftAnim = false;
            ImageView  animImageView =(ImageView) findViewById(R.id.animImageView2);
            animImageView.setImageResource(R.drawable.boy_animation);
            animImageView.startAnimation(boyComing);
        }



        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mySound.start();

                if (leftAnim) {
                    AnimationDrawable  anim =(AnimationDrawable)((ImageView)EnglishQActivity.this.findViewById(R.id.animImageView)).getDrawable();
                    anim.start();

                    runParticle();
                    runParticle();
                    runParticle();
                } else {
                    AnimationDrawable  anim =(AnimationDrawable)((ImageView)EnglishQActivity.this.findViewById(R.id.animImageView2)).getDrawable();
                    anim.start();
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();

                }
            }
        }, 500);

    }

    Animation girlComingAnim, boyComing;
    MediaPlayer mySound;
    /**
     * Number of finger-downs before the win, read when the stars are scored.
     */
    int touch_counter;

    /**
     * The emitter point is near the top right of the left figure. The offsets 20 and 50 are in
     * source-image pixels, scaled by view size over image size: a 300-wide view showing a 600-wide
     * frame gives reducedX = 10. Angles 280 to 360 aim the confetti up and to the right.
     */
    private void runParticle() {
        ParticleSystem confetti = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        confetti.setScaleRange(0.7f, 1.3f);
        confetti.setSpeedModuleAndAngleRange((float) 0.07, 0.16f, 280, 360);
        confetti.setRotationSpeedRange(90, 180);
        confetti.setAcceleration(0.00013f, 70);
        confetti.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();

        int reducedX = (int) ((float) (findViewById(R.id.animImageView).getWidth() / (float) animRealPhotoWidth) * (float) 20);
        int reducedY = (int) ((float) (findViewById(R.id.animImageView).getHeight() / (float) animRealPhotoHeight) * (float) 50);
        confetti.emit(findViewById(R.id.animImageView).getRight() - reducedX, findViewById(R.id.animImageView).getTop() + reducedY, 5);
    }

    /**
     * Same approach as runParticle, mirrored for the right figure: measured from its left edge
     * with offsets 20 and 87, and angles 210 to 260 aiming up and to the left.
     */
    private void runParticleRight() {

        ParticleSystem confetti = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
        confetti.setScaleRange(0.7f, 1.3f);
        confetti.setSpeedModuleAndAngleRange((float) 0.07, 0.16f, 210, 260);
        confetti.setRotationSpeedRange(90, 180);
        confetti.setAcceleration(0.00013f, 120);
        confetti.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();

        int reducedX = (int) ((float) (findViewById(R.id.animImageView2).getWidth() / (float) animRealPhotoWidth) * (float) 20);
        int reducedY = (int) ((float) (findViewById(R.id.animImageView2).getHeight() / (float) animRealPhotoHeight) * (float) 87);
        confetti.emit(findViewById(R.id.animImageView2).getLeft() + reducedX, findViewById(R.id.animImageView2).getTop() + reducedY, 5);


    }

    /**
     * Starts at 1 and is overwritten with the frame size before each use in the emitter position
     * math.
     */
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;

    // Set full screen and hide navigation
    private void fullScreen()
    {
         { requestWindowFeature(Window.FEATURE_NO_TITLE);getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,


                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Sets the window type before the content is attached; onCreate calls fullScreen
            // before setContentView.
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);


            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // Hides the bars right away. The listener below brings them back to hidden using the
            // sticky ui_flags set.
            hideSystemUI();


            final View decorView = getWindow().getDecorView();
            // Re-apply the immersive flags whenever the system bars come back.
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(ui_flags);
                    }
                }
            });

        }
    }

    // This snippet hides the system bars.
    private void hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {

            // Hides the bars again whenever the window gets focus back, for example after the win
            // dialog.
            hideSystemUI();
        }
    }

    @Override
    protected void onUserLeaveHint() {

        super.onUserLeaveHint();
    }
}
