/*
 * Loads a paged list of recommended dramas or novels for one bizId and pushes it into
 * NobleRecommendView. loadData asks for pageIndex with PAGE_SIZE items. showData either replaces
 * the list on page 1 or appends later pages, advancing pageIndex only when a page brings items.
 * requestSeq tags each request so refresh can start page 1 over while an older response is still
 * on its way.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseData;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioAndNovelList;
import com.solrino.response.ResponseRadioDramaList;

import api.facade.PersonApiClient;

import java.util.List;

public class NobleDramaListPresenter extends BasePresenter2<NobleRecommendView> {

    /**
     * Sent with every request; the code never compares a page's length against it, so load more
     * stays on until a page comes back empty.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * 1-based page to ask for next; callbacks also read it to tell whether they are filling the
     * first page.
     */
    private int pageIndex = 1;

    /**
     * Set when a request starts so that overlapping calls to loadData are dropped. Either callback
     * clears it when the activity still exists and the request is the latest one.
     */
    private boolean loading = false;
    /**
     * Incremented for each request; a callback whose captured seq no longer equals it belongs to a
     * superseded request and is ignored.
     */
    private int requestSeq = 0;
    private final long bizId;

    public NobleDramaListPresenter(long bizId) {
        this.bizId = bizId;
    }

    public void loadData() {
        if (loading) {
            return;
        }

        loading = true;
        final int seq = ++requestSeq;
        PersonApiClient.getInstance()
                .getRadioDramaList(getUI().getPageName(), bizId, pageIndex, PAGE_SIZE,
                        new ApiResponseCallback<ResponseRadioDramaList>() {
                            @Override
                            public void onFailure2(Throwable e) {
                                if (isActivityExist() && seq == requestSeq) {
                                    loading = false;
                                    getUI().hideSkeleton();
                                    getUI().overRefreshAndLoadMore();
                                    if (pageIndex == 1) {
                                        getUI().showOrHideEmptyView(true);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(ResponseRadioDramaList response) {
                                if (isActivityExist() && seq == requestSeq) {
                                    loading = false;
                                    getUI().hideSkeleton();
                                    getUI().overRefreshAndLoadMore();

                                    // A response that arrives but is not successful only ends
                                    // loading; the list and the empty view are left as they were.
                                    if (response != null && response.isSuccess()) {
                                        DataRadioAndNovelList data = response.getData();
                                        if (data != null) {
                                            if (pageIndex == 1) {
                                                // The tab follows the biz type of the first page
                                                // only.
                                                getUI().setTabIndex(data.getBizType());
                                            }
                                            // Novel results come in their own list; any other biz
                                            // type reads the radio drama list.
                                            if (data.getBizType() == BizType.CH_NOVEL.getCode()) {
                                                showData(data.getNovelV2RespList());
                                            } else {
                                                showData(data.getRadioDramaRespList());
                                            }
                                        } else {
                                            if (pageIndex == 1) {
                                                getUI().showOrHideEmptyView(true);
                                            }
                                        }
                                    }
                                }
                            }
                        });
    }

    /**
     * Resets to page 1 even while a load is in flight. In that case the earlier response is
     * ignored and page 1 is fetched again.
     */
    public void refresh() {
        pageIndex = 1;
        loading = false;
        loadData();
    }

    private <T extends BaseData> void showData(List<T> data) {
        // Example: page 1 returns 20 items, so the list is replaced and pageIndex becomes 2; if
        // page 2 then returns none, load more is turned off and pageIndex stays 2.
        if (pageIndex == 1) {
            getUI().showRecommendList(data);
            if (data == null || data.isEmpty()) {
                getUI().showOrHideEmptyView(true);
                getUI().setLoadMoreEnable(false);
            } else {
                pageIndex += 1;
                getUI().showOrHideEmptyView(false);
                getUI().setLoadMoreEnable(true);
            }
        } else {
            if (data != null && !data.isEmpty()) {
                pageIndex += 1;
                getUI().appendRecommendList(data);
            } else {
                getUI().setLoadMoreEnable(false);
            }
        }
    }
}
