package com.solrino.im.session.list;

import android.view.View;

import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.im.DataMessage;

/**
 * Row of a group chat: the chat room's picture and name, the last message, its time and the unread
 * count. A click opens the group chat, a long click the session menu (both through the listener).
 */
public class GroupSessionHolder extends BaseSessionListHolder {

    private final SessionRowViews views;

    public GroupSessionHolder(View itemView) {
        super(itemView);
        views = new SessionRowViews(itemView);
    }

    @Override
    public void bind(final DataMessage messageInfo, final int position) {
        if (messageInfo == null) {
            return;
        }
        DataChatRoomInfo room = messageInfo.getChatRoomResp();
        views.bind(messageInfo,
                room == null ? null : room.getBackgroundPic(),
                room == null ? null : room.getName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(messageInfo, position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return listener != null && listener.onItemLongClick(v, messageInfo, position);
            }
        });
    }
}
