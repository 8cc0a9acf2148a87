/*
 * Loads the current or the history anchor ranking for the presenter's rankId and tabType through
 * RankRepository, fifty entries per request, and pushes the result to the UI. Both callbacks first
 * end the skeleton and refresh state. For a failed or data-less response they show the empty view;
 * otherwise they pass the payload through the static helpers to applySearchRank or
 * applyHistoryRank. Those methods refill the shared rankList with a copy of the new entries before
 * the view is updated. The current ranking also reports the deadline and rule URLs to cardCallback
 * when one is set.
 */
package com.solrino.collect.rank.anchor;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.rank.BaseHomeAnchorRankPresenter;
import com.solrino.collect.rank.data.DataAnchorRank;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.rank.DataHistoryAnchorRankList;
import com.solrino.data.rank.DataSearchAnchorRankList;

import api.rank.RankRepository;
import app.diff.ListUtils;

import java.util.List;

public class AnchorRankPresenter extends BaseHomeAnchorRankPresenter {

    /**
     * On failure the UI is touched only while the activity exists. On success the callback returns
     * early once the activity is destroyed, so no view calls run after teardown.
     */
    private ApiResponseCallback<ResponseDataRankHistoryCommonDetail> historyCallback = new ApiResponseCallback<ResponseDataRankHistoryCommonDetail>() {

        @Override
        public void onFailure2(Throwable throwable) {
            if (isActivityExist()) {
                getUI().hideSkeleton();
                getUI().overRefreshAndLoadMore();
                getUI().showOrHideEmptyView(true);
            }
        }

        @Override
        public void onSuccess(ResponseDataRankHistoryCommonDetail responseDataRankHistoryCommonDetail) {
            if (isActivityDestoryed()) {
                return;
            }
            getUI().hideSkeleton();
            getUI().overRefreshAndLoadMore();
            if (null == responseDataRankHistoryCommonDetail || !responseDataRankHistoryCommonDetail.isSuccess() || null == responseDataRankHistoryCommonDetail.getData()) {
                getUI().showOrHideEmptyView(true);
                return;
            }
            onHistoryRankLoaded(AnchorRankPresenter.this, responseDataRankHistoryCommonDetail.getData().getLiveRankResp());
        }
    };

    private ApiResponseCallback<ResponseDataRankCommonDetail> rankCallback = new ApiResponseCallback<ResponseDataRankCommonDetail>() {
        @Override
        public void onFailure2(Throwable throwable) {
            if (isActivityExist()) {
                getUI().hideSkeleton();
                getUI().overRefreshAndLoadMore();
                getUI().showOrHideEmptyView(true);
            }
        }

        @Override
        public void onSuccess(ResponseDataRankCommonDetail responseDataRankCommonDetail) {
            if (isActivityDestoryed()) {
                return;
            }
            getUI().hideSkeleton();
            getUI().overRefreshAndLoadMore();
            if (null == responseDataRankCommonDetail
                    || !responseDataRankCommonDetail.isSuccess()
                    || null == responseDataRankCommonDetail.getData()) {
                getUI().showOrHideEmptyView(true);
                return;
            }
            onSearchRankLoaded(
                    AnchorRankPresenter.this,
                    responseDataRankCommonDetail.getData().getLiveRankResp(),
                    responseDataRankCommonDetail.getData().getRuleUrl());
        }
    };

    @Override
    public void loadHistoryRank() {
        // Both loads send the same source tag string and a count of 50; only the repository method
        // and the callback differ.
        RankRepository.Companion.getInstance().fetchRankHistoryCommonDetailDefault(
                rankId, tabType, "Android_HomeAnchorRankFragment_history", 50, historyCallback);
    }

    @Override
    public void loadCurrentRank() {
        RankRepository.Companion.getInstance().fetchRankCommonDetailDefault(
                rankId, tabType, "Android_HomeAnchorRankFragment_history", 50, rankCallback);
    }

    private void applySearchRank(DataAnchorRank entity, String ruleUrl) {
        // A null entry shows the empty view. A response without a list or list data changes
        // nothing: not the list, not the empty view, and not cardCallback.
        if (entity == null) {
            getUI().showOrHideEmptyView(true);
            return;
        }
        DataSearchAnchorRankList liveRankResp = entity.getResp();
        if (liveRankResp != null && liveRankResp.getData() != null) {
            List<DataAnchorsRank> dataAnchorsRanks = liveRankResp.getData();
            // rankList is cleared and refilled with a copy, so an empty list from the server
            // clears the ranking and shows the empty view.
            rankList.clear();
            rankList.addAll(ListUtils.copyList(dataAnchorsRanks));
            getUI().showOrHideEmptyView(rankList.size() > 0 ? false : true);
            getUI().showRankList(rankList);

            // cardCallback receives the tab with the entry's deadline, then the entry's rule URL
            // together with the rule URL from the response wrapper, and finally a refresh-stopped
            // notice for this tab.
            if (cardCallback != null) {
                cardCallback.onRequestFailed(tabType, entity.getDeadline());
                cardCallback.onRulesUrlChanged(entity.getRuleUrl(), ruleUrl);
                cardCallback.onRefreshStoped(tabType);
            }
        }
    }

    private void applyHistoryRank(DataHistoryAnchorRankList rankList) {
        if (rankList == null
                || rankList.getRankList() == null
                || rankList.getRankList().getData() == null) {
            getUI().showOrHideEmptyView(true);
            return;
        }
        List<DataAnchorsRank> dataAnchorsRanks = rankList.getRankList().getData();
        // An empty history list keeps the previous rankList. If 10 entries were shown and history
        // returns none, the 10 stay and the empty view stays hidden; only a non-empty list
        // replaces them.
        if (dataAnchorsRanks.size() > 0) {
            this.rankList.clear();
            this.rankList.addAll(ListUtils.copyList(dataAnchorsRanks));
        }
        getUI().showOrHideEmptyView(this.rankList.size() > 0 ? false : true);
        getUI().showRankData(tabType, rankList.getRankDate(), this.rankList);
    }

    /**
     * These static entry points let the anonymous callbacks reach the private apply methods of the
     * given presenter.
     */
    static void onHistoryRankLoaded(AnchorRankPresenter presenter, DataHistoryAnchorRankList entity) {
        presenter.applyHistoryRank(entity);
    }

    static void onSearchRankLoaded(AnchorRankPresenter presenter, DataAnchorRank entity, String ruleUrl) {
        presenter.applySearchRank(entity, ruleUrl);
    }
}
