/*
 * Setters chain and only store ranges; emit and oneShot place the particles and call start, which
 * lays one full-window overlay on the activity's decor view and posts its first tick 16 ms later.
 * Each tick, run measures the time since lastTick and hands it to step, which ages, moves and
 * fades every particle and drops expired ones. While emitting, step also adds new particles,
 * carrying fractions over between ticks. Ticks repeat until no particle is left and emitting is
 * off; cancel then detaches the overlay, so a later emit or oneShot builds a fresh one.
 */
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the Leonids particle library, which no registry here serves, written from this
 * app's calls. Particles of one drawable are drawn on a view laid over the activity's window; each
 * moves, turns, scales and fades within the ranges set, and is removed when its time to live ends.
 * Speeds are in dp per millisecond, acceleration in dp per square millisecond, rotation speeds in
 * degrees per second and angles in degrees, 0 pointing right and 90 down.
 */
public class ParticleSystem {
    private static final Random RANDOM = new Random();
    private static final long FRAME_MS = 16;

    private final Activity activity;
    private final int maxParticles;
    private final Bitmap bitmap;
    private final long timeToLive;
    private final float dp;
    private final List<Particle> particles = new ArrayList<>();
    private float speedMin, speedMax, rotationSpeedMin, rotationSpeedMax, acceleration;
    private float scaleMin = 1, scaleMax = 1;
    private int angleMin = 0, angleMax = 360, accelerationAngle;
    private long fadeOutDuration;
    private Interpolator fadeOutInterpolator;
    private boolean emitting;
    private int emitX, emitY;
    private float particlesPerMs, pendingParticles;
    private long lastTick;
    private ParticleView view;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.timeToLive = timeToLive;
        this.dp = activity.getResources().getDisplayMetrics().density;
        Drawable drawable = activity.getResources().getDrawable(drawableRes);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
    }

    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        return this;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        angleMin = minAngle;
        angleMax = maxAngle;
        return setSpeedRange(speedMin, speedMax);
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return setRotationSpeedRange(rotationSpeed, rotationSpeed);
    }

    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        rotationSpeedMin = minRotationSpeed;
        rotationSpeedMax = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        scaleMin = minScale;
        scaleMax = maxScale;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        accelerationAngle = angle;
        return this;
    }

    /** Particles fade to transparent over the last milliseconds of their life. */
    public ParticleSystem setFadeOut(long milliseconds, Interpolator interpolator) {
        fadeOutDuration = milliseconds;
        fadeOutInterpolator = interpolator;
        return this;
    }

    /** Emits particlesPerSecond from (x, y) in window pixels until stopEmitting or cancel. */
    public void emit(int x, int y, int particlesPerSecond) {
        updateEmitPoint(x, y);
        particlesPerMs = particlesPerSecond / 1000f;
        emitting = true;
        start();
    }

    /** Emits numParticles at once from the centre of the emitter view. */
    public void oneShot(View emitter, int numParticles) {
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        emitX = location[0] + emitter.getWidth() / 2;
        emitY = location[1] + emitter.getHeight() / 2;
        start();
        for (int i = 0; i < numParticles; i++) {
            addParticle();
        }
    }

    public void updateEmitPoint(int x, int y) {
        emitX = x;
        emitY = y;
    }

    /** Stops making new particles; those alive play out their time. */
    public void stopEmitting() {
        emitting = false;
    }

    /** Stops at once and removes every particle. */
    public void cancel() {
        emitting = false;
        particles.clear();
        if (view != null) {
            view.removeCallbacks(view);
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
        }
    }

    private void start() {
        if (view == null) {
            view = new ParticleView();
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lastTick = SystemClock.uptimeMillis();
            view.postDelayed(view, FRAME_MS);
        }
    }

    private void addParticle() {
        if (particles.size() >= maxParticles) {
            return;
        }
        Particle p = new Particle();
        p.x = emitX;
        p.y = emitY;
        double angle = Math.toRadians(between(angleMin, angleMax));
        float speed = between(speedMin, speedMax) * dp;
        p.speedX = (float) (speed * Math.cos(angle));
        p.speedY = (float) (speed * Math.sin(angle));
        p.rotationSpeed = between(rotationSpeedMin, rotationSpeedMax);
        p.scale = between(scaleMin, scaleMax);
        particles.add(p);
    }

    private static float between(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }

    private void step(long elapsed) {
        float accelerationX = (float) (acceleration * dp * Math.cos(Math.toRadians(accelerationAngle)));
        float accelerationY = (float) (acceleration * dp * Math.sin(Math.toRadians(accelerationAngle)));
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            Particle p = it.next();
            p.age += elapsed;
            if (p.age >= timeToLive) {
                it.remove();
                continue;
            }
            p.speedX += accelerationX * elapsed;
            p.speedY += accelerationY * elapsed;
            p.x += p.speedX * elapsed;
            p.y += p.speedY * elapsed;
            p.rotation += p.rotationSpeed * elapsed / 1000f;
            long left = timeToLive - p.age;
            p.alpha = 255;
            if (fadeOutDuration > 0 && left < fadeOutDuration) {
                p.alpha = (int) (255 * (1 - fadeOutInterpolator.getInterpolation(1 - left / (float) fadeOutDuration)));
            }
        }
        if (emitting) {
            pendingParticles += particlesPerMs * elapsed;
            for (; pendingParticles >= 1; pendingParticles--) {
                addParticle();
            }
        }
    }

    private static class Particle {
        float x, y, speedX, speedY, rotation, rotationSpeed, scale;
        long age;
        int alpha = 255;
    }

    /** The overlay that draws the particles; it is also the frame tick that moves them. */
    private class ParticleView extends View implements Runnable {
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        ParticleView() {
            super(activity);
        }

        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            step(now - lastTick);
            lastTick = now;
            if (particles.isEmpty() && !emitting) {
                cancel();
                return;
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Particle p : particles) {
                canvas.save();
                canvas.translate(p.x, p.y);
                canvas.rotate(p.rotation);
                canvas.scale(p.scale, p.scale);
                paint.setAlpha(p.alpha);
                canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
                canvas.restore();
            }
        }
    }
}
