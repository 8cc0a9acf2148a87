/*
 * Fetches one page of up to 50 anchors for the fragment, choosing the current or history endpoint
 * by isHistory. Its settings come from the fragment's Bundle during init. Each successful response
 * replaces anchorList, pushes it to the view, and then updates the header or the title date. Both
 * callbacks hide the skeleton, end the refresh, and toggle the empty view by whether anchorList is
 * empty, unless the activity is already destroyed.
 */
package com.solrino.collect.rank.fairy;

import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.rank.DataFairyMasterRank;
import com.solrino.data.rank.DataHistoryFairyMasterRankList;

import app.diff.ListUtils;

import api.rank.RankRepository;

import java.util.ArrayList;
import java.util.List;

public class FairyMasterPresenter extends BasePresenter2<FairyMasterRankView> {

    /**
     * Sent with every request; no offset is tracked, so each load fetches the same first page.
     */
    private final int pageSize = 50;
    /**
     * Holds the rows from the last successful load; a failure leaves it unchanged, so old rows
     * stay and the empty view shows only if nothing was ever loaded.
     */
    private final List<DataAnchorsRank> anchorList = new ArrayList<>();
    private int subTabId;
    /**
     * 当前是否处于历史榜单
     */
    private boolean isHistory;
    /**
     * Used as the fallback tab id; readArguments overwrites it when a Bundle is present.
     */
    private int rankTabId = 105;

    /**
     * 是否是直播间内榜单类型
     */
    private boolean liveRoomRank;

    /**
     * 纯榜单接口
     */
    public void loadRank() {
        RankRepository.Companion.getInstance().fetchRankCommonDetailDefault(
                rankTabId,
                subTabId,
                getUI().getPageName(),
                pageSize,
                new ApiCallback<ResponseDataRankCommonDetail>() {

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // UI calls are skipped once the activity is destroyed, since the view may
                        // no longer be usable.
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                        getUI().showOrHideEmptyView(anchorList.size() == 0);
                    }

                    @Override
                    public void onSuccess(ResponseDataRankCommonDetail responseData) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                        // The header is updated whenever the gold master payload is present, but
                        // the rows are replaced only if its inner data list is non-null too; a
                        // payload with a null resp updates the header and keeps the old rows.
                        if (responseData != null && responseData.isSuccess()
                                && responseData.getData() != null
                                && responseData.getData().getGoldMasterRankResp() != null) {
                            DataFairyMasterRank rankList = responseData.getData().getGoldMasterRankResp();
                            if (rankList.getResp() != null && rankList.getResp().getData() != null) {
                                List<DataAnchorsRank> resp = rankList.getResp().getData();
                                // Clearing before adding a copy replaces the list rather than
                                // appending to it.
                                anchorList.clear();
                                anchorList.addAll(ListUtils.copyList(resp));
                                getUI().showTopRanks(anchorList);
                            }
                            getUI().showHeaderInfo(subTabId,
                                    rankList.getDeadline(),
                                    rankList.getRuleUrl(),
                                    responseData.getData().getRuleUrl());
                        }
                        // Also runs for unsuccessful responses, so a failed first load shows the
                        // empty view.
                        getUI().showOrHideEmptyView(anchorList.size() == 0);
                    }
                });
    }

    /**
     * 历史榜单接口
     */
    public void loadHistoryRank() {
        RankRepository.Companion.getInstance().fetchRankHistoryCommonDetailDefault(
                rankTabId,
                subTabId,
                getUI().getPageName(),
                pageSize,
                new ApiCallback<ResponseDataRankHistoryCommonDetail>() {

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                        getUI().showOrHideEmptyView(anchorList.size() == 0);
                    }

                    @Override
                    public void onSuccess(ResponseDataRankHistoryCommonDetail responseData) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                        if (responseData != null && responseData.isSuccess()
                                && responseData.getData() != null
                                && responseData.getData().getGoldMasterRankResp() != null) {
                            DataHistoryFairyMasterRankList rankList = responseData.getData().getGoldMasterRankResp();
                            // Same row handling as loadRank; the history path then reports the
                            // rank date through showRankMessage instead of showHeaderInfo.
                            if (rankList.getResp() != null && rankList.getResp().getData() != null) {
                                List<DataAnchorsRank> resp = rankList.getResp().getData();
                                anchorList.clear();
                                anchorList.addAll(ListUtils.copyList(resp));
                                getUI().showHistoryRanks(anchorList);
                            }
                            getUI().showRankMessage(subTabId, rankList.getRankDate());
                        }
                        getUI().showOrHideEmptyView(anchorList.size() == 0);
                    }
                });
    }

    public boolean isLiveRoomRank() {
        return liveRoomRank;
    }

    public int getSubTabId() {
        return subTabId;
    }

    /**
     * Picks the history or current endpoint from the flag read out of the arguments.
     */
    public void refresh() {
        if (isHistory) {
            loadHistoryRank();
        } else {
            loadRank();
        }
    }

    public boolean isHistory() {
        return isHistory;
    }

    public int getRankTabId() {
        return rankTabId;
    }

    /**
     * Missing keys give false or 0, except rankTabId, which falls back to 105; a null Bundle
     * leaves every field at its default.
     */
    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            isHistory = arguments.getBoolean(FairyMasterFragment.KEY_IS_HISTORY);
            subTabId = arguments.getInt(FairyMasterFragment.KEY_RANK_SUB_TAB_ID);
            rankTabId = arguments.getInt(FairyMasterFragment.KEY_RANK_TAB_ID, 105);
            liveRoomRank = arguments.getBoolean(FairyMasterFragment.KEY_IS_RANK_TYPE_LIVE_ROOM, false);
        }
    }

    @Override
    public <T extends BaseView> void init(Context context, T ui) {
        super.init(context, ui);
        // Casts the view to FairyMasterFragment, so this presenter works only with that fragment,
        // whose data must be set before init runs.
        readArguments(((FairyMasterFragment) getUI()).getData());
    }
}
