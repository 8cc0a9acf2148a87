package com.solrino.base.baseclass.swipetoloadlayout;

/**
 * A view that SwipeToLoadLayout can show as its refresh header or load-more footer; the list
 * pages hand it on as a View (setRefreshHeaderView / setLoadMoreFooterView).
 */
public interface SwipeExtraView {
}
