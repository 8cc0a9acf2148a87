/*
 * Pages through the guard intimacy ranking for one room and pushes the merged result to
 * GuardIntimacyView. parseArguments has to run first to set roomId. onRefresh resets page to 1 and
 * loadMore advances it, and both then call loadRankList, which fetches the current page. The
 * success callback rebuilds rankList on page 1 and appends later pages, while the failure callback
 * steps page back.
 */
package com.solrino.collect.rank.guard;

import android.os.Bundle;

import chat.JumpServiceLocator;

import api.rank.RankRepository;
import app.diff.ListUtils;
import app.tallalio.InterParamTag;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.collect.rank.data.DataGuardRankingList;
import com.solrino.collect.rank.data.ResponseGuardRankingList;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.room.utils.RoomPageManager;

import java.util.ArrayList;
import java.util.List;

public class GuardIntimacyPresenter extends BasePresenter2<GuardIntimacyView> {

    private long roomId;

    private long anchorUid;
    /**
     * One-based. It is advanced before a request and rolled back by the failure callback.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Kept across calls and handed to the view as the same instance each time; it is cleared only
     * when a first-page reply succeeds.
     */
    private List<DataGuardRanking> rankList = new ArrayList<>();

    public void onRefresh() {
        page = 1;
        loadRankList();
    }

    public void loadMore() {
        page++;
        loadRankList();
    }

    public void loadRankList() {
        InterParamTag interParamTag = null;
        // Room parameters are attached only while the UI is active; otherwise the request goes out
        // with a null tag.
        if (getUI() != null && getUI().isUiActive()) {
            interParamTag = RoomPageManager.INSTANCE.getLiveInterParamTag2();
        }
        String mPageFrom = "Android_GuardIntimacyRankingFragment";
        // Captured so the callback judges the reply by the page it asked for. If loadMore requests
        // page 3 and onRefresh then resets page to 1, a failed page-3 reply sees page (1) differ
        // from requestPage (3) and leaves page alone.
        final int requestPage = page;
        RankRepository.Companion.getInstance()
                .fetchGuardRankingList(
                        mPageFrom,
                        roomId,
                        page,
                        pageSize,
                        interParamTag,
                        new ApiResponseCallback<ResponseGuardRankingList>() {
                            @Override
                            public void onSuccess(ResponseGuardRankingList data) {
                                if (isActivityDestoryed()) {
                                    return;
                                }
                                // Indicators stop before the payload checks, so they also stop on
                                // an unsuccessful or empty reply.
                                getUI().hideSkeleton();
                                getUI().overRefreshAndLoadMore();
                                if (data != null && data.isSuccess()) {
                                    DataGuardRankingList rankingList = data.getData();
                                    if (rankingList == null) {
                                        return;
                                    }
                                    getUI().showBottomInfo(rankingList.getBottomResp());
                                    if (rankingList.getData() == null) {
                                        return;
                                    }
                                    List<DataGuardRanking> list = rankingList.getData();
                                    // A first-page reply clears rankList, so a refresh replaces
                                    // the list instead of extending it.
                                    boolean isFirstPage = requestPage == 1;
                                    if (isFirstPage) {
                                        rankList.clear();
                                        list = ListUtils.copyList(list);
                                    }
                                    List<DataGuardRanking> subtractList =
                                            ListUtils.subtractList(rankList, list);
                                    if (subtractList != null && subtractList.size() > 0) {
                                        rankList.addAll(subtractList);
                                    }
                                    getUI().showRankList(rankList, isFirstPage);
                                    // Load more stays on while the newest page had items; a page
                                    // with 0 items turns it off.
                                    getUI().setLoadMoreEnable(list.size() != 0);
                                    getUI().showOrHideEmptyView(rankList.size() <= 0);
                                    getUI().showTotalCount(rankingList.getDataTotal());
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                // Undoes the loadMore increment only if no later call has changed
                                // page in the meantime. Page 1 is never decremented.
                                if (page == requestPage && page > 1) {
                                    page--;
                                }
                                if (getUI() != null && !getUI().isDestoryed()) {
                                    getUI().hideSkeleton();
                                    getUI().overRefreshAndLoadMore();
                                }
                            }
                        });
    }

    public void jumpToHangUpMic(
            int channelId, boolean isSwitchInactive, int inviteFrom, long vChannelVartualUid) {
        // channelId 1 opens the dialog with the current room's info, but does nothing when
        // isSwitchInactive is true. Any other channelId opens it without room info.
        if (channelId == 1) {
            if (!isSwitchInactive) {
                JumpServiceLocator.getInstance()
                        .getLiveJumpService()
                        .jumpToHangUpMicDialogAndJumpManagerWithCurrentRoomInfo(
                                getContext(), inviteFrom, vChannelVartualUid);
            }
        } else {
            JumpServiceLocator.getInstance()
                    .getLiveJumpService()
                    .jumpToHangUpMicDialogAndJumpManagerWithoutRoomInfo(
                            getContext(), inviteFrom, vChannelVartualUid);
        }
    }

    /**
     * Unlike GuardRankPresenter.parseArguments, there is no null check here, so bundle must be
     * non-null. Missing keys read as 0.
     */
    public void parseArguments(Bundle bundle) {
        this.roomId = bundle.getLong("roomId_or_uid");
        this.anchorUid = bundle.getLong("curr_room_uid");
    }
}
