/*
 * Draws a diagonal light sweep over an ImageView's normal content, shaped by a placeholder image.
 * On the first non-zero size, it scales that image to cover the view and centers it in a
 * BitmapShader. It combines that shader with a banded LinearGradient using SRC_IN, so light
 * appears only where the image is opaque. startShine runs a 0-to-1 ValueAnimator whose listener
 * moves the gradient, rebuilds the combined shader and invalidates; onDraw fills the view with
 * that paint only while the animator runs. Detaching cancels the animator and removes its
 * listener, and the next startShine installs a new one.
 */
package com.solrino.video.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.solrino.video.R;

/**
 * 使用渐变实现图片扫光效果
 */
public class ShineImageView extends ImageView {

    private Rect clipRect;
    private Paint shinePaint;

    private BitmapShader bitmapShader;
    private LinearGradient gradient;
    private ComposeShader composeShader;

    private Matrix gradientMatrix;
    private float shineTranslateX;
    private float shineTranslateY;
    private ValueAnimator shineAnimator;
    private boolean shineListenerRemoved;

    private int viewWidth;
    private int viewHeight;

    /**
     * Can be overridden by the view attribute; its alpha, not the ImageView's own drawable,
     * decides where the sweep shows.
     */
    private int placeholderRes = R.drawable.video_bg_middle_placeholder;

    public ShineImageView(Context context) {
        this(context, null);
    }

    public ShineImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShineImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VideoShineImageView);
        placeholderRes = ta.getResourceId(R.styleable.VideoShineImageView_video_clip_shine_img, placeholderRes);
        ta.recycle();
        initViews();
    }

    /**
     * Takes the larger ratio so the bitmap covers the view on both axes: a 100x100 bitmap in a
     * 300x200 view gets scale max(3, 2) = 3.
     */
    private float computeScale(Bitmap bitmap) {
        if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            return Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        } else {
            return 1.0f;
        }
    }

    private void initViews() {
        clipRect = new Rect();
        shinePaint = new Paint();
        initAnimator();
    }

    private void initAnimator() {
        shineAnimator = ValueAnimator.ofFloat(0f, 1f);
        shineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // Progress 0 puts the gradient at x -2w, y 0 and progress 1 at x 2w, y h, so the
                // bands cross the view diagonally.
                shineTranslateX = ((4 * viewWidth) * progress - viewWidth * 2);
                shineTranslateY = (viewHeight * progress);
                if (gradientMatrix != null) {
                    gradientMatrix.setTranslate(shineTranslateX, shineTranslateY);
                }

                if (gradient != null) {
                    gradient.setLocalMatrix(gradientMatrix);
                    // The ComposeShader is recreated each frame after the gradient matrix changes;
                    // SRC_IN keeps the gradient only where the bitmap shader has alpha.
                    composeShader = new ComposeShader(bitmapShader, gradient, PorterDuff.Mode.SRC_IN);
                    shinePaint.setShader(composeShader);
                }
                invalidate();
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shineAnimator != null) {
            shineAnimator.cancel();
            shineAnimator.removeAllUpdateListeners();
            // Marks the listener as gone so startShine rebuilds it before the next run.
            shineListenerRemoved = true;
        }
    }

    /**
     * 开始扫描效果
     *
     * @param duration 扫描时间
     */
    public void startShine(int duration) {
        if (shineListenerRemoved) {
            shineListenerRemoved = false;
            initAnimator();
        }
        if (shineAnimator != null) {
            // Cancelling first makes a repeat call restart the sweep from 0.
            if (shineAnimator.isRunning()) {
                shineAnimator.cancel();
            }
            shineAnimator.setDuration(duration);
            shineAnimator.start();
        }
    }

    /**
     * 停止动画
     */
    public void stopShine() {
        if (shineAnimator != null) {
            shineAnimator.cancel();
            // Redraws so onDraw, seeing the animator stopped, drops the overlay.
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // gradientMatrix stays null until onSizeChanged sees a positive width, so nothing is drawn
        // before setup.
        if (shineAnimator != null && shineAnimator.isRunning() && gradientMatrix != null) {
            canvas.drawRect(clipRect, shinePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth still holds the previous layout size here; onSizeChanged sets the rect again
        // with the new size.
        clipRect.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Setup runs only once: after viewWidth becomes non-zero, later size changes keep the
        // first shaders, while a zero width leaves it at 0 so the next change retries.
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            if (viewWidth <= 0) {
                return;
            }
            // Spans from the top-left corner to 1.5 times the width at full height, with two
            // semi-transparent white bands and transparency elsewhere; repeated stop positions
            // give the bands hard edges.
            gradient = new LinearGradient(0, 0, viewWidth * 3 / 2, viewHeight, new int[] {
                    0x00000000, 0x99FFFFFF, 0x99FFFFFF, 0x00000000, 0x00000000, 0x99FFFFFF, 0x99FFFFFF, 0x00000000,
                    0x00000000
            }, new float[] { 0.2f, 0.2f, 0.27f, 0.27f, 0.4f, 0.4f, 0.5f, 0.5f, 1.0f }, Shader.TileMode.CLAMP);

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), placeholderRes);
            float scale = computeScale(bitmap);

            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // 居中
            matrix.postTranslate((getMeasuredWidth() - bitmap.getWidth() * scale) / 2f,
                    (getMeasuredHeight() - bitmap.getHeight() * scale) / 2f);

            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapShader.setLocalMatrix(matrix);
            composeShader = new ComposeShader(bitmapShader, gradient, PorterDuff.Mode.SRC_IN);
            shinePaint.setShader(composeShader);

            gradientMatrix = new Matrix();
            // Starts the bands far to the left, outside the view.
            gradientMatrix.setTranslate(viewWidth * -2, viewHeight);
            gradient.setLocalMatrix(gradientMatrix);
            clipRect.set(0, 0, w, h);
        }
    }
}
