/*
 * Plays a two-stage bubble animation on a GiftAnimView. showBubbleAnimIfNeed resets the view and
 * sets its image, then builds a fly animator with initFlyAnimator without starting it and hands it
 * to initAnimator. initAnimator runs a width animation after a 300 ms delay and stops the view
 * while it runs. When that animation ends normally, it starts the view and then the fly animator,
 * which drives setSpeed. The animator and animView fields hold only the latest width animation, so
 * stopAnim reaches only that animator and never the fly animator.
 */
package com.solrino.gift.manager;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import androidx.annotation.DrawableRes;

import com.solrino.base.utils.DensityUtils;
import com.solrino.gift.view.GiftAnimView;
import com.solrino.giftmodule.R;

import app.appinit.AppResources;
import app.log.AppLogger;

public class BubbleAnimManager<T extends GiftAnimView> {
    private static String logTag = "BubbleAnimManager";
    /**
     * Both durations are public and static, so changing either one applies to every manager at
     * once.
     */
    public static int animDuration = 300;
    public static int flyDuration = 300;
    private int startOffset;
    private ValueAnimator animator;
    private T animView;
    private int flyDistance;

    public BubbleAnimManager() {
        // Pixel values depend on screen density: where 27 dp is 54 px, the width animation in
        // initAnimator ends 54 px past the view's animation width.
        Context context = AppResources.getInstance().getContext();
        // 单位为 dp
        startOffset = DensityUtils.dp2px(context, 27.0F);
        flyDistance = DensityUtils.dp2px(context, 30.0F);
    }

    public void initAnimator(ValueAnimator nextAnimator, final T giftView) {
        if (null == giftView) {
            return;
        }
        final int animWidth = giftView.getAnimWidth();
        // One manager serves several bubbles, so only an animation still pending or running on
        // this same view is stopped.
        if (animView == giftView) {
            stopAnim();
        }
        animView = giftView;
        // Runs past the view's width by startOffset. With animWidth 200 and startOffset 54, values
        // go from 0 to 254, and at value 230 the update listener calls setSize(200, 230), with the
        // first argument capped at animWidth.
        animator = ValueAnimator.ofInt(0, animWidth + startOffset);
        if (null != animator) {
            animator.setDuration(animDuration);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(0);
            animator.setStartDelay(300);
            giftView.release();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int width = (int) animation.getAnimatedValue();
                    int currentWidth = Math.min(width, animWidth);
                    if (null != giftView) {
                        giftView.setSize(currentWidth, width);
                    }
                }
            });
            animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator arg0) {
                    if (null != giftView) {
                        giftView.stop();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                    if (null != giftView) {
                        giftView.start();
                    }
                    // The fly animator is started only from here, so it runs only after the width
                    // animation ends. stopAnim removes this listener first, so a stopped animation
                    // never starts it.
                    if (null != nextAnimator) {
                        nextAnimator.start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator arg0) {
                }
            });
            animator.start();
        }
    }

    public ValueAnimator initFlyAnimator(final T giftView) {

        ValueAnimator nextAnimator = ValueAnimator.ofInt(0, flyDistance);
        if (null != nextAnimator) {
            nextAnimator.setDuration(flyDuration);
            nextAnimator.setInterpolator(new LinearInterpolator());
            nextAnimator.setRepeatCount(0);
            nextAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int alpha = (int) animation.getAnimatedValue();
                    // Maps the distance flown to a value that falls from 255 to 0. With
                    // flyDistance 60, value 30 gives 127.5 and value 60 gives 0.
                    float rate = (255f * (1f - (float) alpha / flyDistance));
                    if (null != giftView) {
                        giftView.setSpeed(rate, alpha);
                    }
                }
            });
        }
        return nextAnimator;
    }

    public void showBubbleAnimIfNeed(T giftView) {
        showBubbleAnimIfNeed(giftView, R.drawable.live_kl_bg_gift_double);
    }

    /**
     * ValueAnimator.isRunning() is false during the 300 ms start delay, so isStarted() is checked
     * instead to also cancel a pending animation.
     */
    public void stopAnim() {
        if (animator != null && animator.isStarted()) {
            // Listeners are removed before cancel because a cancel also reports an end, which
            // would otherwise start the view and the chained fly animator.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    public void showBubbleAnimIfNeed(T giftView, @DrawableRes int resid) {
        if (null == giftView) {
            return;
        }
        giftView.reset();
        giftView.setImageRes(resid);
        ValueAnimator flyAnimator = initFlyAnimator(giftView);
        initAnimator(flyAnimator, giftView);
        AppLogger.d(logTag, "showBubbleAnim while gift is");
    }
}
