/*
 * Loads a user's collected items page by page for one filter, keeps every page loaded so far and
 * pushes results to a CollectionView; it also sends delete requests and reports radio drama clicks
 * to analytics. resetAndLoad has to come first, since it sets userId and filterType and restarts
 * at page 1 with cursor 0; requestCollectionPage then asks for the next page using page and cursor
 * as left by the last success. Each reset bumps requestGeneration, and every callback drops its
 * result if the generation has changed or the UI is gone or destroyed.
 */
package com.solrino.person.colection;

import android.content.Context;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.person.DataCollection;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.response.ResponseCollection;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.unitydata.TimelineItemResp;

import app.fragment.contract.ParamsCallback;
import app.network.ApiClient;
import api.facade.PersonApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏presenter
 */
public class CollectionPresenter extends BasePresenter2<CollectionView> {

    /**
     * Next page to request, starting at 1; it advances only after a successful page that reports a
     * further page.
     */
    private int page = 1;

    private int pageSize = 20;

    /**
     * Cursor from the last successful response, sent back with the next request and reset to 0 on
     * resetAndLoad.
     */
    private long cursor = 0L;

    /**
     * All items loaded since the last page-1 response; the whole list, not just the newest page,
     * goes to appendItems.
     */
    private List<TimelineItemResp> items = new ArrayList<>();

    private long userId;

    private String filterType;

    /**
     * Incremented on each reset so that responses to earlier requests are ignored.
     */
    private int requestGeneration;

    public void deleteCollection(TimelineItemResp resp) {
        // Sends addCollect for the item's content id and type with 0 as the fourth argument;
        // failures are ignored, and success only notifies the UI without touching items.
        ApiClient.getInstance().addCollect(ColectionActivity.PAGE_ID,
                resp.getContentId(), resp.getItemType(), 0, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (getUI() != null && !getUI().isDestoryed()) {
                            getUI().onDeleteSuccess();
                        }
                    }
                });
    }


    public void resetAndLoad(long userId, String filterType) {
        // Bumping the generation before the new request makes callbacks of requests already in
        // flight fail their generation check.
        requestGeneration++;
        this.page = 1;
        this.cursor = 0L;
        this.userId = userId;
        this.filterType = filterType;
        requestCollectionPage();
    }


    public void onRadioDramaClick(DataRadioDrama dataRadioDrama) {
        // A null drama reports nothing; otherwise page params go to the context only when it is a
        // ParamsCallback, while the click_radioplay event is sent either way.
        if (dataRadioDrama == null) {
            return;
        }
        Context context = getContext();
        if (context instanceof ParamsCallback) {
            HashMap<String, String> reportMap = RadioReportParams.buildPageParams(context, dataRadioDrama, 0L);
            ((ParamsCallback) context).submitParams(reportMap);
        }

        HashMap<String, Object> map = RadioReportParams.buildDramaParams(dataRadioDrama, 0L);
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "click_radioplay")
                .setType("1")
                .setPmObject(map)
                .send();
    }

    public void requestCollectionPage() {
        // Captured now so the callbacks can compare it with the current generation when they run.
        final int generation = requestGeneration;
        PersonApiClient.getInstance().getCollection(ColectionActivity.PAGE_ID, userId, filterType, page, pageSize, cursor, new ApiResponseCallback<ResponseCollection>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() != null && !getUI().isDestoryed() && generation == requestGeneration) {
                    getUI().overRefreshAndLoadMore();
                    // Only a failed first page shows the empty view; a failed later page just ends
                    // the refresh and load-more state.
                    if (page == 1) {
                        getUI().showOrHideEmptyView(true);
                    }
                }
            }

            @Override
            public void onSuccess(ResponseCollection response) {
                if (getUI() != null && !getUI().isDestoryed() && generation == requestGeneration) {
                    if (null != response) {
                        getUI().overRefreshAndLoadMore();
                        DataCollection data = response.getData();
                        if (null != data) {
                            List<TimelineItemResp> pageData = data.getPageData();
                            // The cursor is taken even when the page carries no items.
                            cursor = data.getCursor();
                            // A first-page response replaces the earlier list and refreshes the
                            // tabs with the total collect count.
                            if (page == 1) {
                                items.clear();
                                List<DataTabResp> tabList = data.getTabList();
                                getUI().showTabs(tabList, data.getCollectCount());
                            }
                            if (pageData != null) {
                                if (data.isHasNextPage() == false) {
                                    getUI().setLoadMoreEnable(false);
                                } else {
                                    // Load more stays on, the page is added and page advances:
                                    // after page 1 succeeds, the next call asks for page 2 with
                                    // the cursor just stored.
                                    getUI().setLoadMoreEnable(true);
                                    items.addAll(pageData);
                                    getUI().appendItems(items);
                                    page++;
                                }
                            }
                            // Emptiness is judged on all loaded items, so a first page with no
                            // items shows the empty view.
                            if (items.size() <= 0) {
                                getUI().showOrHideEmptyView(true);
                            } else {
                                getUI().showOrHideEmptyView(false);
                            }
                        }
                    }

                }
            }
        });
    }


}
