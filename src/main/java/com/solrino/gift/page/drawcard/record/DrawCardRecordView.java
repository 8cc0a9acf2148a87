/*
 * Callbacks the presenter uses to replace or append records, stop the refresh and load-more
 * spinners, and toggle load-more.
 */
package com.solrino.gift.page.drawcard.record;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.bean.data.DataBackpackGachaHistory;

import java.util.ArrayList;

public interface DrawCardRecordView extends BaseView {
    void showRecords(ArrayList<DataBackpackGachaHistory> list);

    void appendRecords(ArrayList<DataBackpackGachaHistory> list);

    void overRefreshAndLoadMore();

    void setLoadMoreEnable(boolean enable);
}
