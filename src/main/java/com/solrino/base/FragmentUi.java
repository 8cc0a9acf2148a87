package com.solrino.base;

/**
 * The UI of a list screen (BaseListMVPActivity, BaseListLazyLoadMVPFragment) handed to its
 * presenter.
 */
public interface FragmentUi extends MvpView {

    /** Shows or hides the page's empty view. */
    void setEmptyVisible(boolean visible);

    /** Starts a pull-to-refresh as if the user had pulled. */
    void autoRefresh();

    /** Closes a running refresh or load-more. */
    void finishRefreshOrLoadMore();

    void setLoadMoreEnabled(boolean loadMoreEnabled);

    void setRefreshEnabled(boolean refreshEnabled);
}
