/*
 * Loads the paged list of shut-up or blacklisted users for one room and removes users from it,
 * reporting each result to a BlackListView. readArguments fills listType, roomId and fromType from
 * the fragment's arguments, and every list and remove request then carries these values.
 * loadBlackList asks for the current page with pageSize rows. It replaces the view's rows on page
 * 1, appends them on later pages, and moves to the next page only after a non-empty successful
 * reply. refresh starts again at page 1, and the loading flag with requestSeq drops overlapping
 * and stale requests.
 */
package com.solrino.collect.forbid.list;

import android.os.Bundle;

import app.log.AppLogger;
import network.CollectApi;
import app.network.response.BlackListResponse;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.network.data.DataBlackList;
import com.solrino.collect.network.data.DataBlackUserInfo;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;

import java.util.ArrayList;
import java.util.HashMap;

public class BlackListPresenter extends BasePresenter2<BlackListView> {
    public static final String TAG = "com.solrino.collect.forbid.list.g";

    /**
     * Next page to request, counted from 1; it only grows after a page arrives with at least one
     * row.
     */
    private int page = 1;
    private int pageSize = 20;

    private long roomId;
    private int listType;
    private int fromType;
    /**
     * The loading flag blocks overlapping requests. Both callbacks of the current request clear it
     * before checking the activity, so a closed page cannot leave it set.
     */
    private boolean loading;
    /** Identifies the latest list request; replies to older requests are ignored. */
    private int requestSeq;

    /**
     * Missing keys read as 0, and a null bundle keeps the earlier values; this must run before the
     * list is loaded or the adapter reads the list and from types.
     */
    public void readArguments(Bundle args) {
        if (args != null) {
            listType = args.getInt(ShutUpAndAdBlackListFragment.KEY_LIST_TYPE);
            roomId = args.getLong(ShutUpAndAdBlackListFragment.KEY_ROOM_ID);
            fromType = args.getInt(ShutUpAndAddBlackContainFragment.BUNDLE_FROM_TYPE);
        }
    }

    public int getFromType() {
        return fromType;
    }

    public int getListType() {
        return listType;
    }

    public void loadBlackList() {
        if (loading) {
            return;
        }
        loading = true;
        // Each callback compares this captured number with requestSeq and returns at once when
        // they differ, so it never touches the newer request's loading flag or the view.
        final int seq = ++requestSeq;
        CollectApi.getInstance().getBlackList(
                page,
                pageSize,
                listType,
                roomId,
                getUI().getPageName(),
                new ApiResponseCallback<BlackListResponse>() {
                    @Override
                    public void onSuccess(BlackListResponse response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().overRefreshAndLoadMore();
                            // A failed reply, missing data or an empty row list all end paging:
                            // page 1 shows the empty view, and later pages keep the rows already
                            // shown. Example: page 1 returns 20 rows and page becomes 2; if page 2
                            // returns none, load-more is turned off and page stays 2.
                            if (response == null
                                    || !response.isSuccess()
                                    || response.getData() == null
                                    || response.getData().getData() == null
                                    || response.getData().getData().size() == 0) {
                                if (page == 1) {
                                    getUI().showOrHideEmptyView(true);
                                }
                                getUI().setLoadMoreEnable(false);
                                return;
                            }

                            getUI().setLoadMoreEnable(true);
                            if (response.isSuccess() && response.getData() != null) {
                                DataBlackList data = response.getData();
                                if (page == 1) {
                                    // Rows are copied into a new ArrayList, so the view holds a
                                    // list separate from the response.
                                    getUI().showBlackUsers(new ArrayList<>(data.getData()));
                                } else {
                                    getUI().appendBlackUsers(new ArrayList<>(data.getData()));
                                }
                                getUI().showOrHideEmptyView(false);
                                // This is the only place page advances, so a failed or empty
                                // request asks for the same page on the next call.
                                page = page + 1;
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            // On failure only the first page falls back to the empty view; later
                            // pages keep the rows already loaded.
                            if (page == 1) {
                                getUI().showOrHideEmptyView(true);
                            }
                            getUI().overRefreshAndLoadMore();
                        }
                        // Logged even when the activity no longer exists.
                        AppLogger.liveInfo(TAG, throwable.getMessage());
                    }
                }
        );
    }

    public void removeBlackUser(final DataBlackUserInfo data) {
        if (data == null) {
            AppLogger.liveInfo(TAG, "data == null");
            return;
        }
        CollectApi.getInstance().removeBlackUser(roomId, data.getId(), listType,
                getUI().getPageName(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (isActivityExist()) {
                            // The view hears of the removal only when the server reports success;
                            // unsuccessful replies change nothing, and transport failures are only
                            // logged.
                            if (response != null && response.isSuccess()) {
                                getUI().onBlackUserRemoved(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.liveInfo(TAG, throwable.getMessage());
                    }
                }
        );
    }

    public void trackRemoveEvent() {
        // fromType 1 maps to sourcetype "2", and every other fromType, including 0 from missing
        // arguments, maps to "3"; type carries listType, for example 2 for the shut-up list.
        int pageType = 0;
        if (getFromType() == 1) {
            pageType = 1;
        }

        HashMap<String, String> params = new HashMap<>(2);
        params.put("type", String.valueOf(getListType()));
        params.put("sourcetype", pageType == 0 ? "3" : "2");

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "jiechujinyan_done")
                .setSource("1")
                .setParams(params)
                .report();
    }

    public void refresh() {
        // Restarts from page 1. A load still running is superseded and its reply ignored.
        page = 1;
        // Clearing the flag lets loadBlackList pass its guard even while an earlier request is
        // still in flight.
        loading = false;
        loadBlackList();
    }
}
