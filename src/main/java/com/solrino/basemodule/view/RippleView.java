/*
 * A repeating ValueAnimator writes progress, and onDraw turns progress into each wave's radius and
 * alpha. The animator field doubles as the on/off switch: stopRipple nulls it, and onDraw draws
 * nothing while it is null. Detaching the view stops the animation.
 */
package com.solrino.basemodule.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * Rings that grow from the minimum radius to the edge of the view and fade out, two waves half a
 * cycle apart. repeatPeriod (ms) is a pause after each cycle; 0 repeats without a pause.
 */
public class RippleView extends View {

    private static final long RIPPLE_DURATION_MS = 1500L;
    private static final int WAVE_COUNT = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;
    private int minR;
    private int repeatPeriod;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setMinR(int minR) {
        this.minR = minR;
        invalidate();
    }

    public void setRepeatPeriod(int repeatPeriod) {
        // Negative values become 0. The pause is read only when startRipple builds the animator,
        // so a change takes effect at the next start.
        this.repeatPeriod = Math.max(0, repeatPeriod);
    }

    public void setStrokeWidthOrColor(int width, int color) {
        paint.setStrokeWidth(width);
        paint.setColor(color);
        invalidate();
    }

    /**
     * Starts the rings from the beginning.
     */
    public void startRipple() {
        // Cancels any running animator and resets progress, so a restart always begins at the
        // minimum radius.
        stopRipple();
        // For example, a repeatPeriod of 500 gives a 2000 ms cycle.
        long cycle = RIPPLE_DURATION_MS + repeatPeriod;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(cycle);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            // Progress advances by 1 every RIPPLE_DURATION_MS whatever the pause is. With a 2000
            // ms cycle it runs from 0 to about 1.33, and wave 0 stops drawing once progress passes
            // 1.
            progress = (float) animation.getAnimatedValue() * cycle / RIPPLE_DURATION_MS;
            invalidate();
        });
        animator.start();
    }

    /**
     * Starts the rings unless they are already running.
     */
    public void playRipple() {
        // The animator repeats forever, so it stays running until stopRipple cancels it.
        if (animator == null || !animator.isRunning()) {
            startRipple();
        }
    }

    public void resumeRipple() {
        playRipple();
    }

    public void stopRipple() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRipple();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        // Subtracting half the stroke keeps the ring inside the view: a 100 px view with a 4 px
        // stroke gives maxR 48.
        float maxR = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth() / 2f;
        // If minR reaches maxR there is no room to grow, so nothing is drawn.
        if (maxR <= minR) {
            return;
        }
        int baseAlpha = Color.alpha(paint.getColor());
        for (int i = 0; i < WAVE_COUNT; i++) {
            // Wave i lags by i/WAVE_COUNT. At progress 0.2, wave 1 gets -0.3, which wraps to 0.7
            // when there is no pause.
            float fraction = progress - (float) i / WAVE_COUNT;
            if (repeatPeriod == 0 && fraction < 0f) {
                // Without a pause the waves follow each other round the cycle.
                fraction += 1f;
            }
            if (fraction < 0f || fraction > 1f) {
                continue;
            }
            // Alpha falls linearly from the color's own alpha at minR to 0 at the edge.
            paint.setAlpha((int) (baseAlpha * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, minR + (maxR - minR) * fraction, paint);
        }
        // Restores the alpha, since the same paint carries the color that setStrokeWidthOrColor
        // set.
        paint.setAlpha(baseAlpha);
    }
}
