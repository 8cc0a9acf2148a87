/*
 * Keeps the picture shown now and the one before it, and repaints the whole texture for each frame
 * of a fade. transImage moves the current picture to previous. It then either draws the end frame
 * at once or runs a 0..1 animator that calls drawFrame and the listener on each frame. The surface
 * callbacks set surfaceReady, which every draw checks, and they redraw the end frame when the
 * surface appears or resizes.
 */
package com.solrino.avgrela;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The reading stage's background: a TextureView that shows a picture, switching from the old one to
 * the new one with a fade of the animation's duration, and reports the switch to the animation's
 * listener. The picture is scaled to cover the view.
 */
public class UxImageEffView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Shared by every draw: drawCovering sets its alpha before each bitmap, and bitmap filtering
     * smooths the scaled picture.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private UxImageEffViewListener viewListener;
    private Bitmap currentImage;
    private Bitmap previousImage;
    private ValueAnimator animator;
    private boolean surfaceReady;

    public UxImageEffView(Context context) {
        this(context, null);
    }

    public UxImageEffView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UxImageEffView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Not opaque, so cleared or transparent pixels show what lies behind the view.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public void setViewListener(UxImageEffViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Shows image, fading from the picture shown now. Without a surface the image is kept and drawn
     * when one appears, and the animation ends at once.
     */
    public void transImage(Bitmap image, final UxAnimation animation) {
        // Cancelling first removes the old animator's update listener, so an interrupted fade
        // never calls its listener's onFinished.
        cancelAnimation();
        previousImage = currentImage;
        currentImage = image;
        // The fade runs only with a surface, an animation and a positive duration. Otherwise the
        // end frame is drawn (nothing is drawn without a surface), and the listener hears progress
        // 1 and then finished, at once.
        if (!surfaceReady || animation == null || animation.duration <= 0) {
            drawFrame(1f);
            if (animation != null && animation.listener != null) {
                animation.listener.onProgress(animation, 1f);
                animation.listener.onFinished(animation);
            }
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animation.duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (float) valueAnimator.getAnimatedValue();
                drawFrame(progress);
                if (animation.listener != null) {
                    animation.listener.onProgress(animation, progress);
                }
                // The last update of a completed run carries 1, so onFinished is called there; a
                // cancelled animator gets no further updates.
                if (progress >= 1f && animation.listener != null) {
                    animation.listener.onFinished(animation);
                }
            }
        });
        animator.start();
    }

    /**
     * Clears the picture, filling the view with color (0 leaves it transparent).
     */
    public void clearCanvas(int color) {
        cancelAnimation();
        currentImage = null;
        previousImage = null;
        if (!surfaceReady) {
            return;
        }
        Canvas canvas = lockCanvas();
        if (canvas == null) {
            return;
        }
        // SRC replaces every pixel, alpha included, so a color of 0 leaves the view fully
        // transparent.
        canvas.drawColor(color, PorterDuff.Mode.SRC);
        unlockCanvasAndPost(canvas);
    }

    public void onDestroy() {
        cancelAnimation();
        currentImage = null;
        previousImage = null;
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void drawFrame(float progress) {
        if (!surfaceReady) {
            return;
        }
        Canvas canvas = lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The old picture is drawn fully opaque under the new one until the last frame. The new
        // picture's alpha rises with progress: 0.5 gives round(127.5) = 128.
        if (previousImage != null && progress < 1f) {
            drawCovering(canvas, previousImage, 255);
        }
        if (currentImage != null) {
            drawCovering(canvas, currentImage, Math.round(255 * progress));
        }
        unlockCanvasAndPost(canvas);
    }

    private void drawCovering(Canvas canvas, Bitmap bitmap, int alpha) {
        // Recycled or empty bitmaps are skipped, which also keeps the ratios below from dividing
        // by zero.
        if (bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        // The larger ratio makes the picture cover the canvas, cropped evenly. A 1000x1000 bitmap
        // on a 1080x1920 canvas scales by 1.92 to 1920x1920 and shifts left by 420.
        float scale = Math.max((float) canvas.getWidth() / bitmap.getWidth(),
                (float) canvas.getHeight() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((canvas.getWidth() - bitmap.getWidth() * scale) / 2f,
                (canvas.getHeight() - bitmap.getHeight() * scale) / 2f);
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceReady = true;
        drawFrame(1f);
        if (viewListener != null) {
            viewListener.onViewAvailable();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        drawFrame(1f);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // From here on every draw returns early, and a running fade is cancelled without an
        // onFinished call.
        surfaceReady = false;
        cancelAnimation();
        if (viewListener != null) {
            viewListener.onViewDestroy();
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
