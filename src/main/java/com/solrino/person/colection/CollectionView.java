/*
 * Callbacks CollectionPresenter uses to hand the collection screen its tabs and total count, the
 * accumulated item list and delete results.
 */
package com.solrino.person.colection;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 收藏View
 */
public interface CollectionView extends ListPageView {
    void showTabs(List<DataTabResp> tabs, long collectCount);
    void onDeleteSuccess();
    void appendItems(List<TimelineItemResp> items);
}
