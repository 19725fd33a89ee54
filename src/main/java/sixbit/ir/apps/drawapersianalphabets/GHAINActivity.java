/*
 * Runs one tracing level for a single letter: the player drags through a fixed list of points in
 * order, and each point reached paints part of a filled letter image onto an overlay. A Handler
 * loop calls draw() every 100 ms. draw() first walks a hint icon along all points once, then keeps
 * it on the next target and copies revealed patches from the filled bitmap. onTouchEvent turns
 * touches into image-local coordinates for findButton, which advances currentPointTuched. Once
 * win() holds, the loop stops and a delayed runnable scores the touch count, shows the result
 * dialog and saves progress.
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

public class GHAINActivity extends Activity {
	ImageView img;
	ImageView imgGuide;

	/**
	 * Drives the draw loop; onDestroy clears every message on it so the loop cannot outlive the
	 * activity.
	 */
	final Handler ha = new Handler();
	/**
	 * Screen density divided by two, used to scale the point table to pixels. On a 2.0 device it
	 * is 1.0, so (281,145) stays (281,145); on a 3.0 device it is 1.5, giving (421.5,217.5).
	 */
	float density = 1.0f;

	Bitmap bitmapImg2;
	Animation girlComingAnim, boyComing;
	private static Random rand = new SecureRandom();

	int pointIconImage;
	Bitmap pointerBitmap , guideIcon;
	Bitmap bitmap , bitmapGuide , bitmapImg;
	int[] pointIcons = {R.drawable.pointicon_1,R.drawable.pointicon_2,R.drawable.pointicon_3,R.drawable.pointicon_4,R.drawable.pointicon_5,R.drawable.pointicon_6,R.drawable.pointicon_7,R.drawable.pointicon_8,R.drawable.pointicon_9};

	Canvas canvas , canvasGuide;

	/**
	 * Last touch position relative to the letter image, after subtracting the image's offset in
	 * the window.
	 */
	int x, y;
	float initialX, initialY;

	private ParticleSystem ps;

	int[] particles = {R.drawable.flower1_particle , R.drawable.flower2_particle ,R.drawable.flower3_particle ,
			R.drawable.flower4_particle , R.drawable.flower5_particle , R.drawable.flower6_particle , R.drawable.confeti2 , R.drawable.confeti3};


	MediaPlayer mp, mp3;
	MediaPlayer mp_level_completed;
	MediaPlayer mp2;
	int touch_counter;
	int stars;

	boolean guideShowed = false;

	/**
	 * Path of the letter in unscaled units, one row per point, reached in this order. The third
	 * column is set to 1 by findButton when a point is reached; draw reads only the first two. The
	 * last row (228,50) lies far from the one before it, so it is revealed on its own.
	 */
	int[][] points = {{281,145,0},{262,138,0},{242,136,0},{220,138,0},{208,146,0},{198,161,0},{189,181,0},{189,201,0},{197,218,0},{213,231,0},{237,235,0},{254,235,0},{277,235,0},{308,229,0},{320,229,0},{320,240,0},{304,244,0},{290,251,0},{269,251,0},{251,254,0},{233,258,0},{218,264,0},{205,275,0},{188,290,0},{177,308,0},{165,327,0},{160,348,0},{162,369,0},{169,389,0},{180,409,0},{196,424,0},{218,431,0},{244,440,0},{273,444,0},{297,445,0},{320,446,0},{228,50,0}};
	/**
	 * Index of the next point whose patch has not been painted yet; draw advances it until it
	 * passes currentPointTuched.
	 */
	int lastPointDrawedIndex;
	/**
	 * Highest point index reached so far; -1 means none, and points.length - 1 means the letter is
	 * done.
	 */
	int currentPointTuched = -1;

	/**
	 * Point the hint icon is drawn on during this tick.
	 */
	int frame = 0;

	Paint p = new Paint();

    MediaPlayer mySound;

	/**
	 * True only between a move event and the next down, up, cancel or outside event; while true
	 * the hint icon is not redrawn.
	 */
	private boolean actionMove = false;
	/**
	 * Set by every touch event and cleared by draw once it has painted the revealed patches.
	 */
	private boolean touchHappend = false;

	private int animRealPhotoWidth = 1, animRealPhotoHeight = 1;


	/**
	 * Fits the bitmap inside a square of maxImageSize while keeping its aspect ratio: a 200x100
	 * image with maxImageSize 100 gets ratio min(0.5, 1.0) = 0.5 and becomes 100x50. Images
	 * smaller than the bound are scaled up the same way.
	 */
	public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,   boolean filter) {
		float ratio = Math.min( (float) maxImageSize / realImage.getWidth(), (float) maxImageSize / realImage.getHeight());
		int width = Math.round((float) ratio * realImage.getWidth());
		int height = Math.round((float) ratio * realImage.getHeight());

		return  Bitmap.createScaledBitmap(realImage, width, height,  filter);
	}

	/**
	 * Immersive flags reapplied to the decor view and the result dialog whenever the system bars
	 * reappear.
	 */
	static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
			| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and setContentView because requestWindowFeature inside it
		// must come before any content is set.
		fullScreen();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Drawable d = getResources().getDrawable(R.drawable.spring_background);
		findViewById(R.id.background).setBackground(d);

		// Posting defers game setup to the view's message queue, so it runs after onCreate
		// returns.
		findViewById(R.id.imageViewBack).post(this::renderGame);

	}

	private void renderGame() {
		Random rand = new Random();
		// Chooses one of the nine hint icons at random for this session.
		pointIconImage = pointIcons[rand.nextInt(pointIcons.length)];


		density = getResources().getDisplayMetrics().density/2;


		findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.ghain);

		img = (ImageView) findViewById(R.id.imageView);
		imgGuide = (ImageView) findViewById(R.id.imageViewGuide);
		// The win sound and the two figure animations are loaded in a later post; runWinAnim
		// depends on them being set by then.
		imgGuide.post(() -> {
			mySound = MediaPlayer.create(GHAINActivity.this, R.raw.win);

			girlComingAnim = AnimationUtils.loadAnimation(GHAINActivity.this, R.anim.girl_coming_anim);
			boyComing = AnimationUtils.loadAnimation(GHAINActivity.this, R.anim.boy_coming_anim);
		});

		// This player nulls its own field once it finishes, so it can play at most once.
		mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
		mp_level_completed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if(mp_level_completed != null) {
					mp_level_completed.reset();
					mp_level_completed.release();
					mp_level_completed = null;
				}
			}
		});


		mp = MediaPlayer.create(this, R.raw.afarin);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if(mp != null) {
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

		mp3 = MediaPlayer.create(this, R.raw.s22);
		mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.reset();
				mp.release();
			}
		});


		// The game loop. It redraws every 100 ms until win() holds, then skips reposting, so the
		// win sequence below runs exactly once.
		final Runnable r = new Runnable() {
			public void run() {
				// Stops the loop quietly if the activity is closing.
				if (isFinishing())
					return;
				draw();
                if (!win())
                    ha.postDelayed(this, 100);
                else {
					try {
						mp2.start();
					}
					catch (Exception e) {}

                    Animation an = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                    an.setRepeatCount(Animation.INFINITE);
                    img.startAnimation(an);
					Random rand = new Random();
					// nextInt(7) picks index 0 to 6, so the eighth particle drawable is never used
					// for this burst.
					ParticleSystem ps = new ParticleSystem(GHAINActivity.this, 50, particles[rand.nextInt(7)], 8000);
					ps.setSpeedRange(0.1f, 0.25f);
					ps.setRotationSpeed(144);
					ps.setScaleRange(1.0f, 2.0f);
					ps.oneShot(img, 50);

					Handler winHandler = new Handler();
					Runnable winRunnable = new Runnable() {
						@Override
						public void run() {
							// Runs 3 s after the win so the flip animation and confetti play
							// before the dialog appears.
							if (isFinishing())
								return;
							try {
								// Stars come from how many presses it took: 2 or fewer give 3
								// stars, 3 gives 2, 4 gives 1, and more gives 0.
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
								} else if (touch_counter > 4)
									stars = 0;

								// The dialog gets the star count and the level number 22.
								CustomDialogClass cdc = new CustomDialogClass(GHAINActivity.this, stars, 22);
								cdc.requestWindowFeature(Window.FEATURE_NO_TITLE);
								cdc.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
								cdc.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
								cdc.getWindow().setGravity(Gravity.CENTER);
								cdc.getWindow().getDecorView().setSystemUiVisibility(ui_flags);
								cdc.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
								try{
									cdc.show();
								}
								catch (Exception e) {}
								// The dialog is shown while not focusable so it takes the
								// immersive flags without bringing back the system bars, and only
								// then made focusable.
								cdc.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

								SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
								int level = prefs.getInt("LEVEL", 0);

								SharedPreferences.Editor ed = prefs.edit();
								// The star count for this level is always overwritten by the
								// latest result, even when it is lower.
								ed.putInt("lv_22_stars", stars);
								// Unlocks level 22 only when the stored level is lower and at
								// least one star was earned, so zero stars never advance progress.
								if (level < 22 && stars > 0)
									ed.putInt("LEVEL", 22);
								ed.apply();
							} catch (android.content.ActivityNotFoundException anfe) {
								finish();
							}
						}
					};
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor e = sp.edit();
					// Stored as soon as the win is detected, before the 3 s delay.
					e.putBoolean("show_ads", true);
					e.apply();
					winHandler.postDelayed(winRunnable, 3000);
				}
			}
		};
		// First tick comes 75 ms after setup; later ticks are 100 ms apart.
		ha.postDelayed(r, 75);

		try {
			// Plays the letter's sound once when the level opens.
			mp3.start();
		} catch (Exception e) {
		}
		;

		ImageView bibi = (ImageView) findViewById(R.id.main_anim);
		bibi.setImageResource(R.drawable.tiger_animation);
		AnimationDrawable frameAnimation =
				(AnimationDrawable) bibi.getDrawable();
		frameAnimation.start();
	}

	/**
	 * One tick of the game: clears and redraws the hint layer, paints every newly reached point
	 * onto the reveal bitmap, then moves the hint frame. Results live in the bitmap and
	 * bitmapGuide fields, which the two image views show.
	 */
	public void draw() {
		int wImg, hImg;
		wImg = img.getWidth();
		hImg = img.getHeight();
		// A zero width means the view is not laid out yet; the loop just tries again on the next
		// tick.
		if (wImg == 0) return;
		// Bitmaps are built once, on the first tick with a measured view, and sized to the letter
		// view.
		if (bitmapImg2 == null) {
			bitmapImg2 = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.ghain2), wImg, true);
			pointerBitmap = scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.pointer), 100, true);
			guideIcon = scaleDown(BitmapFactory.decodeResource(getResources(), pointIconImage), 60 * density, true);
			bitmap = Bitmap.createBitmap(wImg, hImg, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			bitmapGuide = Bitmap.createBitmap(wImg, hImg, Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);
		}

		// Until the hint has walked the whole path, the guide layer is blanked every tick.
		if (!guideShowed) {
			bitmapGuide = Bitmap.createBitmap(wImg, hImg, Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);
			imgGuide.setImageBitmap(bitmapGuide);
		}

		if (touchHappend) {
			bitmapGuide = Bitmap.createBitmap(wImg, hImg, Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);
			imgGuide.setImageBitmap(bitmapGuide);
		}

		// The hint icon is centered on the current frame's point, and the pointer's top-left
		// corner sits on that point.
		if (!actionMove) {
			bitmapGuide = Bitmap.createBitmap(wImg, hImg, Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);

			canvasGuide.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2, points[frame][1] * density - guideIcon.getWidth() / 2, null);
			canvasGuide.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);

			imgGuide.setImageBitmap(bitmapGuide);
		}

		if (touchHappend || actionMove) {
			// Catches up on every point reached since the last tick, because several points can be
			// reached between two ticks.
			while (lastPointDrawedIndex <= currentPointTuched) {
				if (lastPointDrawedIndex == 0) {
					// first point

					Bitmap doutCircle = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) (60 * density), (int) (60 * density)));
					canvas.drawBitmap(doutCircle,
							new Rect(0, 0, doutCircle.getWidth(), doutCircle.getHeight()),
							new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density))
							, null);

				} else if (lastPointDrawedIndex > 0) {
					Point p1 = new Point(points[lastPointDrawedIndex - 1][0], points[lastPointDrawedIndex - 1][1]);
					Point p2 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
					int distance = (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
					// Gaps of 100 units or more are not filled with circles; they are covered by
					// the square drawn at their end points. From (281,145) to (262,138) the
					// distance is 20, so three circles are painted along the way.
					if (distance < 100) {
						Point[] pArray = findArrayOfPointsBetweenTwoPoints(p1, p2, 3);

						for (int i = 0; i < pArray.length; i++) {
							int ii = pArray[i].x - 30;
							int jj = pArray[i].y - 30;
							// Clamped at zero because createBitmap rejects a negative origin for
							// the copied region.
							ii = ii < 0 ? 0 : ii;
							jj = jj < 0 ? 0 : jj;

							Bitmap doutCircle = getCroppedBitmap(Bitmap.createBitmap(bitmapImg2, (int) (ii * density), (int) (jj * density), (int) (60 * density), (int) (60 * density)));
							canvas.drawBitmap(doutCircle,
									new Rect(0, 0, doutCircle.getWidth(), doutCircle.getHeight()),
									new Rect((int) (ii * density), (int) (jj * density), (int) ((pArray[i].x + 30) * density), (int) ((pArray[i].y + 30) * density))
									, null);

						}
					}
				}

				// The last point gets a larger 100-unit square. The step from (320,446) to
				// (228,50) is about 406 units, so no circles join them, and this square reveals
				// the last point by itself.
				if (lastPointDrawedIndex + 1 == points.length) {
					// last point
					canvas.drawBitmap(bitmapImg2,
							new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density)),
							new Rect((int) ((points[lastPointDrawedIndex][0] - 50) * density), (int) ((points[lastPointDrawedIndex][1] - 50) * density), (int) ((points[lastPointDrawedIndex][0] + 50) * density), (int) ((points[lastPointDrawedIndex][1] + 50) * density))
							, null);
				} else {
					Point p1 = new Point(points[lastPointDrawedIndex][0], points[lastPointDrawedIndex][1]);
					Point p2 = new Point(points[lastPointDrawedIndex + 1][0], points[lastPointDrawedIndex + 1][1]);
					int distance = (int) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
					// A point whose next point is more than 100 away gets its own 60-unit square,
					// so that area is revealed even though no circles lead into the gap.
					if (distance > 100) {
						canvas.drawBitmap(bitmapImg2,
								new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density)),
								new Rect((int) ((points[lastPointDrawedIndex][0] - 30) * density), (int) ((points[lastPointDrawedIndex][1] - 30) * density), (int) ((points[lastPointDrawedIndex][0] + 30) * density), (int) ((points[lastPointDrawedIndex][1] + 30) * density))
								, null);
					}
				}

				lastPointDrawedIndex++;
			}
			img.setImageBitmap(bitmap);
			touchHappend = false;
		}

		// After the first walk-through the hint always sits on the next point to reach; before
		// that it moves one point per tick, so the walk-through takes about 3.7 s for the 37
		// points.
		if (guideShowed) {
			frame = currentPointTuched + 1;
		} else
			frame++;
		// When the frame runs off the end, the hint layer is cleared and the walk-through is
		// marked done. After a win, currentPointTuched + 1 equals points.length, so this branch
		// clears the hint again on every remaining tick.
		if (frame == points.length) {
			frame = currentPointTuched + 1;
			bitmapGuide = Bitmap.createBitmap(wImg, hImg, Bitmap.Config.ARGB_8888);
			canvasGuide = new Canvas(bitmapGuide);
			imgGuide.setImageBitmap(bitmapGuide);
			guideShowed = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ha != null) {
			// A null token removes every pending runnable and message, which ends the draw loop.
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
		} catch (Exception e) {}
		;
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
		if (ps != null) {
			ps.cancel();
			ps = null;
		}
		System.gc();
	}

	/**
	 * Ignores null, so players already released and nulled by their own completion listeners are
	 * skipped.
	 */
	private void releasePlayer(MediaPlayer player) {
		if (player == null)
			return;
		try {
			player.release();
		} catch (Exception e) {}
	}

	/**
	 * Splits the segment from a to b into numberOfPoints equal integer steps, excluding a and
	 * aiming at b. From (281,145) to (262,138) with 3 steps, diffX = -19/3 = -6 and diffY = -7/3 =
	 * -2, giving (275,143), (269,141) and (263,139). Integer division means the last point can
	 * stop short of b.
	 */
	public Point[] findArrayOfPointsBetweenTwoPoints(Point a, Point b, int numberOfPoints) {
		Point[] returnArray;
		returnArray = new Point[numberOfPoints];
		int distance = (int) Math.sqrt(Math.pow(b.x - a.x, 2) + Math.pow(b.y - a.y, 2));
		int diffX = (b.x - a.x) / numberOfPoints;
		int diffY = (b.y - a.y) / numberOfPoints;
		int distanceWithoutEnd = distance / numberOfPoints;

		for (int i = 1; i <= numberOfPoints; i++) {
			int ii = (a.x) + i * diffX;
			int jj = (a.y) + i * diffY;
			returnArray[i - 1] = new Point(ii, jj);
		}


		return returnArray;
	}

	/**
	 * Returns a copy of the bitmap masked to the circle inscribed in its width. The circle is
	 * drawn first and the bitmap is drawn with SRC_IN, so only pixels inside the circle keep their
	 * color and the rest stay transparent.
	 */
	public Bitmap getCroppedBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawCircle(bitmap.getWidth() / 2,
				bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getActionMasked();

		// Every event flags draw to repaint, including ones that reach no new point.
		touchHappend = true;

		switch (action) {

			case MotionEvent.ACTION_DOWN: {

				initialX = event.getX();
				initialY = event.getY();

				// Each press before the win counts toward the score; fewer presses mean more
				// stars.
				if (!win())
					touch_counter++;

				final int x = (int) event.getX();
				final int y = (int) event.getY();

				int[] androidXY = new int[2];

				try {
					// Touch coordinates are relative to the window, so the image's window offset
					// is subtracted to match the point table's space.
					img.getLocationInWindow(androidXY);
				}
				catch (Exception e) { return super.onTouchEvent(event); }
				final int distenceX = androidXY[0];
				final int distenceY = androidXY[1];


				this.x = x - distenceX;
				this.y = y - distenceY;

				actionMove = false;

				// A single event can advance at most one point, because findButton tests only the
				// next one.
				findButton(this.x, this.y);

				//touch particles...
				ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
				ps.setScaleRange(0.5f, 0.8f);
				ps.setSpeedRange(0.05f, 0.1f);
				ps.setRotationSpeedRange(90, 180);
				// On denser screens the stars are drawn at a fixed scale equal to density.
				if (density > 1.0f)
					ps.setScaleRange(density, density);
				ps.setFadeOut(200, new AccelerateInterpolator());

				ps.emit((int) event.getX(), (int) event.getY(), 15);


				break;
			}

			case MotionEvent.ACTION_UP: {

				float finalX = event.getX();
				float finalY = event.getY();

				actionMove = false;

				ps.stopEmitting();
				break;
			}

			case MotionEvent.ACTION_MOVE: {

				actionMove = true;

				final int x = (int) event.getX();
				final int y = (int) event.getY();

				// The emitter follows the finger using window coordinates, not image coordinates.
				ps.updateEmitPoint((int) event.getX(), (int) event.getY());

				int[] androidXY = new int[2];
				try {
					img.getLocationInWindow(androidXY);
				}
				catch (Exception e) { return super.onTouchEvent(event); }
				final int distenceX = androidXY[0];
				final int distenceY = androidXY[1];

				this.x = x - distenceX;
				this.y = y - distenceY;

				findButton(this.x, this.y);

				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN:
				break;

			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_CANCEL: {

				actionMove = false;

				break;
			}
			case MotionEvent.ACTION_OUTSIDE: {

				actionMove = false;

				break;
			}


			default:
				break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Replays the letter sound with a new player and flips both the tapped view and the letter
	 * image.
	 */
	public void speak(View view) {
		mp3 = MediaPlayer.create(this, R.raw.s22);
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
		;
		Animation flipAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
		view.startAnimation(flipAnim);
		Animation an = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
		img.startAnimation(an);
	}

	/**
	 * Opens the level list and finishes this activity so it leaves the back stack.
	 */
	public void goHome(View view) {

		System.gc();

		Intent i = new Intent(this, PersianLevelsActivity.class);
		startActivity(i);

		finish();

	}

	/**
	 * Tests only the next point in order. It counts as hit when the touch lies strictly inside a
	 * box of ±60 units times density around it. At density 1, the first point (281,145) is hit for
	 * x in 222..340 and y in 86..204. Returns 1 for a hit or if already won, otherwise 0.
	 */
	public int findButton(int x, int y) {
		int e = 0;
		// Checked first so that currentPointTuched + 1 never indexes past the end of points.
		if (win())
			return 1;


		if (x > ((points[currentPointTuched + 1][0]) - 60) * density && x < ((points[currentPointTuched + 1][0]) + 60) * density)
			if (y > ((points[currentPointTuched + 1][1] - 60) * density) && y < ((points[currentPointTuched + 1][1] + 60) * density))
				e = 1;
		if (e == 1) {
			points[currentPointTuched + 1][2] = e;
			currentPointTuched++;
		}
		return e;
	}

	public boolean win() {
		// The level is won once the last row of points has been reached.
		return (currentPointTuched == points.length - 1);
	}

	boolean leftAnim = false;

	/**
	 * Picks one of two figures, each with even odds, slides it in, then after 500 ms plays the win
	 * sound, starts its frame animation and fires three particle bursts from it. It needs mySound,
	 * girlComingAnim and boyComing, which the post in renderGame sets.
	 */
	public void runWinAnim() {

		int randomNumber = new Random().nextInt(2) + 1;

		if (randomNumber % 2 == 0) {

			// Recorded so the delayed runnable starts the animation and particles of the same
			// figure chosen here.
			leftAnim = true;

			ImageView bibi = (ImageView) findViewById(R.id.animImageView);
			bibi.setImageResource(R.drawable.girl_animation);
			bibi.startAnimation(girlComingAnim);


		} else {

			leftAnim = false;

			ImageView bibi = (ImageView) findViewById(R.id.animImageView2);
			bibi.setImageResource(R.drawable.boy_animation);
			bibi.startAnimation(boyComing);

		}

		Handler win_anim_handler = new Handler();

		win_anim_handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				mySound.start();		// win sound

				if (leftAnim) {

					AnimationDrawable frameAnimation =
							(AnimationDrawable) ((ImageView) findViewById(R.id.animImageView)).getDrawable();
					frameAnimation.start();

					runParticle();

					runParticle();

					runParticle();

				} else {

					AnimationDrawable frameAnimation =
							(AnimationDrawable) ((ImageView) findViewById(R.id.animImageView2)).getDrawable();
					frameAnimation.start();

					runParticleRight();

					runParticleRight();

					runParticleRight();

				}

			}
		}, 500);

	}


	/**
	 * Emits confetti from near the top-right of the left figure. Offsets of 20 and 50 source
	 * pixels are scaled to the view: a 300-wide view showing a 600-wide bitmap gives offsetX = 300
	 * / 600 * 20 = 10.
	 */
	private void runParticle() {


		ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
		ps.setScaleRange(0.7f, 1.3f);
		ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 280, 360);
		ps.setRotationSpeedRange(90, 180);
		ps.setAcceleration(0.00013f, 70);
		ps.setFadeOut(200, new AccelerateInterpolator());

		animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
		animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();

		int offsetX = (int) (findViewById(R.id.animImageView).getWidth() / (float) animRealPhotoWidth * 20);
		int offsetY = (int) (findViewById(R.id.animImageView).getHeight() / (float) animRealPhotoHeight * 50);
		ps.emit(findViewById(R.id.animImageView).getRight() - offsetX

				, findViewById(R.id.animImageView).getTop() + offsetY
				, 5);

	}

	/**
	 * Same as runParticle for the right figure, but measured in the bitmap of that figure's
	 * animation, anchored at its left edge with a 20 and 87 pixel offset, and aimed in the 210 to
	 * 260 degree band instead of 280 to 360.
	 */
	private void runParticleRight() {
		ParticleSystem ps = new ParticleSystem(this, 20, particles[rand.nextInt(7)], 5000);
		ps.setScaleRange(0.7f, 1.3f);
		ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 210, 260);
		ps.setRotationSpeedRange(90, 180);
		ps.setAcceleration(0.00013f, 120);
		ps.setFadeOut(200, new AccelerateInterpolator());

		animRealPhotoWidth = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
		animRealPhotoHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();

		int offsetX = (int) (findViewById(R.id.animImageView2).getWidth() / (float) animRealPhotoWidth * 20);
		int offsetY = (int) (findViewById(R.id.animImageView2).getHeight() / (float) animRealPhotoHeight * 87);

		ps.emit(findViewById(R.id.animImageView2).getLeft() + offsetX

				, findViewById(R.id.animImageView2).getTop() + offsetY
				, 5);
	}

	/**
	 * Sets up a borderless, translucent, always-on window and keeps the system bars hidden. The
	 * listener reapplies ui_flags whenever the status bar becomes visible.
	 */
	private void fullScreen() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		hideSystemUI();

		final View decorView = getWindow().getDecorView();

		decorView.setOnSystemUiVisibilityChangeListener
				(new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						// Note that system bars will only be "visible" if none of the
						// LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.
						if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
							// The system bars are visible; hide them again.
							decorView.setSystemUiVisibility(ui_flags);
						}
					}
				});
	}

	/**
	 * Uses the non-sticky immersive flag, unlike ui_flags, which the visibility listener and the
	 * dialog use.
	 */
	private void hideSystemUI() {
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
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
		// when window gets focus, hide the navigation bar
		if (hasFocus) {
			// Hides the bars again each time the window regains focus, for example after the
			// dialog closes.
			hideSystemUI();
		}
	}
}
