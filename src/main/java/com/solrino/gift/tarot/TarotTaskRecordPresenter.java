/*
 * Pages through reward history for one catalog id read from a Bundle, 20 records per page starting
 * at page 1. loadRecords requests the current page. A non-empty reply replaces the rows on the
 * first page, or appends them on later pages, and then advances the page. Empty, unsuccessful or
 * failed replies go to updateLoadingState instead. refresh resets to the first page before
 * loading.
 */
package com.solrino.gift.tarot;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.gift.bean.data.DataTarotTaskRewardHistory;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.network.data.DataTarotTaskRecord;
import com.solrino.gift.network.response.ResponseTarotTaskRecord;

import java.util.List;

public class TarotTaskRecordPresenter extends BasePresenter2<TarotTaskRecordView> {
    private long catalogId;
    private final int firstPage = 1;
    private int pageSize = 20;
    private int page = firstPage;



    public void readArguments(Bundle bundle){
        if(bundle != null){
            // A missing key leaves the id at 0.
            catalogId = bundle.getLong("key_catalog_id");
        }
    }

    public long getCatalogId(){
        return catalogId;
    }

    /**
     * Example: when page is still 1, nothing has loaded, so the empty view is shown. When page is
     * 3, earlier pages exist, so only load-more is switched off.
     */
    private void updateLoadingState() {
        if (!isActivityExist()) {
            return;
        }
        if (page == firstPage) {
            getUI().setEmptyViewShown(true);
        } else {
            getUI().setLoadMoreState(false, false);
        }
    }

    public void loadRecords(){
        GiftApiModel.getDefault().queryTarotTaskReward(
                getUI().getPageName(), catalogId, page, pageSize,
                new ApiResponseCallback<ResponseTarotTaskRecord>() {
                    @Override
                    public void onSuccess(ResponseTarotTaskRecord stringApiResult) {
                        if (!isActivityExist()) {
                            return;
                        }
                        // Refresh and load-more indicators are ended for every reply that reaches
                        // a live screen, before the data is checked.
                        getUI().overRefreshAndLoadMore();
                        if (stringApiResult != null
                                && stringApiResult.isSuccess()) {
                            DataTarotTaskRecord data = stringApiResult.getData();
                            if (data == null || data.getLogResp() == null) {
                                updateLoadingState();
                                return;
                            }
                            List<DataTarotTaskRewardHistory> list = data.getLogResp();
                            if(list.size() > 0){
                                if (page == firstPage) {
                                    getUI().setEmptyViewShown(false);
                                    getUI().setRecords(list);
                                    getUI().setLoadMoreState(true, true);
                                } else {
                                    getUI().appendRecords(list);
                                }
                                // The page advances only after a non-empty page, so an empty or
                                // failed load asks for the same page again next time.
                                page++;
                            }else{
                                updateLoadingState();
                            }
                        } else {
                            updateLoadingState();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().overRefreshAndLoadMore();
                            updateLoadingState();
                        }
                    }
                }
        );
    }

    public void refresh(){

        // Resetting the page makes the next success replace the rows rather than append to them.
        page = firstPage;
        loadRecords();
    }

}
