/*
 * Runs a tracing exercise in which the player drags a finger along a fixed, ordered path of points
 * over a background picture. onTouchEvent turns touch positions into view-local coordinates and
 * calls findButton, which advances currentPointTuched one point at a time when the finger lands
 * near the next point. A handler loop started in renderGame calls draw every 100 ms; draw reveals
 * circles and squares of a second image up to the reached point, and walks a guide icon along the
 * path until the walk finishes or the player takes over. Once win is true the loop stops, plays
 * sounds and particles, and after three seconds scores stars from the touch count, shows a dialog
 * and stores the result in shared preferences.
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

public class EnglishFActivity extends Activity{

	/**
	 * Shared generator used by runParticle and runParticleRight to pick a particle drawable.
	 */
	private static Random rand = new SecureRandom();
	/**
	 * Runs the polling loop that drives draw; onDestroy clears its pending callbacks so the loop
	 * stops with the activity.
	 */
	final Handler ha=new Handler();

	/**
	 * Overwritten in runParticle and runParticleRight with a bitmap's pixel size before each
	 * division that uses it.
	 */
	private int animRealPhotoWidth = 1;
	private int animRealPhotoHeight = 1;
	MediaPlayer mySound;

	ImageView img;
	ImageView imgGuide;
	Bitmap bitmapImg;
	Bitmap bitmapImg2;
	Bitmap bitmap;
	Bitmap bitmapGuide;
	Bitmap pointerBitmap;
	Bitmap guideIcon;
	Canvas canvasGuide;
	Canvas canvas;
	int x, y;
	float initialX, initialY;
	float density = 1;
	MediaPlayer mp_level_completed;
	MediaPlayer mp3;
	MediaPlayer mp2;
	MediaPlayer mp;
	/**
	 * Sticky immersive flags, applied to the score dialog's window and reapplied by the visibility
	 * listener set in fullScreen.
	 */
	static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
	/**
	 * Score from 0 to 3, set in the delayed win runnable from touch_counter.
	 */
	int stars;

	/**
	 * The picks use nextInt(7), so only indices 0 to 6 of these eight drawables are chosen.
	 */
	int[] particles = { R.drawable.flower1_particle, R.drawable.flower2_particle,R.drawable.flower3_particle,R.drawable.flower4_particle,R.drawable.flower5_particle,R.drawable.flower6_particle,R.drawable.confeti2,R.drawable.confeti3};

	/**
	 * renderGame picks one of these at random as the guide icon drawn at the current guide point.
	 */
	int[] pointIcons = { R.drawable.pointicon_1,R.drawable.pointicon_2,R.drawable.pointicon_3,R.drawable.pointicon_4,R.drawable.pointicon_5,R.drawable.pointicon_6,R.drawable.pointicon_7,R.drawable.pointicon_8,R.drawable.pointicon_9 };
	int pointIconImage;

	/**
	 * Each row is {x, y, reached flag} in layout units that are multiplied by density to get
	 * pixels, listed in tracing order. Rows 0 to 12 form one stroke and rows 13 to 18 a second,
	 * horizontal one at y 199; the jump from row 12 (212,425) to row 13 (144,199) is about 236
	 * units, which draw treats as a gap rather than a segment.
	 */
	int[][] points ={{354, 81,0},
			{321, 73,0},
			{286, 68,0},
			{250, 77,0},
			{225, 103,0},
			{215, 135,0},
			{211, 174,0},
			{211, 216,0},
			{213, 260,0},
			{213, 306,0},
			{213, 346,0},
			{213, 387,0},
			{212, 425,0},
			{144, 199,0},
			{179, 199,0},
			{221, 199,0},
			{254, 199,0},
			{286, 199,0},
			{329, 199,0},
	};
	/**
	 * Index of the last point reached, -1 before any; win holds once it equals points.length - 1,
	 * that is 18.
	 */
	int currentPointTuched=-1;

	Animation girlComingAnim;
	Animation boyComing;



	/**
	 * Index of the point where the guide icon is drawn on the next tick.
	 */
	int frame=0;
	/**
	 * Next point whose area draw still has to reveal; draw advances it until it passes
	 * currentPointTuched, so each point is revealed once.
	 */
	int lastPointDrawedIndex;
	/**
	 * Becomes true after the guide icon has walked past the last point; from then on the guide
	 * follows the player's next point instead of advancing on its own.
	 */
	boolean guideShowed=false;
	Paint p=new Paint();
	/**
	 * Number of ACTION_DOWN events before the win; each lift and new press costs score.
	 */
	int touch_counter;
	boolean leftAnim=false;

	/**
	 * Scales so the longer side becomes maxImageSize and keeps the aspect ratio, enlarging as well
	 * as shrinking. For a 200x100 image with maxImageSize 100, ratio is min(0.5, 1.0) = 0.5,
	 * giving 100x50.
	 */
	public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
								   boolean filter) {
		float ratio = Math.min(
				(float) maxImageSize / realImage.getWidth(),
				(float) maxImageSize / realImage.getHeight());
		int width = Math.round((float) ratio * realImage.getWidth());
		int height = Math.round((float) ratio * realImage.getHeight());

		Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
				height, filter);
		return newBitmap;
	}

	private boolean actionMove=false;
	private boolean touchHappend =false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Called before super.onCreate and setContentView because requestWindowFeature inside it
		// has to run before any content is set.
		fullScreen();

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.fall_background));

		// Posting defers the game setup until the view has been attached and laid out, so the
		// image views report real sizes.
		findViewById(R.id.imageViewBack).post(this::renderGame);

	}

	private void renderGame() {
		pointIconImage = pointIcons[new Random().nextInt(pointIcons.length)];
		// Halving the display density makes the point table map one to one on density 2.0 screens.
		// On a density 3.0 screen density is 1.5, so point (354,81) is drawn at (531,121.5)
		// pixels.
		density=this.getResources().getDisplayMetrics().density/2;
		findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.en_c_f1);
		img = (ImageView) findViewById(R.id.imageView);
		imgGuide=(ImageView) findViewById(R.id.imageViewGuide);
		// The win sound and the two entrance animations are created in a later post; runWinAnim
		// depends on them and has to run after this.
		imgGuide.post((Runnable) () -> {
            mySound = MediaPlayer.create(EnglishFActivity.this, R.raw.win);

            girlComingAnim=AnimationUtils.loadAnimation(EnglishFActivity.this, R.anim.girl_coming_anim);
            boyComing=AnimationUtils.loadAnimation(EnglishFActivity.this, R.anim.boy_coming_anim);

        });

		mp_level_completed = MediaPlayer.create(EnglishFActivity.this,R.raw.level_complete);
		// Releases the player and clears the field after one playback, so later start calls on
		// this field fail inside their try blocks.
		mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				if (mp_level_completed!=null) {
					mp_level_completed.reset();
					mp_level_completed.release();
					mp_level_completed=null;
				}
			}
		});

		mp= MediaPlayer.create(EnglishFActivity.this,R.raw.good_job);
		// The parameter mp shadows the field, so this releases the player but leaves the field
		// pointing at it.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				if (mp!=null) {
					mp.reset();
					mp.release();
				}

			}
		});

		mp2 = MediaPlayer.create(EnglishFActivity.this,R.raw.level_complete);
		mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				mp.reset();
				mp.release();

			}
		});

		mp3 = MediaPlayer.create(EnglishFActivity.this,R.raw.en_f);
		mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.reset();
				mp.release();
			}
		});

		// Polling loop: first tick after 75 ms, then every 100 ms until win is true, and it exits
		// early once the activity is finishing. Each tick draws before checking win, so the last
		// reveal is painted before the celebration starts.
		ha.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFinishing())return;
				draw();
				if(win()){
					try {
						mp2.start();
					} catch (Exception e) {
					}
					Animation walkAnim;
					walkAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
					walkAnim.setRepeatCount(Animation.INFINITE);
					img.startAnimation(walkAnim);
					Random r=new Random();

					// A one-shot burst of 50 particles from img that live for 8000 ms, with one of
					// the first seven particle drawables.
					ParticleSystem ps = new ParticleSystem(EnglishFActivity.this, 50, particles[r.nextInt(7)], 8000);
					ps.setSpeedRange(0.1f, 0.25f);
					ps.setRotationSpeed(144).setScaleRange(1f, 2f);
					ps.oneShot(img, 50);
					Handler handler=new Handler();
					SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor prefsEditor = preferences.edit();
					//save flag for showing ads
					prefsEditor.putBoolean("show_ads", true);
					prefsEditor.apply();
					// This runnable is on its own Handler, which onDestroy does not clear, so it
					// relies on the isFinishing check to skip work after the activity has gone.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (isFinishing())return;
							try {

								// touch_counter counts ACTION_DOWN events before the win. A count
								// of 2 or fewer gives 3 stars, 3 gives 2, 4 gives 1, and more
								// gives 0.
								if (touch_counter<=2) {

									stars=3;
									try {
										mp.start();
									} catch (Exception e) {
									}

								}

								else if(touch_counter==3){
									stars=2;
									try {
										mp_level_completed.start();
									} catch (Exception e) {
									}
								}
								else if(touch_counter==4){
									stars=1;
									try {
										mp_level_completed.start();
									} catch (Exception e) {
									}
								}
								else if(touch_counter>4){
									stars=0;
								}
								// Built with the star count and the fixed value 6, which also
								// appears in the preference key and level number stored below.
								final EnglishCustomDialogClass cdd = new EnglishCustomDialogClass(EnglishFActivity.this,stars,6);
								cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
								cdd.getWindow().setBackgroundDrawable(getResources().getDrawable(sixbit.ir.apps.drawapersianalphabets.R.drawable.game_dialog_bg));
								cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
								cdd.getWindow().setGravity(Gravity.CENTER);
								cdd.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
								// The dialog is shown while not focusable so that showing it does
								// not take window focus and bring back the system bars; clearing
								// the flag after show makes it take input again.
								cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
								try {
									cdd.show();
								} catch (Exception e) {
								}

								cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

								SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
								// The stored level is only raised, never lowered: it becomes 6
								// when it was below 6 and at least one star was earned, while the
								// star count for this exercise is overwritten on every win.
								int englishLevel=pref2.getInt("LEVEL_ENGLISH2", 0);

								SharedPreferences.Editor prefsEditor = pref2.edit();
								prefsEditor.putInt("lvenca2_6_stars", stars);
								if (englishLevel<6 && stars>0)
									prefsEditor.putInt("LEVEL_ENGLISH2", 6);
								prefsEditor.apply();

							} catch (ActivityNotFoundException e) {
								finish();
							}
						}
					}, 3000);


				}
				else{
					ha.postDelayed(this, 100);
				}
			}
		}, 75);
		try {
			mp3.start();
		} catch (Exception e) {
		}

		// Starts the looping frame animation shown beside the exercise.
		ImageView imageView = (ImageView) findViewById(R.id.main_anim);
		imageView.setImageResource(R.drawable.tiger_animation);
		AnimationDrawable frameAnimation = (AnimationDrawable) imageView
				.getDrawable();
		frameAnimation.start();
	}

	/**
	 * Called only from the polling loop, on the main thread like onTouchEvent, so the touch fields
	 * it reads are not changed while it runs.
	 */
	public void draw(){

		int imgWidth=img.getWidth();
		int imgHeight=img.getHeight();
		// Skips drawing until img has been laid out; the next tick tries again.
		if(imgWidth==0)return;
		// First drawing tick: the revealed image is scaled so its longer side matches img's width,
		// and the reveal and guide bitmaps are sized to img.
		if(bitmapImg2==null){
			bitmapImg2=scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.en_c_f2), imgWidth, true);
			pointerBitmap=scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.pointer), 100, true);
			guideIcon=scaleDown(BitmapFactory.decodeResource(getResources(), pointIconImage), 60*density, true);
			bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			bitmapGuide = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);
		}

		// Until the guide walk ends, and again after each touch, the guide layer is replaced with
		// an empty bitmap so the previous icon position is cleared.
		if(!guideShowed){
			bitmapGuide = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);
			imgGuide.setImageBitmap(bitmapGuide);
		}

		if(touchHappend){
			bitmapGuide = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);
			imgGuide.setImageBitmap(bitmapGuide);
		}
		// While the finger is not dragging, the guide icon is centred on points[frame] with the
		// pointer image drawn from that point's position.
		if(!actionMove){
			bitmapGuide = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);
			canvasGuide.drawBitmap(guideIcon,(points[frame][0]*density-guideIcon.getWidth()/2),points[frame][1]*density-guideIcon.getWidth()/2,null);
			canvasGuide.drawBitmap(pointerBitmap,(points[frame][0]*density),points[frame][1]*density,null);
			imgGuide.setImageBitmap(bitmapGuide);
		}

		if(touchHappend || actionMove)
		{
			int cropR;

			// Reveals every point reached since the last tick. Point 0 gets one circle of radius
			// 45 units. Later points get three circles along the segment from the previous point,
			// but only when that segment is shorter than 100 units, so row 13, 236 units from row
			// 12, reveals nothing itself and is covered by row 14's circles.
			while(lastPointDrawedIndex<=currentPointTuched)
			{
				if(lastPointDrawedIndex==0){
					cropR=45;

					// Crops a 90-unit square of the hidden image centred on the point and masks it
					// to a circle before painting it at the same place on the reveal canvas.
					Bitmap cropedBitmap2 = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int)((points[lastPointDrawedIndex][0]-cropR)*density),(int)((points[lastPointDrawedIndex][1]-cropR)*density),(int)((cropR+cropR)*density),(int)((cropR+cropR)*density)));
					canvas.drawBitmap(cropedBitmap2, new Rect(0, 0, cropedBitmap2.getWidth(), cropedBitmap2.getHeight()), new Rect((int)((points[lastPointDrawedIndex][0]-cropR)*density), (int)((points[lastPointDrawedIndex][1]-cropR)*density), (int)((points[lastPointDrawedIndex][0]+cropR)*density), (int)((points[lastPointDrawedIndex][1]+cropR)*density)), null);
				}
				else if(lastPointDrawedIndex>0){
					cropR=45;
					Point previousPoint=new Point(points[lastPointDrawedIndex-1][0],points[lastPointDrawedIndex-1][1]);
					Point currentPoint=new Point(points[lastPointDrawedIndex][0],points[lastPointDrawedIndex][1]);
					int distance = (int)Math.sqrt(Math.pow(currentPoint.x-previousPoint.x,2)+ Math.pow(currentPoint.y-previousPoint.y,2));
					if(distance<100){
						Point[] arrayOfPoints=findArrayOfPointsBetweenTwoPoints(previousPoint, currentPoint, 3);
						for(int i=0;i<arrayOfPoints.length;i++){
							cropR=45;
							int left=arrayOfPoints[i].x-cropR;
							int top=arrayOfPoints[i].y-cropR;
							// Clamps the crop corner at the image edge so createBitmap does not
							// get a negative origin.
							if(left<0)left=0;
							if(top<0)top=0;

							Bitmap cropedBitmap2 = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int)(left*density),(int)(top*density),(int)((cropR+cropR)*density),(int)((cropR+cropR)*density)));
							canvas.drawBitmap(cropedBitmap2, new Rect(0, 0, cropedBitmap2.getWidth(), cropedBitmap2.getHeight()), new Rect((int)(left*density), (int)(top*density), (int)((arrayOfPoints[i].x+cropR)*density), (int)((arrayOfPoints[i].y+cropR)*density)), null);
						}
					}
				}

				// The final point gets a full 100-unit square so the end of the stroke is filled
				// completely.
				if(lastPointDrawedIndex+1==points.length){
					canvas.drawBitmap(bitmapImg2, new Rect((int)((points[lastPointDrawedIndex][0]-50)*density), (int)((points[lastPointDrawedIndex][1]-50)*density), (int)((points[lastPointDrawedIndex][0]+50)*density), (int)((points[lastPointDrawedIndex][1]+50)*density)), new Rect((int)((points[lastPointDrawedIndex][0]-50)*density), (int)((points[lastPointDrawedIndex][1]-50)*density), (int)((points[lastPointDrawedIndex][0]+50)*density), (int)((points[lastPointDrawedIndex][1]+50)*density)), null);        	   
				}
				else {
					Point currentPoint=new Point(points[lastPointDrawedIndex][0],points[lastPointDrawedIndex][1]);
					Point nextPoint=new Point(points[lastPointDrawedIndex+1][0],points[lastPointDrawedIndex+1][1]);
					int distance2 = (int)Math.sqrt(Math.pow(nextPoint.x-currentPoint.x,2)+ Math.pow(nextPoint.y-currentPoint.y,2));
					// A point followed by a jump of more than 100 units ends a stroke and gets a
					// 90-unit square, as row 12 does before the jump to row 13.
					if(distance2>100){
						canvas.drawBitmap(bitmapImg2, new Rect((int)((points[lastPointDrawedIndex][0]-45)*density), (int)((points[lastPointDrawedIndex][1]-45)*density), (int)((points[lastPointDrawedIndex][0]+45)*density), (int)((points[lastPointDrawedIndex][1]+45)*density)), new Rect((int)((points[lastPointDrawedIndex][0]-45)*density), (int)((points[lastPointDrawedIndex][1]-45)*density), (int)((points[lastPointDrawedIndex][0]+45)*density), (int)((points[lastPointDrawedIndex][1]+45)*density)), null);
					}

				}
				lastPointDrawedIndex++;
			}


			img.setImageBitmap(bitmap);
			// Cleared so the guide layer is wiped only once per batch of touch events.
			touchHappend=false;
		}
		// During the first walk the guide steps one point per 100 ms tick, about 1.9 s for 19
		// points; afterwards it sits on the next point the player must reach.
		if(this.guideShowed)
			frame=currentPointTuched+1;
		else
			frame++;

		// Ends the walk: the guide goes back to the player's next point and the layer is cleared.
		// On the winning tick frame becomes 19 here, but the loop stops after that tick, so
		// points[frame] is not read with that index.
		if(frame==points.length){
			frame=currentPointTuched+1;
			bitmapGuide = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);
			imgGuide.setImageBitmap(bitmapGuide);
			guideShowed=true;
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// remove all delayed callbacks
		if(ha != null) ha.removeCallbacksAndMessages(null);

		// set all objects to null
		particles =null;
		points =null;
		imgGuide=null;
		img=null;
		try {
			if(mySound != null){
				mySound.reset();
				mySound.release();
				mySound =null;
			}
		} catch (Exception e) {}

		try {
			if (mp_level_completed != null) mp_level_completed.release();
			if (mp3 != null) mp3.release();
			if (mp2 != null) mp2.release();
			if (mp != null) mp.release();
		} catch (Exception e) {}
		mp_level_completed = null;
		mp3 = null;
		mp2 = null;
		mp = null;
		pointerBitmap=null;
		guideIcon=null;
		bitmapImg2=null;
		bitmapImg=null;
		bitmap=null;
		bitmapGuide=null;
		p=null;
		// ps here is the touch-trail system created on each ACTION_DOWN; cancel removes its
		// remaining particles.
		if (ps != null){
			ps.cancel();
			ps = null;
		}

		// call garbage collector
		System.gc();
	}

	/**
	 * Returns sizeOfArray points stepping from A toward B, excluding A, using integer steps that
	 * truncate. For A (354,81) and B (321,73) with size 3, dx is -11 and dy is -8/3 = -2, giving
	 * (343,79), (332,77), (321,75), so the last point can fall short of B.
	 */
	public Point[] findArrayOfPointsBetweenTwoPoints(Point A,Point B, int sizeOfArray){
		Point[] arrayOfPoints=new Point[sizeOfArray];

		int distance=(int)Math.sqrt(Math.pow(B.x-A.x,2)+ Math.pow(B.y-A.y,2));
		int dx=(B.x-A.x)/sizeOfArray;
		int dy=(B.y-A.y)/sizeOfArray;
		int middleRadius=distance/sizeOfArray;



		for(int i=1;i<=sizeOfArray;i++){
			int x=A.x+dx*i;
			int y=A.y+dy*i;
			arrayOfPoints[i-1]=new Point(x, y);
		}

		return arrayOfPoints;
	}


	/**
	 * Draws an opaque disc whose diameter is the bitmap's width, then draws the bitmap with SRC_IN
	 * so only pixels inside the disc remain and the corners are transparent; the input is expected
	 * to be square.
	 */
	public Bitmap getCroppedBitmap(Bitmap bitmap) {

		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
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


	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The Activity receives only touches that no child view consumed; touchHappend is raised
		// for every such event so the next draw clears the guide and runs the reveal step.
		int eventaction = event.getActionMasked();
		touchHappend =true;

		switch (eventaction) {
			case MotionEvent.ACTION_DOWN:

				initialX = event.getX();
				initialY = event.getY();

				// Presses after the win are not counted, so the score is fixed at the moment the
				// last point is reached.
				if (!win()) {
					touch_counter++;
				}

				x = (int) event.getX();
				y = (int) event.getY();
				int[] location = new int[2];
				try {
					img.getLocationInWindow(location);
				} catch (Exception e) {   return super.onTouchEvent(event);	}
				// Converts window coordinates to img-local ones, matching the density-scaled point
				// table used by findButton.
				x = x - location[0];
				y = y - location[1];
				actionMove=false;
				findButton(x,y);

				ps = new ParticleSystem(EnglishFActivity.this, 100, R.drawable.star_pink, 800);
				ps.setScaleRange(0.5f, 0.8f);
				ps.setSpeedRange(0.05f, 0.1f);
				ps.setRotationSpeedRange(90, 180);
				// On screens where density exceeds 1, a fixed scale equal to density replaces the
				// range set above.
				if (density>1)
					ps.setScaleRange(density, density);

				ps.setFadeOut(200, new AccelerateInterpolator());
				// emit keeps producing 15 particles per second at the touch point until ACTION_UP
				// stops it; ACTION_MOVE moves the emitter.
				ps.emit((int)event.getX(), (int)event.getY(), 15);

				break;
			case MotionEvent.ACTION_UP:
				float currentX = event.getX();
				float currentY = event.getY();
				actionMove=false;
				ps.stopEmitting();
				break;
			case MotionEvent.ACTION_CANCEL:
				actionMove=false;
				break;
			case MotionEvent.ACTION_OUTSIDE:
				actionMove=false;
				break;
			case MotionEvent.ACTION_MOVE:
				actionMove=true;
				x = (int) event.getX();
				y = (int) event.getY();
				ps.updateEmitPoint((int)event.getX(), (int)event.getY());
				location = new int[2];
				try {
					img.getLocationInWindow(location);
				} catch (Exception e) {   return super.onTouchEvent(event);	}
				x = x - location[0];
				y = y - location[1];
				findButton(x,y);
				break;
		}


		return super.onTouchEvent(event);
	}

	/**
	 * Each call creates a new player for the sound, replacing the field, and releases it when
	 * playback ends; it also flips the pressed view and img.
	 */
	public void speak(View view){
		mp3 = MediaPlayer.create(EnglishFActivity.this,R.raw.en_f);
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
		Animation walkAnim;
		walkAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
		view.startAnimation(walkAnim);
		walkAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
		img.startAnimation(walkAnim);

	}

	/**
	 * Returns to the level list and finishes, so this exercise is not left on the back stack.
	 */
	public void goHome(View view){
		startActivity(new Intent(EnglishFActivity.this,EnglishLowercaseLevelsActivity.class));
		finish();
	}

	private ParticleSystem ps;
	/**
	 * Advances at most one point per event, and only to the next point in order, so a fast drag
	 * that skips past a point's box registers nothing further until the finger comes back to it.
	 * The box is 60 units each side: with density 1, the first point (354,81) accepts x in
	 * (294,414) and y in (21,141). Returns 1 for a hit or an already won game and 0 otherwise.
	 */
	public int findButton(int x,int y){
		// Checked first because after the win currentPointTuched + 1 equals points.length and
		// would index past the table.
		if(win()){
			return 1;
		}

		if(x>((points[currentPointTuched+1][0]-60)*density) && x<((points[currentPointTuched+1][0]+60)*density)
				&& y>((points[currentPointTuched+1][1]-60)*density) && y<((points[currentPointTuched+1][1]+60)*density)){
			points[currentPointTuched+1][2]=1;
			currentPointTuched++;
			return 1;
		}



		return 0;
	}

	public boolean win(){
		if(this.currentPointTuched==points.length-1)
			return true;


		return false;
	}

	public void runWinAnim() {
		// nextInt(2)+1 yields 1 or 2; a 2 plays the girl animation on animImageView, a 1 plays the
		// boy animation on animImageView2.
		int random = new Random().nextInt(2)+1;
		if (random %2 ==0) {
			leftAnim = true;
			ImageView imageView = (ImageView) findViewById(R.id.animImageView);
			imageView.setImageResource(R.drawable.girl_animation);
			imageView.startAnimation(girlComingAnim);
		}else {
			leftAnim = false;
			ImageView imageView = (ImageView) findViewById(R.id.animImageView2);
			imageView.setImageResource(R.drawable.boy_animation);
			imageView.startAnimation(boyComing);
		}

		//for run after first avnim successfuly



		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mySound.start();
				if(leftAnim)
				{ImageView imageView = (ImageView) findViewById(R.id.animImageView);
					final AnimationDrawable frameAnimation = (AnimationDrawable) imageView
							.getDrawable();
					frameAnimation.start();
					runParticle();
					runParticle();
					runParticle();
				}
				else {
					ImageView imageView = (ImageView) findViewById(R.id.animImageView2);
					final AnimationDrawable frameAnimation = (AnimationDrawable) imageView
							.getDrawable();
					frameAnimation.start();
					runParticleRight();
					runParticleRight();
					runParticleRight();
				}

			}
		}, 500);
	}

	private void runParticle() {

		ParticleSystem ps = new ParticleSystem(EnglishFActivity.this, 20, particles[rand.nextInt(7)], 5000);
		ps.setScaleRange(0.7f, 1.3f);

		ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);

		ps.setRotationSpeedRange(90,180);
		ps.setAcceleration(0.00013f, 70);
		ps.setFadeOut(200, new AccelerateInterpolator());
		animRealPhotoWidth = ((BitmapDrawable)getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
		animRealPhotoHeight = ((BitmapDrawable)getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();

		// Offsets of 20 and 50 source-bitmap pixels are scaled to the view's displayed size. For a
		// 300-pixel-wide view over a 600-pixel-wide bitmap, offsetX is 0.5 × 20 = 10, so particles
		// start 10 pixels in from the view's right edge.
		int offsetX = (int) (((float)findViewById(R.id.animImageView).getWidth()/animRealPhotoWidth) * 20f);
		int offsetY = (int) (((float)findViewById(R.id.animImageView).getHeight()/animRealPhotoHeight) * 50f);
		ps.emit(findViewById(R.id.animImageView).getRight()-offsetX, findViewById(R.id.animImageView).getTop() + offsetY, 5);
	}

	private void runParticleRight() {

		ParticleSystem ps = new ParticleSystem(EnglishFActivity.this, 20, particles[rand.nextInt(7)], 5000);
		ps.setScaleRange(0.7f, 1.3f);

		ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);

		ps.setRotationSpeedRange(90,180);
		ps.setAcceleration(0.00013f, 120);
		ps.setFadeOut(200, new AccelerateInterpolator());

		animRealPhotoWidth = ((BitmapDrawable)getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
		animRealPhotoHeight = ((BitmapDrawable)getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();

		int offsetX = (int) (((float)findViewById(R.id.animImageView2).getWidth()/animRealPhotoWidth) * 20);
		// Same scaling as runParticle but measured from the left edge and 87 source pixels down,
		// with emission angles of 210 to 260 degrees.
		int offsetY = (int) (((float)findViewById(R.id.animImageView2).getHeight()/animRealPhotoHeight) * 87);
		ps.emit(findViewById(R.id.animImageView2).getLeft() + offsetX, findViewById(R.id.animImageView2).getTop() + offsetY, 5);
	}

	private void fullScreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);


		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		hideSystemUI();
		final View decorView = getWindow().getDecorView();
		// Whenever the fullscreen flag is cleared, for example when the bars are swiped in, the
		// sticky immersive flags are applied again.
		decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
					decorView.setSystemUiVisibility(ui_flags);
				}
			}
		});
	}

	private void hideSystemUI() {
		// Uses non-sticky immersive mode; onWindowFocusChanged calls this again each time the
		// window regains focus.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				|View.SYSTEM_UI_FLAG_FULLSCREEN
				|View.SYSTEM_UI_FLAG_IMMERSIVE);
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
