package com.solrino.base.baseclass.swipetoloadlayout;

/**
 * Told when the user pulls the header of a {@link SwipeToLoadLayout} down far enough to refresh.
 */
public interface SwipeRefreshListener {
    void onRefresh();
}
