/*
 * Callbacks the manager-list presenter uses to show data, the empty state and a confirmed removal.
 */
package com.solrino.room.roommanager;

import com.solrino.base.baseclass.BaseView;

import java.util.List;

public interface RoomManagerListView extends BaseView {

    void showManagerList(List<com.solrino.live.network.entity.data.DataLogin> userInfos);

    void onManagerRemoved(long uid, int position);

    void showEmptyView();
}
