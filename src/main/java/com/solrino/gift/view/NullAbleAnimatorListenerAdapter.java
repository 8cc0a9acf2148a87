package com.solrino.gift.view;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * An animator listener and update listener that does nothing by default. Its parameters carry no
 * nullness, so Kotlin subclasses may take them as nullable.
 */
public abstract class NullAbleAnimatorListenerAdapter implements Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }

    /**
     * This adapter as the listener to hand to addListener (DewdropAnimManager passes it so).
     */
    public Animator.AnimatorListener get() {
        return this;
    }
}
