/*
 * Loads the followed-feed timeline page by page, fills the base presenter's timelineItems and
 * drives AttentionLiveView through its skeleton, empty, login-guide, refresh and load-more states.
 * Each request goes through loadByTabType. A successful page that has a next page but no items
 * triggers a request for the following page, up to MAX_EMPTY_PAGES times in a row. Meanwhile
 * pendingLivingRoom carries a skipped first page's living-room header to the first page that is
 * actually shown. Room items of each shown page are reported for exposure, and a RefreshEvent,
 * received only between onUICreate and onUIDestory, reloads and scrolls to the top.
 */
package com.solrino.collect.attention;

import android.os.Bundle;

import com.solrino.base.network.ApiCallback;
import com.solrino.collect.dynamic.ui.AutoPlayFeedPresenter;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingRoomResp;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.response.ResponseDynamicFeedFlow;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import account.ServiceHub;
import refresh.RefreshEvent;
import app.eventbus.EventBusHelper;
import app.api.dynamic.DynamicFeedApi;
import adv.LiveAdvReporter;

/**
 * 关注tab 动态列表。
 */
public class AttentionLivePresenter extends AutoPlayFeedPresenter {

    /**
     * Caps consecutive skipped empty pages. If pages 1, 2 and 3 are empty but each reports a next
     * page, pages 2, 3 and 4 are requested; if page 4 is also empty the chain stops and the list
     * is shown as is, so one load makes at most four requests.
     */
    private static final int MAX_EMPTY_PAGES = 3;

    /**
     * Number of empty pages skipped in the current chain; set back to zero once a page is shown, a
     * request fails or the response is unusable.
     */
    private int emptyPageCount = 0;

    /**
     * Living-room header from page 1 when page 1 was empty and skipped; the next page that is
     * displayed uses it and clears it.
     */
    private DataLivingRoomResp pendingLivingRoom;

    /**
     * Collects the room payload of every non-null room-type item and reports them as one batch;
     * nothing is sent for a null or empty list or one without rooms.
     */
    private void exposeLivingRooms(List<TimelineItemResp> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        List<DataLiveRoomInfo> rooms = new ArrayList<>();
        for (TimelineItemResp item : itemList) {
            if (item != null && item.isItemTypeRoom()) {
                rooms.add(item.getRoomResp());
            }
        }
        if (rooms.isEmpty()) {
            return;
        }
        LiveAdvReporter.Companion.reportHeatingShowList(rooms, getContext());
    }

    @Override
    public void loadByTabType() {
        // The feed is paged by pageIndex over the base's supported item types; no cursor is kept
        // (the response carries none), so none is sent.
        DynamicFeedApi.INSTANCE.fetchFeedFlow(supportedItemTypes, pageIndex, pageSize, null, new ApiCallback<ResponseDynamicFeedFlow>() {
            @Override
            public void onFailure2(Throwable th) {
                // The reset happens before the activity check, so a skip chain ends even when the
                // screen is gone.
                emptyPageCount = 0;
                pendingLivingRoom = null;
                if (!isActivityExist()) {
                    return;
                }
                getUI().refreshList();
                ((AttentionLiveView) getUI()).hideSkeleton();
                getUI().showEmpty();
                getUI().onLoadComplete();
                ((AttentionLiveView) getUI()).setPageLoading(false);
                // Only a failed first page switches between the login guide (logged out) and the
                // refresh indicator (logged in); a failed later page leaves that state alone.
                if (pageIndex == 1) {
                    if (ServiceHub.getInstance().getAccountService().isLogin()) {
                        ((AttentionLiveView) getUI()).hideLoginGuide();
                        getUI().setRefreshing(true);
                    } else {
                        ((AttentionLiveView) getUI()).showLoginGuide();
                        getUI().setRefreshing(false);
                    }
                    ((AttentionLiveView) getUI()).setPageLoading(true);
                }
            }

            @Override
            public void onSuccess(ResponseDynamicFeedFlow resp) {
                // Returns before touching the view once the activity is gone; in that case
                // emptyPageCount and pendingLivingRoom keep their values.
                if (!isActivityExist()) {
                    return;
                }
                ((AttentionLiveView) getUI()).hideSkeleton();
                // A null, failed or data-less response redraws the current list and turns off load
                // more. pageIndex and timelineItems stay unchanged.
                if (resp == null || !resp.isSuccess() || resp.getData() == null) {
                    emptyPageCount = 0;
                    pendingLivingRoom = null;
                    getUI().refreshList();
                    getUI().setLoadMoreEnabled(false);
                    return;
                }

                DataDynamicFeedFlow data = resp.getData();
                List<TimelineItemResp> itemList = data.getDynamic();
                boolean hasNextPage = data.hasNextPage();
                // Read before pageIndex is incremented below, so it describes the page just
                // received.
                boolean isFirstPage = pageIndex == 1;
                if (isFirstPage) {
                    // Page 1 replaces the list; later pages, including those reached by skipping,
                    // append to it.
                    timelineItems.clear();
                }
                if (hasNextPage) {
                    pageIndex++;
                    // 返回数据但没有动态时, 继续加载下一页。
                    if ((itemList == null || itemList.isEmpty()) && emptyPageCount < MAX_EMPTY_PAGES) {
                        // A skipped page 1 parks its header here, because the recursive call sees
                        // pageIndex 2 and would not read it again.
                        if (isFirstPage) {
                            pendingLivingRoom = data.getLivingRoomDataResp();
                        }
                        emptyPageCount++;
                        // pageIndex has already moved on, so this asks for the following page.
                        // MAX_EMPTY_PAGES bounds the recursion.
                        loadByTabType();
                        return;
                    }
                }
                emptyPageCount = 0;
                getUI().refreshList();
                getUI().setLoadMoreEnabled(hasNextPage);
                DataLivingRoomResp livingRoom = null;
                // Page 1 supplies its own header; a later page uses one left by a skipped page 1,
                // e.g. page 1 empty, page 2 shown with page 1's header.
                if (isFirstPage) {
                    livingRoom = data.getLivingRoomDataResp();
                } else if (pendingLivingRoom != null) {
                    livingRoom = pendingLivingRoom;
                    pendingLivingRoom = null;
                }
                // The header is shown only when LoginFactory's login util reports a login and
                // there is a header to show.
                if (LoginFactory.getInstance().getLoginUtil().isLogin() && livingRoom != null) {
                    ((AttentionLiveView) getUI()).showLivingRoomHeader(livingRoom);
                }
                if (itemList != null) {
                    timelineItems.addAll(itemList);
                }
                // An empty result shows the login guide to logged-out users and keeps the refresh
                // indicator on for logged-in ones.
                if (timelineItems.isEmpty()) {
                    if (ServiceHub.getInstance().getAccountService().isLogin()) {
                        ((AttentionLiveView) getUI()).hideLoginGuide();
                        getUI().setRefreshing(true);
                    } else {
                        ((AttentionLiveView) getUI()).showLoginGuide();
                        getUI().setRefreshing(false);
                    }
                } else {
                    ((AttentionLiveView) getUI()).hideLoginGuide();
                    getUI().setRefreshing(false);
                    getUI().showTimeline(timelineItems);
                }
                // Exposure covers this page's items, not the whole timelineItems.
                exposeLivingRooms(itemList);
            }
        });
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        reload();
        // The cast is guarded, so a UI that is not an AttentionLiveView is reloaded without
        // scrolling.
        if (getUI() instanceof AttentionLiveView) {
            AttentionLiveView ui = (AttentionLiveView) getUI();
            ui.scrollToTop();
        }
    }

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        // Pairs with the unregister in onUIDestory, so RefreshEvent reaches this presenter only
        // while its UI exists.
        EventBusHelper.register(this);
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        EventBusHelper.unregister(this);
    }

}
