/*
 * A FrameLayout that paints a moving highlight over its own rendered content. prepareSize records
 * the size once and posts prepareShader, which snapshots the view into a bitmap; buildShaders then
 * combines a bitmap shader and a linear gradient with SRC_IN, so the gradient shows only where the
 * snapshot has alpha. A 0..1 ValueAnimator slides the gradient matrix on each update, and
 * dispatchDraw paints bounds with that paint over the children while the animator runs. The start
 * methods set running, window visibility changes cancel or restart the animator set, and stopShine
 * or cancelAnimations detach the listener and drop the posted timeout task.
 */
package com.solrino.sharedbox.guard.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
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
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.common.utils.AnalyticsMapMerger;
import com.solrino.sharedbox.R;

import java.lang.ref.WeakReference;

/**
 * 在父view 上覆盖绘制shine view的wrapper，提取公共逻辑
 */
public class ShineViewWrapper extends FrameLayout {
    private static final String TAG = "ShineViewWrapper";
    /**
     * Set by the start methods and cleared only by stopShine; onSizeChanged and
     * onWindowVisibilityChanged read it to decide whether to re-prepare or restart.
     */
    protected boolean running;

    private ValueAnimator animator;

    private ValueAnimator.AnimatorUpdateListener updateListener;

    private Matrix gradientMatrix;

    private Paint paint;

    private Rect bounds;

    private float translateX;

    private float translateY;

    /**
     * Captured once by prepareSize and kept at zero until a nonzero width has been read, so later
     * size changes do not update it.
     */
    protected int viewWidth;

    protected int viewHeight;

    private Bitmap snapshot;

    private BitmapShader bitmapShader;

    private LinearGradient gradient;

    private ComposeShader composeShader;

    private LeakSafeHandler postHelper;

    private ShineTimeoutTask timeoutTask;

    private AnimatorSet animatorSet = new AnimatorSet();
    private ValueAnimator rotateAnimator;

    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_WARM = 1;
    protected int colorStyle = STYLE_DEFAULT;
    /**
     * Read once per instance; when true, the start methods and dispatchDraw return before doing
     * anything.
     */
    private boolean skipAnimation = AnalyticsMapMerger.shouldDisableAnimation();

    public ShineViewWrapper(Context context) {
        this(context, null);
    }

    public ShineViewWrapper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShineViewWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bounds = new Rect();
        paint = new Paint();
        initAnimator();
        setWillNotDraw(false);
    }

    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);

        // Each frame maps value v to an offset. For STYLE_DEFAULT with width 100, translateX runs
        // from -200 at v=0 through 0 at v=0.5 to 200 at v=1; other styles cover only -100 to 100.
        // translateY runs from 0 to the height. Nothing is redrawn until buildShaders has created
        // both shaders.
        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (colorStyle == STYLE_DEFAULT) {
                    translateX = viewWidth * 4 * value - viewWidth * 2;
                } else {
                    translateX = viewWidth * 2 * value - viewWidth;
                }
                translateY = viewHeight * value;

                if (gradientMatrix != null) {
                    gradientMatrix.setTranslate(translateX, translateY);
                }

                if (gradient != null && bitmapShader != null) {
                    gradient.setLocalMatrix(gradientMatrix);

                    composeShader = new ComposeShader(bitmapShader, gradient, PorterDuff.Mode.SRC_IN);

                    paint.setShader(composeShader);

                    invalidate();
                }
            }
        };
    }

    private void attachUpdateListener() {
        if (animator == null) {
            return;
        }

        if (updateListener == null) {
            return;
        }

        // Removing every listener first keeps repeated start or visibility calls from stacking
        // duplicate listeners.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(updateListener);

    }

    public void startShine(int duration, int repeatMode, int repeatCount) {
        startShineWithDelay(duration, 0, repeatMode, repeatCount);
    }

    public void startShineWithDelay(int duration, int delay, int repeatMode, int repeatCount) {
        if (skipAnimation) return;
        running = true;

        // Must run before the animation so the snapshot and shaders get built; until then
        // dispatchDraw skips drawing because gradientMatrix is still null.
        prepareSize();

        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }

            attachUpdateListener();
            animator.setStartDelay(delay);
            animator.setRepeatMode(repeatMode);
            animator.setRepeatCount(repeatCount);
            animator.setDuration(duration);
            // If the window is not visible yet, the set starts in onWindowVisibilityChanged when
            // the window becomes visible while running is true.
            animatorSet.play(animator);
            if (getWindowVisibility() == VISIBLE) {
                animatorSet.start();
            }
        }
    }

    public void scheduleTimeout() {
        if (timeoutTask == null) {
            timeoutTask = new ShineTimeoutTask(this);
        }

        // Posts the task 600000 ms (ten minutes) later; the task only calls onTimeout, which does
        // nothing here.
        postDelayed(timeoutTask, 600000);
    }

    public void stopShine() {
        // Returns early when not running, so use cancelAnimations to stop the set without checking
        // or clearing the flag.
        if (!running) {
            return;
        }

        running = false;

        if (animator != null) {
            animator.removeAllUpdateListeners();
        }

        if (timeoutTask != null) {
            removeCallbacks(timeoutTask);
        }


        animatorSet.cancel();
        invalidate();
    }

    public void onTimeout() {

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the highlight rectangle sits on top of them.
        super.dispatchDraw(canvas);
        if (skipAnimation) return;
        if (animator == null) {
            return;
        }

        if (!animator.isRunning()) {
            return;
        }

        if (gradientMatrix == null) {
            return;
        }

        canvas.drawRect(bounds, paint);
    }

    /**
     * Draws the target into an ARGB_8888 bitmap of its current size. If createBitmap or draw
     * throws, for example on a zero width or height, the exception is printed and null or a partly
     * drawn bitmap is returned.
     */
    Bitmap createSnapshot(View target) {
        Bitmap source = null;
        try {
            source = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            target.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return source;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (timeoutTask != null) {
            removeCallbacks(timeoutTask);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getWidth and getHeight here report the last layout, not the sizes just measured.
        bounds.set(0, 0, getWidth(), getHeight());
    }

    /**
     * Chooses the larger of the two axis ratios so the bitmap covers the whole view. A 50x100
     * bitmap in a 100x100 view gives ratios 2 and 1, so the scale is 2.
     */
    private float computeScale(Bitmap b) {
        if (b.getWidth() != getWidth() || b.getHeight() != getHeight()) {
            final float widthScale = getWidth() * 1.0F / b.getWidth();
            final float heightScale = getHeight() * 1.0F / b.getHeight();
            return Math.max(widthScale, heightScale);
        } else {
            return 1.0F;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only re-prepares while the shine is active; prepareSize still does nothing once
        // viewWidth has been captured.
        if (running) {
            prepareSize();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // When hidden, the set is cancelled and the listener dropped. When shown again with
        // running set, the listener is reattached and the set restarted from the start.
        if (visibility != View.VISIBLE) {
            animatorSet.cancel();

            if (animator != null) {
                animator.removeAllUpdateListeners();
            }
        } else {
            if (running) {
                if (animator != null && !animator.isRunning()) {
                    attachUpdateListener();
                    animatorSet.start();
                }
            }
        }
    }


    public void prepareSize() {
        if (postHelper == null) {
            postHelper = new LeakSafeHandler();
        }
        // A zero width leaves viewWidth at zero, so a later call tries again. The shader build is
        // posted rather than run now so it happens after the current pass.
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            if (viewWidth > 0) {
                postHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        prepareShader();
                    }
                });
            }
        }
    }

    public void setAnimColorStyle(int styleId) {
        colorStyle = styleId;
    }

    protected void buildShaders(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        int[] colors;
        float[] positions;
        // Both styles keep the ends transparent with a bright band centred at 0.5; the warm band
        // spans 0.25 to 0.75, the default one 0.35 to 0.65.
        if (colorStyle == STYLE_WARM) {
            int color = getResources().getColor(R.color.color_4DFFF6D0);
            colors = new int[]{0X00000000, 0X00000000, color,
                    getResources().getColor(R.color.color_FFF6D0),
                    color, 0X00000000, 0X00000000};
            positions = new float[]{0f, 0.25f, 0.35f, 0.5f, 0.65f, 0.75f, 1f};
        } else {
            int color = getResources().getColor(R.color.color_99FFFFFF);
            colors = new int[]{0X00000000, 0X00000000, color,
                    0XFFFFFFFF,
                    color, 0X00000000, 0X00000000};
            positions = new float[]{0f, 0.35f, 0.45f, 0.5f, 0.55f, 0.65f, 1f};
        }
        //设置线性渐变，两边透明，中间为亮光
        gradient = new LinearGradient(0, 0, viewWidth * 3 / 2, viewHeight, colors, positions,
                Shader.TileMode.CLAMP);


        float shaderScale = computeScale(bitmap);

        Matrix shaderMatricx = new Matrix();
        shaderMatricx.setScale(shaderScale, shaderScale);
        // Centres the scaled bitmap. With the 50x100 example at scale 2, dx is (100-100)/2 = 0 and
        // dy is (100-200)/2 = -50, cropping the overflow evenly.
        final float dx = (getMeasuredWidth() - bitmap.getWidth() * shaderScale) / 2.0f;
        final float dy = (getMeasuredHeight() - bitmap.getHeight() * shaderScale) / 2.0f;
        shaderMatricx.postTranslate(dx, dy);


        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapShader.setLocalMatrix(shaderMatricx);

        composeShader = new ComposeShader(bitmapShader, gradient, PorterDuff.Mode.SRC_IN);
        paint.setShader(composeShader);


        gradientMatrix = new Matrix();

        // Starts the band at the same offset the default style uses at value 0, so the first frame
        // matches the animation's start.
        gradientMatrix.setTranslate(-2 * viewWidth, viewHeight);
        gradient.setLocalMatrix(gradientMatrix);

        bounds.set(0, 0, viewWidth, viewHeight);
    }

    private void prepareShader() {
        // The snapshot is taken only once and reused. If it is null, buildShaders returns at once
        // and a later call tries again.
        if (snapshot == null) {
            snapshot = createSnapshot(this);
        }
        buildShaders(snapshot);
    }

    public boolean isRunning() {
        return running;
    }

    public void cancelAnimations() {
        animatorSet.cancel();

        if (animator != null) {
            animator.removeAllUpdateListeners();
        }

        if (timeoutTask != null) {
            removeCallbacks(timeoutTask);
        }
    }

    /**
     * Returns null here, so startRotateShine does nothing unless a subclass supplies a view.
     */
    public View getRotateView() {
        return null;
    }

    /**
     * 开始旋转 & 闪光
     */
    public void startRotateShine(int floorAnimatorDuration, int animatorDuration) {
        if (skipAnimation) return;
        View rotateView = getRotateView();
        if (rotateView == null) return;

        running = true;
        prepareSize();
        if (rotateAnimator == null) {
            // Built once for the first rotate view: one full turn every 2000 ms, at a linear rate,
            // repeating forever.
            rotateAnimator = ObjectAnimator.ofFloat(rotateView, "rotation", 0f, 360f);
            rotateAnimator.setDuration(2000);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }

        attachUpdateListener();
        // The set starts both animators after the difference of the two durations; for example,
        // 3000 and 1000 give a 1000 ms delay.
        long delay = floorAnimatorDuration - animatorDuration;
        animator.setStartDelay(0);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(animatorDuration);
        animatorSet.play(animator).with(rotateAnimator).after(delay);
        animatorSet.start();
    }

    public void onShineStart() {

    }

    /**
     * 开始闪光
     */
    public void startShineLoop(int duration) {
        // A repeat count of 1 plays the sweep twice, once plus one repeat.
        startShine(duration, ValueAnimator.RESTART, 1);
    }


    private static class ShineTimeoutTask implements Runnable {
        /**
         * A weak reference, so a pending task does not keep the view alive; the run method returns
         * quietly if the view has been collected.
         */
        private WeakReference<ShineViewWrapper> wrapperRef;

        public ShineTimeoutTask(ShineViewWrapper wrapper) {
            wrapperRef = new WeakReference<>(wrapper);
        }

        @Override
        public void run() {
            ShineViewWrapper wrapper = wrapperRef.get();
            if (wrapper == null) {
                return;
            }

            wrapper.onTimeout();
        }
    }


}
