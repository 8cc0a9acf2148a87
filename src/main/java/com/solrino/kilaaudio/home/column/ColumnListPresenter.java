/*
 * Feeds a ColumnListView with a paged list of columns, a banner strip and live room details.
 * loadColumnList keeps paging state in pageIndex and a server-supplied cursor, and appends each
 * page to one shared columnList. The view receives that whole list after every response, whether
 * or not the request succeeded. refreshColumnList resets the page to 1, so the next successful
 * page replaces the list. Banner loading falls back to an empty list on failure, and each callback
 * that touches the view first checks that the view is still there.
 */
package com.solrino.kilaaudio.home.column;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.column.DataColumnAdvsList;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.column.DataColumnInfoList;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.response.ResponseColumnAvdsList;
import com.solrino.response.ResponseColumnInfoList;
import com.solrino.response.ResponseLiveRoomInfo;

import java.util.ArrayList;
import java.util.List;

import analytics3.AnalyticsUtil;
import app.api.ApiRequests;
import app.network.ApiClient;
import net.lanvotro.NetworkUtils2;

public class ColumnListPresenter extends BasePresenter2<ColumnListView> {

    /**
     * Number of columns requested per page.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Next page to request; starts at 1 and advances only when a page returns items.
     */
    private int pageIndex = 1;
    /**
     * Cursor sent with each request, replaced by the cursor from each successful response that has
     * data.
     */
    private long cursor = 1;
    private long lastCursor = 0;
    private ArrayList<String> history = new ArrayList<>();
    /**
     * All columns loaded so far; the same instance is handed to the view every time.
     */
    private ArrayList<DataColumnInfo> columnList = new ArrayList<>();

    /**
     * Requests the page at pageIndex with the current cursor and the factor filter. On success
     * with a list, page 1 clears columnList first. An empty page disables load-more and leaves
     * pageIndex alone, while a non-empty page increments it; then the items are appended. For
     * example, after pages 1 and 2 return 20 items each, pageIndex is 3 and columnList holds 40,
     * and after a refresh the next success replaces those 40.
     */
    public void loadColumnList(final String factor) {
        ApiRequests.getInstance().getColumnContent(cursor, pageIndex, PAGE_SIZE, factor,
                new ApiResponseCallback<ResponseColumnInfoList>() {
                    @Override
                    public void onFailure2(Throwable error) {
                        if (getUI() != null && !getUI().isDestoryed()) {
                            getUI().hideLoading();
                            // On failure the view still gets the existing list, so it stops
                            // loading with unchanged content.
                            getUI().showColumnList(columnList);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseColumnInfoList result) {
                        if (result != null && result.isSuccess()
                                && getUI() != null && !getUI().isDestoryed()) {
                            DataColumnInfoList receiveData = result.getData();
                            if (receiveData != null) {
                                // The cursor is updated even when this page's list turns out to be
                                // null.
                                cursor = receiveData.getCursor();
                            }
                            List<DataColumnInfo> list = null;

                            if (receiveData != null) {
                                list = receiveData.getData();
                            }
                            getUI().hideLoading();

                            if (list != null) {
                                //当前为第一页面，需要先清除所有数据
                                if (pageIndex == 1) {
                                    columnList.clear();
                                }

                                if (list.size() == 0) {
                                    getUI().setLoadMoreEnabled(false);
                                } else {
                                    pageIndex += 1;
                                }
                                columnList.addAll(list);
                            }
                            // Called even when list is null, which redisplays the unchanged list.
                            getUI().showColumnList(columnList);
                        } else if (getUI() != null && !getUI().isDestoryed()) {
                            // An unsuccessful or null result with a live view is handled the same
                            // way as a network failure.
                            getUI().hideLoading();
                            getUI().showColumnList(columnList);
                        }
                    }
                });
    }

    /**
     * Resets to page 1 and re-enables load-more before loading. The cursor is not reset, so the
     * first-page request sends whatever cursor the last response set.
     */
    public void refreshColumnList(String factor) {
        pageIndex = 1;
        getUI().setLoadMoreEnabled(true);
        loadColumnList(factor);
    }

    /**
     * Ignores a null banner; otherwise logs an analytics page event and opens the banner's encoded
     * link through RouteUtils.
     */
    public void onBannerClick(DataAdv adv) {
        if (adv == null) {
            return;
        }
        AnalyticsUtil.logPageStart(getContext(), "click_catagorylist_banner");
        String link = adv.getEncodelink();
        RouteUtils.openLink(getContext(), link);
    }

    /**
     * Loads the banners for the list page. A failed call or an unsuccessful response shows an
     * empty list. A successful response with null data shows nothing, and a successful one passes
     * its banner list on as given, which may be null.
     */
    public void loadBanners() {
        ApiRequests.getInstance().getColumnAvdsList("Android_ColumnListActivity",
                new ApiResponseCallback<ResponseColumnAvdsList>() {
                    @Override
                    public void onFailure2(Throwable error) {
                        if (getUI() != null && !getUI().isDestoryed()) {
                            getUI().showBanners(new ArrayList<DataAdv>());
                        }
                    }

                    @Override
                    public void onSuccess(ResponseColumnAvdsList result) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        if (result != null &&
                                result.isSuccess()) {
                            DataColumnAdvsList data = result.getData();
                            if (data != null) {
                                ArrayList<DataAdv> advs = data.getData();
                                getUI().showBanners(advs);
                            }
                        } else {
                            getUI().showBanners(new ArrayList<DataAdv>());
                        }
                    }
                });
    }

    /**
     * Checks connectivity first and, when offline, shows a disconnected toast without making any
     * request. Failures are ignored. Success updates the view only when it is present and not
     * detached, a different check from the isDestoryed test used elsewhere.
     */
    public void loadLiveRoomInfo(final long roomId, String url) {
        if (!NetworkUtils2.isConnected(AppInitializer.getInstance().getContext())) {
            this.getUI().showToast(getString(R.string.publish_live_net_disconnect));
            return;
        }
        ApiClient.getInstance().fetchLiveRoomInfo(roomId, url, null,
                new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public void onFailure2(Throwable error) {
                    }

                    @Override
                    public void onSuccess(ResponseLiveRoomInfo result) {
                        if (result != null && result.isSuccess() &&
                                getUI() != null && !getUI().isDetached()) {
                            DataLiveRoomInfo roomInfo = result.getData();
                            getUI().showLiveRoomInfo(roomInfo);
                        }
                    }
                });
    }
}
