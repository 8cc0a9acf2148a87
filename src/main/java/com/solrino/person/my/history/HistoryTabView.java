/*
 * Declares how a history tab screen sets its pull-to-refresh state, shows a possibly null list of
 * navigation tabs, and shows or hides its empty page.
 */
package com.solrino.person.my.history;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataNvgBarResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface HistoryTabView extends BaseView {

   /**
    * 设置下拉刷新状态
    */
   void setRefreshing(boolean refreshing);

   /**
    * 显示Tab列表
    */
   void showTabs(@Nullable List<DataNvgBarResp> tabList);

   /**
    * 显示或隐藏空页面
    */
   void showOrHideEmptyView(boolean isShow);

}
