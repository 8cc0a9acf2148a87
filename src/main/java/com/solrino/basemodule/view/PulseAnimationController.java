/*
 * Drives a looping pulse on two views from one integer ValueAnimator whose value runs 0 to 3500
 * over 3500 ms, so each update reads as milliseconds into the cycle. start stores the views as
 * weak references and starts the animator once; onAnimationUpdate shrinks and restores the target
 * while the secondary view grows and fades. release cancels the animator and clears the shared
 * instance, so the next getInstance builds a fresh controller.
 */
package com.solrino.basemodule.view;

import android.animation.ValueAnimator;
import android.view.View;

import com.solrino.base.utils.device.DeviceUtils;

import java.lang.ref.WeakReference;

/**
 * 描述：平滑过度动画辅助类
 */

public class PulseAnimationController implements ValueAnimator.AnimatorUpdateListener {

    private static final int RING_DURATION = 3500;

    private static PulseAnimationController instance;
    private ValueAnimator animator;
    /**
     * Weak so a controller held in the static instance does not keep views alive; updates pause
     * once either view is collected.
     */
    private WeakReference<View> targetView;
    private WeakReference<View> secondaryView;
    private boolean running;

    public static PulseAnimationController getInstance() {
        if (instance == null) {
            synchronized (PulseAnimationController.class) {
                if (instance == null) {
                    instance = new PulseAnimationController();
                }
            }
        }
        return instance;
    }

    private PulseAnimationController() {
        initAnimator();
    }

    private void initAnimator() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, RING_DURATION);
            animator.setDuration(RING_DURATION);
            animator.setStartDelay(500);
            animator.addUpdateListener(this);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
    }

    public static PulseAnimationController create() {
        return new PulseAnimationController();
    }

    public void pause() {
        animator.pause();
    }

    public void release() {
        running = false;
        animator.cancel();
        animator.removeAllUpdateListeners();
        animator = null;
        if (instance == this) {
            instance = null;
        }
    }

    public void resume() {
        animator.resume();
    }

    public void start(View target, View secondaryView) {
        if (target == null || secondaryView == null) {
            return;
        }
        targetView = new WeakReference<>(target);
        this.secondaryView = new WeakReference<>(secondaryView);
        // Runs even on low-memory devices where the animator is not started, so there the
        // secondary view is visible but fully transparent.
        if (secondaryView.getVisibility() != View.VISIBLE) {
            secondaryView.setVisibility(View.VISIBLE);
        }
        secondaryView.setAlpha(0f);
        //低端机型不动效
        if (!DeviceUtils.isMemoryLow() && !running) {
            animator.start();
            running = true;
        }
    }

    public void stop() {
        if (running) {
            animator.cancel();
            running = false;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        if (!running) {
            return;
        }

        View target = targetView.get();
        View secondaryView = this.secondaryView.get();

        //若动效控件已被回收,暂停动画
        if (target == null || secondaryView == null) {
            // Pausing leaves running true, so a later start will not restart the animator; resume
            // continues it.
            pause();
            return;
        }

        int alpha = (int) animation.getAnimatedValue();
        //缩放时间线:0~200~400~1000
        if (alpha <= 200 + 200) {
            if (alpha <= 200) {
                float scale = 1f - ((float) alpha / 200) * 0.06f;
                target.setScaleX(scale);
                target.setScaleY(scale);
            }
        } else if (alpha <= 200 + 800) {
            float scale = 0.94f + ((float) (alpha - 400) / 600) * 0.06f;
            target.setScaleX(scale);
            target.setScaleY(scale);
        }

        //alpha时间线:100~1500
        if (alpha >= 100) {
            if (alpha <= 1500) {
                float alphaValue = 1f - ((float) (alpha - 100) / 1400);
                secondaryView.setAlpha(alphaValue);
            }
            //scale时间线:100~1000
            if (alpha <= 1000) {
                float scale = 1f + ((float) (alpha - 100) / 900);
                secondaryView.setScaleX(scale);
                secondaryView.setScaleY(scale);
            }
        } else {
            secondaryView.setScaleX(1f);
            secondaryView.setScaleY(1f);
        }
    }
}
