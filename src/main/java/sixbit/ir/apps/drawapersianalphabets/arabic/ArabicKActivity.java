/*
 * A letter-tracing level: the user drags a finger through a fixed sequence of checkpoints, and
 * each checkpoint reached reveals the matching part of a letter image on an overlay bitmap, while
 * a guide icon steps along the checkpoints. renderGame starts a handler loop that calls draw every
 * 100 ms until win reports that the last checkpoint is reached. It then plays effects, turns the
 * stroke count into stars, shows a result dialog and saves the stars and the unlocked level to the
 * default shared preferences. onTouchEvent converts touches to image coordinates and advances the
 * checkpoint through findButton. draw consumes the shared flags touchHappend and actionMove and
 * the index currentPointTuched.
 */
package sixbit.ir.apps.drawapersianalphabets.arabic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.view.View.OnSystemUiVisibilityChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.plattysoft.leonids.ParticleSystem;

import java.util.Random;

import sixbit.ir.apps.drawapersianalphabets.ArabicLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;


public class ArabicKActivity extends Activity {


	/**
	 * Celebration particle drawables; each pick below uses nextInt(7), so it chooses among the
	 * first seven entries.
	 */
	int[] particles = new int[] {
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
	 * renderGame picks one of these at random as the guide icon each time it runs.
	 */
	int[] pointIcons = new int[] {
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
	 * mp3 plays the letter sound at start and from speak, mp plays for three stars and mp2 plays
	 * the moment the level is won; each releases itself when playback completes.
	 */
	MediaPlayer mp3, mp, mp2;
	/**
	 * Plays for two or one stars; its completion listener also nulls this field, so later accesses
	 * see null.
	 */
	MediaPlayer mp_level_completed;
	/**
	 * Rows are in tracing order and hold base-unit coordinates that are multiplied by density
	 * before use. The last row (307,86) lies about 362 units from (175,424), so draw reveals it as
	 * a separate square instead of joining it to the stroke.
	 */
	int[][] points = new int[][]{ //final point = value x ,y AND 1 or 0 means point tuched or not tuched
		
		{325,208,0},
		{325,230,0},
		{324,249,0},
		{323,270,0},
		{318,291,0},
		{312,311,0},
		{299,328,0},
		{286,344,0},
		{273,360,0},
		{259,372,0},
		{245,381,0},
		{229,392,0},
		{211,404,0},
		{193,414,0},
		{175,424,0},
		{307,86,0},
	};
	
	/**
	 * True while a drag is in progress; it suppresses drawing the guide so the guide does not sit
	 * under the finger.
	 */
	private boolean actionMove = false;
	/**
	 * Set on every touch event and cleared by draw after a reveal pass; while set, draw wipes the
	 * guide layer.
	 */
	private boolean touchHappend = false;
	
	/**
	 * Next checkpoint index to reveal; draw advances it until it passes currentPointTuched, so
	 * each checkpoint is painted once.
	 */
	int lastPointDrawedIndex;
	
	/**
	 * Fits the image inside a maxImageSize square and keeps its aspect ratio; images smaller than
	 * the box are enlarged. Example: 400x200 with max 100 gives ratio 0.25 and a 100x50 result.
	 */
	public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
								   boolean filter) {
		float ratio = Math.min(
				(float) maxImageSize / realImage.getWidth(),
				(float) maxImageSize / realImage.getHeight());
		int width = Math.round(ratio * realImage.getWidth());
		int height = Math.round(ratio * realImage.getHeight());

		Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
				height, filter);
		return newBitmap;
	}

	
	
	 /**
	  * canvas draws into bitmap, the reveal layer shown in img; bitmapImg2 is the full letter
	  * image that revealed pieces are copied from.
	  */
	 Canvas canvas;
	 Bitmap bitmap;
	 Bitmap bitmapImg;
	 Bitmap bitmapImg2;
	 Bitmap pointerBitmap;
	 Bitmap guideIcon;
	 
	 /**
	  * Guide layer shown in imgGuide; draw replaces it with a new bitmap instead of erasing it.
	  */
	 Bitmap bitmapGuide;
	 Canvas canvasGuide;
	 
	 
	
	 /**
	  * Win sound used by runWinAnim; it is created in a runnable posted from renderGame and
	  * released in onDestroy.
	  */
	 MediaPlayer mySound;
	 
	 
	
	float initialX, initialY;
	
	/**
	 * Main-thread handler that runs the draw loop; onDestroy removes its callbacks, which ends the
	 * loop.
	 */
	final Handler ha = new Handler();
    
	/**
	 * Sticky immersive flags, applied to the result dialog and reapplied by the visibility
	 * listener whenever the status bar reappears.
	 */
	static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before setContentView because requestWindowFeature has to be called before content
		// is added.
		fullScreen();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		((View) findViewById(R.id.background)).setBackground(getResources().getDrawable(R.drawable.main7));
        // Posted so renderGame runs after layout, when the image views have real sizes.
        findViewById(R.id.imageViewBack).post(new Runnable() {

            public void run() {
                renderGame();

            }
        });
	}
	
	Animation girlComingAnim;
	Animation boyComing;
	
	ImageView img ;
	ImageView imgGuide; //ax class راهنما
	private void renderGame(){
		// Chosen once per renderGame call and decoded by draw on its first frame.
		pointIconImage = pointIcons[new Random().nextInt(pointIcons.length)];
		density = getResources().getDisplayMetrics().density;
		// Halved so that base-unit coordinates match a 2.0-density screen one to one. Example:
		// density 3.0 becomes 1.5, so checkpoint (325,208) sits at (487.5,312).
		density /= 2;
		
		((View) findViewById(R.id.imageViewBack)).setBackgroundResource(R.drawable.zr);
		
		img = (ImageView) findViewById(R.id.imageView);
		imgGuide = (ImageView) findViewById(R.id.imageViewGuide);
		
		// Loads the win sound and the two entrance animations later on the main thread; runWinAnim
		// depends on all three.
		imgGuide.post(new Runnable(){

			@Override
			public void run(){
				mySound = MediaPlayer.create(ArabicKActivity.this, R.raw.win);
				girlComingAnim = AnimationUtils.loadAnimation(ArabicKActivity.this, R.anim.girl_coming_anim);
				boyComing = AnimationUtils.loadAnimation(ArabicKActivity.this, R.anim.boy_coming_anim);
		
				
			}
			
		});
		
		
		// Uses the same sound as mp2, but starts three seconds later and only for two or one
		// stars.
		mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
		mp_level_completed.setOnCompletionListener(new OnCompletionListener() {
			

			@Override
			public void onCompletion(MediaPlayer arg0) {
				if(mp_level_completed!=null){
					mp_level_completed.reset();
					mp_level_completed.release();
					mp_level_completed = null;
				}
			}
		});

		mp = MediaPlayer.create(this, R.raw.arabic_welldone);
		mp.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				if(arg0!=null){
					arg0.reset();
					arg0.release();
				}
			}
		});
		mp2 = MediaPlayer.create(this, R.raw.level_complete);
		mp2.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				arg0.reset();
				arg0.release();
			}
		});

		mp3 = MediaPlayer.create(this, R.raw.arabic_zay);
		mp3.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				arg0.reset();
				arg0.release();
			}
		});

		// Poll loop: the first run comes after 75 ms, then it reposts itself every 100 ms until
		// win is true. Each tick redraws before it checks for a win, so the final checkpoint is
		// painted before the effects begin.
		ha.postDelayed(new Runnable() {

			@Override
			public void run() {
				if(isFinishing())
					return;
				draw();

				// The win branch does not repost, so the effects and the scoring below run once.
				if(win()){
					
					try {
						mp2.start();
					} catch (Exception e) {

					}

					Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
					animation.setRepeatCount(Animation.INFINITE);
					img.startAnimation(animation);

					//run particle
					Random random = new Random();
					// 50 particles with an 8000 ms lifetime, released in a single burst from img.
					ParticleSystem ps = new ParticleSystem(ArabicKActivity.this, 50, particles[random.nextInt(7)], 8000);
					ps.setSpeedRange(0.1f, 0.25f);
					ps.setRotationSpeed(144);
					ps.setScaleRange(1.0f, 2.0f);
					ps.oneShot(img, 50);
					//end particle

					Handler h = new Handler();

					// Sets show_ads to true on every win.
					final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					Editor mEd = mPrefs.edit();
					mEd.putBoolean("show_ads", true);
					mEd.apply();

					// Scoring and the dialog wait 3 s so the win sound and particles play first.
					h.postDelayed(new Runnable() {

						@Override
						public void run() {
							try {
								if(isFinishing())
									return;



								// touch_counter counts strokes, which are ACTION_DOWN events
								// before the win. One or two strokes give 3 stars and each extra
								// stroke takes one away.
								if(touch_counter <= 2 ){
									stars = 3;
									try {
										mp.start();
									} catch (Exception e) {

									}
								}
								else if(touch_counter == 3){
									stars = 2;
									try {
										mp_level_completed.start();
									} catch (Exception e) {

									}
								}
								else if(touch_counter == 4){
									stars = 1;
									try {
										mp_level_completed.start();
									} catch (Exception e) {

									}
								}
								else if(touch_counter > 4){
									// Zero stars plays no sound and, by the check below, unlocks
									// nothing.
									stars = 0;
								}



								// Passes the star count and this level's number, 11.
								ArabicCustomDialogClass cdd=new ArabicCustomDialogClass(ArabicKActivity.this , stars, 11);
								cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
								cdd.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
								cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
								cdd.getWindow().setGravity(Gravity.CENTER);
								cdd.getWindow().getDecorView().setSystemUiVisibility(ui_flags);  // for immersive
								// The dialog window stays unfocusable while it is shown so the
								// activity keeps its immersive state; the flag is cleared
								// afterwards so the dialog can take focus.
								cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);  // for immersive
								try{
									// A failed show is swallowed, and the preferences below are
									// still written.
									cdd.show();   //if the activity is not running..  show dialog shows an error
								}catch (Exception e) {  }
								cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE); // for  immersive , return to previous state

								int levelIdLoaded;
								SharedPreferences mPrefs_ = PreferenceManager
										.getDefaultSharedPreferences(getApplicationContext());
								// LEVEL_ARABIC is only raised, never lowered. Example: a saved 8
								// with 2 stars becomes 11, while a saved 14 is unchanged.
								// lvar_11_stars is overwritten on every play, even when the new
								// score is lower.
								levelIdLoaded = mPrefs_.getInt(
										"LEVEL_ARABIC", 0);
								
								Editor Ed_ = mPrefs_.edit();
								Ed_.putInt("lvar_11_stars",
										stars);
								
								if (levelIdLoaded < 11
										&& stars > 0) {
									Ed_.putInt("LEVEL_ARABIC",
											11);
								}
								Ed_.apply();

							} catch (ActivityNotFoundException activityException) {

								ArabicKActivity.this.finish();

							}
						}
					}, 3000);

				}else{
					// Not won yet, so check again in 100 ms.
					ha.postDelayed(this, 100);
				}
			}
		}, 75);

		try {
			// Plays the letter sound once as the level opens.
			mp3.start();
		} catch (Exception e) {

		}

		
		
		// Starts the looping frame animation shown beside the board.
		ImageView mainAnim = (ImageView) findViewById(R.id.main_anim);
		mainAnim.setImageResource(R.drawable.tiger_animation);
		AnimationDrawable animation = (AnimationDrawable) mainAnim.getDrawable();
		animation.start();
		
		

	}


	 float density = 1.0F;
	 /**
	  * Strokes started before the win; the scoring in renderGame reads it.
	  */
	 int touch_counter;
	/**
	 * Index of the last checkpoint reached; findButton only tests index + 1, so checkpoints must
	 * be reached in order.
	 */
	int currentPointTuched = -1; //not tuched yet
	/**
	 * Checkpoint index where the guide is drawn; it steps once per tick until the guide has run
	 * through every checkpoint.
	 */
	int frame = 0;
	boolean guideShowed = false;
	Paint p = new Paint();
	
	/**
	 * Called by the poll loop. It returns early until img has a width, builds the bitmaps on its
	 * first usable call, redraws the guide, reveals newly reached checkpoints, then moves the
	 * guide frame.
	 */
	public void draw() {

		int width = img.getWidth();
		int height = img.getHeight();
		if (width == 0) {
			return;
		}

		// One-time setup keyed on bitmapImg2. The letter image is fitted to a square of img's
		// width, the pointer to 100 px and the guide icon to 60 base units.
		if (bitmapImg2 == null) {
			bitmapImg2 = BitmapFactory.decodeResource(getResources(), R.drawable.zr2);
			bitmapImg2 = scaleDown(bitmapImg2, width, true);
			
			pointerBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.pointer); 
			pointerBitmap = scaleDown(pointerBitmap, 100, true);
			
			guideIcon = BitmapFactory.decodeResource(getResources(), pointIconImage);
			guideIcon = scaleDown(guideIcon, 60 * density , true);

			bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);//my canvas baraye drawe user dr khodeshe
			
			//for show guide
			bitmapGuide = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide); 
			
		}
		
		
		
		// During the first guide pass the guide layer is replaced on every tick.
		if(!guideShowed){
			bitmapGuide= Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide); 
			imgGuide.setImageBitmap(bitmapGuide); //if should show guide , remove the old one and create new on replace the old one with new
		}
		
		if(touchHappend){ //ذوسم را پاک کنم در صورتی که دتقه جدید دمبال انگشتان کاربر بکشد
			bitmapGuide= Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide); 
			imgGuide.setImageBitmap(bitmapGuide); 
		}
		
		if(!actionMove){ //draw guide in every frame
			bitmapGuide= Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide); 
			// The icon is shifted up and left by half its width; the pointer's top-left corner is
			// placed on the checkpoint.
			canvasGuide.drawBitmap(guideIcon, (points[this.frame][0] * density)  - guideIcon.getWidth()/2 , (points[this.frame][1] * density) - guideIcon.getWidth()/2, null);
			canvasGuide.drawBitmap(pointerBitmap, points[this.frame][0] * density , points[this.frame][1] * density, null);
			imgGuide.setImageBitmap(bitmapGuide);
		}
		
		// Reveals every checkpoint from lastPointDrawedIndex through currentPointTuched. The crops
		// copy bitmapImg2 into the same position on bitmap, so the letter appears in place.
		if(touchHappend || actionMove){
			while (lastPointDrawedIndex <= currentPointTuched) { 
				// First checkpoint: an 80-unit circle cut from bitmapImg2 around it. The crop
				// square must lie inside bitmapImg2, or createBitmap throws.
				if (lastPointDrawedIndex == 0) {
					Bitmap f = getCroppedBitmap(
							Bitmap.createBitmap(bitmapImg2, (int)((points[lastPointDrawedIndex][0] - 40) * density),  (int)((points[lastPointDrawedIndex][1] - 40) * density), (int)(80 * density), (int)((80 * density))));

					canvas.drawBitmap(f, new Rect(0, 0, f.getWidth(),
							f.getHeight()),
							new Rect( (int)((points[lastPointDrawedIndex][0] - 40) * density),(int)( (points[lastPointDrawedIndex][1] - 40) * density),
									(int)((points[lastPointDrawedIndex][0] + 40) * density),
									(int)((points[lastPointDrawedIndex][1] + 40) * density)), null);

				} else if (lastPointDrawedIndex > 0) {

					Point finalPoint = new Point(
							points[lastPointDrawedIndex - 1][0],
							points[lastPointDrawedIndex - 1][1]);
					Point nextPoint = new Point(
							points[lastPointDrawedIndex][0],
							points[lastPointDrawedIndex][1]);
					int distance = (int) (Math.sqrt(Math.pow(
							nextPoint.x - finalPoint.x, 2)
							+ Math.pow(
									nextPoint.y - finalPoint.y,
									2)));

					// Only segments shorter than 60 units get three interpolated circles stamped
					// along them. Example: (312,311) to (299,328) is 21 units long, with steps
					// dx=-4 and dy=5, giving (308,316), (304,321) and (300,326).
					if (distance < 60) { //most be less than 60
						Point[] array = findArrayOfPointsBetweenTwoPoints(
								finalPoint, nextPoint, 3);
						for (int i = 0; i < array.length; i++) {
							int left_x, left_y;
							left_x = array[i].x - 40;
							left_y = array[i].y - 40;

							// Clamped so the crop origin never goes below zero.
							if (left_x < 0)
								left_x = 0;
							if (left_y < 0)
								left_y = 0;

							Bitmap f = getCroppedBitmap(
									Bitmap.createBitmap(bitmapImg2,
											(int)(left_x * density),
											(int)(left_y * density), (int)(80 * density),
											(int)(80 * density)));

							canvas.drawBitmap(
									f,
									new Rect(0, 0, f.getWidth(),
											f.getHeight()),
											new Rect(
													(int)((left_x) * density),
													(int)((left_y * density)),
													(int)((array[i].x + 40) * density),
													(int)((array[i].y + 40) * density)), null);

						}
					}
				}

				// The final checkpoint reveals a 100-unit square without the circular mask.
				if (lastPointDrawedIndex + 1 == points.length){ //for last point of the array
					canvas.drawBitmap(bitmapImg2,
							new Rect((int)((points[lastPointDrawedIndex][0] - 50) * density),
									(int)((points[lastPointDrawedIndex][1] - 50) * density), (int)((points[lastPointDrawedIndex][0] + 50) * density),
									(int)((points[lastPointDrawedIndex][1] + 50) * density)),
									new Rect((int)((points[lastPointDrawedIndex][0] - 50) * density),
											(int)((points[lastPointDrawedIndex][1] - 50) * density),
											(int)((points[lastPointDrawedIndex][0] + 50) * density),
											(int)((points[lastPointDrawedIndex][1] + 50) * density)), null);

				} else { //for normal points	
					Point center1 = new Point(points[lastPointDrawedIndex][0],
							points[lastPointDrawedIndex][1]);
					Point center2 = new Point(
							points[lastPointDrawedIndex + 1][0],
							points[lastPointDrawedIndex + 1][1]);

					int distance = (int) (Math.sqrt(Math.pow(
							center2.x - center1.x, 2)
							+ Math.pow(center2.y - center1.y,
									2)));

					// When the next checkpoint is over 60 units away no circles will join them, so
					// a 60-unit square is revealed around this one. Example: (175,424) to (307,86)
					// is 362 units apart.
					if (distance > 60) {
						canvas.drawBitmap(bitmapImg2,
								new Rect((int)((points[lastPointDrawedIndex][0] - 30) * density),
										(int)((points[lastPointDrawedIndex][1] - 30) * density), (int)((points[lastPointDrawedIndex][0] + 30) * density),
										(int)((points[lastPointDrawedIndex][1] + 30) * density)),
										new Rect((int)((points[lastPointDrawedIndex][0] - 30) * density), (int)((points[lastPointDrawedIndex][1] - 30) * density),
												(int)((points[lastPointDrawedIndex][0] + 30) * density),
												(int)((points[lastPointDrawedIndex][1] + 30) * density)), null);
					}
				}

				lastPointDrawedIndex++;
			}
			// Clearing touchHappend lets the guide draw again once the finger lifts.
			img.setImageBitmap(bitmap); //after drawing the new point set offcourse
			touchHappend = false;
		}
		
		// Once the first guide pass is over, the guide shows the next checkpoint to reach.
		if (guideShowed) {
			frame = currentPointTuched + 1;
		} else {
			frame++;
		}
		// Ends the first pass: the guide jumps to the next target and the layer is cleared.
		if (frame == points.length) {
			frame = currentPointTuched+1 ;
			bitmapGuide= Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);
			imgGuide.setImageBitmap(bitmapGuide);
			guideShowed = true;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the poll loop; the delayed scoring runnable is on a separate handler and checks
		// isFinishing instead.
		if(ha!=null)
			ha.removeCallbacksAndMessages(null);		
		particles =  null;
		points =  null;
		
		
		imgGuide = null;
		img = null;
		
		// mySound is null if its loading runnable never ran; the resulting exception is swallowed.
		try {
			mySound.reset();
			mySound.release();
			mySound = null;
		} catch (Exception e) {

		}
		

		// releasePlayer skips null players and swallows any exception from release.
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
		bitmapImg =  null;
		bitmap = null;
		bitmapGuide =  null;
		p = null;
		
		// Cancels the touch particle system that belongs to the last stroke.
		if(ps!=null){
			ps.cancel();
			ps = null;
		}

		System.gc();

		
	}

	private void releasePlayer(MediaPlayer player) {
		try {
			if (player != null)
				player.release();
		} catch (Exception e) {

		}
	}



	
	/**
	 * countOfPoints must be positive, or the division below throws. Each step is (nextPoint -
	 * finalPoint) / countOfPoints, truncated toward zero, and it is added to finalPoint i times.
	 * For example, (325,208) to (325,230) gives dy = 7 and the points (325,215), (325,222) and
	 * (325,229).
	 */
	public Point[] findArrayOfPointsBetweenTwoPoints(Point finalPoint,
			Point nextPoint, int countOfPoints) {
		Point[] array = new Point[countOfPoints];
		int distance = (int) (Math.sqrt(Math.pow(nextPoint.x
				- finalPoint.x, 2)
				+ Math.pow(nextPoint.y - finalPoint.y, 2)));

		int dx = (nextPoint.x - finalPoint.x) / countOfPoints;
		int dy = (nextPoint.y - finalPoint.y) / countOfPoints;

		int interval = distance / countOfPoints;

		for (int i = 1; i <= countOfPoints; i++) {
			int left_x = finalPoint.x + (dx * i);
			int left_y = finalPoint.y + (dy * i);

			array[i - 1] = new Point(left_x, left_y);
		}

		return array;
	}

	/**
	 * Masks the bitmap to a circle. An opaque circle with radius half the width is drawn, then
	 * SRC_IN keeps source pixels only where the circle is, so the output is transparent outside
	 * it. The output is the same size as the input.
	 */
	public Bitmap getCroppedBitmap(Bitmap bmp) {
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
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bmp, rect, rect, paint);

		return output;
	}

	int x, y;

	private ParticleSystem ps;
	
	/**
	 * Activity touch coordinates are window-relative; subtracting img's window location turns them
	 * into image coordinates for findButton.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		touchHappend = true;

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialX = event.getX();
			initialY = event.getY();
			
			// Strokes after the win are not counted, so they cannot change the score.
			if(!win())
				touch_counter++;

			x = (int) (event.getX());
			y = (int) (event.getY());
			int[] loc1 = new int[2];
			
			try{
			img.getLocationInWindow(loc1);
			}catch (Exception e) {
				// If img is unavailable, the event is handed to the default handling without a hit
				// test.
				return super.onTouchEvent(event);
			}
			x -= loc1[0];
			y -= loc1[1];

			actionMove = false;

			findButton(x, y);
			
			// A new particle system is created for each stroke and replaces ps; ACTION_MOVE moves
			// its emit point and ACTION_UP stops it.
			ps = new ParticleSystem(ArabicKActivity.this, 100, R.drawable.star_pink, 800);
	        ps.setScaleRange(0.5f, 0.8f);
	        ps.setSpeedRange(0.05f, 0.1f);
	        ps.setRotationSpeedRange(90, 180);
	        
	        // On dense screens this replaces the 0.5–0.8 range with a fixed scale equal to
	        // density.
	        if(density > 1)
	        	ps.setScaleRange(density, density);
	        ps.setFadeOut(200, new AccelerateInterpolator());
	        // Emits at the raw event position, 15 particles per second.
	        ps.emit((int) event.getX(), (int) event.getY(), 15);
	        
			break;

		case MotionEvent.ACTION_MOVE:
			// Each move event can advance at most one checkpoint, so a fast drag has to pass close
			// to each one in turn.
			actionMove = true;
			x = (int) (event.getX());
			y = (int) (event.getY());
			                    
            ps.updateEmitPoint((int) event.getX(), (int) event.getY());
            
            loc1 = new int[2];
            try{
            img.getLocationInWindow(loc1);
            } catch (Exception e) {
				return super.onTouchEvent(event);
			}
            x -= loc1[0]; // offsset becuase of margin
			y -= loc1[1];

			findButton(x, y);
			break;

		case MotionEvent.ACTION_UP:

			event.getX();
			event.getY();

			actionMove = false;
			
			ps.stopEmitting();
			
			break;

		case MotionEvent.ACTION_OUTSIDE:
			actionMove = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			actionMove = false;
		default:
			break;

		}

		return super.onTouchEvent(event);

	}

	public void speak(View v) {

		// Creates a new player on each tap and replaces mp3; the new player releases itself when
		// it completes.
		mp3 = MediaPlayer.create(this, R.raw.arabic_zay);
		mp3.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				arg0.reset();
				arg0.release();
			}
		});
		try {
			mp3.start();
		} catch (Exception e) {

		}

		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
		v.startAnimation(animation);
		
		Animation animation_ = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
		img.startAnimation(animation_);
	}

	public void goHome(View v) {
		// Returns to the level list and finishes this screen.
		Intent intent = new Intent(ArabicKActivity.this,ArabicLevelsActivity.class);
		ArabicKActivity.this.startActivity(intent);
		ArabicKActivity.this.finish();
	}

	/**
	 * Hit-tests only the next checkpoint against an open square 60 base units wide on each side,
	 * scaled by density. Example: density 1.5 and next checkpoint (325,208) accept x between 397.5
	 * and 577.5 and y between 222 and 402. Returns 1 on a hit or after a win, otherwise 0.
	 */
	public int findButton(int x, int y) {
		
		if(win()) //there is nothing to find when the user win
			return 1;

		
		if (x > (points[currentPointTuched + 1][0] -60) * density
				&& x < (points[currentPointTuched + 1][0]+ 60)  * density) {

			if (y > (points[currentPointTuched + 1][1] -60) * density
					&& y < (points[currentPointTuched + 1][1] + 60) * density) {
				
					points[currentPointTuched + 1][2] = 1;
					currentPointTuched++;

				return 1;
			}

		}

		return 0;
	}

	/**
	 * True once the final checkpoint has been reached.
	 */
	public boolean win() {
		return currentPointTuched == points.length - 1; // want till the last
														// point :)
	}

	int stars;

	boolean leftAnim = false;

	/**
	 * nextInt(2)+1 gives 1 or 2; 2 shows the girl on the left and 1 the boy on the right. After
	 * 500 ms the sound plays, the frame animation starts and three particle bursts fire.
	 * girlComingAnim, boyComing and mySound must already be loaded by renderGame.
	 */
	public void runWinAnim() {
		int selectedAnim = new Random().nextInt(2) + 1;

		if (selectedAnim % 2 == 0) {

			// animation shown on left side
			leftAnim = true;
			ImageView givenAnimImageView = (ImageView) findViewById(R.id.animImageView);
			givenAnimImageView
			.setImageResource(R.drawable.girl_animation);
			givenAnimImageView
			.startAnimation(girlComingAnim);
		} else {
			// animation shown on right side
			leftAnim = false;
			ImageView givenAnimImageView = (ImageView) findViewById(R.id.animImageView2);
			givenAnimImageView
			.setImageResource(R.drawable.boy_animation);
			givenAnimImageView
			.startAnimation(boyComing);

		}

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				mySound.start();

				if (leftAnim) {
					ImageView givenAnimImageView = (ImageView) findViewById(R.id.animImageView);
					AnimationDrawable frameAnimation = (AnimationDrawable) givenAnimImageView
							.getDrawable();
					frameAnimation.start();
					runParticle();
					runParticle();
					runParticle();
				} else {
					ImageView givenAnimImageView = (ImageView) findViewById(R.id.animImageView2);
					AnimationDrawable frameAnimation = (AnimationDrawable) givenAnimImageView
							.getDrawable();
					frameAnimation.start();
					runParticleRight();
					runParticleRight();
					runParticleRight();
				}

			}
		}, 500);

	}

	/**
	 * Shared by every instance and used only to pick particle drawables.
	 */
	static private Random rand = new java.security.SecureRandom();

	private int animRealPhotoWidth = 1, animRealPhotoHeight = 1;

	/**
	 * Scales the offset (20,50), given in the girl bitmap's pixels, by the view-to-bitmap size
	 * ratio and emits from that point inside the view's top-right corner. Example: a 300-wide view
	 * over a 600-wide bitmap gives ratio 0.5 and an x offset of 10. Angles from 280 to 360
	 * degrees.
	 */
	private void runParticle() {

		ParticleSystem ps_ = new ParticleSystem(this, 20,
				particles[rand.nextInt(7)], 5000);
		ps_.setScaleRange(0.7f, 1.3f);
		ps_.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
		ps_.setRotationSpeedRange(90, 180);
		ps_.setAcceleration(0.00013f, 70);
		ps_.setFadeOut(200, new AccelerateInterpolator());
		animRealPhotoWidth = (int) ((BitmapDrawable) getResources()
				.getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
		animRealPhotoHeight = (int) ((BitmapDrawable) getResources()
				.getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();

		int layoutWidth = findViewById(R.id.animImageView).getWidth();
		int layoutHeight = findViewById(R.id.animImageView).getHeight();

		float ratioWidth = (float) layoutWidth / animRealPhotoWidth;
		float ratioHeight = (float) layoutHeight / animRealPhotoHeight;

		int calculatedX = (int) (ratioWidth * 20);
		int calculatedY = (int) (ratioHeight * 50);

		ps_.emit(findViewById(R.id.animImageView).getRight() - calculatedX,
				findViewById(R.id.animImageView).getTop() + calculatedY, 5);

	}

	/**
	 * Mirrors runParticle from the right-hand view's top-left corner, with offset (20,87) measured
	 * in its own bitmap and angles from 210 to 260 degrees.
	 */
	private void runParticleRight() {

		ParticleSystem ps_ = new ParticleSystem(this, 20,
				particles[rand.nextInt(7)], 5000);
		ps_.setScaleRange(0.7f, 1.3f);
		ps_.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
		ps_.setRotationSpeedRange(90, 180);
		ps_.setAcceleration(0.00013f, 120);
		ps_.setFadeOut(200, new AccelerateInterpolator());
		animRealPhotoWidth = (int) ((BitmapDrawable) getResources()
				.getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
		animRealPhotoHeight = (int) ((BitmapDrawable) getResources()
				.getDrawable(R.drawable.hassani_anim_1)).getBitmap()
				.getHeight();

		int layoutWidth = findViewById(R.id.animImageView2).getWidth();
		int layoutHeight = findViewById(R.id.animImageView2).getHeight();

		float ratioWidth = (float) layoutWidth / animRealPhotoWidth;
		float ratioHeight = (float) layoutHeight / animRealPhotoHeight;

		int calculatedX = (int) (ratioWidth * 20);
		int calculatedY = (int) (ratioHeight * 87);

		ps_.emit(findViewById(R.id.animImageView2).getLeft() + calculatedX,
				findViewById(R.id.animImageView2).getTop() + calculatedY, 5);

	}
	
	/**
	 * Sets up a transparent, title-less, fullscreen window that keeps the screen on, then hides
	 * the system bars. The listener reapplies ui_flags whenever the FULLSCREEN bit is cleared.
	 */
	private void fullScreen() {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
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

		decorView.setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				// Note that system bars will only be "visible" if none of the
				// LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.
				if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
					decorView.setSystemUiVisibility(ui_flags);

				}
			
			}
		});
	}
	
	/**
	 * Uses non-sticky IMMERSIVE, unlike the sticky ui_flags the listener reapplies.
	 */
	private void hideSystemUI() {
		View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_FULLSCREEN;

		decorView.setSystemUiVisibility(uiOptions);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Hides the bars again when focus returns, for example after the result dialog closes.
		if (hasFocus) {
			hideSystemUI();
		}
	}
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		
	}
	
}
