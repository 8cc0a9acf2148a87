/*
 * Pages through one IP's party list for an IpPartyView. refresh stores the ipId and restarts at
 * page 1, and each loadMore requests page pageNum of 20 items. Replies go through handleResponse,
 * and failures through handleError. Subclasses override requestParty to call a different endpoint
 * and reuse the same handling.
 */
package com.solrino.kilaaudio.home.party;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.party.DataParty;
import com.solrino.response.ResponseParty;

import java.util.List;

import app.api.ApiRequests;

public class IpPartyListPresenter extends BasePresenter2<IpPartyView> {

    public static final int PAGE_SIZE = 20;
    private long ipId;
    /**
     * Next page to request. It starts at 1 on refresh and advances only after a page that returns
     * items.
     */
    protected int pageNum;

    public void refresh(long ipId) {
        this.ipId = ipId;
        pageNum = 1;
        loadMore();
    }

    protected void handleResponse(ResponseParty response) {
        // Replies that arrive after the screen has gone are ignored.
        if (!isActivityExist()) {
            return;
        }
        if (null != response && response.isSuccess()) {
            getUI().overRefreshAndLoadMore();
            DataParty data = response.getData();
            if (null != data) {
                List<DataAdv> adv = data.getAdvInfoResps();
                // Party info, including the game header, is pushed only with the first page.
                if (pageNum == 1) {
                    //数据重置
                    getUI().showPartyInfo(data);
                }
                getUI().onAdvLoaded(adv, pageNum);
                if (null != adv && adv.size() > 0) {
                    getUI().setLoadMoreEnable(true);
                    // For example, page 1 returns 20 items, so pageNum becomes 2 and the next
                    // loadMore asks for page 2. If page 2 then returns none, load-more is disabled
                    // and pageNum stays at 2.
                    pageNum++;
                } else {
                    getUI().setLoadMoreEnable(false);
                }
            }

            boolean noGameData = data == null || data.getGameList() == null || data.getGameList().size() <= 0;
            boolean noAdvData = data == null || data.getAdvInfoResps() == null || data.getAdvInfoResps().size() <= 0;

            if (data != null) {
                // The empty view is shown only when the first page has neither games nor ads.
                // pageNum is still 1 here only when the first page returned no ads.
                if (pageNum == 1 && noGameData && noAdvData) {
                    getUI().showNoData();
                    getUI().showOrHideEmptyView(true);
                } else {
                    getUI().showOrHideEmptyView(false);
                }
            } else if (pageNum == 1) {
                getUI().showNoData();
                getUI().showOrHideEmptyView(true);
            }
        }
    }

    protected void handleError() {
        if (!isActivityExist()) {
            return;
        }
        getUI().overRefreshAndLoadMore();
        // A failed first page clears the screen and shows the empty view. A failed later page
        // keeps pageNum, so the next loadMore retries that same page.
        if (pageNum == 1) {
            getUI().showNoData();
            getUI().showOrHideEmptyView(true);
        }
    }

    public void loadMore() {
        requestParty();
    }

    protected void requestParty() {
        ApiRequests.getInstance().getPartyList(1, ipId, IpPartyListFragment.PAGE_ID, pageNum, PAGE_SIZE, new ApiResponseCallback<ResponseParty>() {

            @Override
            public void onSuccess(ResponseParty responsePartyInfo) {
                handleResponse(responsePartyInfo);
            }

            @Override
            public void onFailure2(Throwable throwable) {
                handleError();
            }
        });
    }
}
