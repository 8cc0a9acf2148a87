/*
 * Draws a single scan-line bitmap that sweeps repeatedly down a band of the view and fades out
 * near the bottom of that band. onSizeChanged derives the scan area and band, then starts a
 * looping ValueAnimator. Each update sets scanY and alpha and requests a redraw, and onDraw
 * stretches the bitmap across the area at scanY. Attach and detach create and tear down the
 * animator. The public pause, resume and cancel calls act on it only while it exists.
 */
package com.solrino.collect.scanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.solrino.collect.R;

/**
 * 全屏扫描框 view
 */

public class FullScreenScanView extends View {
    /**
     * Decoded in init() (and again on reattach) and stretched to the scan width on every draw;
     * onDetachedFromWindow drops the reference.
     */
    private Bitmap bitmap;
    /**
     * Cached once at decode so that layout, animation and draw all work in pixels, and used as the
     * fixed height of each drawn line.
     */
    private int bitmapHeight;
    private Paint paint;

    // 扫描区域 属性
    private int scanLeft;
    /**
     * Zero means unset: onSizeChanged fills scanTop with a quarter of the height and scanHeight
     * with the rest, so a caller value of 0 is never kept.
     */
    private int scanTop;
    private int scanHeight;
    //扫描动画 属性
    private Rect animRect;//动画绘制区域
    private int scanBottom;//绘制图片的底部
    private int scanY; //绘制图片的扫描位置

    private ValueAnimator scanAnimator;//扫描动画
    private int alpha = 255;//透明度
    private Rect drawRect;
    /**
     * Read only when the animator is built, so setAnimDuration after the first start has no effect
     * until the view is detached and reattached.
     */
    private int animDuration = 2000;

    public FullScreenScanView(Context context) {
        this(context, null);
    }

    public FullScreenScanView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenScanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_scan_line);
        bitmapHeight = bitmap.getHeight();
        animRect = new Rect();
        drawRect = new Rect();

    }

    private void startAnimation() {
        if (scanAnimator == null) {
            // The range is fixed at creation from the current animRect. For example, a band of
            // 500..1700 with a 40px line gives scanY 500..1660, so the line's bottom lands exactly
            // on the band bottom. Later size changes reuse this animator and keep the old range.
            scanAnimator = ValueAnimator.ofInt(animRect.top, animRect.bottom - bitmapHeight);
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanAnimator.setRepeatMode(ValueAnimator.RESTART);
            scanAnimator.setDuration(animDuration);
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.addUpdateListener(this::onAnimationUpdate);
            scanAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // Zero alpha hides the line after a cancel instead of leaving it frozen at its
                    // last position.
                    alpha = 0;
                    postInvalidate();
                }
            });
            scanAnimator.start();
        }

    }

    private void onAnimationUpdate(ValueAnimator animation) {
        scanY = (int) animation.getAnimatedValue();
        scanBottom = scanY + bitmapHeight;
        // 扫描线进入区域底部最后六分之一时逐渐淡出
        int mAnimItemIndex = (animRect.bottom - animRect.top) / 6;
        // Example: a band of 500..1700 gives a 200px fade zone. With scanBottom 1600 the distance
        // is 100, so alpha is 100/200*255 = 127, falling to 0 at the band bottom.
        if ((animRect.bottom - scanBottom) * 1.0f < mAnimItemIndex) {
            alpha = (int) ((animRect.bottom - scanBottom) * 1.0f / mAnimItemIndex * 255);
        } else {
            alpha = 255;
        }

        postInvalidate();
    }

    public void cancelAnimation() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
    }

    public void pauseAnimation() {
        if (scanAnimator != null) {
            scanAnimator.pause();
        }
    }

    public void resumeAnimation() {
        if (scanAnimator != null) {
            scanAnimator.resume();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decoded again because onDetachedFromWindow drops the reference.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_scan_line);
        }
        // Width is zero before the first layout. In that case onSizeChanged starts the animation
        // once the size is known.
        if (getWidth() > 0) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
            // Listeners are removed and the field is nulled so that the next attach builds a fresh
            // animator with the current band and duration.
            scanAnimator.removeAllListeners();
            scanAnimator = null;
        }
        if (bitmap != null) {
            bitmap = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scanLeft == 0) {
            scanLeft = getWidth() / 10;
        }
        if (scanTop == 0) {
            scanTop = getHeight() / 4;
        }
        if (scanHeight == 0) {
            scanHeight = getHeight() - scanTop;
        }
        // The band top sits one line height below scanTop, and the band is scanHeight tall.
        animRect.set(scanLeft, scanTop + bitmapHeight, getWidth() - scanLeft, scanTop + bitmapHeight + scanHeight);
        startAnimation();
    }

    /**
     * Takes effect only at the next onSizeChanged, because the band is computed there. The
     * animator's range also changes only if no animator exists yet.
     */
    public void setScanArea(int left, int top, int height) {
        this.scanLeft = left;
        this.scanTop = top;
        this.scanHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAlpha(alpha);
        // scanLeft insets both sides, so the line spans from scanLeft to the width minus scanLeft.
        // The null source rect stretches the whole bitmap into drawRect.
        drawRect.set(scanLeft, scanY, getWidth() - scanLeft, scanY + bitmapHeight);
        canvas.drawBitmap(bitmap, null, drawRect, paint);

    }

    public void setAnimDuration(int duration) {
        this.animDuration = duration;
    }
}
