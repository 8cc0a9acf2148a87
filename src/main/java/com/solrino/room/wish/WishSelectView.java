/*
 * Callbacks the picker fragment implements: tab list, empty state and preset gift count.
 */
package com.solrino.room.wish;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.bean.data.DataPanelTab;

import java.util.List;

public interface WishSelectView extends BaseView {
    void setPanelTabs(List<DataPanelTab> panelTabs);

    void showEmptyView(boolean isShow);

    void setGiftNum(int num);
}
