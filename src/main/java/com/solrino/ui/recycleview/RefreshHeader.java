package com.solrino.ui.recycleview;

/**
 * A pull-to-refresh header of the list: told how far it is pulled and when it is let go, and
 * showing the state it is in (normal, release to refresh, refreshing, done).
 */
public interface RefreshHeader {

    /**
     * The finger pulled the header by this many pixels more.
     */
    void onPull(float delta);

    /**
     * The finger let go.
     *
     * @return true when the pull went far enough to refresh
     */
    boolean onRelease();

    void onRefresh();

    int getState();

    void setState(int state);

    int getVisibleHeight();

    void setVisibleHeight(int height);

    void setArrowImageView(int resId);

    void setProgressStyle(int style);
}
