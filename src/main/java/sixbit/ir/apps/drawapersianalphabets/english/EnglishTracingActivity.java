package sixbit.ir.apps.drawapersianalphabets.english;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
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

import java.util.Random;

import sixbit.ir.apps.drawapersianalphabets.EnglishUppercaseLevelsActivity;
import sixbit.ir.apps.drawapersianalphabets.R;

/**
 * A tracing screen with the logic of the english/ screens (EnglishHActivity): the guide walks the
 * points, a touch on the next point reveals the letter there, and 3 s after the last point the
 * result dialog shows the stars. A subclass gives its level, images, sound and points. Points are
 * x, y and a touched flag in layout units (px at density 2); a jump of strokeSplit units or more
 * between neighbours starts a new stroke (100 unless the set gives its own). Stars: 3 for as many
 * presses as strokes or fewer, 2 and 1 for one and two presses more, 0 beyond.
 */
public abstract class EnglishTracingActivity extends Activity {
    final int[] particles = {R.drawable.flower1_particle, R.drawable.flower2_particle, R.drawable.flower3_particle,
            R.drawable.flower4_particle, R.drawable.flower5_particle, R.drawable.flower6_particle,
            R.drawable.confeti2, R.drawable.confeti3};
    final int[] pointIcons = {R.drawable.pointicon_1, R.drawable.pointicon_2, R.drawable.pointicon_3,
            R.drawable.pointicon_4, R.drawable.pointicon_5, R.drawable.pointicon_6,
            R.drawable.pointicon_7, R.drawable.pointicon_8, R.drawable.pointicon_9};
    final Handler handler = new Handler();
    protected final int level;
    final int letter1, letter2, sound, wellDone, strokeSplit, strokes;
    final int[][] points;
    protected int background = R.drawable.summer_background;
    protected String levelKey = "LEVEL_ENGLISH", starsPrefix = "lvenca_";
    protected Class<?> levelsActivity = EnglishUppercaseLevelsActivity.class;
    float density = 1;
    int stars, touch_counter, frame, pointIconRes, lastPointDrawedIndex;
    int currentPointTuched = -1;
    boolean guideShowed, actionMove, touchHappend;
    ImageView letterImage, guideImage;
    Bitmap letterBitmap, pointerBitmap, guideIcon, drawnBitmap;
    Canvas drawnCanvas;
    final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    MediaPlayer levelCompletedPlayer, wellDonePlayer, winPlayer;
    ParticleSystem ps;

    protected EnglishTracingActivity(int level, int letter1, int letter2, int sound, int[][] points) {
        this(level, letter1, letter2, sound, points, R.raw.good_job, 100);
    }

    /** For a set with its own well-done sound (played with 3 stars) and stroke split. */
    protected EnglishTracingActivity(int level, int letter1, int letter2, int sound, int[][] points, int wellDone, int strokeSplit) {
        this.level = level;
        this.letter1 = letter1;
        this.letter2 = letter2;
        this.sound = sound;
        this.points = points;
        this.wellDone = wellDone;
        this.strokeSplit = strokeSplit;
        int strokes = 1;
        for (int i = 1; i < points.length; i++) {
            if (distance(points[i - 1], points[i]) >= strokeSplit)
                strokes++;
        }
        this.strokes = strokes;
    }

    static int distance(int[] p1, int[] p2) {
        return (int) Math.sqrt(Math.pow(p2[0] - p1[0], 2) + Math.pow(p2[1] - p1[1], 2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.background).setBackground(getResources().getDrawable(background));
        findViewById(R.id.imageViewBack).post(this::renderGame);
    }

    /** A player that releases itself when it has played. */
    private MediaPlayer player(int raw) {
        MediaPlayer player = MediaPlayer.create(this, raw);
        player.setOnCompletionListener(mp -> {
            mp.reset();
            mp.release();
        });
        return player;
    }

    private static void release(MediaPlayer player) {
        if (player != null)
            player.release();
    }

    private static void play(MediaPlayer player) {
        try {
            player.start();
        } catch (Exception e) {
        }
    }

    private void renderGame() {
        pointIconRes = pointIcons[new Random().nextInt(pointIcons.length)];
        density = getResources().getDisplayMetrics().density / 2;
        findViewById(R.id.imageViewBack).setBackgroundResource(letter1);
        letterImage = (ImageView) findViewById(R.id.imageView);
        guideImage = (ImageView) findViewById(R.id.imageViewGuide);
        levelCompletedPlayer = player(R.raw.level_complete);
        wellDonePlayer = player(wellDone);
        winPlayer = player(R.raw.level_complete);

        // Game loop: redraws every 100 ms until the last point is hit; the win runs once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing())
                    return;
                draw();
                if (!win()) {
                    handler.postDelayed(this, 100);
                    return;
                }
                play(winPlayer);
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip);
                anim.setRepeatCount(Animation.INFINITE);
                letterImage.startAnimation(anim);
                ParticleSystem winParticles = new ParticleSystem(EnglishTracingActivity.this, 50, particles[new Random().nextInt(7)], 8000);
                winParticles.setSpeedRange(0.1f, 0.25f);
                winParticles.setRotationSpeed(144);
                winParticles.setScaleRange(1, 2);
                winParticles.oneShot(letterImage, 50);
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("show_ads", true).apply();
                // The result dialog appears 3 seconds after the win.
                handler.postDelayed(EnglishTracingActivity.this::showResult, 3000);
            }
        }, 75);

        play(player(sound));
        ImageView mainAnim = (ImageView) findViewById(R.id.main_anim);
        mainAnim.setImageResource(R.drawable.tiger_animation);
        ((AnimationDrawable) mainAnim.getDrawable()).start();
    }

    private void showResult() {
        if (isFinishing())
            return;
        if (touch_counter <= strokes) {
            stars = 3;
            play(wellDonePlayer);
        } else if (touch_counter == strokes + 1 || touch_counter == strokes + 2) {
            stars = strokes + 3 - touch_counter;
            play(levelCompletedPlayer);
        } else if (touch_counter > strokes + 2) {
            stars = 0;
        }
        Dialog dialog = resultDialog(stars);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.game_dialog_bg));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().getDecorView().setSystemUiVisibility(EnglishHActivity.ui_flags);
        // Shown without focus so that the system bars stay hidden; focus is allowed right after.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(starsPrefix + level + "_stars", stars);
        // The level key is only ever raised, and only with at least one star.
        if (preferences.getInt(levelKey, 0) < level && stars > 0)
            editor.putInt(levelKey, level);
        editor.apply();
    }

    protected Dialog resultDialog(int stars) {
        return new EnglishCustomDialogClass(this, stars, level);
    }

    public void draw() {
        int canvasWidth = letterImage.getWidth();
        int canvasHeight = letterImage.getHeight();
        // Waits for the letter image to be laid out.
        if (canvasWidth == 0)
            return;
        if (letterBitmap == null) {
            letterBitmap = EnglishHActivity.scaleDown(BitmapFactory.decodeResource(getResources(), letter2), canvasWidth, true);
            pointerBitmap = EnglishHActivity.scaleDown(BitmapFactory.decodeResource(getResources(), R.drawable.pointer), 100, true);
            guideIcon = EnglishHActivity.scaleDown(BitmapFactory.decodeResource(getResources(), pointIconRes), 60 * density, true);
            drawnBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            drawnCanvas = new Canvas(drawnBitmap);
            letterPaint.setShader(new BitmapShader(letterBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // The guide layer shows the icon and pointer on point `frame` while no finger moves, and is
        // cleared during the first walk and after each touch.
        if (!actionMove) {
            Bitmap guideBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            Canvas guideCanvas = new Canvas(guideBitmap);
            guideCanvas.drawBitmap(guideIcon, points[frame][0] * density - guideIcon.getWidth() / 2, points[frame][1] * density - guideIcon.getWidth() / 2, null);
            guideCanvas.drawBitmap(pointerBitmap, points[frame][0] * density, points[frame][1] * density, null);
            guideImage.setImageBitmap(guideBitmap);
        } else if (!guideShowed || touchHappend) {
            guideImage.setImageBitmap(Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888));
        }

        if (touchHappend || actionMove) {
            // Reveals every point hit since the last tick.
            for (; lastPointDrawedIndex <= currentPointTuched; lastPointDrawedIndex++) {
                int[] point = points[lastPointDrawedIndex];
                if (lastPointDrawedIndex == 0) {
                    revealCircle(point[0], point[1]);
                } else if (distance(points[lastPointDrawedIndex - 1], point) < strokeSplit) {
                    // Neighbours closer than strokeSplit units are one stroke: three circles join them,
                    // stepping from the previous point by a third of (this - previous) each, as the
                    // siblings' findArrayOfPointsBetweenTwoPoints does; no circle reaches past the
                    // top or left edge.
                    int[] previous = points[lastPointDrawedIndex - 1];
                    for (int k = 1; k <= 3; k++) {
                        revealCircle(Math.max(previous[0] + (point[0] - previous[0]) / 3 * k, 30),
                                Math.max(previous[1] + (point[1] - previous[1]) / 3 * k, 30));
                    }
                }
                // The last point reveals a 100-unit square, a stroke's end a 60-unit one.
                if (lastPointDrawedIndex + 1 == points.length) {
                    revealSquare(point, 50);
                } else if (distance(point, points[lastPointDrawedIndex + 1]) > strokeSplit) {
                    revealSquare(point, 30);
                }
            }
            letterImage.setImageBitmap(drawnBitmap);
            touchHappend = false;
        }

        // Until the first walk has shown every point, the guide steps one point a tick; after it,
        // the guide stays on the next point to touch.
        if (guideShowed)
            frame = currentPointTuched + 1;
        else
            frame++;
        if (frame == points.length) {
            frame = currentPointTuched + 1;
            guideImage.setImageBitmap(Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888));
            guideShowed = true;
        }
    }

    /** Copies a circle of 60 units from the letter, centred on (x, y). */
    private void revealCircle(int x, int y) {
        drawnCanvas.drawCircle(x * density, y * density, 30 * density, letterPaint);
    }

    private void revealSquare(int[] point, int half) {
        Rect rect = new Rect((int) ((point[0] - half) * density), (int) ((point[1] - half) * density),
                (int) ((point[0] + half) * density), (int) ((point[1] + half) * density));
        drawnCanvas.drawBitmap(letterBitmap, rect, rect, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        release(levelCompletedPlayer);
        release(wellDonePlayer);
        release(winPlayer);
        if (ps != null) {
            ps.cancel();
            ps = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent action) {
        // Touches before the screen is set up are ignored.
        if (letterImage == null)
            return super.onTouchEvent(action);
        touchHappend = true;
        int[] location = new int[2];
        switch (action.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only presses made before the win count toward the stars.
                if (!win())
                    touch_counter++;
                letterImage.getLocationInWindow(location);
                actionMove = false;
                findButton((int) action.getX() - location[0], (int) action.getY() - location[1]);
                ps = new ParticleSystem(this, 100, R.drawable.star_pink, 800);
                ps.setScaleRange(0.5f, 0.8f);
                ps.setSpeedRange(0.05f, 0.1f);
                ps.setRotationSpeedRange(90, 180);
                if (density > 1)
                    ps.setScaleRange(density, density);
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit((int) action.getX(), (int) action.getY(), 15);
                break;
            case MotionEvent.ACTION_MOVE:
                actionMove = true;
                ps.updateEmitPoint((int) action.getX(), (int) action.getY());
                letterImage.getLocationInWindow(location);
                findButton((int) action.getX() - location[0], (int) action.getY() - location[1]);
                break;
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                actionMove = false;
                break;
            case MotionEvent.ACTION_UP:
                actionMove = false;
                ps.stopEmitting();
                break;
        }
        return super.onTouchEvent(action);
    }

    public void speak(View view) {
        play(player(sound));
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip));
        letterImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip));
    }

    public void goHome(View view) {
        startActivity(new Intent(this, levelsActivity));
        finish();
    }

    /** Marks the next point touched when (x, y), relative to the letter, is within 60 units of it. */
    public void findButton(int x, int y) {
        if (win())
            return;
        int[] next = points[currentPointTuched + 1];
        if (x > (next[0] - 60) * density && x < (next[0] + 60) * density
                && y > (next[1] - 60) * density && y < (next[1] + 60) * density) {
            next[2] = 1;
            currentPointTuched++;
        }
    }

    public boolean win() {
        return currentPointTuched == points.length - 1;
    }

    private void fullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUI();
        final View decorView = getWindow().getDecorView();
        // Reapplies the immersive flags whenever the system bars come back.
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                decorView.setSystemUiVisibility(EnglishHActivity.ui_flags);
        });
    }

    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideSystemUI();
    }
}
