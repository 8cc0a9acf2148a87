package com.solrino.base.baseclass.swipetoloadlayout;

/**
 * Told when the user pulls the footer of a {@link SwipeToLoadLayout} in far enough to load more.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
