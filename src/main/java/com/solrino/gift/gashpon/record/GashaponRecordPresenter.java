/*
 * Pages through gashapon history twenty entries at a time for the record dialog. refresh goes back
 * to page 1 and turns load-more back on. pageNum moves forward only after a non-empty page, and an
 * empty page turns load-more off; for example pages 1 and 2 with 20 entries each leave pageNum at
 * 3, and an empty page 3 stops further loading with pageNum still 3. A failed request only stops
 * the skeleton and indicators and keeps the page number.
 */
package com.solrino.gift.gashpon.record;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.gift.bean.data.DataBackpackGachaHistory;
import com.solrino.gift.bean.data.DataBackpackGachaHistoryList;
import com.solrino.gift.listener.BackpackCallbackAdapter;
import com.solrino.gift.manager.BackpackManager;

import java.util.ArrayList;

public class GashaponRecordPresenter extends BasePresenter2<GashaponRecordView> {
    private int pageNum = 1;
    private int pageSize = 20;

    public void queryHistory(int giftPanelId) {
        BackpackManager.getSharedInstance().queryGachaponHistory(pageNum, pageSize, giftPanelId, getUI().getCurrentPageId(), new BackpackCallbackAdapter() {
            @Override
            public void queryGachaHistoryFail(Throwable e) {
                super.queryGachaHistoryFail(e);
                finishRefreshing();
            }

            @Override
            public void queryGachaHistorySuccess(DataBackpackGachaHistoryList dataList) {
                // A closed view drops the result and leaves pageNum as it was.
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().hideSkeleton();
                getUI().overRefreshAndLoderMore();
                ArrayList<DataBackpackGachaHistory> datas = dataList.getDatas();
                // A null list leaves the rows and page number as they are, but the indicators were
                // already stopped above.
                if (datas == null) {
                    return;
                }
                if (pageNum == 1) {
                    getUI().clearRecords();
                }
                getUI().showRecords(dataList, pageNum);
                if (datas.size() == 0) {
                    getUI().setLoadMoreEnable(false);
                } else {
                    pageNum++;
                }

            }
        });
    }

    public void refresh(int giftPanelId) {
        pageNum = 1;
        getUI().setLoadMoreEnable(true);
        queryHistory(giftPanelId);
    }

    private void finishRefreshing() {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        getUI().hideSkeleton();
        getUI().overRefreshAndLoderMore();
    }
}
