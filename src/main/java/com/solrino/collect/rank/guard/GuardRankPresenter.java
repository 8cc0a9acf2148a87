/*
 * Loads one of three guard ranking lists for a room, pages through it, and pushes the merged
 * result to GuardRankView. parseArguments maps the tab name onto tabType 0, 1 or 2, and
 * loadRanking uses tabType to pick fetchGuardRankingPage, fetchGuardRankingSeason or
 * fetchGuardRankingTotal. Every success goes through renderRanking. page and rankList are shared
 * by all three paths: onRefresh resets page to 1, loadMore advances it, and failures step it back.
 * onRankItemClick logs analytics events and opens a user card or account page.
 */
package com.solrino.collect.rank.guard;

import android.os.Bundle;

import chat.JumpServiceLocator;

import analytics3.AnalyticsUtil;
import api.rank.RankRepository;
import app.diff.ListUtils;
import app.tallalio.InterParamTag;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.collect.R;
import com.solrino.collect.rank.data.DataGuardRankingList;
import com.solrino.collect.rank.data.ResponseGuardRankingList;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.room.utils.RoomPageManager;

import java.util.ArrayList;
import java.util.List;

import account.ServiceHub;

public class GuardRankPresenter extends BasePresenter2<GuardRankView> {

    private long roomId;
    private long anchorUid;
    private int tabType;
    private int page = 1;
    /**
     * pageSize is used only for tabType 0, and totalPageSize for tabs 1 and 2; both are 50.
     */
    private int pageSize = 50;
    private int totalPageSize = 50;
    private List<DataGuardRanking> rankList = new ArrayList<>();

    /** 解析页面参数，并根据tab名称确定榜单类型. */
    public void parseArguments(Bundle arguments) {
        // A null bundle leaves roomId, anchorUid and tabType at their current values; tabType
        // starts as 0.
        if (arguments == null) {
            return;
        }
        String tabName = arguments.getString("guard_ranking_tab_name");
        roomId = arguments.getLong("roomId_or_uid");
        anchorUid = arguments.getLong("curr_room_uid");
        // A null tab name keeps the current tabType. Otherwise tab_1 gives 0, tab_2 or the total
        // title gives 2, and any other name gives 1.
        if (tabName != null) {
            if (tabName.equals(getString(R.string.guard_ranking_tab_1))) {
                tabType = 0;
            } else if (tabName.equals(getString(R.string.guard_ranking_tab_2))
                    || tabName.equals(getString(R.string.guard_ranking_title_total))) {
                tabType = 2;
            } else {
                tabType = 1;
            }
        }
    }

    // region 加载方法
    public void onRefresh() {
        page = 1;
        loadRanking();
    }

    public void loadMore() {
        page++;
        loadRanking();
    }

    public void loadRanking() {
        // The three branches differ only in the repository method and page size; their callbacks
        // behave the same.
        if (tabType == 0) {
            RankRepository.Companion.getInstance()
                    .fetchGuardRankingPage(
                            roomId,
                            0,
                            page,
                            pageSize,
                            "Android_GuardRankingFragment",
                            getRoomInfo(),
                            new ApiResponseCallback<ResponseGuardRankingList>() {

                                @Override
                                public void onSuccess(ResponseGuardRankingList data) {
                                    renderRanking(data, tabType);
                                }

                                @Override
                                public void onFailure2(Throwable throwable) {
                                    // Stops the indicators only while the activity exists, then
                                    // rolls page back one step from whatever value it currently
                                    // holds. Page 1 is never decremented.
                                    if (isActivityExist()) {
                                        getUI().hideSkeleton();
                                        getUI().overRefreshAndLoadMore();
                                    }
                                    if (page > 1) {
                                        page--;
                                    }
                                }
                            });
        } else if (tabType == 2) {
            RankRepository.Companion.getInstance()
                    .fetchGuardRankingTotal(
                            roomId,
                            0,
                            page,
                            totalPageSize,
                            "Android_GuardRankingFragment",
                            getRoomInfo(),
                            new ApiResponseCallback<ResponseGuardRankingList>() {
                                @Override
                                public void onSuccess(ResponseGuardRankingList data) {
                                    renderRanking(data, tabType);
                                }

                                @Override
                                public void onFailure2(Throwable throwable) {
                                    if (isActivityExist()) {
                                        getUI().hideSkeleton();
                                        getUI().overRefreshAndLoadMore();
                                    }
                                    if (page > 1) {
                                        page--;
                                    }
                                }
                            });
        } else {
            RankRepository.Companion.getInstance()
                    .fetchGuardRankingSeason(
                            roomId,
                            0,
                            page,
                            totalPageSize,
                            "Android_GuardRankingFragment",
                            getRoomInfo(),
                            new ApiResponseCallback<ResponseGuardRankingList>() {
                                @Override
                                public void onSuccess(ResponseGuardRankingList data) {
                                    renderRanking(data, tabType);
                                }

                                @Override
                                public void onFailure2(Throwable throwable) {
                                    if (isActivityExist()) {
                                        getUI().hideSkeleton();
                                        getUI().overRefreshAndLoadMore();
                                    }
                                    if (page > 1) {
                                        page--;
                                    }
                                }
                            });
        }
    }

    /**
     * Shared success handler. It returns if the activity is gone and stops the indicators. On a
     * successful reply it shows bottom info, merges the page into rankList, and refreshes the
     * total, list, load-more and empty state. An unsuccessful reply steps page back, but a
     * successful reply with null data does not.
     */
    private void renderRanking(ResponseGuardRankingList data, int tabType) {
        if (isActivityDestoryed()) {
            return;
        }
        getUI().hideSkeleton();
        getUI().overRefreshAndLoadMore();
        if (data != null && data.isSuccess()) {
            DataGuardRankingList rankingList = data.getData();
            if (rankingList == null) {
                return;
            }
            getUI().showBottomResp(rankingList.getBottomResp(), tabType);
            if (rankingList.getData() == null) {
                return;
            }
            List<DataGuardRanking> list = rankingList.getData();
            // isFirstPage reads the field when the reply arrives, so a refresh clears rankList
            // only at that point.
            boolean isFirstPage = page == 1;
            if (isFirstPage) {
                rankList.clear();
                list = ListUtils.copyList(list);
            }
            List<DataGuardRanking> subtractList = ListUtils.subtractList(rankList, list);
            if (subtractList != null && subtractList.size() > 0) {
                rankList.addAll(subtractList);
            }
            getUI().showTotalDiamond(rankingList.getTotalDiamond(), tabType);
            getUI().showGuardList(rankList, isFirstPage);
            // Load more is switched on only when the signed-in account is this anchor (see
            // getAnchorUid) and the page had items. For every other account it is switched off
            // after each reply.
            if (getAnchorUid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                getUI().setLoadMoreEnable(list.size() != 0);
            } else {
                getUI().setLoadMoreEnable(false);
            }
            getUI().showOrHideEmptyView(rankList.size() <= 0);
        } else if (page > 1) {
            page--;
        }
    }

    /**
     * Returns null unless the UI reports itself active, in which case the live room tag from
     * RoomPageManager goes with the request.
     */
    private InterParamTag getRoomInfo() {
        InterParamTag interParamTag = null;
        if (getUI() != null && getUI().isUiActive()) {
            interParamTag = RoomPageManager.INSTANCE.getLiveInterParamTag2();
        }
        return interParamTag;
    }

    public void jumpToHangUpMic(
            int channelId, boolean isSwitchInactive, int inviteFrom, long vChannelVartualUid) {
        // channelId 1 opens the dialog with the current room's info unless isSwitchInactive is
        // true, in which case nothing happens. Other channel ids open it without room info.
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
     * curPlayStatus 1 logs a this-rank or total-rank event by comparing tabName against tab_1, so
     * tabName must be non-null there. Status 2 logs by isAnchor plus the single-item event. Both
     * then show the user card. Any other value opens the account page and logs the single-item
     * event.
     */
    public void onRankItemClick(
            long uid, String nickName, boolean isAnchor, int curPlayStatus, String tabName) {
        if (curPlayStatus == 1) {
            if (tabName.equals(getString(R.string.guard_ranking_tab_1))) {
                AnalyticsUtil.logPageStart(
                        getContext(), "click_liveroom_shouhuranklist_anchor_thisrank");
            } else {
                AnalyticsUtil.logPageStart(
                        getContext(), "click_liveroom_shouhuranklist_anchor_totalrank");
            }

            getUI().showUserCard(uid, nickName);
        } else if (curPlayStatus == 2) {
            if (isAnchor) {
                AnalyticsUtil.logPageStart(
                        getContext(), "click_playback_shouhuranklist_anchor_totalrank");
            } else {
                AnalyticsUtil.logPageStart(
                        getContext(), "click_playback_shouhuranklist_audience_totalrank");
            }
            AnalyticsUtil.logPageStart(getContext(), "click_totalranklist_singleitem");
            getUI().showUserCard(uid, nickName);
        } else {
            JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), uid);
            AnalyticsUtil.logPageStart(getContext(), "click_totalranklist_singleitem");
        }
    }

    /**
     * Falls back to roomId when anchorUid is 0 or negative, as when the curr_room_uid key is
     * missing. For example, anchorUid 0 with roomId 12345 returns 12345.
     */
    private long getAnchorUid() {
        if (anchorUid <= 0) {
            return roomId;
        } else {
            return anchorUid;
        }
    }
}
