/*
 * Pages through a room's PK history from the server and pushes each page into the list view.
 * refresh and loadNextPage set the page number and call requestPKHistory. Its callback either
 * renders the page, shows the empty view or stops load-more, or hands failures to retryIfAllowed.
 * That method re-requests the same page or rolls the page number back. The page number and retry
 * count are shared between these calls and the async callbacks.
 */
package com.solrino.room.panel.pk;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.pk.data.DataPKHistory;
import com.solrino.room.pk.data.DataPKHistoryList;
import com.solrino.room.pk.data.ResponsePKHistoryList;

import java.util.List;

public class PKHistoryPresenter extends BasePresenter2<PKHistoryListView> {
    private static final int MAX_RETRY = 3;
    private static final int PAGE_SIZE = 50;
    private int pageNum = 1;
    /**
     * Reset only by refresh, so failures on later pages draw on whatever budget is left from
     * earlier requests.
     */
    private int retryCount;
    private long roomId;

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void refresh() {
        // Each refresh starts with a fresh retry budget from the first page.
        retryCount = 0;
        pageNum = 1;
        requestPKHistory();
    }

    /**
     * Advances the page before requesting; if retries for this page run out, retryIfAllowed steps
     * pageNum back so the next call asks for the same page again.
     */
    public void loadNextPage() {
        pageNum++;
        requestPKHistory();
    }

    /**
     * Example: three failures in a row give retryCount 1 and 2, which each re-request, then 3,
     * which stops. That is three requests in all, and pageNum drops from 2 to 1 when the failed
     * page was 2.
     */
    private void retryIfAllowed() {
        retryCount ++;
        if (retryCount < MAX_RETRY) {
            requestPKHistory();
        } else if (pageNum > 1) {
            pageNum--;
        }
    }

    public void requestPKHistory() {
        ApiLiveModel.getDefault().getPKHistoryList(getUI().getPageName(), roomId, pageNum, PAGE_SIZE, new ApiResponseCallback<ResponsePKHistoryList>() {
            @Override
            public void onFailure2(Throwable error) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    // Captured before retryIfAllowed, because that call can lower pageNum from 2
                    // to 1 and would make a failed second page look like the first.
                    boolean firstPage = pageNum == 1;
                    retryIfAllowed();
                    // Only a first page that fails outright shows the empty view; a later page
                    // just keeps the rows already listed.
                    if (firstPage && retryCount >= MAX_RETRY) {
                        getUI().showOrHideEmptyView(true);
                    }
                }
            }

            @Override
            public void onSuccess(ResponsePKHistoryList response) {
                if (isActivityDestoryed()) {
                    return;
                }
                getUI().hideSkeleton();
                if (null != response && response.isSuccess()) {
                    getUI().overRefreshAndLoadMore();
                    DataPKHistoryList resp = response.getData();
                    getUI().showHistoryUser(resp != null ? resp.getUserResp() : null);
                    List<DataPKHistory> history = resp != null ? resp.getRoomPkHistoryResp() : null;
                    // An empty first page means no history at all; an empty later page means the
                    // end of the list, so load-more is turned off.
                    if (null == history || history.size() == 0) {
                        if (pageNum == 1) {
                            getUI().showOrHideEmptyView(true);
                        } else {
                            getUI().setLoadMoreEnable(false);
                        }
                        return;
                    }
                    getUI().showOrHideEmptyView(false);
                    // The second argument is true for any page after the first, so those rows are
                    // added to the list instead of replacing it.
                    getUI().showHistoryList(resp, pageNum != 1);
                    getUI().setLoadMoreEnable(true);
                } else {
                    // A reply that arrives but reports failure uses the same retry budget; on
                    // exhaustion no empty view is shown here.
                    retryIfAllowed();
                }
            }
        });
    }
}
