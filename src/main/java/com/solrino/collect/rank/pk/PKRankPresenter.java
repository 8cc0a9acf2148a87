/*
 * Loads PK season rankings through RankRepository into the base class's shared rankList and pushes
 * them to the UI. loadCurrentRank and loadHistoryRank each send one request with their own
 * callback, and only when tabType is PKRankFragment.TYPE_PK_SEASON. Each callback ignores the
 * result once the activity is gone. Otherwise it hides the skeleton and then either ends refresh
 * on failure or hands the response to handleCurrentRank or handleHistoryRank.
 */
package com.solrino.collect.rank.pk;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.rank.BaseHomeAnchorRankPresenter;
import com.solrino.collect.rank.data.DataHistoryPKRankList;
import com.solrino.collect.rank.data.DataPKRank;
import com.solrino.collect.rank.data.DataPKRankList;
import com.solrino.collect.rank.data.DataRankCommonDetailList;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;
import api.rank.RankRepository;
import app.diff.ListUtils;

public class PKRankPresenter extends BaseHomeAnchorRankPresenter {


    private ApiResponseCallback<ResponseDataRankHistoryCommonDetail> historyRankCallback = new ApiResponseCallback<ResponseDataRankHistoryCommonDetail>() {

        @Override
        public void onFailure2(Throwable throwable) {
            if (!isActivityExist()) {
                return;
            }
            getUI().hideSkeleton();
            getUI().overRefreshAndLoadMore();
        }

        @Override
        public void onSuccess(ResponseDataRankHistoryCommonDetail response) {
            if (!isActivityExist()) {
                return;
            }
            getUI().hideSkeleton();
            handleHistoryRank(response);
        }
    };

    private ApiResponseCallback<ResponseDataRankCommonDetail> currentRankCallback = new ApiResponseCallback<ResponseDataRankCommonDetail>() {

        @Override
        public void onFailure2(Throwable throwable) {
            if (!isActivityExist()) {
                return;
            }
            getUI().hideSkeleton();
            getUI().overRefreshAndLoadMore();
        }

        @Override
        public void onSuccess(ResponseDataRankCommonDetail response) {
            if (!isActivityExist()) {
                return;
            }
            getUI().hideSkeleton();
            handleCurrentRank(response);
        }
    };

    /**
     * A failed or data-less response ends refresh without changing the empty view, while a missing
     * inner response shows the empty view. Otherwise rankList is replaced with a copy of the
     * returned rows, so an empty result clears the list and shows the empty view.
     */
    private void handleCurrentRank(ResponseDataRankCommonDetail response) {
        if (isActivityDestoryed()) {
            return;
        }
        getUI().overRefreshAndLoadMore();
        if (response == null || !response.isSuccess()) {
            return;
        }

        DataRankCommonDetailList data = response.getData();
        if (data == null || data.getPkRankResp() == null) {
            return;
        }
        DataPKRank dataRank = data.getPkRankResp();
        if (dataRank.getResp() == null) {
            getUI().showOrHideEmptyView(true);
            return;
        }


        rankList.clear();
        rankList.addAll(ListUtils.copyList(dataRank.getResp().getData()));
        getUI().showOrHideEmptyView(rankList.size() == 0);
        getUI().showRankList(rankList);
    }

    /**
     * Unlike the current rank, an empty or missing row list keeps the previous rankList. With 20
     * rows already loaded, a history reply with 0 rows leaves those 20 rows shown and the empty
     * view hidden. A failed, data-less or pk-less response always shows the empty view.
     */
    private void handleHistoryRank(ResponseDataRankHistoryCommonDetail response) {
        if (isActivityDestoryed()) {
            return;
        }
        getUI().overRefreshAndLoadMore();
        if (response == null || !response.isSuccess() || response.getData() == null) {
            getUI().showOrHideEmptyView(true);
            return;
        }

        DataHistoryPKRankList dataRank = response.getData().getPkRankResp();
        if (dataRank == null) {
            getUI().showOrHideEmptyView(true);
            return;
        }

        DataPKRankList resp = dataRank.getResp();
        if(resp != null && resp.getData() != null && resp.getData().size() > 0){
            rankList.clear();
            rankList.addAll(ListUtils.copyList(resp.getData()));
        }
        getUI().showOrHideEmptyView(rankList.size() == 0);
        // Passes the tab type and the rank date along with the rows.
        getUI().showRankData(tabType,dataRank.getRankDate(), rankList);
    }

    @Override
    public void loadHistoryRank() {
        // Any other tab type, such as TYPE_PK_OTHER (3), sends no request.
        if (tabType != PKRankFragment.TYPE_PK_SEASON) {
            return;
        }
        RankRepository.Companion.getInstance()
                .fetchRankHistoryCommonDetailDefault(
                        rankId, tabType, PKRankFragment.TAG_RANK_HISTORY,
                        50, historyRankCallback);
    }

    @Override
    public void loadCurrentRank() {
        if (tabType != PKRankFragment.TYPE_PK_SEASON) {
            return;
        }

        RankRepository.Companion.getInstance()
                .fetchRankCommonDetailDefault(rankId, tabType,
                        PKRankFragment.TAG_RANK, 50,
                        currentRankCallback);
    }
}
