/*
 * A one-shot windmill effect: the view slides up 30 dp into place, its blade spins a full turn,
 * then the whole view fades, shrinks and hides itself. initAnimators builds an AnimatorSet that
 * runs the slide and then the spin, and the set's end starts the fade animator. The spin reports
 * onHalfway once, and the fade's end reports onFadeComplete to the AnimationCallback. The blade is
 * looked up in onFinishInflate, so the animators exist only after inflation. cancelAnimations
 * tears them down, and startAnimations rebuilds them when needed.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.appinit.AppResources;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;

public class WindmillView extends ConstraintLayout {

    private static final long DURATION_SHORT = 600;
    private static final long DURATION_LONG = 1000;
    private static final long DURATION_MEDIUM = 600; // 单独平移动画时长
    private static final float ROTATION_DEGREES = -360f;
    /**
     * 30 dp converted to pixels once, when the class is loaded, using the application context.
     */
    private static final float TRANSLATION_DISTANCE =
            DensityUtils.dip2px(AppResources.getInstance().getContext(), 30f);
    private static final float HALF_FRACTION = 0.5f;

    private View bladeView;
    private ValueAnimator fadeAnimator;
    private AnimatorSet animatorSet;
    private AnimationCallback animListener;
    /**
     * Guards onHalfway so it fires once per run. It is reset when the set ends.
     */
    private boolean callbackFired;
    ValueAnimator translateAnimator;
    ObjectAnimator rotateAnimator;

    public WindmillView(Context context) {
        this(context, null);
    }

    public WindmillView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindmillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.live_layout_windmill, this);
    }

    /** 初始化动画组件 */
    private void initAnimators() {
        initRotationSequence();
        initFadeAnimator();
    }

    /** 构建旋转和平移序列动画 */
    private void initRotationSequence() {
        // 第一段：先完成平移动画
        translateAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(DURATION_MEDIUM);
        translateAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        // The value runs from 1 to 0, so translationY goes from the full distance
                        // down to 0, sliding the view up into its resting place.
                        setTranslationY(TRANSLATION_DISTANCE * value);
                    }
                });

        // 第二段：然后开始旋转
        rotateAnimator =
                ObjectAnimator.ofFloat(bladeView, "rotation", 0f, ROTATION_DEGREES)
                        .setDuration(DURATION_LONG);

        // 设置更新监听器，在旋转到一半时进行回调
        rotateAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // 检查动画进度在旋转部分中的位置
                        if (animation.getAnimatedFraction() >= HALF_FRACTION
                                && animListener != null
                                && !callbackFired) {
                            // Reached on the first frame whose fraction is at least 0.5, when the
                            // blade has turned -180 degrees. Setting the flag here stops repeat
                            // calls.
                            callbackFired = true;
                            animListener.onHalfway();
                        }
                    }
                });

        // 创建动画集，按顺序执行两个动画
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(translateAnimator, rotateAnimator);

        // 添加动画结束监听器，在整个序列动画结束后开始淡出
        animatorSet.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The flag is cleared here so the next run can report halfway again.
                        callbackFired = false; // 重置回调标志
                        fadeAnimator.start(); // 整个序列动画结束后开始淡出
                    }
                });
    }

    /** 创建淡出动画 */
    private void initFadeAnimator() {
        fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(DURATION_SHORT);

        fadeAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        setAlpha(value);
                        // 同时执行缩小动画
                        float scale = 0.7f + (0.3f * value); // 从1.0缩小到0.7
                        // Scale follows alpha: at value 0.5 it is 0.85, and it ends at 0.7 when
                        // the view is fully transparent.
                        setScaleX(scale);
                        setScaleY(scale);
                    }
                });

        fadeAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Restores scale and alpha before hiding so the next start begins at full
                        // size and opacity.
                        resetScaleAndAlpha();
                        setVisibility(GONE);
                        if (animListener != null) {
                            animListener.onFadeComplete();
                        }
                    }
                });
    }

    /** 重置缩放和透明度 */
    private void resetScaleAndAlpha() {
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Hidden until startAnimations. The blade must be looked up before initAnimators because
        // the rotation animator targets it.
        setVisibility(GONE);

        bladeView = findViewById(R.id.windmill_blade);
        initAnimators();
    }

    public void setAnimListener(AnimationCallback animListener) {
        this.animListener = animListener;
    }

    /**
     * Hides the view, stops the set and the fade, strips their listeners, and drops the two step
     * animators. A later startAnimations then sees translateAnimator as null and rebuilds
     * everything with fresh listeners.
     */
    public void cancelAnimations() {
        setVisibility(GONE);
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }

        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllUpdateListeners();
            fadeAnimator.removeAllListeners();
        }

        if (translateAnimator != null) {
            translateAnimator.removeAllUpdateListeners();
            translateAnimator = null;
        }

        if (rotateAnimator != null) {
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator = null;
        }
    }

    public void startAnimations() {
        // Rebuilds after cancelAnimations, but only once the blade exists, since initAnimators
        // needs it.
        if (translateAnimator == null && bladeView != null) {
            initAnimators();
        }
        // Ignored while the sequence or its fade-out is running, so a second call doesn't restart
        // it midway.
        if (animatorSet != null && !animatorSet.isRunning() && !fadeAnimator.isRunning()) {
            // Shown before starting so the slide is visible from its first frame.
            setVisibility(VISIBLE);
            animatorSet.start();
        }
    }

    /** 动画过程中的回调接口 */
    public interface AnimationCallback {
        /**
         * Called once per run, when the spin reaches its halfway fraction.
         */
        void onHalfway();

        /**
         * Called after the fade ends and the view has been reset and hidden.
         */
        void onFadeComplete();
    }
}
