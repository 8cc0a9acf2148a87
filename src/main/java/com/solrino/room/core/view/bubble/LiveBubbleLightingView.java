/*
 * Draws a soft diagonal light band that crosses the view once per cycle, clipped to a rounded
 * rectangle. startLighting builds a ValueAnimator whose cycle is the sweep time plus the pause,
 * and each update turns the animated value into progress. onDraw places the band from progress, or
 * draws nothing while progress is negative. Values from setDuration apply from the next
 * startLighting, and stopLighting or leaving the window cancels the animator and hides the band.
 */
package com.solrino.room.core.view.bubble;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 直播间动态气泡 光线层：一道斜向的高光从左扫到右。
 * startLighting(repeatCount, listener) runs the sweep repeatCount more times after the first
 * (-1: until stopped) and reports start/end/cancel to the listener.
 */
public class LiveBubbleLightingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path clipPath = new Path();
    private int lightColor = 0xCCFFFFFF;
    private float cornerRadius;
    private long duration = 1500;
    private long repeatDelay = 1000;
    /**
     * Position of the band across the view, from 0 to 1; any negative value means no band is
     * drawn.
     */
    private float progress = -1f;
    private ValueAnimator animator;

    public LiveBubbleLightingView(@NonNull Context context) {
        this(context, null);
    }

    public LiveBubbleLightingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBubbleLightingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setLightColor(int lightColor) {
        this.lightColor = lightColor;
        invalidate();
    }

    public void setCornerRadius(float cornerRadiusPx) {
        this.cornerRadius = cornerRadiusPx;
        invalidate();
    }

    /**
     * The time of one sweep and the pause before the next one, in ms.
     */
    public void setDuration(long duration, long repeatDelay) {
        // A non-positive duration or a negative delay is ignored, and the old value stays.
        if (duration > 0) {
            this.duration = duration;
        }
        if (repeatDelay >= 0) {
            this.repeatDelay = repeatDelay;
        }
    }

    public void startLighting(int repeatCount, @Nullable Animator.AnimatorListener listener) {
        stopLighting();
        // The sweep runs over the first part of each cycle; the rest is the pause.
        float sweepPart = (float) duration / (duration + repeatDelay);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration + repeatDelay);
        // repeatCount counts the extra cycles after the first; ValueAnimator.INFINITE (-1) repeats
        // until the animator is cancelled.
        animator.setRepeatCount(repeatCount);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Values up to sweepPart are stretched to 0..1 and the rest hide the band. For
            // example, duration 1500 and delay 1000 give sweepPart 0.6, so a value of 0.3 gives
            // progress 0.5 and a value of 0.8 gives -1, which is the pause.
            progress = value <= sweepPart ? value / sweepPart : -1f;
            invalidate();
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public void stopLighting() {
        if (animator != null) {
            ValueAnimator running = animator;
            // The field is cleared before cancel because cancel fires the listener's cancel and
            // end callbacks at once. A listener that starts or stops the lighting from there finds
            // no old animator to cancel.
            animator = null;
            running.cancel();
        }
        progress = -1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (progress < 0 || width <= 0 || height <= 0) {
            return;
        }
        // The band is as wide as the view is tall, or a quarter of the width if that is larger: a
        // 200 x 40 view gives 50.
        float bandWidth = Math.max(height, width / 4f);
        // left runs from -bandWidth at progress 0, with the band just off the left edge, to width
        // at progress 1, just off the right edge. For 200 x 40 at progress 0.5, left is -50 + 0.5
        // * 250 = 75.
        float left = -bandWidth + progress * (width + bandWidth);
        // The gradient runs from (left, 0) to (left + bandWidth, height), so the band slants. Its
        // ends are lightColor with alpha cleared, and CLAMP keeps them transparent outside the
        // band.
        paint.setShader(new LinearGradient(left, 0, left + bandWidth, height,
                new int[]{0x00FFFFFF & lightColor, lightColor, 0x00FFFFFF & lightColor},
                null, Shader.TileMode.CLAMP));
        rect.set(0, 0, width, height);
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        // The clip gives the band the bubble's rounded corners, and save/restore keep the clip
        // from affecting later drawing.
        canvas.clipPath(clipPath);
        canvas.drawRect(rect, paint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLighting();
    }
}
