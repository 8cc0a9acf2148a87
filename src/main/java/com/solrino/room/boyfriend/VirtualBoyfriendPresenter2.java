/*
 * Loads the paged virtual-lover feed for one of three modes and pushes each result to
 * BoyfriendFeedView. setMode first shows that mode's cached first page and then refreshes; refresh
 * restarts from page 1; loadMore asks for the current page. Every request bumps requestSeq, and
 * its callbacks act only if that number is still the latest, so responses overtaken by a newer
 * request are dropped. A successful first page with items is stored in LoverPageCache under the
 * current mode.
 */
package com.solrino.room.boyfriend;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.live.DataVirtualLoverFeed;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataVirtualLoverFeedList;
import com.solrino.room.network.response.ResponseVirtualLoverFeedList;

import app.lover.cache.LoverPage;
import app.lover.cache.LoverPageCache;
import adv.LiveAdvReporter;

import java.util.ArrayList;
import java.util.List;

public class VirtualBoyfriendPresenter2 extends BasePresenter2<BoyfriendFeedView> {
    /**
     * The next page to request; it is advanced only when a response reports a following page.
     */
    private int page = 1;
    public static final int MODE_CHAT = 1;
    public static final int MODE_SONG = 2;
    public static final int MODE_SLEEP = 3;

    /**
     * One of the MODE_* values; the same constants are used by VirtualBoyfriendAdapter as scene
     * values.
     */
    public int mode = MODE_CHAT;
    /**
     * Guards against overlapping requests. While true, loadMore calls are dropped.
     */
    private boolean loading;
    /**
     * Each request captures the new value, and a callback whose captured value is no longer
     * current returns at once. For example, after refresh issues request 3, a late reply to
     * request 2 is dropped.
     */
    private int requestSeq;


    public VirtualBoyfriendPresenter2() {
    }

    private void requestFeedList(final int page, int mode) {
        // This check drops loadMore while a request is in flight. refresh clears the flag first,
        // so it always sends a request.
        if(loading) return;
        loading = true;
        final int seq = ++requestSeq;
        // Each request asks for 20 items for the given page and mode.
        ApiLiveModel.getDefault().getVirtualLoverFeedList(getUI().getPageName(),
                page, 20, mode,
                new ApiResponseCallback<ResponseVirtualLoverFeedList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (seq != requestSeq || !isActivityExist()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        loading = false;
                        getUI().overRefreshAndLoadMore();
                        // Inside the callbacks, page is the captured parameter, not the field, so
                        // only replies to first-page requests end the refresh.
                        if (page == 1) {
                            getUI().finishRefresh();
                            getUI().hideLoading();
                            getUI().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseVirtualLoverFeedList response) {
                        if (seq != requestSeq || !isActivityExist()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        loading = false;
                        getUI().overRefreshAndLoadMore();
                        List<DataVirtualLoverFeed> list = null;
                        if (response != null && response.isSuccess()) {
                            DataVirtualLoverFeedList data = response.getData();
                            if (data != null) {
                                boolean hasNext = data.isHasNextPage();
                                list = data.getDataList();
                                getUI().showFeedList(page, data.getBackgroundUrl(), list, hasNext);
                                getUI().showError(data.getIntroduction());
                                openRoomList(list);
                                // When hasNext is false the page stays the same, so a later
                                // loadMore requests that same page again.
                                if (hasNext) {
                                    VirtualBoyfriendPresenter2.this.page++;
                                }
                            }
                            // Only a non-empty first page is cached, keyed by the mode held at
                            // reply time.
                            if (list != null && !list.isEmpty() && page == 1) {
                                LoverPageCache.putCache(toCacheType(VirtualBoyfriendPresenter2.this.mode), data);
                                getUI()
                                        .trackEvent(
                                                "virtualLover_feed_refresh",
                                                "4",
                                                null);
                            }
                        }
                        if (page == 1) {
                            getUI().finishRefresh();
                            getUI().hideLoading();
                            getUI().showLoading();
                        }
                    }
                });
    }


    /**
     * Any value other than MODE_CHAT or MODE_SONG maps to the sleep cache entry.
     */
    private LoverPage toCacheType(int mode) {
        if(mode == MODE_CHAT) {
            return LoverPage.VIRTUAL_LOVER_CHAT;
        } else if(mode == MODE_SONG) {
            return LoverPage.VIRTUAL_LOVER_SONG;
        } else {
            return LoverPage.VIRTUAL_LOVER_SLEEP;
        }
    }

    /**
     * A cached list is shown as page 1 with hasNext set to true. Without a cache entry nothing
     * changes, and the skeleton stays until the network reply.
     */
    private void loadCachedFeed(int mode) {
        DataVirtualLoverFeedList cache = LoverPageCache.getCache(toCacheType(mode), DataVirtualLoverFeedList.class);
        if(cache == null) return ;
        getUI().showFeedList(1, cache.getBackgroundUrl(), cache.getDataList(), true);
        getUI().hideSkeleton();
    }

    /**
     * Collects the room data of each non-null feed and reports the collected list to
     * LiveAdvReporter; an empty or null list reports nothing.
     */
    private void openRoomList(List<DataVirtualLoverFeed> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        List roomList = new ArrayList<>();
        for (DataVirtualLoverFeed info : dataList) {
            if (info == null) {
                continue;
            }
            roomList.add(info.getRoomResp());
        }
        if (roomList.size() == 0) {
            return;
        }
        LiveAdvReporter.Companion.reportAdvGet(roomList, getContext());
    }



    /**
     * The cache is shown before refresh so that the cached list is visible while the network
     * request is pending.
     */
    public void setMode(int mode) {
        this.mode = mode;
        loadCachedFeed(mode);
        refresh();
    }

    public void refresh() {
        page = 1;
        loading = false;
        requestFeedList(page, mode);
    }

    /**
     * Requests the current page; the call is dropped while another request is loading.
     */
    public void loadMore() {
        requestFeedList(page, mode);
    }
}
