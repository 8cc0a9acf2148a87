/*
 * Fetches the grouped live-room list for the view's page, numbers the rooms of each group by
 * position, passes them to LiveAdvReporter, then hands the whole list to the view. The view given
 * to the constructor supplies the page name and receives the hideSkeleton and showRoomList calls.
 * Both network callbacks touch it only while isActivityExist() holds. Locations are written into
 * the room objects in place, so they are already set when showRoomList receives those same
 * objects.
 */
package com.solrino.room.recommendation;

import android.content.Context;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataLiveAssembleBean;
import com.solrino.room.network.data.DataLiveAssembleList;
import com.solrino.room.network.response.ResponseLiveAssembleList;
import adv.LiveAdvReporter;

import java.util.ArrayList;
import java.util.List;

public class AssembleListPresenter extends BasePresenter2<LiveRoomUnionView> {
    private static final String TAG = "e";

    /**
     * init stores the context and view; loadAssembleList depends on this, since both callbacks
     * reach the view through getUI().
     */
    public AssembleListPresenter(Context context, LiveRoomUnionView iObjectView) {
        init(context, iObjectView);
    }

    /**
     * On success the skeleton is hidden even when the data is null, and the list is shown only
     * when data is present. A null or unsuccessful response leaves the view untouched. A failure
     * hides the skeleton and passes null to showRoomList.
     */
    public void loadAssembleList() {
        ApiLiveModel.getDefault()
                .getLiveAssembleList(
                        getUI().getPageName(),
                        new ApiResponseCallback<ResponseLiveAssembleList>() {
                            @Override
                            public void onSuccess(ResponseLiveAssembleList response) {
                                if (response != null && response.isSuccess() && isActivityExist()) {
                                    getUI().hideSkeleton();
                                    if (response.getData() != null) {
                                        DataLiveAssembleList assembleList =
                                                response.getData().getLivingRoomDataResp();
                                        // handleAssembleList runs first, so each room's location
                                        // is set before showRoomList gets the list.
                                        handleAssembleList(assembleList);
                                        getUI().showRoomList(assembleList);
                                    }
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (isActivityExist()) {
                                    getUI().hideSkeleton();
                                    getUI().showRoomList(null);
                                }
                            }
                        });
    }

    /**
     * Collects the room info of each non-null bean and reports them in a single call. A null or
     * empty input, or one holding only null beans, reports nothing.
     */
    private void preloadRooms(List<DataLiveAssembleBean> rooms) {
        if (rooms == null || rooms.size() == 0) {
            return;
        }
        List<DataLiveRoomInfo> roomInfos = new ArrayList<>();
        for (DataLiveAssembleBean room : rooms) {
            if (room == null) {
                continue;
            }
            roomInfos.add(room.getRoomResp());
        }
        if (roomInfos.size() == 0) {
            return;
        }

        LiveAdvReporter.Companion.reportAdvGet(roomInfos, getContext());
    }

    /**
     * The recommended, followed and collected groups are numbered separately, so each starts again
     * at location 0. A missing group, or a group without a room list, is skipped.
     */
    private void handleAssembleList(DataLiveAssembleList assembleList) {
        if (assembleList == null) {
            return;
        }
        if (assembleList.getRecommendLiving() != null
                && assembleList.getRecommendLiving().getRoomAssembleList() != null) {
            processRoomList(assembleList.getRecommendLiving().getRoomAssembleList());
        }

        if (assembleList.getMyFocusLiving() != null
                && assembleList.getMyFocusLiving().getRoomAssembleList() != null) {
            processRoomList(assembleList.getMyFocusLiving().getRoomAssembleList());
        }

        if (assembleList.getMyCollectLiving() != null
                && assembleList.getMyCollectLiving().getRoomAssembleList() != null) {
            processRoomList(assembleList.getMyCollectLiving().getRoomAssembleList());
        }
    }

    // Stores each room's position in its list before passing the list on.
    private void processRoomList(ArrayList<DataLiveAssembleBean> rooms) {
        if (rooms == null || rooms.size() == 0) {
            return;
        }
        int size = rooms.size();
        // The index counts null entries too: for [A, null, B], A gets location 0 and B gets
        // location 2.
        for (int i = 0; i < size; i++) {
            DataLiveAssembleBean room = rooms.get(i);
            if (room != null) {
                DataLiveRoomInfo roomInfo = room.getRoomResp();
                if (roomInfo != null) {
                    roomInfo.setLocation(i);
                }
            }
        }

        // Each group is reported on its own, right after it is numbered.
        preloadRooms(rooms);
    }
}
