package com.solrino.basemodule.view.follow;

/**
 * A follow button that plays its own "followed" animation: the black-feed holders show it, play
 * the animation once a follow goes through, and leave an unfollow alone while it is running.
 */
public interface FollowView {

    /**
     * Shows the followed state, then hides the button.
     */
    void playFollowAnimation();

    /**
     * Cancels a running animation and shows the unfollowed state again.
     */
    void stopFollowAnimation();

    boolean isAnimating();
}
