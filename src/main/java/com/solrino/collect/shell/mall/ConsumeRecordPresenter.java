/*
 * Loads consume records page by page for ShellConsumeRecordView and tells the view whether to
 * replace the list, append to it or show an empty state. refresh resets the page counter to 1, and
 * loadNextPage reuses the current counter. Both go through loadRecords, where a loading flag lets
 * only one request run at a time. The counter advances only after a non-empty page arrives, so
 * after a failed request the same page number is requested again.
 */
package com.solrino.collect.shell.mall;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.shell.network.data.DataShellConsumeRecordList;

import app.api.goods.RemoteApi;
import app.shell.network.ShellConsumeRecordListResponse;

public class ConsumeRecordPresenter extends BasePresenter2<ShellConsumeRecordView> {
    private static final int PAGE_SIZE = 20;
    /**
     * Next page to request. It starts at 1 and grows only when a page comes back with data.
     */
    private int page = 1;
    private boolean loading;

    private void loadRecords(int page) {
        // A call made while a request is still running is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        RemoteApi.obtainInstance().getFollowList(getUI().getPageName(), page, PAGE_SIZE, new ApiResponseCallback<ShellConsumeRecordListResponse>() {
            @Override
            public void onFailure2(Throwable throwable) {
                loading = false;
                // Both callbacks clear loading before anything else, even when the view is gone,
                // so later calls are not blocked. The UI is updated only while the activity and
                // the view are still alive.
                if (!isActivityDestoryed() && !getUI().isDetached()) {
                    getUI().overRefreshAndLoadMore();
                    // A failed first page shows the empty view. A failure on a later page keeps
                    // the rows already shown.
                    if (ConsumeRecordPresenter.this.page == 1) {
                        getUI().showEmptyView();
                    }
                }
            }

            @Override
            public void onSuccess(ShellConsumeRecordListResponse response) {
                loading = false;
                if (!isActivityDestoryed() && !getUI().isDetached()) {
                    getUI().overRefreshAndLoadMore();
                    if (response != null && response.isSuccess()) {
                        DataShellConsumeRecordList list = response.getData();
                        // A null wrapper, a null list and a zero-size list all count as no data.
                        if (list != null && list.getData() != null && list.getData().size() != 0) {
                            getUI().showOrHideEmptyView(false);
                            // 如果是第一页，则直接替换数据；否则，直接追加数据
                            if (page == 1) {
                                getUI().showRecords(list.getData());
                            } else {
                                getUI().appendData(list.getData());
                            }
                            ConsumeRecordPresenter.this.page += 1;
                        } else {
                            // Here page is the number this request was sent with, not the field.
                            // An empty first page shows the empty view, and an empty page of any
                            // number turns load-more off.
                            if (page == 1) {
                                getUI().showEmptyView();
                            }
                            getUI().setLoadMoreEnable(false);
                            if (page != 1) {
                                getUI().setHasMore(true);
                            }
                        }

                    } else {
                        if (page == 1) {
                            getUI().showEmptyView();
                        }
                    }
                }
            }
        });
    }

    public void refresh() {
        page = 1;
        loadRecords(page);
    }

    public void loadNextPage() {
        loadRecords(page);
    }

}
