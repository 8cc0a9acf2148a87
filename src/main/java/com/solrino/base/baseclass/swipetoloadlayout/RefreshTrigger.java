package com.solrino.base.baseclass.swipetoloadlayout;

/**
 * A refresh header that says how far a {@link SwipeToLoadLayout} must be pulled down before a
 * release refreshes (instead of the header's own height), and is told when the refresh starts.
 */
public interface RefreshTrigger {

    void onRefresh();

    /**
     * Pull distance in pixels a release must reach to refresh.
     */
    int getTriggerOffset();
}
