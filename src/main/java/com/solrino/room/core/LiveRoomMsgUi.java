package com.solrino.room.core;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.network.data.DataLiveMsg;

import java.util.List;

/**
 * The screen that shows a room's recent messages once LiveRoomMsgPresenter has loaded them.
 */
public interface LiveRoomMsgUi extends BaseView {
    void handleLiveMessages(List<DataLiveMsg> messages);
}
