/*
 * Loads one page of live rooms of a given item type and shows it. It then records each room's
 * index in that page and reports the room infos through LiveAdvReporter. The caller passes the
 * previous page's last id as a cursor, or NO_LAST_ID for the first page. The view, reached through
 * getUI(), supplies the page name, and both callbacks touch it only while isActivityExist() holds.
 */
package com.solrino.room.recommendation;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataLiveAssembleBean;
import com.solrino.room.network.data.DataLiveUnionItemList;
import com.solrino.room.network.response.ResponseLiveUnionItemList;
import adv.LiveAdvReporter;

import java.util.ArrayList;
import java.util.List;

public class UnionListPresenter extends BasePresenter2<LiveRoomListView> {
    /**
     * Marks that no cursor exists; the request then carries a null Long in place of a number.
     */
    public static final long NO_LAST_ID = 0;

    public void loadUnionItemList(int itemType, long lastId) {
        // For example, lastId 0 becomes null and lastId 42 is boxed to 42.
        Long lastS = lastId == NO_LAST_ID ? null : lastId;
        ApiLiveModel.getDefault()
                .getLiveUnionItemList(
                        getUI().getPageName(),
                        itemType,
                        lastS,
                        new ApiResponseCallback<ResponseLiveUnionItemList>() {
                            @Override
                            public void onSuccess(ResponseLiveUnionItemList response) {
                                if (response != null && response.isSuccess() && isActivityExist()) {
                                    getUI().hideSkeleton();
                                    DataLiveUnionItemList unionItemList =
                                            (DataLiveUnionItemList) response.getData();
                                    ArrayList<DataLiveAssembleBean> unionList =
                                            unionItemList.getRoomAssembleList();
                                    // The list reaches the view before preloadRooms writes
                                    // locations into the same room objects.
                                    getUI().showLiveList(unionList);
                                    preloadRooms(unionList);
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (isActivityExist()) {
                                    getUI().hideSkeleton();
                                    getUI().showLiveList(null);
                                }
                            }
                        });
    }

    private void preloadRooms(List<DataLiveAssembleBean> rooms) {
        if (rooms == null || rooms.size() == 0) {
            return;
        }

        List<DataLiveRoomInfo> roomInfos = new ArrayList<>();
        int size = rooms.size();
        // i also counts skipped entries, so [A, null, B] gives A location 0 and B location 2. Only
        // rooms with non-null room info are reported, and nothing is reported when none remain.
        for (int i = 0; i < size; i++) {
            DataLiveAssembleBean room = rooms.get(i);
            if (room == null) {
                continue;
            }

            DataLiveRoomInfo roomInfo = room.getRoomResp();
            if (roomInfo == null) {
                continue;
            }
            roomInfo.setLocation(i);
            roomInfos.add(roomInfo);
        }

        if (roomInfos.size() == 0) {
            return;
        }

        LiveAdvReporter.Companion.reportAdvGet(roomInfos, getContext());
    }
}
