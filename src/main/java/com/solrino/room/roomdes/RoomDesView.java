/*
 * Contract the presenter uses to drive the description screen: the history list, paging controls,
 * the column section and the request tag.
 */
package com.solrino.room.roomdes;

import android.content.Context;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.DataLiveRoomInfo;

import java.util.List;

public interface RoomDesView extends BaseView {

    void stopRefreshing();

    void setLoadMoreEnabled(boolean enabled);

    void showHistoryLives(List<DataLiveRoomInfo> historyLives);

    void setRefreshEnabled(boolean enabled);

    void showHostEmpty();

    void showColumnRooms(List<DataLiveRoomInfo> rooms);

    /**
     * Sent along with each history and column request.
     */
    String getRequestPage();

    void bindRoomInfo();

    void hideColumn();

    void showErrorToast(String msg);

    Context getActivity();
}
