/*
 * View contract for a goods tab screen: showGoodsTabs takes a list that may be null, and showEmpty
 * carries no data.
 */
package com.solrino.room.crown.open;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.crown.data.DataCrownGoodsTabItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface CrownGoodsTabView extends BaseView {

    void showGoodsTabs(@Nullable List<DataCrownGoodsTabItem> tabList);

    void showEmpty();
}
