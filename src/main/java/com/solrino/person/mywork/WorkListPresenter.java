/*
 * Loads an owner's works page by page for a filter tab and sends them to the WorkListView.
 * resetAndLoad clears the state and starts at page 1. Each loadWorkList call fetches the current
 * page, and a response appends its items to workList. Each request captures requestGeneration, so
 * a callback from before the latest reset is dropped. The first page also delivers the tab list
 * and the work count. Ended live rooms are removed before items are appended.
 */
package com.solrino.person.mywork;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.person.network.data.DataWork;
import com.solrino.person.network.response.ResponseWork;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import api.facade.PersonApiClient;

/**
 * <p>
 * 作品列表
 */
public class WorkListPresenter extends BasePresenter2<WorkListView> {

    private long ownerId;
    private String filterTab;
    /**
     * One-based page index. It advances only after a non-empty page is appended, so an empty or
     * failed page is requested again on the next load.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * The accumulated list. The same instance goes to showWorks on every page, so the view always
     * receives everything loaded so far.
     */
    private List<TimelineItemResp> workList = new ArrayList<>();

    /**
     * Incremented on each reset so that responses to earlier requests are ignored.
     */
    private int requestGeneration;

    public void resetAndLoad(long ownerId, String filterTab) {
        // The generation is bumped before the state is cleared, so an in-flight callback cannot
        // append to the new list.
        requestGeneration++;
        pageIndex = 1;
        workList.clear();
        this.ownerId = ownerId;
        this.filterTab = filterTab;
        loadWorkList();
    }

    public void loadWorkList() {
        final int generation = requestGeneration;
        PersonApiClient.getInstance().getWork(WorkListActivity.TAG, ownerId, filterTab, pageIndex, pageSize,
                getUI().isFilterSwitchOn() ? 1 : 0, new ApiCallback<ResponseWork>() {
                    @Override
                    public void onFailure2(Throwable e) {
                        boolean activityExist = isActivityExist();
                        if (!activityExist || generation != requestGeneration) {
                            return;
                        }
                        getUI().overRefreshAndLoadMore();
                        // Only a first-page failure shows the empty view; a failed later page
                        // keeps the rows already shown.
                        if (pageIndex == 1) {
                            getUI().showOrHideEmptyView(true);
                            getUI().showEmptyTip();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseWork response) {
                        boolean activityExist = isActivityExist();
                        if (!activityExist || generation != requestGeneration) {
                            return;
                        }
                        if (response != null) {
                            getUI().overRefreshAndLoadMore();
                            DataWork data = response.getData();
                            if (data == null) {
                                // Null data returns after refresh and load-more are ended, leaving
                                // the empty view as it was.
                                return;
                            }
                            List<TimelineItemResp> dataResps = data.getWorkList();
                            if (pageIndex == 1) {
                                List<DataTabResp> tabList = data.getTabList();
                                getUI().showTabs(tabList, data.getWorkCount());
                            }

                            if (dataResps != null) {
                                // An empty page disables load-more and does not advance pageIndex.
                                if (dataResps.size() <= 0) {
                                    getUI().setLoadMoreEnable(false);
                                } else {
                                    getUI().setLoadMoreEnable(true);
                                    // Filtering happens before appending. For example, a page of
                                    // 20 with 3 ended rooms adds 17 items, and load-more stays
                                    // enabled even if every item was removed.
                                    removeEndedRooms(dataResps);
                                    workList.addAll(dataResps);
                                    getUI().showWorks(workList);
                                    pageIndex++;
                                }
                            }
                            // The empty view follows the whole accumulated list, not just this
                            // page.
                            if (workList.size() <= 0) {
                                getUI().showOrHideEmptyView(true);
                                getUI().showEmptyTip();
                            } else {
                                getUI().showOrHideEmptyView(false);
                            }
                        }
                    }
                });
    }

    /**
     * Edits the given list in place through its iterator; null entries are skipped and kept, and
     * status 10 room items are removed.
     */
    private void removeEndedRooms(List<TimelineItemResp> dataResps) {
        Iterator<TimelineItemResp> iterator = dataResps.iterator();
        while (iterator.hasNext()) {
            TimelineItemResp dataResp = iterator.next();
            if (dataResp == null) {
                continue;
            }
            if (dataResp.isItemTypeRoom()) {
                DataLiveRoomInfo roomResp = dataResp.getRoomResp();
                // 10: live room has ended
                if (roomResp != null && roomResp.getStatus() == 10) {
                    iterator.remove();
                }
            }
        }
    }
}
