/*
 * Listens to the intro of the pull guide and starts the bounce that follows. When the intro starts
 * it reports onPullStarted and fades the guide in over 500 ms. When it ends it replaces the
 * container's bounce animator with one that moves the margin between target and 50 px less, then
 * starts the looping arrow. BounceUpdateListener and BounceEndListener handle the bounce's updates
 * and its end.
 */
package com.solrino.person.personal.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;

class PullReboundListener extends AnimatorListenerAdapter {
    final PersonalListContainer owner;
    /**
     * Margin reached by the intro, which is half the maximum pull distance.
     */
    final int target;

    PullReboundListener(PersonalListContainer container, int value) {
        this.owner = container;
        this.target = value;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAnimationEnd(Animator animation) {
        if (PersonalListContainer.getBounceAnimator(owner) != null
                && PersonalListContainer.getBounceAnimator(owner).isRunning()) {
            PersonalListContainer.getBounceAnimator(owner).cancel();
        }
        PersonalListContainer.setBounceAnimator(owner, ValueAnimator.ofInt(target, target - 50));
        PersonalListContainer.getBounceAnimator(owner).setDuration(
                5 * PersonalListContainer.ANIMATION_DURATION_MS / 2);
        // A repeat count of 2 with REVERSE gives three 500 ms passes: target to target - 50, back
        // up, and down again, 1500 ms in all.
        PersonalListContainer.getBounceAnimator(owner).setRepeatCount(2);
        PersonalListContainer.getBounceAnimator(owner).setRepeatMode(ValueAnimator.REVERSE);
        PersonalListContainer.getBounceAnimator(owner).setTarget(PersonalListContainer.getBodyLayout(owner));
        PersonalListContainer.getBounceAnimator(owner).addUpdateListener(new BounceUpdateListener(this));
        PersonalListContainer.getBounceAnimator(owner).addListener(new BounceEndListener(this));
        PersonalListContainer.getBounceAnimator(owner).start();
        PersonalListContainer.triggerArrowAnimation(owner);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (PersonalListContainer.getCallback(owner) != null) {
            PersonalListContainer.getCallback(owner).onPullStarted();
        }
        PersonalListContainer.triggerFade(owner, 0, 1, 5 * PersonalListContainer.ANIMATION_DURATION_MS / 2);
    }
}
