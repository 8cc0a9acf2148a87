/*
 * Base of the loading drawables. It keeps a scale, alpha, start delay and draw bounds, and drives
 * a ValueAnimator built on demand. start builds the animator from createAnimator on first use and
 * registers itself as update listener, so each frame invalidates the host. stop tears the animator
 * down and resets the scale to 1. draw scales the canvas about the draw bounds' centre before
 * subclasses paint in drawContent. As a Drawable.Callback, it forwards a child drawable's
 * invalidation as its own.
 */
package com.solrino.room.mic.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.solrino.room.mic.spinkit.animation.AnimatorUtils;

/**
 * 可缩放、带动画的加载图形
 */
public abstract class Sprite extends Drawable implements ValueAnimator.AnimatorUpdateListener, Animatable,
        Drawable.Callback {

    /**
     * 1 draws at full size, and 0 collapses the content to its centre so nothing shows.
     */
    private float scale = 1f;
    /**
     * Only stored here. Subclasses read it through getAlpha, as ShapeSprite does.
     */
    private int alpha = 255;
    /**
     * Read only when the animator is built, so a change waits until stop discards the current
     * animator.
     */
    private int animationDelay;
    private ValueAnimator animator;
    private Rect drawBounds = new Rect();

    public abstract int getColor();

    public abstract void setColor(int color);

    public abstract ValueAnimator createAnimator();

    protected abstract void drawContent(Canvas canvas);

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidateSelf();
    }

    public int getAnimationDelay() {
        return animationDelay;
    }

    public Sprite setAnimationDelay(int animationDelay) {
        this.animationDelay = animationDelay;
        return this;
    }

    @Override
    public void start() {
        // A started animator, including one still in its start delay, is left alone, so repeated
        // start calls don't restart it.
        if (AnimatorUtils.isStarted(animator)) {
            return;
        }
        if (animator == null) {
            animator = createAnimator();
            // A subclass without animation returns null, so the sprite stays still and isRunning
            // stays false.
            if (animator == null) {
                return;
            }
            animator.addUpdateListener(this);
            animator.setStartDelay(animationDelay);
        }
        animator.start();
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (animator != null) {
            // Listeners are removed first so that end's jump to the final value reaches neither
            // this sprite nor a subclass's scale listener. The scale is then set to 1 directly.
            animator.removeAllUpdateListeners();
            animator.end();
            // Dropping the animator makes the next start build a fresh one with the current delay.
            animator = null;
        }
        scale = 1f;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return AnimatorUtils.isRunning(animator);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // By default the draw bounds follow setBounds. Containers such as ThreeBounce later narrow
        // each child's draw bounds.
        setDrawBounds(bounds);
    }

    public void setDrawBounds(Rect bounds) {
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        // A new Rect each time, so later changes to the caller's Rect don't move the sprite.
        drawBounds = new Rect(left, top, right, bottom);
    }

    public Rect getDrawBounds() {
        return drawBounds;
    }

    /**
     * The largest square centred in the bounds.
     */
    public Rect clipSquare(Rect rect) {
        // For example, 100x60 at the origin gives size 60, centre (50,30) and half 30, so
        // (20,0,80,60). An odd size loses one pixel to the integer halving.
        int size = Math.min(rect.width(), rect.height());
        int cx = rect.centerX();
        int cy = rect.centerY();
        int half = size / 2;
        return new Rect(cx - half, cy - half, cx + half, cy + half);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Without a host callback, the redraw for this frame is skipped.
        Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        // Scaling about the bounds' centre makes 0.5 draw the content at half size around the same
        // middle.
        canvas.scale(scale, scale, drawBounds.centerX(), drawBounds.centerY());
        drawContent(canvas);
        canvas.restoreToCount(saveCount);
    }
}
