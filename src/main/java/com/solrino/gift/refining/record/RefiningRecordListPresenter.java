/*
 * Fetches pages of record history for one type and pushes them to the view. A loading flag lets
 * only one request run at a time. page starts at 1 and grows by one after each successful
 * non-empty response, so the next call asks for the following PAGE_SIZE records. An empty or
 * failed first page shows the empty view; an empty later page turns load-more off.
 */
package com.solrino.gift.refining.record;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.network.data.DataRefineRecordList;
import com.solrino.gift.network.response.ResponseRefiningRecordList;
import xrecyclerview.XRecyclerView;

public class RefiningRecordListPresenter extends BasePresenter2<RefiningRecordView> implements XRecyclerView.LoadingListener {

    private static final String TAG = "RefiningRecordListPresenter";
    private static final int PAGE_SIZE = 10;

    /**
     * Set before each call and cleared in both callbacks, so a load-more that arrives while a
     * request is pending is dropped, not queued.
     */
    private boolean loading;
    /**
     * The 1-based page of the next request. It advances only after a non-empty success, so a
     * failed page is asked for again on the next call.
     */
    private int page = 1;
    private int dissectType;

    public void initArguments(Bundle arguments) {
        if (arguments != null) {
            // Defaults to 0 (TYPE_REFINING) when the key is absent; null arguments leave the field
            // at 0 as well.
            dissectType = arguments.getInt(GiftRefineDissectRecordFragment.ARG_DISSECT_TYPE, 0);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        requestRecords();
    }

    public void requestRecords() {
        if (loading) {
            return;
        }
        loading = true;

        GiftApiModel.getDefault().getGiftRefineHistory(getUI().getPageName(), dissectType, page, PAGE_SIZE, new ApiResponseCallback<ResponseRefiningRecordList>() {
            @Override
            public void onFailure2(Throwable throwable) {
                loading = false;
                // loading is cleared before this check, so a response that arrives after the
                // activity is gone still frees the flag without touching the view.
                if (!isActivityExist()) {
                    return;
                }
                getUI().hideSkeleton();
                // A failure on the first page shows the empty view; a later failure keeps the rows
                // and load-more state as they are.
                if (page == 1) {
                    getUI().showOrHideEmptyView(true);
                }
                getUI().overRefreshAndLoadMore();
            }

            @Override
            public void onSuccess(ResponseRefiningRecordList response) {
                loading = false;
                if (!isActivityExist()) {
                    return;
                }
                getUI().hideSkeleton();
                getUI().overRefreshAndLoadMore();
                // For example, if page 3 comes back with zero records, load-more turns off, the
                // rows already shown stay, and page stays at 3.
                if (response == null || !response.isSuccess() ||
                        response.getData() == null || response.getData().recordResps == null
                        || response.getData().recordResps.size() == 0) {
                    if (page == 1) {
                        getUI().showOrHideEmptyView(true);
                    }
                    getUI().setLoadMoreEnable(false);
                } else {
                    getUI().setLoadMoreEnable(true);
                    if (response.isSuccess()) {
                        DataRefineRecordList dataRefineRecordList = response.getData();
                        if (page == 1) {
                            getUI().showRecords(dataRefineRecordList);
                        } else {
                            getUI().appendRecords(dataRefineRecordList);
                        }
                        // For example, after page 1 is shown, page becomes 2, and the next
                        // load-more requests records 11 to 20.
                        page++;
                    }
                }
            }
        });
    }

    public int getDissectType() {
        return dissectType;
    }
}
