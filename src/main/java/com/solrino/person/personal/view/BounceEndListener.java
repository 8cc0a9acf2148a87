package com.solrino.person.personal.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * When the bounce ends, starts the delayed reset of the body layout from where the bounce left it
 * back to 0.
 */
class BounceEndListener extends AnimatorListenerAdapter {
    final PullReboundListener rebound;

    BounceEndListener(PullReboundListener listener) {
        this.rebound = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        PersonalListContainer.triggerResetAnimation(rebound.owner,
                (int) ((ValueAnimator) animation).getAnimatedValue());
    }
}
