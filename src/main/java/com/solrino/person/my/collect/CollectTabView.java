/*
 * Declares how a collection tab screen sets its pull-to-refresh state, shows a possibly null list
 * of navigation tabs, and shows or hides an empty view.
 */
package com.solrino.person.my.collect;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataNvgBarResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface CollectTabView extends BaseView {

    void setRefreshing(boolean isRefreshing);

   void showTabs(@Nullable List<DataNvgBarResp> tabList);

   void showOrHideEmptyView(boolean isShow);
}
