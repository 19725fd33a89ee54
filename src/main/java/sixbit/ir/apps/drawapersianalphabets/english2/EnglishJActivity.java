/*
 * Runs a tracing exercise for the letter J: a timer redraws two bitmap layers over the letter
 * image, one revealing finished pixels where the player has touched and one showing a guide icon
 * at the next point. Touches are converted into the image view's coordinates and passed to
 * findButton, which advances currentPointTuched only when the next row of the points table is hit,
 * so the path must be traced in order. draw reads that counter to copy circular patches between
 * touched points, and win() stops the timer once the last row is reached. On winning, a
 * celebration plays and three seconds later a star rating based on the number of presses is shown
 * and saved to the default shared preferences.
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

public class EnglishJActivity extends Activity {

	/**
	 * Scale from the coordinates in points to view pixels; renderGame sets it to half the display
	 * density, so a density-2 screen uses the table as is and a density-3 screen multiplies each
	 * coordinate by 1.5.
	 */
	float density = 1;
	/**
	 * Sticky immersive flags, reapplied by the visibility listener in fullScreen and set on the
	 * rating dialog's decor view.
	 */
	static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
	/**
	 * Picks the burst drawable in runParticle and runParticleRight.
	 */
	private static Random rand = new SecureRandom();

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
	 * mp plays the three-star cheer, mp2 the win jingle and mp3 the letter's sound; each is
	 * released by its own completion listener once it has played.
	 */
	MediaPlayer mp, mp2, mp3;
	/**
	 * Finger-trail particle system, rebuilt on each ACTION_DOWN and moved or stopped by later
	 * touch events; onDestroy cancels it.
	 */
	private ParticleSystem ps;
		/**
		 * Drawable of the guide icon, chosen once at random from pointIcons in renderGame.
		 */
		int pointIconImage;
	int[] pointIcons = {
			R.drawable.pointicon_1,
			R.drawable.pointicon_2,
			R.drawable.pointicon_3,
			R.drawable.pointicon_4,
			R.drawable.pointicon_5,
			R.drawable.pointicon_6,
			R.drawable.pointicon_7,
			R.drawable.pointicon_8,
			R.drawable.pointicon_9
	};

	/**
	 * Trace path in design units; each row is x, y and a touched flag that findButton sets. Rows 0
	 * to 10 run down from y 154 to 440 and then left, and row 11, at y 66 above row 0, is the
	 * final point. Coordinates are multiplied by density before use.
	 */
	int[][] points = {
			{307,154, 0},
			{309,189, 0},
			{309,226, 0},
			{309,267, 0},
			{309,311, 0},
			{307,354, 0},
			{306,394, 0},
			{289,426, 0},
			{255,440, 0},
			{212,436, 0},
			{175,420, 0},
			{308,66, 0}
	};
	/**
	 * Index of the last row hit in order; -1 before the first hit, and win() holds once it equals
	 * the last index.
	 */
	int currentPointTuched = -1;
	/**
	 * Drives the redraw loop started in renderGame; onDestroy removes its pending callbacks.
	 */
	final Handler ha = new Handler();

	/**
	 * bitmapImg2 is the scaled letter image that patches are copied from, bitmap the accumulating
	 * reveal layer shown in img, bitmapGuide the guide layer shown in imgGuide; draw creates them
	 * on its first call with a non-zero view width.
	 */
	Bitmap pointerBitmap, guideIcon, bitmapImg2, bitmapImg, bitmap, bitmapGuide;
	/**
	 * Row the guide icon is drawn at; during the first pass it steps one row per tick, afterwards
	 * it follows the next row to touch.
	 */
	int frame = 0;
	/**
	 * False until the guide's first pass over all rows ends; after that frame tracks
	 * currentPointTuched instead of stepping.
	 */
	boolean guideShowed = false;
	ImageView img,	imgGuide;
	Canvas canvas,	canvasGuide;
	Paint p = new Paint();
	/**
	 * touch_counter counts presses made before the win and sets the star rating; x and y hold the
	 * last touch relative to img.
	 */
	int touch_counter, x,y;
	float initialX, initialY;
	/**
	 * Next row whose reveal has not yet been drawn; draw advances it up to currentPointTuched.
	 */
	int lastPointDrawedIndex;
	/**
	 * actionMove is true while a finger drags, which stops the guide icon from being redrawn;
	 * touchHappend is set by every touch event and cleared once draw has updated the reveal layer.
	 */
	boolean actionMove = false, touchHappend = false;
	/**
	 * Pixel size of the character drawable, used to scale fixed particle offsets to the view's
	 * size.
	 */
	private int animRealPhotoWidth = 1, animRealPhotoHeight = 1;
	/**
	 * Records which character runWinAnim chose, so its delayed runnable starts the matching view.
	 */
	boolean leftAnim = false;
	Animation boyComing, girlComingAnim;
	MediaPlayer mySound, mp_level_completed;
	/**
	 * Rating from 0 to 3, computed in the delayed win runnable and saved under lvenca2_10_stars.
	 */
	int stars;

	/**
	 * fullScreen runs before super.onCreate and setContentView because requestWindowFeature is
	 * only accepted before any content is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// full
		fullScreen();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// set bg
		findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.fall_background));

		// Posting defers renderGame until the view is attached; draw still returns early while img
		// has zero width.
		findViewById(R.id.imageViewBack).post(this::renderGame);
	}

	/**
	 * Loads sounds and the letter background, plays the letter sound, starts the idle tiger
	 * animation and begins the loop that calls draw until win() holds, then runs the win sequence.
	 */
	private void renderGame() {

		// Uses its own Random, not the static rand, giving one icon per visit to the screen.
		pointIconImage 		= pointIcons[(new Random()).nextInt(pointIcons.length)];

		// find dpi
		density = (getResources().getDisplayMetrics().density)/2;
		// The first letter image stays as the background; draw copies patches of en_c_j2 over it
		// in img.
		findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.en_c_j1);

		img       	= (ImageView) findViewById(R.id.imageView);
		imgGuide  	= (ImageView) findViewById(R.id.imageViewGuide);

		// These load only when imgGuide runs its posted task; runWinAnim and onDestroy use them.
		imgGuide.post(() -> {
			mySound 			= MediaPlayer.create(EnglishJActivity.this, R.raw.win);
			girlComingAnim 		= AnimationUtils.loadAnimation(EnglishJActivity.this, R.anim.girl_coming_anim);
			boyComing 			= AnimationUtils.loadAnimation(EnglishJActivity.this, R.anim.boy_coming_anim);
		});

		// level complete music
		mp_level_completed = MediaPlayer.create(EnglishJActivity.this, R.raw.level_complete);
		// Nulling the field after release lets the null check in onDestroy skip this player.
		mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				if (mp_level_completed!=null) {
					mp_level_completed.reset();
					mp_level_completed.release();
					mp_level_completed = null;
				}

			}

		});

		mp = MediaPlayer.create(EnglishJActivity.this, R.raw.good_job); // good job
		// The parameter shadows the field, so this releases the finished player while the field mp
		// still refers to it; onDestroy's release of it is wrapped in a try.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				if (mp!=null)
				{
					mp.reset();
					mp.release();
				}
			}
		});

		mp2 =  MediaPlayer.create(EnglishJActivity.this, R.raw.level_complete);
		mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				mp.reset();
				mp.release();
			}
		});

		mp3 = MediaPlayer.create(EnglishJActivity.this, R.raw.en_j);
		mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				mp.reset();
				mp.release();
			}
		});

		// The first draw runs after 75 ms and each later one 100 ms after the previous; the loop
		// stops when the activity is finishing or win() holds, so the win branch runs once.
		ha.postDelayed(new Runnable() {

			@Override
			public void run() {

				if (isFinishing())
				{
					return;
				}

				draw();

				if (!win()) {
					ha.postDelayed(this, 100);
				} else {

					try {
						mp2.start();
					}catch (Exception ss){}

					// The flip repeats without end on img as part of the celebration.
					Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
					animation.setRepeatCount(Animation.INFINITE);
					img.startAnimation(animation);

					// stars
					Random rand = new Random();
					// Up to 50 particles living 8 s, fired in one burst from img.
					ParticleSystem ps = new ParticleSystem(EnglishJActivity.this, 50, particles[rand.nextInt(7)], 8000);
					ps.setSpeedRange(0.1f, 0.25f);
					ps.setRotationSpeed(144);
					ps.setScaleRange(1,2);
					ps.oneShot(img, 50);

					Handler h2 = new Handler();


					// The show_ads flag is written as soon as the win is detected, before the 3 s
					// delay.
					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor editor = pref.edit();
					editor.putBoolean("show_ads", true);
					editor.apply();

					// Runs 3 s after the win so the celebration plays before the rating dialog; it
					// is posted on its own Handler, not ha, so onDestroy does not remove it and
					// only the isFinishing check guards it.
					h2.postDelayed(new Runnable()
					{

						@Override
						public void run()
						{

							if (isFinishing())
							{
								return;
							}

							try
							{
								// touch_counter counts presses made before the win: 2 or fewer
								// give three stars, 3 two, 4 one, more than 4 none.
								if (touch_counter <= 2)
								{
									stars = 3;
									try
									{
										mp.start();
									}
									catch (Exception e)
									{  }
								}
								else if (touch_counter == 3)
								{
									stars = 2;
									try
									{
										mp_level_completed.start();
									}
									catch (Exception e)
									{  }
								}
								else if (touch_counter == 4)
								{
									stars = 1;
									try
									{
										mp_level_completed.start();
									}
									catch (Exception e)
									{  }
								}
								else if (touch_counter > 4)
								{
									stars = 0;
								}

								// The dialog receives the stars and the number 10, the same value
								// stored as LEVEL_ENGLISH2 below.
								EnglishCustomDialogClass cdd = new EnglishCustomDialogClass(EnglishJActivity.this, stars, 10);


								cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
								cdd.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
								cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
								cdd.getWindow().setGravity(Gravity.CENTER);
								cdd.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
								// The window is made non-focusable before show and focusable again
								// right after, so it is added without taking focus while the
								// immersive flags are already on its decor view.
								cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
								try
								{
									cdd.show();
								}
								catch (Exception c)
								{
								}
								cdd.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

								SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

								// go to next level
								int lovels = pref.getInt("LEVEL_ENGLISH2", 0);
								SharedPreferences.Editor editor = pref.edit();
								// The star count is overwritten on every finish, even when lower
								// than an earlier result.
								editor.putInt("lvenca2_10_stars", stars);

								// Progress only moves forward: a stored level of 12 stays 12, a
								// stored 7 with at least one star becomes 10, and a zero-star
								// result saves the stars but leaves the level unchanged.
								if (lovels < 10 && stars > 0) {
									editor.putInt("LEVEL_ENGLISH2", 10);
								}

								editor.apply();

							}
							catch (ActivityNotFoundException ex)
							{
								finish();
							}


						}
					}, 3000);

				}
			}
		}, 75);

		// Plays the letter's sound once when the screen opens; failures are ignored.
		try{
			mp3.start();
		}catch (Exception rr){}

		// This local shadows the field img for the rest of renderGame; the field still holds the
		// tracing view that draw uses.
		ImageView img 		= (ImageView)findViewById(R.id.main_anim);
		img.setImageResource(R.drawable.tiger_animation); // animation xml in the drawable folder
		AnimationDrawable frameAnimation = (AnimationDrawable) img.getDrawable();
		frameAnimation.start();

	}

	/**
	 * Called on every tick of the renderGame loop: prepares bitmaps once, redraws the guide layer,
	 * copies patches for each newly hit row into the reveal layer, then advances frame.
	 */
	public void draw() {

		int width 	= img.getWidth();
		int height 	= img.getHeight();
		// img has no size before layout, and the bitmaps below need a non-zero width.
		if (width == 0){
			return;
		}

		// The letter is scaled so that neither side exceeds the view width, because scaleDown
		// bounds both dimensions; the pointer is bounded by 100 px and the guide icon by 60 design
		// units.
		if (bitmapImg2 == null) {
			bitmapImg2 = BitmapFactory.decodeResource(getResources(), R.drawable.en_c_j2);
			int newWidth = width;
			bitmapImg2 = scaleDown(bitmapImg2, newWidth, true);
			pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pointer);
			pointerBitmap = scaleDown(pointerBitmap, 100, true);

			guideIcon = BitmapFactory.decodeResource(getResources(), pointIconImage);
			guideIcon = scaleDown(guideIcon, (60*density), true);

			bitmap 		= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvas 		= new Canvas(bitmap);

			bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);
		}

		// clear touch event point
		if (guideShowed == false)
		{
			// The guide layer is wiped on every tick during the first pass and after each touch,
			// so earlier icons do not linger.
			bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);
			imgGuide.setImageBitmap(bitmapGuide);
		}
		if (touchHappend)
		{
			bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);
			imgGuide.setImageBitmap(bitmapGuide);
		}
		if (!actionMove) {
		   bitmapGuide 	= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvasGuide 	= new Canvas(bitmapGuide);
			// The icon is centred on points[frame], with half its width subtracted on both axes,
			// while the pointer's top-left corner sits on the point itself.
			canvasGuide.drawBitmap(guideIcon, (points[frame][0]*density)-guideIcon.getWidth()/2 , (points[frame][1]*density)-guideIcon.getWidth()/2, null);
			canvasGuide.drawBitmap(pointerBitmap, points[frame][0]*density, points[frame][1]*density, null);
			imgGuide.setImageBitmap(bitmapGuide);
		}

		// draw touch points
		if (touchHappend || actionMove) {
			// lastPointDrawedIndex moves in step with i, so inside the loop both refer to the same
			// row, and each newly hit row is handled exactly once.
			for (int i = lastPointDrawedIndex; i <= currentPointTuched; i++) {

				if (i==0)
				{
					// Row 0 gets a circular patch 90 units across, copied from the same place in
					// bitmapImg2. Row 1 gets no patch of its own: it lies 35 units below row 0,
					// inside that circle's 45-unit radius.
					Bitmap regionJ = Bitmap.createBitmap(bitmapImg2, (int)((points[i][0]-45)*density), (int)((points[i][1]-45)*density), (int)(90*density), (int)(90*density));
					regionJ = getCroppedBitmap(regionJ);
					canvas.drawBitmap(regionJ, new Rect(0,0,regionJ.getWidth(), regionJ.getHeight()), new Rect((int)((points[lastPointDrawedIndex][0]-45)*density), (int)((points[lastPointDrawedIndex][1]-45)*density), (int)((points[lastPointDrawedIndex][0]+45)*density), (int)((points[lastPointDrawedIndex][1]+45)*density)), null);
				}
				else if (i>1)
				{

					// For rows above 1, the segment from the previous row is filled with three
					// circular patches; segments 100 units or longer are skipped, such as row 10
					// to row 11 at about 378 units, so the jump to the last row leaves no trail.
					Point p1 	= new Point(points[lastPointDrawedIndex-1][0], points[lastPointDrawedIndex-1][1]);
					Point p2 	= new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);

					int dist 	= (int)Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
					if (dist<100) {
						Point[] partPoints = findArrayOfPointsBetweenTwoPoints(p1, p2, 3);

						for (int iq = 0; iq < partPoints.length; iq++)
						{
							// Each patch is centred on an interpolated point; its top-left is
							// clamped to 0 so createBitmap never gets a negative origin.
							int x1 	= partPoints[iq].x - 45;
							int y1 	= partPoints[iq].y - 45;

							if (x1<0)
								x1 	= 0;

							if (y1<0)
								y1 	= 0;

							Bitmap regionJ = Bitmap.createBitmap(bitmapImg2, (int)(x1*density), (int)(y1*density), (int)(90*density), (int)(90*density));
							regionJ = getCroppedBitmap(regionJ);
							canvas.drawBitmap(regionJ, new Rect(0,0,regionJ.getWidth(), regionJ.getHeight()), new Rect((int)(x1*density), (int)(y1*density), (int)((partPoints[iq].x+45)*density), (int)((partPoints[iq].y+45)*density)), null);
						}
					}

				}

				// The last row gets a square 100 units across, copied in place from bitmapImg2.
				if ((lastPointDrawedIndex+1)==points.length) { // end point
					canvas.drawBitmap(bitmapImg2, new Rect((int)((points[lastPointDrawedIndex][0]-50)*density), (int)((points[lastPointDrawedIndex][1]-50)*density), (int)((points[lastPointDrawedIndex][0]+50)*density), (int)((points[lastPointDrawedIndex][1]+50)*density)), new Rect((int)((points[lastPointDrawedIndex][0]-50)*density), (int)((points[lastPointDrawedIndex][1]-50)*density), (int)((points[lastPointDrawedIndex][0]+50)*density), (int)((points[lastPointDrawedIndex][1]+50)*density)), null);
				}
				else {

					// When the next row is more than 100 units away, no segment will join the two,
					// so this row gets its own square 90-unit patch; for row 10 the gap to row 11
					// is about 378.
					Point p1 	= new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
					Point p2 	= new Point(points[lastPointDrawedIndex+1][0], points[lastPointDrawedIndex+1][1]);

					int dist 	= (int)Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
					if (dist>100) {
						canvas.drawBitmap(bitmapImg2, new Rect((int) ((points[lastPointDrawedIndex][0] - 45) * density), (int) ((points[lastPointDrawedIndex][1] - 45) * density), (int) ((points[lastPointDrawedIndex][0] + 45) * density), (int) ((points[lastPointDrawedIndex][1] + 45) * density)), new Rect((int) ((points[lastPointDrawedIndex][0] - 45) * density), (int) ((points[lastPointDrawedIndex][1] - 45) * density), (int) ((points[lastPointDrawedIndex][0] + 45) * density), (int) ((points[lastPointDrawedIndex][1] + 45) * density)), null);
					}

				}

				lastPointDrawedIndex++;
			}

			// Patches are never erased, so the progress drawn so far stays on img.
			img.setImageBitmap(bitmap);
			touchHappend = false;

		}

		// During the first pass the guide steps one row per tick, taking 12 ticks to show the
		// whole path; afterwards it jumps to the next untouched row.
		if(guideShowed) {
			// draw guide for next point
			frame = currentPointTuched + 1;
		} else {
			frame += 1;
		}

		// show guide for next point If there are not any frame
		if (frame == points.length){
			frame = currentPointTuched + 1;

			bitmapGuide = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);

			imgGuide.setImageBitmap(bitmapGuide);

			guideShowed = true;
		}

	}

	/**
	 * Stops the redraw loop, releases every MediaPlayer with exceptions ignored, because some may
	 * already have been released by their completion listeners, and drops the bitmap references.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ha!=null) {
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
		}catch (Exception yy){}

		try {
			if (mp_level_completed != null) mp_level_completed.release();
		}catch (Exception yy){}
		mp_level_completed = null;

		try {
			if (mp3 != null) mp3.release();
		}catch (Exception yy){}
		mp3 = null;

		try {
			if (mp2 != null) mp2.release();
		}catch (Exception yy){}
		mp2 = null;

		try {
			if (mp != null) mp.release();
		}catch (Exception yy){}
		mp = null;

		pointerBitmap = null;

		guideIcon = null;

		bitmapImg2 = null;
		bitmapImg = null;
		bitmap = null;
		bitmapGuide = null;
		p = null;
		if (ps!=null) {
			ps.cancel();
			ps = null;
		}
		System.gc();
	}

	/***
	 * find points between two points on a  straight line
	 * @param pointA            : first xy Point
	 * @param pointB            : seccond xy Point
	 * @param numberOfPoints    : the number of points we want to get between p1 and p2
	 * @return result           : array of Points
	 */
	public Point[] findArrayOfPointsBetweenTwoPoints(Point pointA, Point pointB, int numberOfPoints) {

		Point result[] 	= new Point[numberOfPoints];
		int fullDistance 	= (int) Math.sqrt(Math.pow(pointB.x - pointA.x, 2) + Math.pow(pointB.y - pointA.y, 2));
		// The steps use integer division, so the last point can fall short of pointB: from
		// (309,226) to (309,267) with 3 points, dy is 13 and the points are at y 239, 252 and 265.
		// pointA itself is not included, and a numberOfPoints of 0 throws ArithmeticException.
		int dx 	= (pointB.x  - pointA.x)/numberOfPoints;
		int dy 	= (pointB.y  - pointA.y)/numberOfPoints;
		int dr	= fullDistance/numberOfPoints;

		int i 	= 1;

		for( i = 1; i<= numberOfPoints; i++)
		{
			int tmpx	= pointA.x + (dx*i);
			int tmpy	= pointA.y + (dy*i);
			result[i-1]	= new Point(tmpx,tmpy);
		}
		return result;
	}

	// a convert methode
	public Bitmap getCroppedBitmap(Bitmap bmp) {

		// Masks bmp to a circle: the circle is drawn first, then SRC_IN keeps bmp's pixels only
		// where the circle is opaque; the radius is half the width, so a taller input is also
		// clipped at the top and bottom.
		Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawCircle(bmp.getWidth()/2, bmp.getHeight()/2, bmp.getWidth()/2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bmp, rect, rect, paint);
		return output;

	}

	// make float resize
	public static Bitmap scaleDown(Bitmap realImage, float maxImageHeight,boolean filter) {

		// The ratio fits the image inside a square whose side is the given bound, keeping the
		// aspect ratio: a 200x100 image with a bound of 100 gives a ratio of 0.5 and a size of
		// 100x50. Both sides are bounded, and images smaller than the bound are enlarged.
		float ratio = Math.min(maxImageHeight / realImage.getWidth(),maxImageHeight / realImage.getHeight());
		int width = Math.round(ratio * realImage.getWidth());
		int height = Math.round(ratio * realImage.getHeight());

		Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,height, filter);
		return newBitmap;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Converts touches to img's coordinates so findButton can advance the trace, and drives a
		// pink star particle trail that follows the finger.
		int actionMasked = event.getActionMasked();
		touchHappend 	= true;
		switch(actionMasked){
				case MotionEvent.ACTION_DOWN:

					initialX 		= event.getX();
					initialY 		= event.getY();

					// check touch_counter. if user can draw lines corectly
					boolean win = win();
					// Presses after the win are not counted, so they cannot lower the rating.
					if (!win) {
				        touch_counter += 1;
				    }

					x = (int)event.getX();
					y = (int)event.getY();

					int[] l = new int[2];

					try{
						img.getLocationInWindow(l);
					}catch (Exception cc){
						return super.onTouchEvent(event);
					}

					actionMove 		= false;

					// Subtracting img's window position gives coordinates relative to img, the
					// space in which points and density apply.
					x -= l[0];
					y -= l[1];

					findButton(x, y);

					// A new trail system is built on each press, with up to 100 particles lasting
					// 800 ms; when density is above 1 (display density above 2), the particle
					// scale is fixed to density.
					ps = new ParticleSystem(EnglishJActivity.this, 100, R.drawable.star_pink, 800);
					ps.setScaleRange(0.5f, (float)0.8);
					ps.setSpeedRange(0.05f, 0.1f);
					ps.setRotationSpeedRange(90, 180);

					if (density > 1) {
						ps.setScaleRange(density, density);
					}

					ps.setFadeOut(200, new AccelerateInterpolator());
					// Emits 15 particles per second at the raw event position.
					ps.emit((int)event.getX(), (int)event.getY(), 15);
					break;

				case MotionEvent.ACTION_MOVE:

					actionMove 		= true;

					x = (int)event.getX();
					y = (int)event.getY();

					// Depends on ps having been created by the preceding ACTION_DOWN.
					ps.updateEmitPoint((int)event.getX(), (int)event.getY());
					l = new int[2];

					try{
						img.getLocationInWindow(l);
					}catch (Exception cc){
						return super.onTouchEvent(event);
					}

					x -= l[0];
					y -= l[1];

					// One drag can advance several rows, each only after the row before it has
					// been hit.
					findButton(x, y);

					break;

				case MotionEvent.ACTION_UP:
					actionMove 		= false;
					// Only stops new particles; those already emitted finish their life.
					ps.stopEmitting();
					break;

				case MotionEvent.ACTION_CANCEL:
					actionMove = false;
					break;

				case MotionEvent.ACTION_OUTSIDE:
					actionMove 		= false;
					break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Creates a fresh player for the letter sound on each tap, replacing the field mp3; the
	 * listener releases each one when it ends. Both the tapped view and img flip once.
	 */
	public void speak(View view)  {

		mp3 = MediaPlayer.create(EnglishJActivity.this, R.raw.en_j);
		mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				mp.reset();
				mp.release();
			}
		});
		try{
			mp3.start();
		}catch (Exception rr){}
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
		view.startAnimation(animation);

		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
		img.startAnimation(anim);

	}

	public void goHome(View view)  {

		// Finishing this screen keeps it off the back stack once the levels screen opens.
		startActivity(new Intent(this, EnglishLowercaseLevelsActivity.class));
		finish();
	}

	/**
	 * find a new point
	 * @param x - touch x position
	 * @param y - touch y position
	 * @return 1 if the next point was touched or the game is already won, otherwise 0
	 */
	public int findButton(int x, int y){

		// Returning early on a win also keeps currentPointTuched+1 inside the table.
		if (win()) {
			return 1;
		}

		// checking only next point
		if ((x>(points[currentPointTuched+1][0]-60)*density && x<(points[currentPointTuched+1][0]+60)*density && y>(points[currentPointTuched+1][1]-60)*density && y<(points[currentPointTuched+1][1]+60)*density)) {

			// Only the next row is tested, within a square of ±60 units around it: for row 0 at
			// density 1, x must lie strictly between 247 and 367 and y between 94 and 214.
			points[currentPointTuched+1][2] 		= 1;
			currentPointTuched 	= currentPointTuched+1;

			return 1;
		}
		return 0;
	}

	public boolean win() {
		// True only after all 12 rows have been hit in order.
		int numberOfPoints = points.length-1;
		if (currentPointTuched == numberOfPoints) {
			return true;
		}
		return false;
	}

	public void runWinAnim() {

		// Draws 1 or 2; 2 chooses the girl on animImageView and 1 the boy on animImageView2, and
		// leftAnim records the choice for the delayed runnable.
		int i = new Random().nextInt(2)+1;
		if (i%2==0) {
			leftAnim = true;
			ImageView imageView = (ImageView)findViewById(R.id.animImageView);
			// 2. Animate the drawable defined in xml
			imageView.setImageResource(R.drawable.girl_animation); // animation xml in the drawable folder
			imageView.startAnimation(girlComingAnim);
		}
		else {
			leftAnim = false;
			ImageView imageView = (ImageView)findViewById(R.id.animImageView2);
			// 2. Animate the drawable defined in xml
			imageView.setImageResource(R.drawable.boy_animation); // animation xml in the drawable folder
			imageView.startAnimation(boyComing);
		}

		Handler h = new Handler();
		h.postDelayed(new Runnable() {

			@Override
			public void run() {
				// 500 ms after the entrance animation starts, the win sound plays, the chosen
				// character's frame animation begins and three bursts fire from beside it.
				mySound.start();
				if (leftAnim) {
					ImageView imageView = (ImageView)findViewById(R.id.animImageView);
					AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
					frameAnimation.start();
					runParticle();
					runParticle();
					runParticle();
				}
				else {
					ImageView imageView = (ImageView)findViewById(R.id.animImageView2);
					AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
					frameAnimation.start();
					runParticleRight();
					runParticleRight();
					runParticleRight();
				}

			}
		}, 500);

	}

	private void runParticle() {

		// Up to 20 particles living 5 s, launched at angles from 280 to 360 degrees and
		// accelerated toward 70 degrees.
		ParticleSystem ps = new ParticleSystem(EnglishJActivity.this, 20, particles[rand.nextInt(7)], 5000);
		ps.setScaleRange(0.7f, 1.3f);
		ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
		ps.setRotationSpeedRange(90, 180);
		ps.setAcceleration(0.00013f, 70);
		ps.setFadeOut(200, new AccelerateInterpolator());
		animRealPhotoWidth 		= ((BitmapDrawable)getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
		animRealPhotoHeight 	= ((BitmapDrawable)getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();

		// Scales a fixed offset (400/20 = 20 and 1000/20 = 50) from the drawable's own pixel size
		// to the view's size. With a view half the drawable width, offsetX is 10.
		int offsetX = (int) ((float)((float)findViewById(R.id.animImageView).getWidth()/(float)animRealPhotoWidth) * (float)(400/20));
		int offsetY = (int) ((float)((float)findViewById(R.id.animImageView).getHeight()/(float)animRealPhotoHeight) * (float)(1000/20));

		// Emits 5 particles per second from just inside the top-right corner of animImageView.
		ps.emit(findViewById(R.id.animImageView).getRight() - offsetX, findViewById(R.id.animImageView).getTop() + offsetY, 5);

	}

	private void runParticleRight() {

		// Mirrors runParticle for animImageView2: launch angles from 210 to 260 degrees,
		// acceleration toward 120 degrees, the x offset measured from the left edge, and 87 scaled
		// for y in place of 50.
		ParticleSystem ps = new ParticleSystem(EnglishJActivity.this, 20, particles[rand.nextInt(7)], 5000);
		ps.setScaleRange(0.7f, 1.3f);
		ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
		ps.setRotationSpeedRange(90, 180);
		ps.setAcceleration(0.00013f, 120);
		ps.setFadeOut(200, new AccelerateInterpolator());
		animRealPhotoWidth 	= ((BitmapDrawable)getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
		animRealPhotoHeight = ((BitmapDrawable)getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();

		int offsetX = (int) ((float)((float)findViewById(R.id.animImageView2).getWidth()/(float)animRealPhotoWidth) * (float)(400/20));
		int offsetY = (int) ((float)((float)findViewById(R.id.animImageView2).getHeight()/(float)animRealPhotoHeight) * 87.0f);

		ps.emit(findViewById(R.id.animImageView2).getLeft() + offsetX, findViewById(R.id.animImageView2).getTop() + offsetY, 5);

	}

	private void fullScreen() {

		// Removes the title and status bar, makes the window translucent and hardware accelerated,
		// keeps the screen on, then hides the system bars.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		hideSystemUI();

		final View decorView = getWindow().getDecorView();
		decorView.setOnSystemUiVisibilityChangeListener
				(new View.OnSystemUiVisibilityChangeListener() {
					 @Override
					 public void onSystemUiVisibilityChange(int visibility) {
						 // Whenever the system bars reappear (the FULLSCREEN bit is cleared), the
						 // sticky immersive flags are applied again.
						 if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
							 decorView.setSystemUiVisibility(ui_flags);
						 }
					 }
				 });
	}

	private void hideSystemUI() {
		View decorView = getWindow().getDecorView();
		// Uses plain IMMERSIVE here, unlike the sticky ui_flags used by the listener and the
		// dialog.
		decorView.setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // hide status bar
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Hides the system bars again each time the window regains focus, for example after
		// another window has been in front.
		if (hasFocus) hideSystemUI();
	}

	@Override
	protected void onUserLeaveHint ()
	{
		// Adds nothing to the default behaviour.
		super.onUserLeaveHint();
	}

}
