/*
 * Loads data for the room description screen and drives RoomDesView. readArguments sets the room
 * info and host flag, and onUICreate then either shows the host-empty state or requests the first
 * history page. History pages are appended to one list that is sent to the view whole.
 * loadNextPage moves the page forward, and a failed request moves it back. Column rooms come from
 * a separate request for up to six items, and navigation goes through RouteUtils and LiveRoomUtil.
 */
package com.solrino.room.roomdes;

import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLives;
import com.solrino.response.ResponseLivesList;
import com.solrino.room.R;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.network.ApiLiveModel;

import java.util.ArrayList;
import java.util.List;

import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.config7.SchemeUrls;

public class RoomDesPresenter extends BasePresenter2<RoomDesView> {
    /**
     * 1-based page number; incremented by loadNextPage before each request.
     */
    private int page = 1;
    private int pageSize = 5;
    private int listType = 1;
    /**
     * Collects every page received and is never cleared, so the view always gets all pages loaded
     * so far.
     */
    private List<DataLiveRoomInfo> historyLives = new ArrayList<>();
    private boolean isHost;
    // 房间信息
    private DataLiveRoomInfo roomInfo;

    private void loadHistoryLives() {
        if (roomInfo == null) {
            return;
        }
        ApiLiveModel.getDefault().queryHistoryLives(roomInfo.getUid(), 10, listType, page, pageSize, getUI().getRequestPage(), roomInfo.getLiveInterParamTag(), new ApiResponseCallback<ResponseLivesList>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (null == getUI() || getUI().isDestoryed()) {
                    return;
                }
                getUI().stopRefreshing();
                // Undoes loadNextPage's increment so the next load-more retries the same page: if
                // page 3 fails, page drops to 2 and the next load-more asks for 3 again. The first
                // page stays at 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(ResponseLivesList data) {
                if (null == getUI() || getUI().isDestoryed()) {
                    return;
                }
                getUI().stopRefreshing();
                // An unsuccessful response ends quietly once the spinner stops; only a missing
                // payload shows the error toast.
                if (data == null || !data.isSuccess()) {
                    return;
                }
                DataLives result = data.getData();
                if (result == null || result.getData() == null) {
                    getUI().showErrorToast(getString(R.string.query_history_live_rooms_failure));
                    return;
                }
                List<DataLiveRoomInfo> roomInfoList = result.getData();
                historyLives.addAll(roomInfoList);
                getUI().showHistoryLives(historyLives);
                // Load-more stays on while pages return any items, even a short page of two; the
                // first empty page turns it off.
                if (roomInfoList.size() > 0) {
                    getUI().setLoadMoreEnabled(true);
                } else {
                    getUI().setLoadMoreEnabled(false);
                }
            }
        });
    }

    public String getColumnCoverPic() {
        if (roomInfo != null && roomInfo.getCategoryInfo() != null) {
            return roomInfo.getCategoryInfo().getCoverPic();
        }
        // Null when the room has no column.
        return null;
    }

    public void loadNextPage() {
        page++;
        loadHistoryLives();
    }

    public void openColumn(long categoryId) {
        RouteUtils.open(getContext(),SchemeUrls.categoryUrl(categoryId));
        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_room_column");

    }

    /**
     * Opens the same URL as openColumn; only the analytics event differs.
     */
    public void openColumnMore(long categoryId) {
        RouteUtils.open(getContext(),SchemeUrls.categoryUrl(categoryId));
        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_room_column_more");
    }

    public void loadColumnRooms(long categoryId) {
        // Requests page 1 with six items; the view shows five and uses the sixth to decide on the
        // see-all entry.
        ApiLiveModel.getDefault().getProgramList(categoryId, 1, 6, getUI().getRequestPage(), new ApiResponseCallback<ResponseLivesList>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (null == getUI() || getUI().isDestoryed()) {
                    return;
                }
                // 获取分类下的房间列表失败，隐藏分类入口
                getUI().hideColumn();
            }

            @Override
            public void onSuccess(ResponseLivesList data) {
                if (null == getUI() || getUI().isDestoryed()) {
                    return;
                }
                if (data == null || data.getData() == null) {
                    getUI().hideColumn();
                    return;
                }
                DataLives roomInfoList = data.getData();
                getUI().showColumnRooms(roomInfoList.getData());
            }
        });
    }

    public void jumpToRoom(long roomId, Context context) {
        // roomInfo must already be set by readArguments; tapping the current room shows a toast
        // instead of navigating.
        if (roomId == roomInfo.getRoomId()) {
            getUI().showToast(R.string.same_room_msg);
            return;
        }
        LiveRoomUtil.queryAndJumpToRoom(context, getUI().getPageName(), roomId, 19001L);
    }

    public void readArguments(Bundle data) {
        isHost = data.getBoolean(LiveRoomDesFragment.KEY_IS_HOST);
        roomInfo = (DataLiveRoomInfo) data.getSerializable(LiveRoomDesFragment.KEY_DATA_LIVE_ROOM_INFO);
    }

    @Override
    public void onUICreate(Bundle savedInstanceState) {
        // Hosts get no history request.
        if (isHost) {
            getUI().showHostEmpty();
        } else {
            loadHistoryLives();
        }
    }
}
