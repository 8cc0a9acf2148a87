/*
 * Loads, searches and deletes play history for a HistoryView and reports radio clicks to
 * analytics. loadHistory fetches one page at a time from mPage, mPageSize, mCursor and mKeyword,
 * and keeps every page received in mItems, which it hands whole to the view. searchHistory resets
 * the paging before loading again. deleteHistory sends the chosen items to the server and tells
 * the view to drop them only after success. Each callback checks that the view exists and is not
 * destroyed before touching it.
 */
package com.solrino.person.history;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.collect.dbdownload.DownloadItem;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.radio.DataPlayHistoryList;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.history.data.DataHistoryDelete;
import com.solrino.person.history.data.DataHistoryItem;
import com.solrino.response.ResponsePlayHistory;
import com.solrino.unitydata.TimelineItemResp;

import api.facade.PersonApiClient;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryPresenter extends BasePresenter2<HistoryView> {

    /**
     * Starts at 1 and advances only when a page brings items, so after an empty page the next load
     * asks for the same page again.
     */
    private int mPage = 1;

    private String mKeyword;

    private int mPageSize = 20;

    /**
     * Cursor from the last answered page, sent with the next request; searchHistory resets it to
     * 0.
     */
    private long mCursor = 0;

    /**
     * All rows loaded so far; this same list object is passed to refreshItems each time.
     */
    private List<TimelineItemResp> mItems = new ArrayList<>();


    public void loadHistory() {
        ApiClient.getInstance().fetchPlayHistory(mKeyword, mPage, mPageSize, mCursor, HistoryActivity.PAGE_TAG, new ApiCallback<ResponsePlayHistory>() {
            @Override
            public void onFailure2(Throwable e) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().overRefreshAndLoadMore();
                // A failed first load shows the empty view; a failed later page keeps the rows
                // already shown.
                if (mPage == 1) {
                    getUI().showOrHideEmptyView(true);
                }
            }

            @Override
            public void onSuccess(ResponsePlayHistory data) {
                if (getUI() == null || getUI().isDestoryed() || null == data) {
                    return;
                }
                getUI().overRefreshAndLoadMore();
                DataPlayHistoryList list = data.getData();
                if (null != list) {
                    // Stored even when the page is empty, so the next request carries the newest
                    // cursor.
                    mCursor = list.getCursor();
                    List<TimelineItemResp> itemList = list.getPageData();
                    // Page 1 replaces the list and refreshes the tabs along with the purchase
                    // count.
                    if (mPage == 1) {
                        mItems.clear();
                        List<DataTabResp> tabList = list.getTabList();
                        getUI().showTabs(tabList, list.getBuyCount());
                    }
                    if (itemList != null) {
                        // An empty page turns load-more off; a non-empty one turns it back on.
                        if (itemList.size() <= 0) {
                            getUI().setLoadMoreEnable(false);
                        } else {
                            getUI().setLoadMoreEnable(true);
                            mItems.addAll(itemList);
                            getUI().refreshItems(mItems);
                            mPage++;
                        }
                    }
                    if (mPage == 1) {
                        // A first page that stays empty still clears the shown rows and the
                        // selectable items.
                        getUI().refreshItems(mItems);
                    }
                    // Empty state and empty view both follow mItems after the merge, so a later
                    // empty page leaves earlier rows visible.
                    getUI().setEmptyState(mItems == null || mItems.size() <= 0);
                    if (mItems.size() <= 0) {
                        getUI().showOrHideEmptyView(true);
                    } else {
                        getUI().showOrHideEmptyView(false);
                    }
                }
            }

        });
    }


    public void searchHistory(String keyWord) {
        mPage = 1;
        mCursor = 0;
        mKeyword = keyWord;
        loadHistory();
    }


    /**
     * Null entries are left out of the request, but removeDeleted later receives the original
     * list, nulls included.
     */
    public void deleteHistory(List<DownloadItem> downloadItems) {
        if (downloadItems == null || downloadItems.size() <= 0) {
            return;
        }
        DataHistoryDelete deleteData = new DataHistoryDelete();
        List<DataHistoryItem> deleteList = new ArrayList<>();
        for (int i = 0; i < downloadItems.size(); i++) {
            DownloadItem downloadItem = downloadItems.get(i);
            if (downloadItem == null) {
                continue;
            }
            DataHistoryItem historyItem = new DataHistoryItem();
            historyItem.setBizType(downloadItem.getBizType());
            historyItem.setItemId(downloadItem.getItemId());
            deleteList.add(historyItem);
        }
        deleteData.setDelList(deleteList);
        // The waiting dialog is closed in both callbacks unless the view is gone by then.
        getUI().showWaitingDialog();
        PersonApiClient.getInstance().deleteHistory(HistoryActivity.PAGE_TAG, deleteData, new ApiCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                getUI().removeDeleted(downloadItems);

            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
            }
        });

    }

    /**
     * Sends one click event with the radio id and set id as strings, tagged with the view's page
     * name; a null set sends nothing.
     */
    public void reportRadioClick(DataRadioDramaSet set) {
        if (null == set) {
            return;
        }
        HashMap<String, String> umsMap = new HashMap<>(4);
        umsMap.put("radioId", String.valueOf(set.getOriginRadioId()));
        umsMap.put("radiosetId", String.valueOf(set.getSetId()));
        AnalyticsManager.getInstance().createEventBuilder("radio_play", "click_radio_inhistory").setEventType("1").setPageName(getUI().getPageName()).setParams(umsMap).report();
    }
}
