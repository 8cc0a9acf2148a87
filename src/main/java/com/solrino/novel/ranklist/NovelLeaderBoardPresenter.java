/*
 * Loads one leaderboard list from the network and hands it to the view. requestLeaderBoard checks
 * connectivity first: offline, it ends the refresh and load-more state and shows a toast; online,
 * it calls loadLeaderBoard. The request callback ends refreshing on both success and failure. On a
 * successful response with data, it replaces the cached list, passes it to the view and toggles
 * the empty view, title and tip. Every view call is guarded by isViewAttached, because the
 * response can arrive after the view has gone.
 */
package com.solrino.novel.ranklist;

import app.novel.request.NovelApiClient;
import net.lanvotro.NetworkUtils2;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.novel.DataNovelLeaderBoard;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNovelLeaderBoardList;
import com.solrino.novel.network.response.ResponseNovelLeaderBoardList;

import java.util.ArrayList;
import java.util.List;

class NovelLeaderBoardPresenter extends BasePresenter2<NovelLeaderBoardView> {
    /**
     * On each successful load this list is cleared and refilled, and the same instance is passed
     * to the view.
     */
    private List<DataNovelLeaderBoard> leaderBoards = new ArrayList<>();
    private boolean firstLoad = true;
    private int rankType;

    private boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkConnected(getContext());
    }

    private boolean isViewAttached() {
        // The view counts as attached only if it is non-null and not detached.
        return getUI() != null && !getUI().isDetached();
    }

    /**
     * The rankType argument is what gets requested; the field set by setRankType is not read here.
     */
    public void requestLeaderBoard(int rankType) {
        if (firstLoad) {
            firstLoad = false;
            isViewAttached();
        }
        if (isNetworkAvailable()) {
            loadLeaderBoard(rankType);
        } else {
            //网络不可用
            if (isViewAttached()) {
                getUI().overRefreshAndLoadMore();
                ToastUtils.show4(getString(R.string.publish_live_net_disconnect));
            }
        }
    }

    private void loadLeaderBoard(int rankType) {
        // The page tag string matches the one NovelLeaderBoardAdapter.buildPageTag builds for the
        // same rank type.
        NovelApiClient.getInstance().fetchNovelLeaderBoardList(rankType,
                "Android_NovelLeaderBoardFragment_" + rankType,
                new ApiResponseCallback<ResponseNovelLeaderBoardList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isViewAttached()) {
                            getUI().overRefreshAndLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseNovelLeaderBoardList response) {
                        if (isViewAttached()) {
                            getUI().overRefreshAndLoadMore();
                            // Refreshing is ended before this check, so a failed or empty response
                            // stops the spinner and leaves the previously shown data unchanged.
                            if (response == null || !response.isSuccess()){
                                return;
                            }
                            DataNovelLeaderBoardList boardList = response.getData();
                            if (boardList == null || boardList.getData() == null) {
                                return;
                            }
                            leaderBoards.clear();
                            leaderBoards.addAll(boardList.getData());
                            getUI().showLeaderBoardData(leaderBoards);
                            // An empty list shows the empty view and hides the tip. A non-empty
                            // list shows the update time as the title. The tip is shown only for
                            // boards that are neither the daily nor the weekly new novel type.
                            if (leaderBoards.size() == 0){
                                getUI().showOrHideEmptyView(true);
                                getUI().setTipVisible(false);
                            }else {
                                getUI().showOrHideEmptyView(false);
                                getUI().showTitle(boardList.getUpdateTimeDoc());
                                if (rankType != NovelRankType.NEW_NOVEL_DAY.getType() && rankType != NovelRankType.NEW_NOVEL_WEEK.getType()) {
                                    getUI().setTipVisible(true);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * A board comes as one list that each load replaces, so every list shown is the first page.
     */
    public boolean isFirstPage() {
        return true;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
