/*
 * Declares how a purchase tab screen shows a possibly null list of navigation tabs and shows or
 * hides its empty view.
 */
package com.solrino.person.my.purchase;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataNvgBarResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface PurchaseTabView extends BaseView {
   void showTabs(@Nullable List<DataNvgBarResp> tabList);
   void showOrHideEmptyView(boolean isShow);
}
