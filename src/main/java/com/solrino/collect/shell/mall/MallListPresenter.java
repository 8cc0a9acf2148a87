/*
 * Fetches one shop category's items page by page for ShellMallListView. Each loadMallItems call
 * requests the current page of PAGE_SIZE rows and adds the live-room parameter tag when isLiveRoom
 * is true. The page advances only when rows come back, so the next call fetches the following
 * page. Both callbacks hide the skeleton and end refresh and load-more before they look at the
 * result.
 */
package com.solrino.collect.shell.mall;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.person.network.data.DataShellMall;
import com.solrino.collect.shell.network.data.DataShellMallList;
import com.solrino.room.utils.RoomPageManager;

import java.util.List;

import app.api.goods.RemoteApi;
import app.tallalio.InterParamTag;
import app.shell.network.ShellMallListResponse;

public class MallListPresenter extends BasePresenter2<ShellMallListView> {
    private static final int PAGE_SIZE = 20;
    /**
     * Next page to fetch. It starts at 1 and is never lowered in this class.
     */
    private int page = 1;

    public void loadMallItems(long typeId, boolean isLiveRoom) {
        InterParamTag tag = null;
        if (isLiveRoom) {
            tag = RoomPageManager.INSTANCE.getLiveInterParamTag2();
        }
        RemoteApi.obtainInstance().queryUserPage(getUI().getPageName(), typeId, page, PAGE_SIZE, tag, new ApiResponseCallback<ShellMallListResponse>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // A failed first page shows the empty view. A failure on a later page leaves what
                // is already on screen.
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().overRefreshAndLoadMore();
                    if (MallListPresenter.this.page == 1) {
                        getUI().showOrHideEmptyView(true);
                    }
                }
            }

            @Override
            public void onSuccess(ShellMallListResponse response) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().overRefreshAndLoadMore();
                    if (response != null && response.isSuccess()) {
                        DataShellMallList data = response.getData();
                        // A successful response with null data changes nothing beyond the skeleton
                        // and the refresh state.
                        if (data != null) {
                            List<DataShellMall> items = data.getData();
                            // A null or empty list on page 1 shows the empty view. On a later page
                            // it marks the end, so load-more is turned off.
                            if (items == null || items.size() == 0) {
                                if (MallListPresenter.this.page == 1) {
                                    getUI().showOrHideEmptyView(true);
                                } else {
                                    getUI().setLoadMoreEnable(false);
                                }
                            } else {
                                // Every non-empty page goes to showMallList whatever its number,
                                // so the view decides whether it replaces or extends the list.
                                getUI().showMallList(items);
                                MallListPresenter.this.page += 1;
                            }
                        }
                    }
                }
            }
        });
    }
}
