/*
 * Animates and draws a single particle: start builds a linear ValueAnimator whose ticks call
 * update to recompute position, scale and alpha and then invalidate the host view, and draw paints
 * the bitmap with that state while the animator runs. The owner calls setAnimatorListener before
 * start for the listener to be attached, calls draw from the view's drawing pass, and calls
 * release to drop the animator and its listeners.
 */
package com.solrino.gift.partical;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * One particle of the gift explosion drawn by ParticleManager: the bitmap flies along its keyframe
 * points, offset by its jitter, growing from scales[0] to scales[2] over params[0] ms and settling
 * to scales[1] over params[1] ms, then fading out. params[2] is the flight time, params[3] the
 * step added to it for later groups, params[4] the start delay.
 */
public class Particle {

    private final View view;
    private final PointF[] points;
    private final float[] scales;
    private final int[] jitter;
    private final int scaleUpDuration;
    private final int scaleDownDuration;
    private final int moveDuration;
    private final int startDelay;
    private final int centerX;
    private final int centerY;
    private final PorterDuffColorFilter colorFilter;

    private ValueAnimator animator;
    private AnimatorListenerAdapter animatorListener;
    private float x;
    private float y;
    private float scale;
    private int alpha;
    private boolean running;

    public Particle(View view, PointF[] points, float[] scales, int[] jitter, int[] params,
                    int centerX, int centerY, int color) {
        this.view = view;
        this.points = points;
        this.scales = scales;
        this.jitter = jitter;
        this.scaleUpDuration = params[0];
        this.scaleDownDuration = params[1];
        // For example params[2] = 600 and params[3] = 100 give a 700 ms flight.
        this.moveDuration = params[2] + params[3];
        this.startDelay = params[4];
        this.centerX = centerX;
        this.centerY = centerY;
        this.colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        // An empty points array leaves x and y at 0, and update never moves them, since it needs
        // at least two points.
        if (points.length > 0) {
            x = points[0].x + jitter[0];
            y = points[0].y + jitter[1];
        }
        scale = scales[0];
    }

    /**
     * The whole life of the particle, start delay included.
     */
    public int getDuration() {
        // For example a 100 ms delay, a 700 ms flight and 200 + 300 ms of scaling give 100 +
        // max(700, 500) = 800 ms.
        return startDelay + Math.max(moveDuration, scaleUpDuration + scaleDownDuration);
    }

    public void setAnimatorListener(AnimatorListenerAdapter listener) {
        this.animatorListener = listener;
    }

    public void start() {
        // The animator runs for the longer of the flight and the two scale phases so neither is
        // cut short; its value is the elapsed time in ms, from 0 to life.
        final int life = Math.max(moveDuration, scaleUpDuration + scaleDownDuration);
        animator = ValueAnimator.ofInt(0, life);
        animator.setDuration(life);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The new state is computed first, then invalidate asks the view to redraw so draw
                // picks it up.
                update((Integer) animation.getAnimatedValue(), life);
                view.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                running = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                running = false;
            }
        });
        // Only a listener set before start is attached; one set later has no effect on the running
        // animator.
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    private void update(int time, int life) {
        // Clamped to 1 so that once the flight ends the particle rests on the last point while
        // scale and alpha keep changing.
        float move = Math.min(1f, time / (float) moveDuration);
        if (points.length > 1) {
            // With four points and move 0.5, pos is 1.5, index 1 and fraction 0.5, halfway from
            // points[1] to points[2]; at move 1, pos 3 clamps index to 2 with fraction 1, landing
            // exactly on points[3].
            float pos = move * (points.length - 1);
            int index = Math.min((int) pos, points.length - 2);
            float fraction = pos - index;
            PointF from = points[index];
            PointF to = points[index + 1];
            x = from.x + (to.x - from.x) * fraction + jitter[0];
            y = from.y + (to.y - from.y) * fraction + jitter[1];
        }
        // With scaleUpDuration 200, time 100 and scales[0] 0.5 to scales[2] 1.5, scale is 1.0;
        // after 200 ms it moves toward scales[1], clamped once scaleDownDuration has passed.
        if (time < scaleUpDuration) {
            scale = scales[0] + (scales[2] - scales[0]) * time / scaleUpDuration;
        } else {
            float down = Math.min(1f, (time - scaleUpDuration) / (float) scaleDownDuration);
            scale = scales[2] + (scales[1] - scales[2]) * down;
        }
        // Fades linearly from 255 at time 0 to 0 at life; halfway through it is 127.
        alpha = (int) (255 * (1f - time / (float) life));
    }

    public void draw(Bitmap bitmap, Paint paint, Canvas canvas) {
        // Nothing is drawn outside the animation's run or without a usable bitmap and paint.
        if (!running || bitmap == null || bitmap.isRecycled() || paint == null) {
            return;
        }
        canvas.save();
        // Translating by x - centerX puts the bitmap's (centerX, centerY) on (x, y), and scaling
        // about that same point keeps it there.
        canvas.translate(x - centerX, y - centerY);
        canvas.scale(scale, scale, centerX, centerY);
        // Alpha and filter are set on every draw because the paint is passed in by the caller and
        // may carry another particle's values.
        paint.setAlpha(alpha);
        paint.setColorFilter(colorFilter);
        // save and restore keep this particle's translate and scale from reaching the next drawing
        // on the canvas.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    public void pause() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    /**
     * Listeners are removed before cancel so the cancel's end callbacks reach neither the internal
     * listener nor the owner's, which is why running is cleared here directly.
     */
    public void release() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        running = false;
        // After release a new listener must be set before start is called again.
        animatorListener = null;
    }
}
