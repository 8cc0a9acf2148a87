/*
 * Loads a drama's surround list page by page for RadioSurroundView: refresh restarts at page 1 and
 * loadMore asks for the next page. Both go through requestList, which sends pageIndex and
 * PAGE_SIZE. Its callback ends the refresh or load-more spinner, passes the items to the view,
 * advances pageIndex, toggles load-more and finally updates the empty view.
 */
package com.solrino.radio.detail.list;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.radio.DataRadioDramaSurround;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.response.ResponseRadioDramaSurroundList;

import java.util.List;

/**
 * 广播剧详情页-周边列表-presenter
 */
public class SurroundListPresenter extends BasePresenter2<RadioSurroundView> {

    private static final int PAGE_SIZE = 20;
    /**
     * Next page to request, starting at 1; it moves forward only after a non-empty page, e.g. two
     * filled pages leave it at 3, and an empty third page keeps it at 3 with load-more off.
     */
    private int pageIndex = 1;

    private void requestList(long mRadioDramaId) {
        RadioRequests.getInstance().fetchRadioDramaSurroundList(getUI().getPageName(), mRadioDramaId, pageIndex,
                PAGE_SIZE, new ApiResponseCallback<ResponseRadioDramaSurroundList>() {
                    @Override
                    public void onSuccess(ResponseRadioDramaSurroundList response) {
                        // Skips all UI work once the screen is destroyed, since the response can
                        // arrive after it closes.
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().overRefreshAndLoadMore();
                        DataRadioDramaSurround.RespList data = response.getData();
                        // A response without data ends loading and updates the empty view but
                        // leaves pageIndex and the load-more state unchanged.
                        if (null == data) {
                            getUI().updateEmptyView();
                            return;
                        }
                        List<DataRadioDramaSurround> surroundList = data.getRadioDramaSurroundRespList();
                        boolean haveList = (null != surroundList && surroundList.size() > 0);
                        if (pageIndex == 1) {
                            getUI().appendSurroundList(surroundList);
                        } else {
                            getUI().setSurroundList(surroundList);
                        }
                        if (haveList) {
                            pageIndex = pageIndex + 1;
                            getUI().setLoadMoreEnable(true);
                        } else {
                            getUI().setLoadMoreEnable(false);
                        }
                        getUI().updateEmptyView();
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // A failed request keeps pageIndex, so a later loadMore asks for the same
                        // page again, and load-more is switched off.
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().overRefreshAndLoadMore();
                        getUI().updateEmptyView();
                        getUI().setLoadMoreEnable(false);
                    }
                });
    }

    /**
     * Leaves pageIndex as it is, so it fetches the page after the last non-empty one.
     */
    public void loadMore(long mRadioDramaId) {
        requestList(mRadioDramaId);
    }

    public void refresh(long mRadioDramaId) {
        pageIndex = 1;
        requestList(mRadioDramaId);
    }
}
