/*
 * Loads, twenty at a time, the novels tied to a given id and drives a NovelHotListView. It ends
 * the refresh or load-more indicator, toggles the empty view, and replaces or appends rows by
 * page. page starts at 1 and advances after each non-empty response, so resetPage must come before
 * loadNovelList for a refresh.
 */
package com.solrino.novel.read.details.actor;

import app.novel.request.NovelApiClient;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.response.ResponsNoveHotlList;

import java.util.List;

public class NovelActorsListPresenter extends BasePresenter2<NovelHotListView> {

    private int page = 1;
    private int pageSize = 20;

    public void loadNovelList(long novelId) {
        NovelApiClient.getInstance().fetchHotList("Android_NovelActorsListActivity", novelId, page, pageSize, new ApiResponseCallback<ResponsNoveHotlList>() {

            @Override
            public void onSuccess(ResponsNoveHotlList data) {
                // Nothing is shown when isActivityExist reports false.
                if (!isActivityExist()) {
                    return;
                }
                // A failed response ends the refresh or load-more indicator and returns.
                if (data == null || !data.isSuccess()) {
                    getUI().overRefreshAndLoadMore();
                    return;
                }
                // The indicator is ended before the data check, so a null payload still stops it.
                getUI().overRefreshAndLoadMore();
                if (data.getData() == null) {
                    return;
                }
                List<DataNovelDetailWithUserInfo> list = data.getData().getNovels();
                if (list != null && list.size() > 0) {
                    getUI().showOrHideEmptyView(false);
                    if (page == 1) {
                        getUI().showRefreshedNovels(list);
                    } else {
                        getUI().showMoreNovels(list);
                    }
                    page++;
                } else {
                    // Only an empty first page shows the empty view; an empty later page leaves
                    // both the list and page as they are.
                    if (page == 1) {
                        getUI().showOrHideEmptyView(true);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityDestoryed()) {
                    return;
                }
                getUI().overRefreshAndLoadMore();
            }
        });
    }

    public void resetPage() {
        page = 1;
    }
}
