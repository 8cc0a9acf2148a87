/*
 * Lists the calls HistoryPresenter makes on the history screen: show tabs with a purchase count,
 * set empty state, drop deleted items and show loaded rows.
 */
package com.solrino.person.history;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.collect.dbdownload.DownloadItem;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public interface HistoryView extends ListPageView {
    void showTabs(List<DataTabResp> tabList,long buyCount);

    void setEmptyState(boolean empty);

    void removeDeleted(List<DownloadItem> downloadItems);
    void refreshItems(List<TimelineItemResp> data);
}
