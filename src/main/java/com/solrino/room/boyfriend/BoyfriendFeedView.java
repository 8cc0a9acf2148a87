/*
 * Contract a feed screen implements to receive results: a page of DataVirtualLoverFeed items with
 * its next cursor and more-data flag, loading and refresh state changes, errors and analytics
 * events.
 */
package com.solrino.room.boyfriend;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.DataVirtualLoverFeed;

import java.util.List;
import java.util.Map;

interface BoyfriendFeedView extends BaseView {

    void showFeedList(int page, String nextCursor, List<DataVirtualLoverFeed> feedList, Boolean hasMoreData);

    void showLoading();

    void hideLoading();

    void overRefreshAndLoadMore();

    void finishRefresh();

    void showError(String message);

    void trackEvent(String pageTag, String eventName, Map<String, String> extras);

}
