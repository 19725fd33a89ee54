/*
 * Runs one letter-tracing level: the player drags a finger through a fixed sequence of reference
 * points, and the letter image is revealed around each point reached. onCreate prepares the window
 * and posts renderGame, which loads the sounds and starts a Handler loop that calls draw every 100
 * ms until win reports that the last point has been reached. onTouchEvent converts touches into
 * coordinates local to the drawing view and passes them to findButton, which moves the shared
 * currentPointTuched index forward one point at a time. draw reads that index to paint new reveals
 * and to place the guide icon. After a win, the loop turns the ACTION_DOWN count into stars, shows
 * a result dialog and saves the stars and level progress to the default SharedPreferences.
 */
package sixbit.ir.apps.drawapersianalphabets.arabic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff.Mode;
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

import java.security.SecureRandom;
import java.util.Random;

import sixbit.ir.apps.drawapersianalphabets.ArabicLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * Tracing screen whose state lives in fields shared between the touch callbacks and the draw loop,
 * all on the main thread.
 */
public class ArabicDActivity extends Activity {
    /**
     * Runs the repeating draw/win loop; onDestroy clears its pending callbacks.
     */
    final Handler ha = new Handler();
    /**
     * Sticky immersive flags, reapplied by the visibility listener when the bars come back and
     * applied to the result dialog's window; hideSystemUI uses the non-sticky IMMERSIVE variant.
     */
    static int ui_flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * Replaced in renderGame by half the display density, so reference coordinates map one to one
     * on a density-2 screen; on a density-3 screen this is 1.5, and point (391,224) lands at
     * (586.5,336).
     */
    float density = 1.0F;
    /**
     * Particle drawables for the celebration effects; the callers pick with nextInt(7), so the
     * index is always 0 to 6.
     */
    int[] particles = new int[]{R.drawable.flower1_particle, R.drawable.flower2_particle, R.drawable.flower3_particle, R.drawable.flower4_particle, R.drawable.flower5_particle, R.drawable.flower6_particle, R.drawable.confeti2, R.drawable.confeti3};
    /**
     * One of these is picked at random in renderGame as the guide icon for this run.
     */
    int[] pointIcons = new int[]{R.drawable.pointicon_1, R.drawable.pointicon_2, R.drawable.pointicon_3, R.drawable.pointicon_4, R.drawable.pointicon_5, R.drawable.pointicon_6, R.drawable.pointicon_7, R.drawable.pointicon_8, R.drawable.pointicon_9};
    /**
     * Tracing path in reference units, in the order it must be traced: each row is x, y and a
     * reached flag that findButton sets to 1; x and y are multiplied by density wherever they are
     * used.
     */
    int[][] points = new int[][]{{391, 224, 0}, {401, 244, 0}, {408, 266, 0}, {413, 290, 0}, {409, 314, 0}, {393, 333, 0}, {368, 343, 0}, {341, 350, 0}, {310, 355, 0}, {281, 358, 0}, {255, 360, 0}, {226, 360, 0}, {195, 359, 0}, {164, 355, 0}, {137, 352, 0}, {117, 343, 0}, {96, 328, 0}, {84, 310, 0}, {83, 286, 0}, {88, 264, 0}, {93, 244, 0}, {281, 203, 0}, {198, 202, 0}, {237, 136, 0}};
    /**
     * Index of the last point reached, -1 before any; the next target is always this plus one, and
     * win compares it with the last index.
     */
    int currentPointTuched = -1;
    /**
     * Index of the point where draw places the guide icon.
     */
    int frame = 0;
    /**
     * Becomes true once the guide has stepped through every point; after that the guide waits at
     * the next target.
     */
    boolean guideShowed = false;
    Paint paint = new Paint();
    /**
     * Next point whose reveal has not yet been painted; draw moves it up to currentPointTuched, so
     * each point is revealed once.
     */
    int lastPointDrawedIndex;
    Bitmap pointerBitmap;
    Bitmap guideIcon;
    int pointIconImage;
    /**
     * Scaled full letter image that pieces are copied from; a null value is what tells draw to
     * create its bitmaps.
     */
    Bitmap bitmapImg2;
    Bitmap bitmapImg;
    /**
     * Accumulates the revealed pieces and is shown in img.
     */
    Bitmap bitmap;
    /**
     * Overlay for the guide icon and pointer, swapped for a blank bitmap whenever the guide has to
     * be cleared or redrawn.
     */
    Bitmap bitmapGuide;
    Canvas canvas;
    Canvas canvasGuide;
    ImageView img;
    ImageView imgGuide;
    Animation girlComingAnim;
    Animation boyComing;
    boolean leftAnim = false;
    /**
     * True between ACTION_MOVE and the next UP, DOWN or CANCEL; while true, draw does not paint
     * the guide.
     */
    private boolean actionMove = false;
    /**
     * Set by every touch event and cleared by draw once it has painted the reveals, so a touch is
     * handled on the next tick.
     */
    private boolean touchHappend = false;
    /**
     * Shared by runParticle and runParticleRight for picking particle drawables.
     */
    private static Random rand = new SecureRandom();
    private ParticleSystem ps;
    /**
     * Start at 1 and are overwritten with the source image size before runParticle and
     * runParticleRight divide by them.
     */
    private int animRealPhotoWidth = 1;
    private int animRealPhotoHeight = 1;
    float initialX;
    float initialY;
    int stars;
    int x;
    int y;
    /**
     * Counts ACTION_DOWN events made before the win; the result runnable turns it into stars.
     */
    int touch_counter;
    MediaPlayer mySound;
    MediaPlayer mp_level_completed;
    MediaPlayer mp;
    MediaPlayer mp2;
    MediaPlayer mp3;

    /**
     * Scales so the image fits inside a maxImageSize square while keeping its aspect ratio, and it
     * also enlarges small images: 800x400 with 400 gives ratio min(0.5,1)=0.5 and returns 400x200,
     * while 200x100 with 400 gives ratio 2 and returns 400x200.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / (float) realImage.getWidth(), maxImageSize / (float) realImage.getHeight());
        int width = Math.round(ratio * (float) realImage.getWidth());
        int height = Math.round(ratio * (float) realImage.getHeight());
        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, height, filter);
        return newBitmap;
    }

    /**
     * fullScreen runs before super.onCreate and setContentView because requestWindowFeature must
     * come before the content is set.
     */
    protected void onCreate(Bundle savedInstanceState) {
        this.fullScreen();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        (this.findViewById(R.id.background)).setBackground(this.getResources().getDrawable(R.drawable.main7));
        (this.findViewById(R.id.imageViewBack)).post(this::renderGame);
    }

    /**
     * Picks the guide icon, loads every sound, starts the draw/win loop and the letter sound, then
     * starts the tiger frame animation.
     */
    private void renderGame() {
        this.pointIconImage = this.pointIcons[(new Random()).nextInt(this.pointIcons.length)];
        this.density = this.getResources().getDisplayMetrics().density / 2.0F;
        this.findViewById(R.id.imageViewBack).setBackgroundResource(R.drawable.th);
        this.img = this.findViewById(R.id.imageView);
        this.imgGuide = (ImageView) this.findViewById(R.id.imageViewGuide);
        // Deferred with post; mySound and the two slide-in animations are used only by runWinAnim.
        this.imgGuide.post(() -> {
            this.mySound = MediaPlayer.create(this, R.raw.win);
            this.girlComingAnim = AnimationUtils.loadAnimation(this, R.anim.girl_coming_anim);
            this.boyComing = AnimationUtils.loadAnimation(this, R.anim.boy_coming_anim);
        });
        this.mp_level_completed = MediaPlayer.create(this, R.raw.level_complete);
        // Released and nulled after its first full playback, so it can sound at most once per
        // level.
        this.mp_level_completed.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (ArabicDActivity.this.mp_level_completed != null) {
                    ArabicDActivity.this.mp_level_completed.reset();
                    ArabicDActivity.this.mp_level_completed.release();
                    ArabicDActivity.this.mp_level_completed = null;
                }

            }
        });
        this.mp = MediaPlayer.create(this, R.raw.arabic_welldone);
        this.mp.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.reset();
                    mp.release();
                }

            }
        });
        // Each of these players releases itself when playback completes, so each can play through
        // once.
        this.mp2 = MediaPlayer.create(this, R.raw.level_complete);
        this.mp2.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
        this.mp3 = MediaPlayer.create(this, R.raw.arabic_tha);
        this.mp3.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
        // First tick after 75 ms and then every 100 ms: draw, then check win; a win stops the
        // rescheduling and runs the celebration once.
        this.ha.postDelayed(new Runnable() {
            public void run() {
                if (ArabicDActivity.this.isFinishing()) {
                    return;
                }

                ArabicDActivity.this.draw();
                if (!ArabicDActivity.this.win()) {
                    ArabicDActivity.this.ha.postDelayed(this, 100L);
                } else {
                    try {
                        ArabicDActivity.this.mp2.start();
                    } catch (Exception ignored) {
                    }

                    // The flip repeats until the view's animation is replaced, for example by
                    // speak.
                    Animation anim = AnimationUtils.loadAnimation(ArabicDActivity.this.getApplicationContext(), R.anim.flip);
                    anim.setRepeatCount(Animation.INFINITE);
                    ArabicDActivity.this.img.startAnimation(anim);
                    Random rand = new Random();
                    // A one-shot burst of 50 particles, each living 8 s, from a random drawable
                    // among indices 0 to 6, spread over the img view.
                    ParticleSystem ps = new ParticleSystem(ArabicDActivity.this, 50, ArabicDActivity.this.particles[rand.nextInt(7)], 8000L);
                    ps.setSpeedRange(0.1F, 0.25F);
                    ps.setRotationSpeed(144.0F).setScaleRange(1.0F, 2.0F);
                    ps.oneShot(ArabicDActivity.this.img, 50);
                    final Handler h = new Handler();


                    // Written on every win, before the result dialog appears.
                    SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(ArabicDActivity.this.getApplicationContext());
                    Editor e = mPrefs.edit();
                    e.putBoolean("show_ads", true);
                    e.apply();
                    // Waits 3 s on a separate Handler, which onDestroy does not clear, so the
                    // runnable checks isFinishing itself before showing the dialog.
                    h.postDelayed(new Runnable() {
                        public void run() {
                            if (ArabicDActivity.this.isFinishing()) {
                                return;
                            }

                            try {
                                // Stars depend on ACTION_DOWN touches counted before the win: 4
                                // or fewer give 3 stars, 5 gives 2, 6 gives 1, more than 6 gives 0.
                                if (ArabicDActivity.this.touch_counter <= 4) {
                                    // Three stars play the well-done clip; one or two stars play
                                    // the level-complete clip, and zero stars plays neither.
                                    ArabicDActivity.this.stars = 3;

                                    try {
                                        ArabicDActivity.this.mp.start();
                                    } catch (Exception ignored) {
                                    }
                                } else if (ArabicDActivity.this.touch_counter == 5) {
                                    ArabicDActivity.this.stars = 2;

                                    try {
                                        ArabicDActivity.this.mp_level_completed.start();
                                    } catch (Exception ignored) {
                                    }
                                } else if (ArabicDActivity.this.touch_counter == 6) {
                                    ArabicDActivity.this.stars = 1;

                                    try {
                                        ArabicDActivity.this.mp_level_completed.start();
                                    } catch (Exception ignored) {
                                    }
                                } else if (ArabicDActivity.this.touch_counter > 6) {
                                    ArabicDActivity.this.stars = 0;
                                }

                                // The third argument is the same 4 that appears in the preference
                                // keys written below.
                                ArabicCustomDialogClass cdd = new ArabicCustomDialogClass(ArabicDActivity.this, ArabicDActivity.this.stars, 4);
                                cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                cdd.getWindow().setBackgroundDrawable(ArabicDActivity.this.getResources().getDrawable(R.drawable.game_dialog_bg));
                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                cdd.getWindow().setGravity(Gravity.CENTER);
                                cdd.getWindow().getDecorView().setSystemUiVisibility(ArabicDActivity.ui_flags);
                                // The dialog is shown while not focusable so its window takes the
                                // immersive flags without taking focus, which would bring the
                                // system bars back; focus is restored right after show so the
                                // dialog accepts input.
                                cdd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                                try {
                                    cdd.show();
                                } catch (Exception ignored) {
                                }

                                cdd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                                SharedPreferences shared_pref = PreferenceManager.getDefaultSharedPreferences(ArabicDActivity.this.getApplicationContext());
                                int last_level = shared_pref.getInt("LEVEL_ARABIC", 0);
                                Editor e = shared_pref.edit();
                                // The star count for this level is written on every finish,
                                // including 0, replacing any earlier value.
                                e.putInt("lvar_4_stars", ArabicDActivity.this.stars);
                                // Progress only moves forward and only with at least one star: a
                                // saved level of 2 with 1 star becomes 4, while a saved 5 or a
                                // 0-star result leaves it unchanged.
                                if (last_level < 4 && ArabicDActivity.this.stars > 0) {
                                    e.putInt("LEVEL_ARABIC", 4);
                                }

                                e.apply();
                            } catch (ActivityNotFoundException ex) {
                                // If starting something from the dialog fails with
                                // ActivityNotFoundException, the screen closes instead.
                                ArabicDActivity.this.finish();
                            }

                        }
                    }, 3000L);
                }

            }
        }, 75L);

        try {
            // Plays the letter sound once when the level opens; speak replays it.
            this.mp3.start();
        } catch (Exception ignored) {
        }

        ImageView main_anim = (ImageView) this.findViewById(R.id.main_anim);
        main_anim.setImageResource(R.drawable.tiger_animation);
        ((AnimationDrawable) main_anim.getDrawable()).start();
    }

    /**
     * Called by the loop each tick; does nothing until img has a width, so the bitmaps are never
     * created at size zero and the guide frame does not advance before layout.
     */
    public void draw() {
        int wi = this.img.getWidth();
        int he = this.img.getHeight();
        if (wi != 0) {
            if (this.bitmapImg2 == null) {
                // Created once: the letter image fits a square as wide as the view, the pointer
                // keeps a fixed 100 px box, and the guide icon scales with density.
                this.bitmapImg2 = scaleDown(BitmapFactory.decodeResource(this.getResources(), R.drawable.th2), (float) wi, true);
                this.pointerBitmap = scaleDown(BitmapFactory.decodeResource(this.getResources(), R.drawable.pointer), 100.0F, true);
                this.guideIcon = scaleDown(BitmapFactory.decodeResource(this.getResources(), this.pointIconImage), 60.0F * this.density, true);
                this.bitmap = Bitmap.createBitmap(wi, he, Config.ARGB_8888);
                this.canvas = new Canvas(this.bitmap);
                this.bitmapGuide = Bitmap.createBitmap(wi, he, Config.ARGB_8888);
                this.canvasGuide = new Canvas(this.bitmapGuide);
            }

            // Until the guide has finished its first pass, and after any touch, the overlay is
            // cleared each tick so old guide positions do not pile up.
            if (!this.guideShowed) {
                this.bitmapGuide = Bitmap.createBitmap(wi, he, Config.ARGB_8888);
                this.canvasGuide = new Canvas(this.bitmapGuide);
                this.imgGuide.setImageBitmap(this.bitmapGuide);
            }

            if (this.touchHappend) {
                this.bitmapGuide = Bitmap.createBitmap(wi, he, Config.ARGB_8888);
                this.canvasGuide = new Canvas(this.bitmapGuide);
                this.imgGuide.setImageBitmap(this.bitmapGuide);
            }

            // When the finger is not dragging, a fresh overlay gets the icon centred on the guide
            // point and the pointer's top-left corner on the same point.
            if (!this.actionMove) {
                this.bitmapGuide = Bitmap.createBitmap(wi, he, Config.ARGB_8888);
                this.canvasGuide = new Canvas(this.bitmapGuide);
                this.canvasGuide.drawBitmap(this.guideIcon, (float) this.points[this.frame][0] * this.density - (float) (this.guideIcon.getWidth() / 2), (float) this.points[this.frame][1] * this.density - (float) (this.guideIcon.getWidth() / 2), null);
                this.canvasGuide.drawBitmap(this.pointerBitmap, (float) this.points[this.frame][0] * this.density, (float) this.points[this.frame][1] * this.density, null);
                this.imgGuide.setImageBitmap(this.bitmapGuide);
            }

            if (this.touchHappend || this.actionMove) {
                // Reveal the letter image around every point reached since the last draw.
                for(; this.lastPointDrawedIndex <= this.currentPointTuched; ++this.lastPointDrawedIndex) {
                    Bitmap croppedBitmap;
                    if (this.lastPointDrawedIndex == 0) {
                        // The first point gets one circular stamp: a 60x60 reference square
                        // centred on the point is cut from the letter image and drawn back in
                        // place through the round mask.
                        croppedBitmap = this.getCroppedBitmap(Bitmap.createBitmap(this.bitmapImg2, (int) ((float) (this.points[this.lastPointDrawedIndex][0] - 30) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][1] - 30) * this.density), (int) (60.0F * this.density), (int) (60.0F * this.density)));
                        this.canvas.drawBitmap(croppedBitmap, new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight()), new Rect((int) ((float) (this.points[this.lastPointDrawedIndex][0] - 30) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][1] - 30) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][0] + 30) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][1] + 30) * this.density)), null);
                    } else if (this.lastPointDrawedIndex > 0) {
                        Point previousPoint = new Point(this.points[this.lastPointDrawedIndex - 1][0], this.points[this.lastPointDrawedIndex - 1][1]);
                        Point currentPoint = new Point(this.points[this.lastPointDrawedIndex][0], this.points[this.lastPointDrawedIndex][1]);
                        // Close neighbours are joined with three circular stamps between them;
                        // points 0 (391,224) and 1 (401,244) are 22 apart, so stamps land at
                        // (394,230), (397,236) and (400,242).
                        int distance = (int) Math.sqrt(Math.pow((currentPoint.x - previousPoint.x), 2.0D) + Math.pow((currentPoint.y - previousPoint.y), 2.0D));
                        if (distance < 60) {
                            Point[] pointsBetween = this.findArrayOfPointsBetweenTwoPoints(previousPoint, currentPoint, 3);

                            for(int i = 0; i < pointsBetween.length; ++i) {
                                int x = pointsBetween[i].x - 30;
                                int y = pointsBetween[i].y - 30;
                                // Clamping keeps Bitmap.createBitmap from receiving a negative
                                // origin for stamps near the top or left edge.
                                if (x < 0) {
                                    x = 0;
                                }

                                if (y < 0) {
                                    y = 0;
                                }

                                croppedBitmap = this.getCroppedBitmap(Bitmap.createBitmap(this.bitmapImg2, (int) ((float) x * this.density), (int) ((float) y * this.density), (int) (60.0F * this.density), (int) (60.0F * this.density)));
                                this.canvas.drawBitmap(croppedBitmap, new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight()), new Rect((int) ((float) x * this.density), (int) ((float) y * this.density), (int) ((float) (pointsBetween[i].x + 30) * this.density), (int) ((float) (pointsBetween[i].y + 30) * this.density)), null);
                            }
                        }
                    }

                    // The final point reveals a 100x100 reference square, copied straight without
                    // a mask.
                    if (this.lastPointDrawedIndex + 1 == this.points.length) {
                        this.canvas.drawBitmap(this.bitmapImg2, new Rect((int) ((float) (this.points[this.lastPointDrawedIndex][0] - 50) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][1] - 50) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][0] + 50) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][1] + 50) * this.density)), new Rect((int) ((float) (this.points[this.lastPointDrawedIndex][0] - 50) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][1] - 50) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][0] + 50) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][1] + 50) * this.density)), null);
                    } else {
                        Point polygon1Point1 = new Point(this.points[this.lastPointDrawedIndex][0], this.points[this.lastPointDrawedIndex][1]);
                        Point polygon1Point2 = new Point(this.points[this.lastPointDrawedIndex + 1][0], this.points[this.lastPointDrawedIndex + 1][1]);
                        int dist = (int) Math.sqrt(Math.pow((polygon1Point2.x - polygon1Point1.x), 2.0D) + Math.pow((polygon1Point2.y - polygon1Point1.y), 2.0D));
                        // A point far from the next one, such as 20 (93,244) to 21 (281,203) at
                        // 192 apart, gets a plain 60x60 square so that separate strokes still show
                        // a mark.
                        if (dist > 60) {
                            this.canvas.drawBitmap(this.bitmapImg2, new Rect((int) ((float) (this.points[this.lastPointDrawedIndex][0] - 30) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][1] - 30) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][0] + 30) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][1] + 30) * this.density)), new Rect((int) ((float) (this.points[this.lastPointDrawedIndex][0] - 30) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][1] - 30) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][0] + 30) * this.density), (int) ((float) (this.points[this.lastPointDrawedIndex][1] + 30) * this.density)), null);
                        }
                    }
                }

                this.img.setImageBitmap(this.bitmap);
                // Clearing here means the reveal loop runs again only after another touch or while
                // a drag is still active.
                this.touchHappend = false;
            }

            // After the first pass the guide follows the next target; before that it steps one
            // point per tick, so 24 points take about 2.4 s.
            if (this.guideShowed) {
                this.frame = this.currentPointTuched + 1;
            } else {
                ++this.frame;
            }

            // Reaching the end of the path ends the first pass: the overlay is cleared,
            // guideShowed is set, and frame moves to the next target.
            if (this.frame == this.points.length) {
                this.frame = this.currentPointTuched + 1;
                this.bitmapGuide = Bitmap.createBitmap(wi, he, Config.ARGB_8888);
                this.canvasGuide = new Canvas(this.bitmapGuide);
                this.imgGuide.setImageBitmap(this.bitmapGuide);
                this.guideShowed = true;
            }

        }
    }

    /**
     * Stops the loop, drops the view, bitmap and array references, and releases every player; each
     * release is wrapped because a player may already have released itself on completion.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.ha != null) {
            this.ha.removeCallbacksAndMessages(null);
        }

        this.particles = null;
        this.points = null;
        this.imgGuide = null;
        this.img = null;

        try {
            this.mySound.reset();
            this.mySound.release();
            this.mySound = null;
        } catch (Exception ignored) {
        }

        this.releasePlayer(this.mp_level_completed);
        this.mp_level_completed = null;
        this.releasePlayer(this.mp3);
        this.mp3 = null;
        this.releasePlayer(this.mp2);
        this.mp2 = null;
        this.releasePlayer(this.mp);
        this.mp = null;
        this.pointerBitmap = null;
        this.guideIcon = null;
        this.bitmapImg2 = null;
        this.bitmapImg = null;
        this.bitmap = null;
        this.bitmapGuide = null;
        this.paint = null;
        if (this.ps != null) {
            // Cancels the touch particle system, if one was made, so it stops drawing after the
            // screen is gone.
            this.ps.cancel();
            this.ps = null;
        }

        System.gc();
    }

    /**
     * Releases a player and ignores any exception, including one from a player that has already
     * been released.
     */
    private void releasePlayer(MediaPlayer player) {
        try {
            if (player != null) {
                player.release();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns howManyPoint points evenly spaced after p1, ending near p2; the step uses integer
     * division, so the last point can fall short of p2, and howManyPoint must be positive or the
     * division fails.
     */
    public Point[] findArrayOfPointsBetweenTwoPoints(Point p1, Point p2, int howManyPoint) {
        Point[] res = new Point[howManyPoint];
        int distance = (int) Math.sqrt(Math.pow((p2.x - p1.x), 2.0D) + Math.pow((p2.y - p1.y), 2.0D));
        int xDiff = p2.x - p1.x;
        int yDiff = p2.y - p1.y;
        int s = distance / howManyPoint;
        xDiff /= howManyPoint;
        yDiff /= howManyPoint;

        for(int i = 1; i <= howManyPoint; ++i) {
            int x = p1.x + xDiff * i;
            int y = p1.y + yDiff * i;
            res[i - 1] = new Point(x, y);
        }

        return res;
    }

    /**
     * Returns a same-size copy keeping only the pixels inside a circle whose diameter is the
     * bitmap width: the circle is drawn first, and SRC_IN then keeps the source only where the
     * circle has alpha.
     */
    public Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawCircle((float) (bitmap.getWidth() / 2), (float) (bitmap.getHeight() / 2), (float) (bitmap.getWidth() / 2), paint);
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Every event marks a touch, so draw repaints reveals on its next tick.
        this.touchHappend = true;

        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                this.actionMove = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                this.actionMove = false;
                // Stops the trail started on ACTION_DOWN; particles already emitted keep fading.
                this.ps.stopEmitting();
                break;
            case MotionEvent.ACTION_DOWN:
                this.initialX = event.getX();
                this.initialY = event.getY();
                // Taps after the win do not count against the star score.
                if (!this.win()) {
                    ++this.touch_counter;
                }

                this.x = (int) event.getX();
                this.y = (int) event.getY();

                int[] pos = new int[2];

                try {
                    this.img.getLocationInWindow(pos);
                } catch (Exception ex) {
                    return super.onTouchEvent(event);
                }

                // The hit test works in img-local pixels, so the view's window position is
                // subtracted from the event coordinates.
                this.x -= pos[0];
                this.y -= pos[1];
                this.actionMove = false;
                // Touching the next point directly also counts, not only dragging onto it.
                this.findButton(this.x, this.y);
                this.ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800L);
                this.ps.setScaleRange(0.5F, 0.8F);
                this.ps.setSpeedRange(0.05F, 0.1F);
                this.ps.setRotationSpeedRange(90.0F, 180.0F);
                // On screens whose density is above 2, the particle scale is fixed to that factor
                // instead of the 0.5 to 0.8 range.
                if (this.density > 1.0F) {
                    this.ps.setScaleRange(this.density, this.density);
                }

                this.ps.setFadeOut(200L, new AccelerateInterpolator());
                this.ps.emit((int) event.getX(), (int) event.getY(), 15);
                break;
            case MotionEvent.ACTION_MOVE:
                this.actionMove = true;
                this.x = (int) event.getX();
                this.y = (int) event.getY();
                // The emitter follows the raw event position, while the hit test below uses
                // view-local coordinates.
                this.ps.updateEmitPoint((int) event.getX(), (int) event.getY());

                int[] pos1 = new int[2];
                try {
                    this.img.getLocationInWindow(pos1);
                } catch (Exception ex) {
                    return super.onTouchEvent(event);
                }

                this.x -= pos1[0];
                this.y -= pos1[1];
                // findButton runs once per event, so each move event advances by at most one point
                // and the points must be passed in order.
                this.findButton(this.x, this.y);
        }

        return super.onTouchEvent(event);
    }

    /**
     * Makes a new player each call so the sound can replay after the previous one released itself,
     * then flips the tapped view and the letter image.
     */
    public void speak(View v) {
        this.mp3 = MediaPlayer.create(this, R.raw.arabic_tha);
        this.mp3.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });

        try {
            this.mp3.start();
        } catch (Exception ignored) {
        }

        Animation an = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.flip);
        v.startAnimation(an);
        Animation anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.flip);
        this.img.startAnimation(anim);
    }

    /**
     * Opens the Arabic levels list and closes this screen so it is not left on the back stack.
     */
    public void goHome(View v) {
        Intent myIntent = new Intent(this, ArabicLevelsActivity.class);
        this.startActivity(myIntent);
        this.finish();
    }

    // Marks the next point as reached when the touch falls inside its hit box.
    public int findButton(int x, int y) {
        // After a win, the next index would be past the end of points, so this returns early
        // without a hit test.
        if (this.win()) {
            // The hit box spans 60 reference units each way with exclusive edges; at density 1.5
            // and next point (391,224), x must fall strictly between 496.5 and 676.5 and y
            // strictly between 246 and 426.
            return 1;
        } else if ((float) x > ((float) this.points[this.currentPointTuched + 1][0] - 60.0F) * this.density && (float) x < ((float) this.points[this.currentPointTuched + 1][0] + 60.0F) * this.density && (float) y > ((float) this.points[this.currentPointTuched + 1][1] - 60.0F) * this.density && (float) y < ((float) this.points[this.currentPointTuched + 1][1] + 60.0F) * this.density) {
            this.points[this.currentPointTuched + 1][2] = 1;
            ++this.currentPointTuched;

            return 1;
        } else {
            return 0;
        }
    }

    public boolean win() {
        // True once the last point has been reached, because currentPointTuched only moves forward
        // one step at a time.
        return this.currentPointTuched == this.points.length - 1;
    }

    public void runWinAnim() {
        // Gives 1 or 2: 2 slides in the girl on animImageView, and 1 slides in the boy on
        // animImageView2.
        int manVayeChamForRightLeft = (new Random()).nextInt(2) + 1;
        if (manVayeChamForRightLeft % 2 == 0) {
            this.leftAnim = true;
            ImageView anim_img = (ImageView) this.findViewById(R.id.animImageView);
            anim_img.setImageResource(R.drawable.girl_animation);
            anim_img.startAnimation(this.girlComingAnim);
        } else {
            this.leftAnim = false;
            ImageView anim_img = (ImageView) this.findViewById(R.id.animImageView2);
            anim_img.setImageResource(R.drawable.boy_animation);
            anim_img.startAnimation(this.boyComing);
        }

        Handler h = new Handler();
        // After 500 ms the win sound plays, the chosen character's frame animation starts, and
        // three emitters open at its position.
        h.postDelayed(new Runnable() {
            public void run() {
                ArabicDActivity.this.mySound.start();
                if (ArabicDActivity.this.leftAnim) {
                    ((AnimationDrawable) ((ImageView) ArabicDActivity.this.findViewById(R.id.animImageView)).getDrawable()).start();
                    ArabicDActivity.this.runParticle();
                    ArabicDActivity.this.runParticle();
                    ArabicDActivity.this.runParticle();
                } else {
                    ((AnimationDrawable) ((ImageView) ArabicDActivity.this.findViewById(R.id.animImageView2)).getDrawable()).start();
                    ArabicDActivity.this.runParticleRight();
                    ArabicDActivity.this.runParticleRight();
                    ArabicDActivity.this.runParticleRight();
                }

            }
        }, 500L);
    }

    /**
     * Places an emitter near the top-right of animImageView by scaling a 20 px by 50 px offset
     * from the source image to the view size; a 300-wide view over a 600-wide image puts it 10 px
     * in from the right edge.
     */
    private void runParticle() {
        ParticleSystem ps = new ParticleSystem(this, 20, this.particles[rand.nextInt(7)], 5000L);
        ps.setScaleRange(0.7F, 1.3F);
        // Particles leave between 280 and 360 degrees and are pulled along 70 degrees.
        ps.setSpeedModuleAndAngleRange(0.07F, 0.16F, 280, 360);
        ps.setRotationSpeedRange(90.0F, 180.0F);
        ps.setAcceleration(1.3E-4F, 70);
        ps.setFadeOut(200L, new AccelerateInterpolator());
        this.animRealPhotoWidth = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getWidth();
        this.animRealPhotoHeight = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.girl_anim_0)).getBitmap().getHeight();
        int xDiffer = (int) ((float) this.findViewById(R.id.animImageView).getWidth() / (float) this.animRealPhotoWidth * 20.0F);
        int yDiff = (int) ((float) this.findViewById(R.id.animImageView).getHeight() / (float) this.animRealPhotoHeight * 50.0F);
        int right = this.findViewById(R.id.animImageView).getRight() - xDiffer;
        int top = this.findViewById(R.id.animImageView).getTop() + yDiff;
        ps.emit(right, top, 5);
    }

    /**
     * Mirrors runParticle on animImageView2, measuring in from the left edge, with an 87 px
     * vertical offset, launch angles of 210 to 260 degrees and a pull along 120 degrees.
     */
    private void runParticleRight() {
        ParticleSystem ps = new ParticleSystem(this, 20, this.particles[rand.nextInt(7)], 5000L);
        ps.setScaleRange(0.7F, 1.3F);
        ps.setSpeedModuleAndAngleRange(0.07F, 0.16F, 210, 260);
        ps.setRotationSpeedRange(90.0F, 180.0F);
        ps.setAcceleration(1.3E-4F, 120);
        ps.setFadeOut(200L, new AccelerateInterpolator());
        this.animRealPhotoWidth = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getWidth();
        this.animRealPhotoHeight = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.hassani_anim_1)).getBitmap().getHeight();
        int xDiffer = (int) ((float) this.findViewById(R.id.animImageView2).getWidth() / (float) this.animRealPhotoWidth * 20.0F);
        int yDiff = (int) ((float) this.findViewById(R.id.animImageView2).getHeight() / (float) this.animRealPhotoHeight * 87.0F);
        int left = this.findViewById(R.id.animImageView2).getLeft() + xDiffer;
        int top = this.findViewById(R.id.animImageView2).getTop() + yDiff;
        ps.emit(left, top, 5);
    }

    /**
     * Must run before setContentView: it removes the title, makes the window fullscreen,
     * translucent and kept awake, and hides the system bars.
     */
    private void fullScreen() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.hideSystemUI();
        final View decorView = this.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
            public void onSystemUiVisibilityChange(int visibility) {
                // Whenever the status bar comes back, the sticky flags are applied again.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(ui_flags);
                }

            }
        });
    }

    private void hideSystemUI() {
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Hides the system bars again each time the window regains focus, for example after the result
     * dialog closes.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            this.hideSystemUI();
        }

    }

    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }
}
