package com.solrino.avgrela;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The story background: shows one picture, centre-cropped, and changes to the next by fading it
 * in over the last one. Each change is one UxAnimation whose listener hears the progress and the
 * end.
 */
public class UxImageEffView extends View {

    private static final long TRANSITION_MS = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();

    private Bitmap currentBitmap;
    private Bitmap previousBitmap;
    private float progress = 1f;
    private ValueAnimator animator;
    private UxImageEffViewListener viewListener;

    public UxImageEffView(Context context) {
        super(context);
    }

    public UxImageEffView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UxImageEffView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A view already attached reports onViewAvailable at once.
     */
    public void setViewListener(UxImageEffViewListener listener) {
        viewListener = listener;
        if (listener != null && isAttachedToWindow()) {
            listener.onViewAvailable();
        }
    }

    /**
     * Fades from the picture shown to bitmap; a null bitmap fails the animation with code -1.
     */
    public void transImage(Bitmap bitmap, final UxAnimation animation) {
        if (bitmap == null) {
            if (animation != null && animation.listener != null) {
                animation.listener.onError(animation, -1);
            }
            return;
        }
        cancelAnimator();
        previousBitmap = currentBitmap;
        currentBitmap = bitmap;
        progress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(TRANSITION_MS);
        animator.addUpdateListener(valueAnimator -> {
            progress = (float) valueAnimator.getAnimatedValue();
            invalidate();
            if (animation != null && animation.listener != null) {
                animation.listener.onProgress(animation, progress);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                progress = 1f;
                previousBitmap = null;
                invalidate();
                if (!cancelled && animation != null && animation.listener != null) {
                    animation.listener.onFinished(animation);
                }
            }
        });
        animator.start();
    }

    /**
     * The picture shown last, or null.
     */
    public Bitmap getBitmap() {
        return currentBitmap;
    }

    public void clearCanvas() {
        cancelAnimator();
        currentBitmap = null;
        previousBitmap = null;
        progress = 1f;
        invalidate();
    }

    public void onDestroy() {
        clearCanvas();
        viewListener = null;
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewListener != null) {
            viewListener.onViewAvailable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        if (viewListener != null) {
            viewListener.onViewDestroy();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (previousBitmap != null && progress < 1f) {
            drawCentreCrop(canvas, previousBitmap, 1f - progress);
        }
        if (currentBitmap != null) {
            drawCentreCrop(canvas, currentBitmap, progress);
        }
    }

    private void drawCentreCrop(Canvas canvas, Bitmap bitmap, float alpha) {
        if (bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        float scale = Math.max((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        paint.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, alpha))));
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
