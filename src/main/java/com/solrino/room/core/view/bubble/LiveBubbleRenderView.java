/*
 * Paints a rounded rectangle filled with a horizontal gradient that scrolls without end. The
 * gradient is built in onDraw and cached until the colors or the size change. startRender runs an
 * endless linear animator whose value from 0 to 1 becomes a shift of the gradient's local matrix,
 * and stopRender or leaving the window stops it.
 */
package com.solrino.room.core.view.bubble;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 直播间动态气泡 背景渲染层：一个圆角底，渐变色沿水平方向循环流动。
 * The owner (LiveChatBubbleBgView) sets the colors, corner and period, then starts and stops it.
 */
public class LiveBubbleRenderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private int[] colors = new int[]{0x99FFFFFF, 0x33FFFFFF, 0x99FFFFFF};
    private float cornerRadius;
    private long duration = 3000;
    private float offset;
    private ValueAnimator animator;
    private LinearGradient gradient;

    public LiveBubbleRenderView(@NonNull Context context) {
        this(context, null);
    }

    public LiveBubbleRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBubbleRenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The gradient colors, left to right; at least two.
     */
    public void setColors(int... colors) {
        // Null or fewer than two colors are ignored, since LinearGradient needs at least two; the
        // given array is kept as is.
        if (colors == null || colors.length < 2) {
            return;
        }
        this.colors = colors;
        // Dropping the cached gradient makes the next onDraw build one from the new colors.
        gradient = null;
        invalidate();
    }

    public void setCornerRadius(float cornerRadiusPx) {
        this.cornerRadius = cornerRadiusPx;
        invalidate();
    }

    /**
     * The time one full flow of the gradient takes, in ms.
     */
    public void setDuration(long duration) {
        if (duration > 0) {
            this.duration = duration;
        }
    }

    public void startRender() {
        stopRender();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // Runs until stopRender; the LinearInterpolator keeps the flow at a steady speed.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRender() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resets to the unshifted gradient for the next draw.
        offset = 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached gradient ends at the old width, so it is rebuilt on the next draw.
        gradient = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        if (width <= 0 || getHeight() <= 0) {
            return;
        }
        if (gradient == null) {
            // MIRROR repeats the colors forward and then backward, so one full pattern spans 2 *
            // width.
            gradient = new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.MIRROR);
        }
        // A shift of offset * 2 * width moves exactly one mirrored pattern per cycle, so the end
        // frame matches the start. For example, width 300 at offset 0.5 shifts the gradient by 300
        // px.
        shaderMatrix.setTranslate(offset * width * 2, 0);
        gradient.setLocalMatrix(shaderMatrix);
        paint.setShader(gradient);
        rect.set(0, 0, width, getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRender();
    }
}
