/*
 * Runs simple property and view animations from one shared instance: fades, a combined
 * scale-and-fade, an endless small vertical shake and stepwise rotation. The shake animation, the
 * rotation animator and the accumulated rotation angle live on the singleton, so every view it
 * animates shares them. cancelAnimations drops the two animation objects, so the next startShake
 * or rotateBy rebuilds them.
 */
package com.solrino.gift.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 视图动画工具
 */
public class ViewAnimator2 {

    /**
     * 淡入淡出
     *
     * @param target    目标动画视图
     * @param fromAlpha 起始Alpha值
     * @param toAlpha   结束Alpha值
     */
    public void fadeAlpha(View target, float fromAlpha, float toAlpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", fromAlpha, toAlpha);
        // Runs for 600 ms and starts immediately from fromAlpha.
        animator.setDuration(600);
        animator.start();
    }

    private TranslateAnimation shakeAnimation;
    private float currentRotation = 0;
    private float targetRotation = 0;

    private ViewAnimator2() {
    }

    /**
     * The holder class is initialised on the first getInstance call, which the JVM does once and
     * in a thread-safe way.
     */
    private static class InstanceHolder {
        private static final ViewAnimator2 INSTANCE = new ViewAnimator2();

        static ViewAnimator2 get() {
            return INSTANCE;
        }
    }

    public static ViewAnimator2 getInstance() {
        return InstanceHolder.get();
    }

    private ObjectAnimator rotationAnimator;

    public void scaleFade(View target, float fromAlpha, float toAlpha) {
        ObjectAnimator aa = ObjectAnimator.ofFloat(target, "alpha", fromAlpha, toAlpha);
        // The alpha bounds are reused as scale bounds, so fading from 0 to 1 also grows the view
        // from nothing to full size.
        ObjectAnimator as = ObjectAnimator.ofFloat(target, "scaleX", fromAlpha, toAlpha);
        ObjectAnimator as2 = ObjectAnimator.ofFloat(target, "scaleY", fromAlpha, toAlpha);

        AnimatorSet alphaAnimatorSet = new AnimatorSet();
        alphaAnimatorSet.setDuration(600);
        alphaAnimatorSet.playTogether(aa, as, as2);
        alphaAnimatorSet.start();
    }

    /**
     * 取消抖动与转动动画
     */
    public void cancelAnimations() {
        if (shakeAnimation != null) {
            shakeAnimation.cancel();
            shakeAnimation = null;
        }

        if (rotationAnimator!=null
                ){
            rotationAnimator.cancel();
            rotationAnimator=null;
        }
    }

    //-------------------------------------------抖动----------------------------------------------

    /**
     * 上下抖动
     */
    public void startShake(View view) {

        if (view == null) {
            return;
        }
        if (shakeAnimation == null) {

            // Moves the view down by 1% of its own height and back, after a 100 ms delay, with 500
            // ms legs repeating forever in reverse.
            shakeAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, .01f);

            shakeAnimation.setStartOffset(100);
            shakeAnimation.setDuration(500);
            shakeAnimation.setRepeatCount(-1);
            shakeAnimation.setRepeatMode(Animation.REVERSE);
            shakeAnimation.setInterpolator(new LinearInterpolator());
        }
        view.startAnimation(shakeAnimation);

    }


    /**
     * 转动一定角度
     *
     * @param view
     * @param rotate 角度
     */
    public void rotateBy(View view, float rotate) {
        // 记录当前View转动到哪个角度
        if (rotationAnimator == null) {
            // The animator is created on the first call and retargeted to the passed view on every
            // call until cancelAnimations clears it.
            rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 10f);
        }
        rotationAnimator.setTarget(view);

        // The target builds on the previous calls; for example, currentRotation 30 plus 15
        // animates from 30 to 45 degrees in 10 ms. cancelAnimations does not reset this angle.
        targetRotation = currentRotation + rotate;
        rotationAnimator
                .setDuration(10);
        rotationAnimator.setFloatValues(currentRotation, targetRotation);
        rotationAnimator.start();
        // Recorded as reached straight away, before the animation ends, so a quick next call
        // starts from the new target.
        currentRotation = targetRotation;

    }

    /**
     * 结束View抖动
     */
    public void stopShake(View view) {
        if (view != null) {
            // Clears the animation from this view and cancels the shared instance but keeps it, so
            // startShake reuses it.
            view.clearAnimation();
            view.setAnimation(null);
        }

        if (shakeAnimation != null) {
            shakeAnimation.cancel();
        }
    }


}
