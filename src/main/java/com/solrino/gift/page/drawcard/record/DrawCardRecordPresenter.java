/*
 * Fetches draw history for a panel from GiftApiModel in pages of 20, starting at page 1.
 * refreshHistory resets to page 1, bumps a generation counter, re-enables load-more and loads.
 * loadHistory requests the current page; on success it either replaces or appends the list and
 * advances the page. A success response is ignored when the activity is gone or a refresh happened
 * after the request was sent.
 */
package com.solrino.gift.page.drawcard.record;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.gift.bean.data.DataBackpackGachaHistory;
import com.solrino.gift.bean.response.ResponseBackpackGachaHistory;
import com.solrino.gift.network.GiftApiModel;

import java.util.ArrayList;

/**
 * 卡池记录的获取
 */
public class DrawCardRecordPresenter extends BasePresenter2<DrawCardRecordView> {

    /**
     * Next page to request; it only advances after a non-empty successful page.
     */
    private int pageNum = 1;

    /**
     * 每页20条数据
     */
    private int pageSize = 20;

    /**
     * Bumped on every refresh so responses to requests made before it are dropped.
     */
    private int refreshGeneration = 0;

    public void loadHistory(int panelId) {
        // Captures the generation at send time. If a load-more is sent at generation 3 and a
        // refresh then bumps it to 4, the late reply is dropped.
        final int generation = refreshGeneration;
        GiftApiModel.getDefault()
                .queryBackpackGachaponHistory(1, pageNum, pageSize, panelId, getUI().getCurrentPageId(),
                new ApiResponseCallback<ResponseBackpackGachaHistory>() {
                    @Override
                    public void onFailure2(Throwable error) {
                        // pageNum is unchanged, so the next load-more retries the same page.
                        finishLoading();
                    }

                    @Override
                    public void onSuccess(ResponseBackpackGachaHistory data) {
                        if (!isActivityExist() || generation != refreshGeneration) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                        // On a failed or empty-bodied response only the spinners and skeleton are
                        // cleared.
                        if (data.isSuccess() && data.getData() != null
                                && data.getData().getDatas() != null) {
                            ArrayList<DataBackpackGachaHistory> list = data.getData()
                                    .getDatas();
                            if (pageNum == 1) {
                                getUI().showRecords(list);
                            } else {
                                getUI().appendRecords(list);
                            }

                            // 设置能否继续加载
                            if (list.size() == 0) {
                                getUI().setLoadMoreEnable(false);
                            } else {
                                pageNum++;
                            }
                        }
                    }
                });
    }

    private void finishLoading() {
        if (isActivityExist()) {
            getUI().hideSkeleton();
            getUI().overRefreshAndLoadMore();
        }
    }

    public void refreshHistory(int panelId) {
        pageNum = 1;
        refreshGeneration++;
        getUI().setLoadMoreEnable(true);
        loadHistory(panelId);
    }
}
