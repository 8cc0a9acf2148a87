/*
 * Contract for the record screen: it sets or appends history rows, toggles the empty view, sets
 * the load-more state and ends the refresh and load-more indicators.
 */
package com.solrino.gift.tarot;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.bean.data.DataTarotTaskRewardHistory;

import java.util.List;

public interface TarotTaskRecordView extends BaseView {
    void setRecords(List<DataTarotTaskRewardHistory> list);
    void setLoadMoreState(Boolean loadMore, Boolean enableLoadMore);
    void appendRecords(List<DataTarotTaskRewardHistory> list);
    void setEmptyViewShown(Boolean shown);
    void overRefreshAndLoadMore();
}
