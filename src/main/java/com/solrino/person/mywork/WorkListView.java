/*
 * Callbacks the work-list presenter uses to hand works, tabs and empty state to the activity, and
 * to read the main-role filter.
 */
package com.solrino.person.mywork;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 作品列表
 *
 */
public interface WorkListView extends ListPageView {

    void showWorks(List<TimelineItemResp> list);

    void showEmptyTip();

    boolean isFilterSwitchOn();

    void showTabs(List<DataTabResp> tabBeans, long totalCount);


}
