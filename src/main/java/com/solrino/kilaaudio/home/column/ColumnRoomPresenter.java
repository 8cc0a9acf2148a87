/*
 * Loads a column's rooms page by page for a ColumnRoomListView and opens a chosen room. loadRooms
 * keeps pageIndex and one accumulated roomList, clearing the list on page 1 and appending later
 * pages. refreshRooms restarts at page 1. enterRoom fetches the room's info first and only then
 * hands its id to LiveRoomUtil for the jump. A failed room-list load shows zero rooms with a null
 * list rather than the rooms already loaded.
 */
package com.solrino.kilaaudio.home.column;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLives;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.response.ResponseLivesList;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.network.ApiLiveModel;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;

public class ColumnRoomPresenter extends BasePresenter2<ColumnRoomListView> {

    /**
     * Rooms requested per page.
     */
    public static final int PAGE_SIZE = 50;

    /**
     * Next page to fetch; advances only when a page returns rooms.
     */
    private int pageIndex = 1;
    private ArrayList<DataLiveRoomInfo> roomList = new ArrayList<>();

    /**
     * Ignores a null room. Otherwise the room is fetched again by id, and the jump uses the id
     * from the response, only while the view is alive. A failed response that has a header toasts
     * its code, and transport errors are dropped.
     */
    public void enterRoom(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }

        ApiClient.getInstance().fetchLiveRoomInfo(roomInfo.getRoomId(),
                "Android_FragmentColumnRoomList", null,
                new ApiResponseCallback<ResponseLiveRoomInfo>() {
            @Override
            public void onFailure2(Throwable error) {

            }

            @Override
            public void onSuccess(ResponseLiveRoomInfo result) {
                if (result != null && result.isSuccess()) {
                    if (getUI() != null && !getUI().isDestoryed()) {
                        DataLiveRoomInfo roomInfo = result.getData();
                        if (roomInfo != null) {
                            LiveRoomUtil.queryAndJumpToRoom(getContext(),
                                    getUI().getPageName(),
                                    roomInfo.getRoomId(), 11007);
                        }
                    }
                } else if (result != null && result.getBaseHeader() != null) {
                    ToastUtils.show4("queryRoomToEnter " + " error code" + result.getBaseHeader().getCode());
                }
            }
        });
    }

    /**
     * Uses the same paging rules as the column list: page 1 clears roomList, an empty page
     * disables load-more, and a non-empty page advances pageIndex. For example, pages of 50 and 12
     * rooms leave pageIndex at 3 with 62 rooms, and a third, empty page then disables load-more
     * with pageIndex still at 3. The total comes from the server and stays 0 when data is missing.
     */
    public void loadRooms(long columnId) {
        ApiLiveModel.getDefault().getProgramList(columnId, pageIndex, PAGE_SIZE,
                "Android_FragmentColumnRoomList",
                new ApiResponseCallback<ResponseLivesList>() {
                    @Override
                    public void onFailure2(Throwable error) {
                        if (getUI() != null && !getUI().isDestoryed()) {
                            getUI().hideLoading();
                            // On failure the view gets a total of 0 and a null list, not the rooms
                            // already loaded.
                            getUI().showRooms(0, null);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseLivesList result) {
                        if (result != null && result.isSuccess()
                                && getUI() != null && !getUI().isDestoryed()) {
                            DataLives receiveData = result.getData();
                            int totlal = 0;
                            List<DataLiveRoomInfo> list = null;

                            if (receiveData != null) {
                                totlal = result.getData().getDataTotal();
                                list = receiveData.getData();
                            }
                            getUI().hideLoading();

                            if (list != null) {
                                //当前为第一页面，需要先清除所有数据
                                if (pageIndex == 1) {
                                    roomList.clear();
                                }

                                if (list.size() == 0) {
                                    getUI().setLoadMoreEnabled(false);
                                } else {
                                    pageIndex += 1;
                                }

                                roomList.addAll(list);
                            }
                            // The view receives the whole accumulated list, not just this page.
                            getUI().showRooms(totlal, roomList);
                        } else if (getUI() != null && !getUI().isDestoryed()) {
                            getUI().hideLoading();
                            getUI().showRooms(0, null);
                        }
                    }

                });
    }

    /**
     * Resets to page 1 and re-enables load-more before loading, so the next successful page
     * replaces roomList.
     */
    public void refreshRooms(long columnId) {
        pageIndex = 1;
        getUI().setLoadMoreEnabled(true);
        loadRooms(columnId);
    }
}
