/*
 * Lists the calls the gashapon history presenter makes to update the dialog's list and its refresh
 * state.
 */
package com.solrino.gift.gashpon.record;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.bean.data.DataBackpackGachaHistoryList;

public interface GashaponRecordView extends BaseView {
    void overRefreshAndLoderMore();

    void setLoadMoreEnable(boolean isEnable);

    void clearRecords();

    void showRecords(DataBackpackGachaHistoryList list, int pageNo);
}
