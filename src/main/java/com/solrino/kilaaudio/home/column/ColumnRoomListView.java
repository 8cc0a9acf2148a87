/*
 * View contract for a paged room list: loading state, rooms with a total count, and the load-more
 * switch.
 */
package com.solrino.kilaaudio.home.column;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.DataLiveRoomInfo;

import java.util.ArrayList;

public interface ColumnRoomListView extends BaseView {
    void hideLoading();

    void showRooms(int total, ArrayList<DataLiveRoomInfo> rooms);
    
    void setLoadMoreEnabled(boolean canLoadMore);

}
