/*
 * A FrameLayout that draws a moving band of light over its own content. prepareShader records the
 * view size on its first call with a non-zero width, then hands a capture of the view to
 * DeferredRunner. The captured bitmap is composed with a linear gradient in SRC_IN mode, so the
 * band shows only where the capture has pixels. A 0-to-1 ValueAnimator moves the gradient's matrix
 * on each frame and invalidates, and dispatchDraw paints the bounds rect with that paint over the
 * children while the animator runs. The started flag links the start methods, stopShine and
 * window-visibility changes, which cancel or restart the shared AnimatorSet. A subclass can add
 * rotation through getRotateView, and scheduleAutoStop calls onShineTimeout after a delay through
 * a weak runnable.
 */
package com.solrino.base.view;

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

import com.solrino.async.DeferredRunner;
import com.solrino.base.R;
import com.solrino.base.capture.ViewCapture;
import com.solrino.base.manage.ConfigManager;

import java.lang.ref.WeakReference;

/**
 * 在其他view上平移一次Shine
 */

public class ShineViewWrapper extends FrameLayout {

    private static final String TAG = "ShineViewWrapper";

    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_ALTERNATE = 1;

    /**
     * Set by the start methods and cleared only by stopShine. While it is true,
     * onWindowVisibilityChanged restarts the set and onSizeChanged calls prepareShader.
     */
    protected boolean started;
    /**
     * shineWidth stays 0 until prepareShader sees a non-zero width. Once it is set, later
     * prepareShader calls, including those from onSizeChanged, neither capture again nor rebuild
     * the shader.
     */
    protected int shineWidth;
    protected int shineHeight;
    protected int animColorStyle = STYLE_DEFAULT;

    private AnimatorSet animatorSet;
    private ValueAnimator shineAnimator;
    private ValueAnimator rotateAnimator;

    private ValueAnimator.AnimatorUpdateListener updateListener;
    /**
     * Read once in the constructor. When true, both start methods return before changing any
     * state, and dispatchDraw never paints the band.
     */
    private boolean animDisabled;
    private Matrix gradientMatrix;
    private LinearGradient gradient;
    private BitmapShader bitmapShader;
    private ComposeShader composeShader;

    private Paint paint;
    private Rect bounds;

    /**
     * Created on the first scheduleAutoStop call and reused after that. stopShine,
     * releaseAnimations and onDetachedFromWindow remove its pending posts.
     */
    private WeakRunnable pendingTask;
    private DeferredRunner deferredRunner;
    /**
     * Captured once and then reused for every shader build. Nothing here clears it, so later
     * content changes do not reach the band.
     */
    private Bitmap cachedBitmap;
    private float translateX;
    private float translateY;


    public ShineViewWrapper(Context context) {
        this(context, null);
    }

    public ShineViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShineViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.animatorSet = new AnimatorSet();
        this.animDisabled = ConfigManager.isAnimDisabled();
        initDrawing();
    }

    private void initDrawing() {
        this.bounds = new Rect();
        this.paint = new Paint();
        initAnimators();

        setWillNotDraw(false);
    }

    private void initAnimators() {
        shineAnimator = ValueAnimator.ofFloat(0, 1);
        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                if(animColorStyle==STYLE_DEFAULT) {
                    // With shineWidth 100, STYLE_DEFAULT moves the band from -200 at value 0 to
                    // +200 at value 1, while the alternate style moves it from -100 to +100.
                    // translateY goes from 0 to shineHeight in both styles.
                    translateX = shineWidth * 4 * value - shineWidth * 2;
                }else {
                    translateX = shineWidth * 2 * value - shineWidth;
                }

                translateY = shineHeight * 1 * value;

                // The gradient and its matrix are null until buildShader has run, so frames before
                // that only update the stored offsets.
                if (gradientMatrix != null) {

                    gradientMatrix.setTranslate(translateX, translateY);
                }
                if (gradient != null) {
                    if (bitmapShader != null) {
                        gradient.setLocalMatrix(gradientMatrix);
                        // A new ComposeShader is built on each frame from the same bitmap shader
                        // and the moved gradient. invalidate then leads to dispatchDraw painting
                        // it.
                        composeShader = new ComposeShader(bitmapShader, gradient, PorterDuff.Mode.SRC_IN);
                        paint.setShader(composeShader);

                        invalidate();
                    }
                }
            }
        };
    }

    private void attachUpdateListener() {
        if (shineAnimator == null) {
            return;
        }

        if (updateListener == null) {
            return;
        }

        // Clearing the listeners first keeps repeated starts from stacking duplicate update
        // listeners on the one animator.
        shineAnimator.removeAllUpdateListeners();
        shineAnimator.addUpdateListener(updateListener);
    }

    /**
     * 设置一次闪光动画
     *
     * @param duration   闪光特效动画时间
     * @param delay      执行动画的延迟时间
     * @param repeatMode 动画的重复类型
     * @param repeat     设置重复执行的次数
     */
    public void startShineAnimation(int duration, int delay, int repeatMode, int repeat) {

        if (animDisabled) {
            return;
        }

        started = true;

        // The capture is only queued here, so the first frames can run before any shader exists,
        // and nothing is drawn for them.
        prepareShader();

        ValueAnimator anim = shineAnimator;
        if (anim == null) {
            return;
        }
        // A running animator is cancelled before its timing is changed, so the new delay, duration
        // and repeat settings take effect on the next start.
        if (anim.isRunning()) {
            anim.cancel();
        }

        attachUpdateListener();
        anim.setStartDelay(delay);
        anim.setRepeatMode(repeatMode);
        anim.setRepeatCount(repeat);
        anim.setDuration(duration);

        // Adds the animator to the set. If the window is not visible yet, the set is started when
        // the window becomes visible while started is true.
        animatorSet.play(anim);
        if (getWindowVisibility() == VISIBLE) {
            animatorSet.start();
        }
    }

    public void startShine(int duration, int repeatMode, int repeat) {
        startShineAnimation(duration, 0, repeatMode, repeat);
    }

    /**
     * RESTART with a repeat count of 1 plays the pass two times in total.
     */
    public void startShineLoop(int duration) {
        startShine(duration, ValueAnimator.RESTART, 1);
    }

    public void startRotateShine(int totalDuration, int shineDurationTime) {

        if (animDisabled) {
            return;
        }

        // getRotateView returns null in this class, so this method does nothing unless a subclass
        // overrides it.
        if (getRotateView() == null) {
            return;
        }

        started = true;
        prepareShader();

        // Built once, against whatever view getRotateView returns at that moment. It turns the
        // view 360 degrees every 2000 ms, linearly and without end.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(getRotateView(), "rotation"
                    , 0f, 360f);
            rotateAnimator.setDuration(2000);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        ValueAnimator anim = shineAnimator;

        attachUpdateListener();

        anim.setStartDelay(0);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setDuration(shineDurationTime);

        // The shine and the rotation start together after a wait of totalDuration minus
        // shineDurationTime. Example: 5000 and 1000 give a 4000 ms wait, after which both repeat
        // forever.
        animatorSet.play(anim)
                .with(rotateAnimator)
                .after(totalDuration - shineDurationTime);
        // Unlike startShineAnimation, this starts the set without checking whether the window is
        // visible.
        animatorSet.start();
    }

    public void stopShine(){
        // Returns at once when not started, so a second stopShine call changes nothing.
        if (!started) {
            return;
        }

        started = false;

        ValueAnimator anim = shineAnimator;
        if (anim != null) {
            anim.removeAllUpdateListeners();
        }

        if (pendingTask != null) {
            removeCallbacks(pendingTask);
        }
        animatorSet.cancel();

        // The animator is no longer running, so the redraw this requests skips the band rect and
        // clears the shine from the screen.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getWidth and getHeight here still give the size from the last layout, not the size just
        // measured.
        bounds.set(0, 0, getWidth(), getHeight());

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (started) {
            prepareShader();
        }
    }

    protected void buildShader(Bitmap cache) {
        if (null == cache) {
            return;
        }

        int[] colors;
        float[] pos;

        // Each style uses seven colour stops that are transparent at both ends and brightest at
        // 0.5. The default band is visible from 0.35 to 0.65 of the gradient length, and the
        // alternate band is wider, from 0.25 to 0.75.
        if (animColorStyle == STYLE_ALTERNATE) {
            int color = getResources().getColor(R.color.color_4DFFF6D0);
            colors = new int[]{0x00000000, 0x00000000, color, getResources().getColor(R.color.color_FFF6D0), color, 0x00000000, 0x00000000};
            pos = new float[]{0, 0.25f, 0.35f, 0.5f, 0.65f, 0.75f, 1};
        } else {
            int color = getResources().getColor(R.color.color_99FFFFFF);
            colors = new int[]{0x00000000, 0x00000000, color, 0xffffffff, color, 0x00000000, 0x00000000};
            pos = new float[]{0, 0.35f, 0.45f, 0.5f, 0.55f, 0.65f, 1};
        }
        // The gradient runs diagonally from (0,0) to one and a half times the width and the full
        // height. For example, a 200x100 view gives an end point of (300,100). CLAMP keeps the
        // area outside that span transparent.
        gradient = new LinearGradient(0, 0, shineWidth * 3 / 2, shineHeight, colors, pos, Shader.TileMode.CLAMP);
        final float scale = computeScale(cache);
        final Matrix localMatrix = new Matrix();
        localMatrix.setScale(scale, scale);

        // The bitmap is scaled to cover the view and then centred. Example: a 100x50 capture in a
        // 200x200 view gives a scale of 4, so it becomes 400x200, with dx = (200-400)/2 = -100 and
        // dy = 0.
        float dx=(getMeasuredWidth() - cache.getWidth() * scale) / 2f;
        float dy=(getMeasuredHeight() - cache.getHeight() * scale) / 2f;

        localMatrix.postTranslate(dx, dy);
        bitmapShader = new BitmapShader(cache, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(localMatrix);
        composeShader = new ComposeShader(bitmapShader, gradient, PorterDuff.Mode.SRC_IN);
        paint.setShader(composeShader);

        gradientMatrix = new Matrix();
        // Places the band two widths to the left and one height down before the first frame moves
        // it.
        gradientMatrix.setTranslate(shineWidth * -2, shineHeight);
        gradient.setLocalMatrix(gradientMatrix);

        bounds.set(0, 0, shineWidth, shineHeight);
    }

    private float computeScale(Bitmap cache) {
        float scale = 1;

        // Returns 1 when the capture already matches the view size. Otherwise it returns the
        // larger axis ratio, so the capture covers the view and may be cropped on one axis.
        if (cache.getWidth() != getWidth() || cache.getHeight() != getHeight()) {
            final float scaleX = 1f * getWidth() / cache.getWidth();
            final float scaleY = 1f * getHeight() / cache.getHeight();
            scale = Math.max(scaleX, scaleY);
        }

        return scale;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the band is painted on top of them.
        super.dispatchDraw(canvas);

        if (animDisabled) {
            return;
        }

        ValueAnimator anim = shineAnimator;
        if (anim == null) {
            return;
        }
        if (anim.isRunning() && gradientMatrix != null) {
            canvas.drawRect(bounds, paint);
        }
    }

    /**
     * Unlike stopShine, this leaves started unchanged and requests no redraw. If started is still
     * true, the window becoming visible again restarts the set.
     */
    public void releaseAnimations() {
        animatorSet.cancel();
        if (shineAnimator != null) {
            shineAnimator.removeAllUpdateListeners();
        }
        if (pendingTask != null) {
            removeCallbacks(pendingTask);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // A hidden window cancels the set and drops the listener. A visible window restarts the
        // set only while started is true and the shine animator is idle.
        if (visibility != VISIBLE) {
            animatorSet.cancel();

            if (shineAnimator != null) {
                shineAnimator.removeAllUpdateListeners();
            }

        } else if (started) {
            ValueAnimator anim = shineAnimator;
            if (anim != null && !anim.isRunning()) {
                attachUpdateListener();

                animatorSet.start();
            }

        }
    }

    public void setAnimColorStyle(int animColorStyle) {
        this.animColorStyle = animColorStyle;
    }

    /**600秒后回调 onShineTimeout*/
    public void scheduleAutoStop() {
        if (pendingTask == null) {
            pendingTask = new WeakRunnable(this);
        }

        // 10 * 60 * 1000 = 600,000 ms. Each call posts the same runnable instance again.
        postDelayed(pendingTask, 10 * 60 * 1000);
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching removes only the timeout post and does not cancel the animators.
        if (pendingTask != null) {
            removeCallbacks(pendingTask);
        }
    }

    /**
     * This is an override hook for startRotateShine, which does nothing while this method returns
     * null.
     */
    public View getRotateView() {
        return null;
    }

    public void prepareShader() {
        if(deferredRunner == null) {
            deferredRunner = new DeferredRunner();
        }
        if (shineWidth == 0) {
            shineWidth = getWidth();
            shineHeight = getHeight();
            if (shineWidth > 0) {
                // The capture and shader build are handed to DeferredRunner rather than run
                // inline, and this happens only while a width is available.
                deferredRunner.execute(new Runnable() {

                    @Override
                    public void run() {
                        captureAndBuildShader();
                    }
                });
            }
        }
    }

    private void captureAndBuildShader() {
        if(cachedBitmap==null){
            cachedBitmap = ViewCapture.capture(this);
        }
        buildShader(cachedBitmap);
    }

    /**
     * This is an empty hook that nothing in this class calls.
     */
    public void onShineStarted() {

    }

    /**
     * This is an empty hook that WeakRunnable calls once the scheduleAutoStop delay has passed.
     */
    public void onShineTimeout() {

    }

    /**
     * Holds the view only weakly, so a queued post does not keep it alive. If the view has been
     * collected, the run does nothing.
     */
    private static class WeakRunnable implements Runnable {

        private WeakReference<ShineViewWrapper> wrapperRef;

        public WeakRunnable(ShineViewWrapper wrapper) {
            this.wrapperRef = new WeakReference<>(wrapper);
        }

        @Override
        public void run() {
            ShineViewWrapper wrapper = wrapperRef.get();
            if (wrapper == null) {
                return;
            }
            wrapper.onShineTimeout();
        }
    }
}
