/*
 * View callbacks for showing chat room info and triggering a chat room refresh.
 */
package com.solrino.room.panel.audience.guard;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.chat.DataChatRoomInfo;

interface GuardianChatRoomView extends BaseView {

    void showChatRoomInfo(DataChatRoomInfo data);

    void refreshChatRoom();
}
