package com.solrino.base.view.follow;

/**
 * A follow button as its FollowManager sees it: the page requests are sent for, whether its host
 * is gone, and the outcome of each follow, unfollow or state request.
 */
public interface FollowView {

    String getRequestPage();

    /**
     * Once true, no outcome is reported.
     */
    boolean isHostDestroyed();

    void showToast(int resId);

    /**
     * A follow or unfollow went through; followed is the state it left.
     */
    void onFollowChanged(boolean followed);

    void onFollowRequestFailed();

    void onFollowStateLoaded(boolean followed);

    void onFollowStateLoadFailed();
}
