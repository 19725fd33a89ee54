/*
 * Runs a tracing game: the player moves a finger through a fixed chain of points, and each point
 * reached uncovers circular patches of a second picture (R.drawable.b2) over the background
 * picture. A handler loop calls draw() every 100 ms; draw() paints the guide marker overlay and
 * copies newly reached parts of the picture into an offscreen bitmap shown in img. onTouchEvent
 * never paints the picture; it moves the reached index forward through findButton and sets flags
 * that draw() reads. draw() and the touch code share currentPointTuched, lastPointDrawedIndex,
 * frame, touchHappend and actionMove, so each pass paints only the points reached since the
 * previous one. Once the last point is reached, the loop stops and a celebration plays. Three
 * seconds later the touch count becomes a star rating, which is shown in a dialog and stored in
 * shared preferences.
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

/**
 * All round state lives in instance fields, and points is consumed in order and never reset here,
 * so one instance plays one round.
 */
public class BActivity extends Activity {
    /**
     * Counts every ACTION_DOWN that arrives before the win, whether or not it hits a point; fewer
     * presses earn more stars.
     */
    int touch_counter;
    /**
     * Particle drawables for the bursts; every random pick below uses nextInt(7), so the picks
     * come only from indexes 0 to 6.
     */
    int[] particles = {R.drawable.flower1_particle, R.drawable.flower2_particle, R.drawable.flower3_particle, R.drawable.flower4_particle, R.drawable.flower5_particle, R.drawable.flower6_particle, R.drawable.confeti2, R.drawable.confeti3};
/**
 * Star rating from 0 to 3, set from touch_counter three seconds after the win and stored under
 * lv_2_stars.
 */
int stars;
    /**
     * renderGame picks one of these nine icons at random for each round and draws it as the guide
     * marker.
     */
    int[] pointIcons= new int[]{R.drawable.pointicon_1,R.drawable.pointicon_2,R.drawable.pointicon_3,
             R.drawable.pointicon_4,R.drawable.pointicon_5,R.drawable.pointicon_6,
             R.drawable.pointicon_7,R.drawable.pointicon_8,R.drawable.pointicon_9
    };
    /**
     * Drives the redraw loop; onDestroy removes its pending callbacks so the loop ends with the
     * activity.
     */
    final Handler ha=new Handler();
    /**
     * Shared by runParticle and runParticleRight to pick a particle drawable.
     */
    private static Random rand = new SecureRandom();
    /**
     * Loaded in a runnable posted from renderGame; runWinAnim uses both, so it must not run before
     * that runnable has executed.
     */
    Animation boyComing,girlComingAnim;
    float initialX, initialY;
    /**
     * bitmapImg2 is the picture being uncovered, bitmap is the offscreen target shown in img, and
     * bitmapGuide is the overlay shown in imgGuide.
     */
    Bitmap bitmapImg , bitmapImg2 , bitmap , bitmapGuide ;
    ImageView img,imgGuide ;
/**
 * mp2 and mp_level_completed load the same level_complete sound; mp, mp2 and mp3 release
 * themselves when playback completes, and mp_level_completed also nulls its field.
 */
MediaPlayer mp,mp2,mp3,mySound,mp_level_completed;
    Canvas canvas , canvasGuide ;

    Bitmap pointerBitmap;
    Bitmap guideIcon;
    /**
     * Sticky immersive flags; they are reapplied whenever the status bar reappears and are also
     * set on the star dialog's window.
     */
    static int ui_flags =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Index of the next point whose patch draw() has not yet painted; draw() advances it to
     * currentPointTuched + 1.
     */
    int lastPointDrawedIndex;
    /**
     * Index of the last point reached, or -1 before the first; findButton raises it by one per
     * hit, and win() compares it with the final index.
     */
    int currentPointTuched=-1;
    /**
     * Point index where the guide marker is drawn; it steps through every point once, then follows
     * the next point to reach.
     */
    int frame=0;
    /**
     * Turns true when the first guide pass runs off the end of points; after that, frame tracks
     * currentPointTuched + 1.
     */
    boolean guideShowed=false;
    /**
     * Last touch position, converted to coordinates relative to img before it is passed to
     * findButton.
     */
    int x,y;
    int pointIconImage ;

    /**
     * Scales photo so its longer side becomes newHeight, keeping the aspect ratio; the smaller of
     * the two ratios is used. A 400×200 photo with newHeight 100 gives ratio min(0.25, 0.5) = 0.25
     * and a 100×50 result. The limit applies to width as well as height, so draw() passes
     * layoutWidth to fit the picture's longer side to the view width.
     */
    public static Bitmap scaleDown(Bitmap photo, float newHeight, boolean filter) {
        float ratio = Math.min(
                (float) (newHeight / photo.getWidth()),
                (float) (newHeight / photo.getHeight()));

        int width = Math.round((float) ratio * photo.getWidth());
        int height = Math.round((float) (ratio * photo.getHeight()));

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(photo, width,
                height, filter);
        return scaledBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so window setup runs first,
        // even ahead of super.onCreate.
        fullScreen() ;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.spring_background)) ;
       View view =findViewById(R.id.imageViewBack);
        // Defers game setup to a runnable on the view's queue, which runs after onCreate returns;
        // draw() separately waits until img has a non-zero width.
        view.post(this::renderGame) ;
    }
    /**
     * Sets up one round: picks the guide icon, derives density, loads the sounds, starts the
     * redraw loop and starts the tiger animation. The win celebration and the rating live inside
     * the loop's runnable.
     */
    private void renderGame() {
        pointIconImage = pointIcons[new Random().nextInt(pointIcons.length)];
        density = getResources().getDisplayMetrics().density;
        // After halving, points coordinates map one to one onto pixels at display density 2.0; at
        // 3.0 each coordinate is multiplied by 1.5, so point (403, 111) lands at (604.5, 166.5).
        density /= 2f;
        findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.b);
        img=(ImageView)findViewById(R.id.imageView);
        imgGuide=(ImageView)findViewById(R.id.imageViewGuide);
        // The win sound and the two entrance animations are loaded in a runnable posted to
        // imgGuide, so they arrive after the rest of this method; runWinAnim reads all three.
        imgGuide.post(()->{
            mySound= MediaPlayer.create(this,R.raw.win);
            girlComingAnim= AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            boyComing= AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);
        });

        mp_level_completed= MediaPlayer.create(this, R.raw.level_complete);
        // Nulls the field after release, so a later start() raises an exception that the
        // surrounding catch absorbs, and onDestroy's releasePlayer skips it.
        mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer pMediaPlayer) {
                if (mp_level_completed != null) {
                    mp_level_completed.reset();
                    mp_level_completed.release();
                    mp_level_completed = null;
                }
            }
        });
        mp= MediaPlayer.create(this, R.raw.afarin);
        // Releases the player when playback ends but leaves mp pointing at it; every mp.start() is
        // wrapped in try/catch.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer pMediaPlayer) {
                if (pMediaPlayer != null) {
                    pMediaPlayer.reset();
                    pMediaPlayer.release();
                }
            }
        });
        mp2= MediaPlayer.create(this, R.raw.level_complete);

        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer pMediaPlayer) {
                pMediaPlayer.reset();
                pMediaPlayer.release();
            }
        });
        mp3= MediaPlayer.create(this, R.raw.s2);

        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer pMediaPlayer) {
                pMediaPlayer.reset();
                pMediaPlayer.release();
            }
        });
        // Redraw loop: the first run comes after 75 ms, then the runnable reposts itself every 100
        // ms until the game is won. Only this one chain exists, and it ends on the win or when the
        // activity is finishing.
        ha.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                draw();
                // Checked after draw(), so the tick that reaches the last point is painted before
                // the celebration starts.
                if(!win()){
                    ha.postDelayed(this, 100);
                }else{
                    try{
                    mp2.start();
                    }catch (Exception e){
                    }
                    // The flip animation repeats forever on the finished picture.
                    Animation startRotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    startRotateAnimation.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(startRotateAnimation);
                    Random random = new Random();
                    // Fifty particles, each living 8000 ms; oneShot releases them all at once from
                    // img.
                    ParticleSystem particles =new ParticleSystem(BActivity.this, 50, BActivity.this.particles[random.nextInt(7)], 8000);
                    particles .setSpeedRange(0.1f, 0.25f);
                    particles.setRotationSpeed(144);
                    particles.setScaleRange(1.0f, 2.0f);
                    particles.oneShot(img, 50);
                    final Handler handler = new Handler();

                    // show_ads is written as true on every win, before the rating is computed.
                    final SharedPreferences pref =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor localEditor = pref.edit();
                    localEditor.putBoolean("show_ads", true);
                    localEditor.apply();
                    // The rating runs 3000 ms after the win, while the burst is still playing; it
                    // checks isFinishing again because the activity may have closed in the
                    // meantime.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            try {
                                // Fewest touches gives the best rating: 2 or fewer give 3 stars,
                                // 3 gives 2, 4 gives 1, and more than 4 gives 0.
                                if (BActivity.this.touch_counter <=2){
                                    BActivity.this.stars=3;
                                    try{
                                        // Only the 3-star case plays mp; the 2-star and 1-star
                                        // cases play mp_level_completed, and 0 stars plays
                                        // nothing.
                                        mp.start();
                                    }catch(Exception e){
                                    }
                                }else  if (BActivity.this.touch_counter==3){
                                    BActivity.this.stars =2;
                                    try{
                                        mp_level_completed.start();
                                    }catch(Exception e){
                                    }
                                }else if (BActivity.this.touch_counter==4){
                                    BActivity.this.stars =1;
                                    try{
                                        mp_level_completed.start();
                                    }catch(Exception e){
                                    }
                                }else if (BActivity.this.touch_counter > 4) {
                                    BActivity.this.stars =0;
                                }
                                final CustomDialogClass cdc = new CustomDialogClass(BActivity.this, BActivity.this.stars, 2);
                                cdc.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdc.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
                                cdc.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdc.getWindow().setGravity(Gravity.CENTER);
                                cdc.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
                                // The window is made unfocusable before show() and focus is
                                // restored right after, so showing the dialog, whose decor already
                                // carries ui_flags, does not pull the system bars back; the dialog
                                // takes input once the flag is cleared.
                                cdc.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                try{
                                    // A failing show() is swallowed, so the progress below is
                                    // still saved.
                                    cdc.show();
                                }catch (Exception e){
                                }

                                cdc.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                final SharedPreferences pref =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // LEVEL reads as 0 when it has never been written.
                                int level_count_1 =  pref.getInt("LEVEL", 0) ;
                                SharedPreferences.Editor localEditor = pref.edit();
                                localEditor.putInt("lv_2_stars", BActivity.this.stars);
                                // LEVEL only moves up: with LEVEL 1 and 3 stars it becomes 2,
                                // while LEVEL 5, or a 0-star result, leaves it unchanged.
                                // lv_2_stars is overwritten on every win, even with 0.
                                if(level_count_1<2 && BActivity.this.stars>0){
                                    localEditor.putInt("LEVEL", 2);
                                }

                                localEditor.apply();

                            } catch (ActivityNotFoundException e) {
                                // An ActivityNotFoundException anywhere in the rating block ends
                                // the activity and skips whatever followed the throw.
                                finish();
                                return;
                            }
                        }
                    }, 3000);
                }
            }
        }, 75);
        try{
        // The spoken prompt plays once at startup; speak() replays it with a new player.
        mp3.start();
        }catch(Exception e){
        }
        ImageView animationImageView =(ImageView)findViewById(R.id.main_anim);
        // The drawable is a frame animation that does not run until started; the cast requires
        // tiger_animation to be an AnimationDrawable.
        animationImageView.setImageResource(R.drawable.tiger_animation);
        ((AnimationDrawable)animationImageView.getDrawable()).start();
    }

    /**
     * Runs on each loop tick. It repaints the guide overlay, copies into bitmap every point
     * reached since the previous call and then advances frame. The catch-up loop runs from
     * lastPointDrawedIndex to currentPointTuched, so several hits between ticks are painted in one
     * pass.
     */
    public void draw(){
        int layoutWidth=img.getWidth(),layoutHeight=img.getHeight();
        // Returns until img has been laid out; the loop retries 100 ms later, and the bitmaps
        // below need a non-zero size.
        if(layoutWidth==0)
            return;

        // One-time setup keyed on bitmapImg2. The picture is scaled so its longer side equals the
        // view width, the guide icon to 60 × density, and the pointer to 100 px whatever the
        // density.
        if(bitmapImg2==null){
            bitmapImg2= scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.b2),layoutWidth, true);
            pointerBitmap= scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.pointer),100, true);
            guideIcon= scaleDown(BitmapFactory.decodeResource(getResources(), pointIconImage),60*density, true);
            // bitmap and canvas last for the whole round, so patches accumulate; the guide bitmap,
            // by contrast, is replaced whenever the overlay is blanked or redrawn.
            bitmap = Bitmap.createBitmap(layoutWidth, layoutHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            bitmapGuide = Bitmap.createBitmap(layoutWidth, layoutHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
        }
        // During the first guide pass, and after any touch event, the overlay is swapped for a
        // blank one so the previous marker disappears.
        if(!guideShowed){
            bitmapGuide = Bitmap.createBitmap(layoutWidth, layoutHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);

        }
        if(touchHappend){
            bitmapGuide = Bitmap.createBitmap(layoutWidth, layoutHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        // When no drag is in progress, the guide icon is drawn around points[frame], offset on
        // both axes by half its width, and the pointer is drawn with its top-left corner on the
        // point; during a drag the overlay stays blank.
        if(!actionMove){
            bitmapGuide = Bitmap.createBitmap(layoutWidth, layoutHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            canvasGuide.drawBitmap(guideIcon, points[frame][0]*density-(guideIcon.getWidth()/2), points[frame][1]*density-(guideIcon.getWidth()/2), null);
            canvasGuide.drawBitmap(pointerBitmap, points[frame][0]*density, points[frame][1]*density, null);
            imgGuide.setImageBitmap(bitmapGuide);
        }

        if(touchHappend || actionMove) {
            // Catches up from the first unpainted point to the last one reached; after the loop
            // lastPointDrawedIndex equals currentPointTuched + 1, so each point is painted once.
            for ( ; lastPointDrawedIndex<=currentPointTuched; lastPointDrawedIndex++) {
                // The first point gets one circular patch, 80 units wide and centred on it, copied
                // from bitmapImg2 to the same place in bitmap; at density 1.5 the patch is 120 px
                // wide.
                if (lastPointDrawedIndex == 0) {
                    int offset = 40;
                    int width = 80;
                    int height = 80;
                    Bitmap tempBitmap = Bitmap.createBitmap(bitmapImg2,(int)((points[lastPointDrawedIndex][0]-offset)*density),(int)((points[lastPointDrawedIndex][1]-offset)*density),(int)(width*density),(int)(height*density));
                    tempBitmap = getCroppedBitmap(tempBitmap);
                    canvas.drawBitmap(tempBitmap,new Rect(0,0,tempBitmap.getWidth(),tempBitmap.getHeight()),new Rect((int)((points[lastPointDrawedIndex][0]-offset)*density),(int)((points[lastPointDrawedIndex][1]-offset)*density),(int)((points[lastPointDrawedIndex][0]+offset)*density),(int)((points[lastPointDrawedIndex][1]+offset)*density)),null);
                } else if (lastPointDrawedIndex>0){
                    Point P1 = new Point(points[lastPointDrawedIndex-1][0], points[lastPointDrawedIndex-1][1]);
                    Point P2 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);

                    double distance = Math.sqrt(Math.pow(P2.x - P1.x, 2) + Math.pow(P2.y - P1.y, 2));
                    // Between neighbours less than 60 units apart, three circles are painted along
                    // the segment so the trace looks continuous. Points 0 (403, 111) and 1 (412,
                    // 130) are about 21 apart, so three patches go in; points 25 and 26 are about
                    // 282 apart, so none do.
                    if ((int)distance<60) {
                        int numOfExtraDraw = 3;
                        Point[] newPoints = findArrayOfPointsBetweenTwoPoints(P1, P2, numOfExtraDraw);
                        for (int i = 0; i < newPoints.length; i++) {
                            int offset = 40;
                            int width = 80;
                            int height = 80;
                            int startX = newPoints[i].x-offset , startY = newPoints[i].y-offset;
                            // Negative starts are clamped to the picture's top or left edge.
                            if(startX<0)
                                startX=0;
                            if(startY<0)
                                startY=0;
                            // Patches that would reach past the right or bottom edge of bitmapImg2
                            // are narrowed; Bitmap.createBitmap throws IllegalArgumentException
                            // when the requested region leaves the source.
                            if(startX+width > (bitmapImg2.getWidth()/density))
                                width = (int)(offset*2 - ((startX+width)*density - bitmapImg2.getWidth()));
                            if(startY+height>(bitmapImg2.getHeight()/density))
                                height = (int)(offset*2 - ((startY+height)*density - bitmapImg2.getHeight()));
                            Bitmap tempBitmap = Bitmap.createBitmap(bitmapImg2,(int)(startX*density),(int)(startY*density),(int)(width*density),(int)(height*density));
                            tempBitmap = getCroppedBitmap(tempBitmap);
                            canvas.drawBitmap(tempBitmap,new Rect(0,0,tempBitmap.getWidth(),tempBitmap.getHeight()),new Rect((int)(startX*density),(int)(startY*density),(int)((newPoints[i].x+(width/2))*density),(int)((newPoints[i].y+(height/2))*density)),null);
                        }
                    }
                }

                // The final point, and any point whose next neighbour is more than 60 units away,
                // get a 90-unit square of bitmapImg2 copied unmasked at the same spot. Point 25
                // (83, 132) is about 282 from point 26, so it gets the square; point 1 is about 20
                // from point 2, so it does not.
                if((lastPointDrawedIndex+1)==(points.length))
                    canvas.drawBitmap(bitmapImg2, new Rect((int)((points[lastPointDrawedIndex][0]-45)*density), (int)((points[lastPointDrawedIndex][1]-45)*density), (int)((points[lastPointDrawedIndex][0]+45)*density), (int)((points[lastPointDrawedIndex][1]+45)*density)),
                            new Rect((int)((points[lastPointDrawedIndex][0]-45)*density), (int)((points[lastPointDrawedIndex][1]-45)*density), (int)((points[lastPointDrawedIndex][0]+45)*density), (int)((points[lastPointDrawedIndex][1]+45)*density)), null);
                else {
                    Point current = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
                    Point next = new Point(points[lastPointDrawedIndex+1][0], points[lastPointDrawedIndex+1][1]);
                    double nextDistance = Math.sqrt(Math.pow(next.x - current.x, 2) + Math.pow(next.y - current.y, 2));
                    // A gap of exactly 60 gets neither interpolated circles nor a square, because
                    // one test uses < 60 and the other > 60.
                    if ((int)nextDistance > 60)
                        canvas.drawBitmap(bitmapImg2, new Rect((int)((points[lastPointDrawedIndex][0]-45)*density), (int)((points[lastPointDrawedIndex][1]-45)*density), (int)((points[lastPointDrawedIndex][0]+45)*density), (int)((points[lastPointDrawedIndex][1]+45)*density)),
                                new Rect((int)((points[lastPointDrawedIndex][0]-45)*density), (int)((points[lastPointDrawedIndex][1]-45)*density), (int)((points[lastPointDrawedIndex][0]+45)*density), (int)((points[lastPointDrawedIndex][1]+45)*density)), null);
                }

            }
            img.setImageBitmap(bitmap);

            // Cleared here, so the overlay is blanked and the catch-up pass runs again only after
            // a new touch event.
            touchHappend=false;
        }

        // After the guide pass, the marker parks on the next point to reach; before it, the marker
        // steps one point per 100 ms tick.
        if(guideShowed)
            frame=currentPointTuched+1;
        else
            frame++;

        // At the end of the first pass the overlay is cleared and guideShowed flips, so from the
        // next tick frame follows currentPointTuched.
        if(frame == points.length){
            frame = currentPointTuched+1;
            bitmapGuide = Bitmap.createBitmap(layoutWidth, layoutHeight, Bitmap.Config.ARGB_8888);
            canvasGuide = new Canvas(bitmapGuide);
            imgGuide.setImageBitmap(bitmapGuide);
            guideShowed=true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ha != null) {
            // Drops pending redraw ticks posted on ha, so draw() does not run against the fields
            // nulled below.
            ha.removeCallbacksAndMessages(null);
        }
        particles = null;
        points = null;
        imgGuide =null;
        img =null;
        // mySound is created only by the runnable posted in renderGame, so it may still be null
        // here; the catch absorbs that case.
        try{
        mySound.reset();
        mySound.release();
        mySound = null;
        }catch(Exception e){
        }
        // Players already released by their completion listeners also pass through releasePlayer,
        // which ignores null and swallows any exception.
        releasePlayer(mp_level_completed);
        mp_level_completed = null;
        releasePlayer(mp3);
        mp3 = null ;
        releasePlayer(mp2);
        mp2 = null ;
        releasePlayer(mp);
        mp = null ;
        pointerBitmap =  null;
        guideIcon =  null;
        bitmapImg2 =  null;
        bitmapImg =  null;
        bitmap = null ;
        bitmapGuide = null ;
        p = null ;
        // Cancels the star particle system, which exists only if a touch created one.
        if (ps != null) {
            ps.cancel();
            ps = null;
        }
        System.gc();
    }

    private static void releasePlayer(MediaPlayer player) {
        if (player == null) return;
        try {
            player.release();
        } catch (Exception e) {
        }
    }

/**
 * Trace path in units that are scaled by density. Each row is {x, y, reached}, and findButton sets
 * the third value to 1. Rows must be reached in order, and win() turns true at index 26, the last
 * of the 27 rows.
 */
int[][] points={{403, 111, 0},{412, 130, 0},{419, 149, 0},{422, 166, 0},{421, 188, 0},{417, 212, 0},{401, 230, 0},{378, 240, 0},{360, 246, 0},{343, 253, 0},{317, 257, 0},{296, 256, 0},{270, 257, 0},{244, 258, 0},{219, 258, 0},{198, 257, 0},{176, 256, 0},{154, 251, 0},{124, 247, 0},{103, 237, 0},{86, 222, 0},{74, 202, 0},{70, 184, 0},{70, 166, 0},{80, 142, 0},{83, 132, 0},{235, 369, 0}};
    /**
     * Returns numOfExtra points stepping from P1 toward P2 by the integer-divided deltas, so the
     * last point can fall short of P2. From (403, 111) to (412, 130) with 3 steps, the slopes are
     * 3 and 6 (19 / 3 truncated), giving (406, 117), (409, 123) and (412, 129). numOfExtra must be
     * positive because it divides both deltas.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point P1, Point P2 , int numOfExtra) {
        Point[] res = new Point[numOfExtra];
        double distance = Math.sqrt(Math.pow(P2.x - P1.x, 2) + Math.pow(P2.y - P1.y, 2));

        int slopeX= (P2.x - P1.x)/numOfExtra;
        int slopeY= (P2.y - P1.y)/numOfExtra;
        int dis= (int)distance/numOfExtra;
        int tX=0,tY=0;
        for(int i=1;i<=numOfExtra;i++){
            tX=P1.x+slopeX*i;
            tY=P1.y+slopeY*i;
            res[i-1] = new Point(tX,tY);
        }
        return res;
    }


    Paint p = new Paint();

    /**
     * Returns a copy masked to a circle. An opaque circle of radius width / 2 is drawn at the
     * centre, then the source is drawn with SRC_IN, so only pixels inside the circle keep the
     * source colour and the rest stays transparent. The radius comes from the width alone, so a
     * patch narrowed at the right edge also gets a smaller circle.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }


    private ParticleSystem ps;
    /**
     * Half the display density, set in renderGame; it scales every points coordinate and the
     * 60-unit hit box.
     */
    float density=1.0f;
    /**
     * True from an ACTION_MOVE until the next up, cancel or outside event; while it is set, draw()
     * leaves the guide overlay blank.
     */
    private boolean actionMove = false;
    /**
     * Set by every touch event and cleared by draw() after painting, so the reveal pass runs only
     * when input arrived since the last tick.
     */
    private boolean touchHappend=false;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        touchHappend=true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                // Presses after the win are not counted, so they cannot lower the rating.
                if(!win()){
                    touch_counter++;
                }
                this.x = (int) ev.getX();
                this.y = (int) ev.getY();

                int[] loc = new int[2];
                try {
                    // Event coordinates are relative to the window; subtracting img's window
                    // position puts them in img's own space, where the scaled points are tested.
                    // img is null after onDestroy, and a failure here falls back to the default
                    // handling.
                    img.getLocationInWindow(loc);
                }catch(Exception e){
                    return super.onTouchEvent(ev);
                }
                this.actionMove = false;
                x=x-loc[0];
                y=y-loc[1];
                findButton(x, y);
                // Each press creates a new star emitter that emits 15 particles per second at the
                // finger, scaled to density when density exceeds 1. MOVE and UP expect ps to exist
                // from an earlier press.
                this.ps= new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                if(density>1)
                    ps.setScaleRange(density,density);
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) ev.getX(), (int) ev.getY(), 15);

                break;
            case MotionEvent.ACTION_CANCEL:
                this.actionMove=false;
                break;
            case MotionEvent.ACTION_OUTSIDE:
                this.actionMove=false;
                break;
            case MotionEvent.ACTION_MOVE:
                this.actionMove=true;
               x = (int) ev.getX();
                y = (int) ev.getY();
                ps.updateEmitPoint((int) ev.getX(), (int) ev.getY());
                loc = new int[2];
                try {
                    img.getLocationInWindow(loc);
                } catch(Exception e) {
                    return super.onTouchEvent(ev);
                }
                x = (int) ev.getX();
                y = (int) ev.getY();
                x=x-loc[0];
                y=y-loc[1];
                // Each move event advances at most one point, since findButton tests only
                // currentPointTuched + 1.
                findButton(x, y);

                break;
            case MotionEvent.ACTION_UP:
                ev.getX();
                ev.getY();
                this.actionMove=false;
                ps.stopEmitting();
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Replays the prompt with a fresh player, which releases itself when done, and flips both the
     * pressed view and the picture.
     */
    public void speak(View view) {
        mp3= MediaPlayer.create(this, R.raw.s2);
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer pMediaPlayer) {
                pMediaPlayer.reset();
                pMediaPlayer.release();

            }
        });
        try{
        mp3.start();
        }catch(Exception e){
        }
        Animation startRotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        view.startAnimation(startRotateAnimation);
        Animation newStartRotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
        img.startAnimation(newStartRotateAnimation);
    }

    /**
     * Opens the levels screen and finishes this activity, which leads to onDestroy's cleanup.
     */
    public void goHome(View view) {
        System.gc();
        Intent intent = new Intent(this, PersianLevelsActivity.class);
        startActivity(intent);
        finish();
    }




    /**
     * Hit test against the next point only: the touch must fall strictly inside a square extending
     * 60 units, scaled by density, on each side of that point. With density 1.5 and next point
     * (403, 111), x must lie between 514.5 and 694.5 and y between 76.5 and 256.5. Returns 1 on a
     * hit or once the game is won, 0 otherwise; checking win() first keeps currentPointTuched + 1
     * inside the array.
     */
    public int findButton(int x , int y){
        if(win())
            return 1;
        if(x>((points[currentPointTuched+1][0]-60)*density)&&x<((points[currentPointTuched+1][0]+60)*density))
            if(y>((points[currentPointTuched+1][1]-60)*density)&&y<((points[currentPointTuched+1][1]+60)*density)) {
                points[currentPointTuched + 1][2] = 1;
                this.currentPointTuched++;
                return 1;
            }
        return 0;
    }
    /**
     * True once the last row of points has been reached.
     */
    public boolean win(){
        if(currentPointTuched==points.length-1)
            return true;
        return false;
    }
    boolean leftAnim=false;
    /**
     * nextInt(max - min) + min yields 1 or 2, and % 2 maps these to 1 or 0, so the girl in the
     * left view and the boy in the right view each play half the time. After 500 ms the win sound
     * plays, the chosen frame animation starts and three particle bursts fire from that side.
     */
    public void runWinAnim(){
        Random random = new Random();
        int min =1;
        int max =3;
        int x=random.nextInt(max - min ) + min;
        x= x % 2;
        if(x==0){
            leftAnim = true;
            ImageView animAct = (ImageView)findViewById(R.id.animImageView);
            animAct.setImageResource(R.drawable.girl_animation);
            animAct.startAnimation(girlComingAnim);
        }else{
            leftAnim = false;
            ImageView animAct = (ImageView)findViewById(R.id.animImageView2);
            animAct.setImageResource(R.drawable.boy_animation);
            animAct.startAnimation(boyComing);
        }
        Handler handl = new Handler();
        handl.postDelayed(new Runnable() {
            @Override
            public void run() {

                mySound.start();
                if(leftAnim){
                    ((AnimationDrawable)((ImageView)findViewById(R.id.animImageView)).getDrawable()).start();
                }else{
                    ((AnimationDrawable)((ImageView)findViewById(R.id.animImageView2)).getDrawable()).start();
                }
                if(leftAnim){
                    runParticle();
                    runParticle();
                    runParticle();
                }else{
                    runParticleRight();
                    runParticleRight();
                    runParticleRight();
                }

            }
        }, 500);
    }
    /**
     * Native pixel size of a character frame; the particle methods use it to turn a fixed offset
     * inside the image into view pixels.
     */
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;
    private void runParticle(){
        ParticleSystem particles =new ParticleSystem(this, 20, this.particles[rand.nextInt(7)], 5000);
        particles.setScaleRange(0.7f, 1.3f);
        particles.setSpeedModuleAndAngleRange(0.07f, 0.16f,270 + 10, 270 + 90);
        particles.setRotationSpeedRange(90, 180);
        particles.setAcceleration(0.00013f, 70);
        particles.setFadeOut(200, new AccelerateInterpolator());
        animRealPhotoWidth = ((BitmapDrawable)getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable)getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();
        // Offsets of 20 and 50 image pixels are scaled to the view's size; a 300 px wide view
        // showing a 600 px frame gives fixWidth 10. The burst leaves near the top-right of the
        // left view and heads at angles from 280 to 360 degrees.
        int fixWidth = (int) ( (float)(findViewById(R.id.animImageView).getWidth()) / (float)animRealPhotoWidth * 20);
        int fixHeight = (int)  ( (float)(findViewById(R.id.animImageView).getHeight()) / (float)animRealPhotoHeight * 50);
        particles.emit(findViewById(R.id.animImageView).getRight()-fixWidth, findViewById(R.id.animImageView).getTop()+fixHeight, 5);
    }
    private void runParticleRight(){
        ParticleSystem particles =new ParticleSystem(this, 20, this.particles[rand.nextInt(7)], 5000);
        particles.setScaleRange(0.7f, 1.3f);
        particles.setSpeedModuleAndAngleRange(0.07f, 0.16f,180+ 30, 180 + 80);
        particles.setRotationSpeedRange(90, 180);
        particles.setAcceleration(0.00013f, 120);
        particles.setFadeOut(200, new AccelerateInterpolator());

        animRealPhotoWidth = ((BitmapDrawable)getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        animRealPhotoHeight = ((BitmapDrawable)getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();
        // Same conversion, with offsets 20 and 87 on the other character's frame; this burst
        // starts near the top-left of the right view and heads at angles from 210 to 260 degrees.
        int fixWidth = (int) ( (float)(findViewById(R.id.animImageView2).getWidth()) / (float)animRealPhotoWidth * 20);
        int fixHeight = (int)  ( (float)(findViewById(R.id.animImageView2).getHeight()) / (float)animRealPhotoHeight * 87);
        particles.emit(findViewById(R.id.animImageView2).getLeft()+fixWidth, findViewById(R.id.animImageView2).getTop()+fixHeight, 5);
    }
    /**
     * Configures the window before any content is set: no title bar, full screen, translucent
     * background, screen kept on and system bars hidden.
     */
    private void fullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // transparent window background
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // hide system ui
        hideSystemUI();
        final View decorView = getWindow().getDecorView();
        // Whenever the status bar comes back, shown by the FULLSCREEN bit being cleared, the
        // sticky immersive flags are reapplied.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(ui_flags); }
            }});
    }

    /**
     * Uses the non-sticky IMMERSIVE flag, unlike ui_flags; it runs at startup and each time the
     * window regains focus.
     */
    private void hideSystemUI() {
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

        // The bars can reappear while the window lacks focus, so they are hidden again whenever
        // focus returns.
        if (hasFocus) {
            hideSystemUI();
        }
    }
}
