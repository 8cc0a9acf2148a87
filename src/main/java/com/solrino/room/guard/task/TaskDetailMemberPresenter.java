/*
 * Pages a task's member list from the server for one TaskDetailMemberFragment. readArguments must
 * run first to fill in the account id and the task, panel and completion types. onRefresh resets
 * to page 1 and loadNextPage advances; both then call requestMembers. Each response is appended to
 * memberList, which is cleared when page 1 arrives, and the whole accumulated list is passed to
 * the view. pageIndex is shared with the callbacks, which drop stale responses and step the index
 * back when a later page fails.
 */
package com.solrino.room.guard.task;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.room.manager.LiveRoomEnterHelper;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataGuardTaskMemberList;
import com.solrino.room.network.response.ResponseGuardTaskMemberListInfo;

import java.util.ArrayList;
import java.util.List;

import account.ServiceHub;

public class TaskDetailMemberPresenter extends BasePresenter2<TaskDetailMemberView> {

    /**
     * Page 1 is the first page, and each request asks for 20 members.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * The same list object is handed to showMembers on every success, growing page by page.
     */
    private List<DataGuardRanking> memberList = new ArrayList<>();
    private long accountId;
    private int panelType = 0;
    private int completedType = 0;
    private int taskType;

    /**
     * open room with type
     */
    public void openRoom(int roomType, long roomId) {
        LiveRoomEnterHelper.openWithType(getContext(), roomType, roomId);
    }

    public void readArguments(Bundle args) {
        accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        completedType = args.getInt(TaskDetailMemberFragment.KEY_COMPLETED_TYPE);
        panelType = args.getInt(TaskDetailMemberFragment.KEY_PANEL_TYPE);
        taskType = args.getInt(TaskDetailMemberFragment.KEY_TASK_TYPE);
    }

    public void onRefresh() {
        pageIndex = 1;
        requestMembers();
    }

    public void loadNextPage() {
        pageIndex++;
        requestMembers();
    }

    public void requestMembers() {
        // Captures the page this request is for, so the callbacks can tell whether pageIndex has
        // moved on. Example: loadNextPage moves to page 2, then onRefresh resets to 1 before page
        // 2 returns. The page 2 response sees 2 != 1 and is dropped.
        final int requestedPage = pageIndex;
        ApiLiveModel.getDefault()
                .getFansGroupTaskCompletedDetail(TaskDetailMemberFragment.TAG,
                        pageIndex, pageSize, accountId, taskType, panelType, completedType,
                        new ApiCallback<ResponseGuardTaskMemberListInfo>() {
                    @Override
                    public void onSuccess(ResponseGuardTaskMemberListInfo responseGuardTaskMemberListInfo) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        if (requestedPage != pageIndex) {
                            return;
                        }
                        // Ends the refresh and load-more indicators before any of the outcomes
                        // below.
                        getUI().overRefreshAndLoadMore();
                        if (null != responseGuardTaskMemberListInfo) {
                            if (responseGuardTaskMemberListInfo.isSuccess()) {
                                DataGuardTaskMemberList data = responseGuardTaskMemberListInfo.getData();
                                if (null == data) {
                                    getUI().showOrHideEmptyView(memberList.isEmpty());
                                    getUI().setLoadMoreEnable(false);
                                    return;
                                }
                                if (null == data.getFansGroupTaskDetailList()) {
                                    getUI().showOrHideEmptyView(memberList.isEmpty());
                                    getUI().setLoadMoreEnable(false);
                                    return;
                                }
                                List<DataGuardRanking> fansGroupTaskDetailList = data.getFansGroupTaskDetailList();
                                // Only a page 1 response clears the accumulated members, so a
                                // refresh replaces the list while later pages append.
                                final boolean isRefresh = requestedPage == 1;
                                if (isRefresh) {
                                    memberList.clear();
                                }
                                memberList.addAll(fansGroupTaskDetailList);
                                getUI().showMembers(memberList, isRefresh);
                                // An empty page turns load-more off, which is how the end of the
                                // list is detected.
                                getUI().setLoadMoreEnable(fansGroupTaskDetailList.size() != 0);
                                getUI().showOrHideEmptyView(memberList.isEmpty());
                                return;
                            }
                        }
                        // A failed page steps pageIndex back so the next loadNextPage asks for it
                        // again. For example, page 3 failing leaves pageIndex at 2.
                        if (requestedPage > 1) {
                            pageIndex = requestedPage - 1;
                        }
                        getUI().showOrHideEmptyView(memberList.isEmpty());
                        getUI().setLoadMoreEnable(false);
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // Steps back only if no newer request has moved pageIndex. This happens
                        // before the view check, so the index stays right even when the view is
                        // gone.
                        if (requestedPage > 1 && pageIndex == requestedPage) {
                            pageIndex = requestedPage - 1;
                        }
                        if (null == getUI() || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().overRefreshAndLoadMore();
                    }
                });
    }
}
