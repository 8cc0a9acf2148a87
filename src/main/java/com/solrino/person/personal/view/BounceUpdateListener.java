package com.solrino.person.personal.view;

import android.animation.ValueAnimator;

/**
 * Moves the body layout's top margin with the bounce that PullReboundListener starts.
 */
class BounceUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PullReboundListener rebound;

    BounceUpdateListener(PullReboundListener listener) {
        this.rebound = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PersonalListContainer.applyTopMargin(rebound.owner, (int) animation.getAnimatedValue());
    }
}
