package com.solrino.im.session.list;

import android.view.View;

import com.solrino.data.im.DataMessage;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * Row of a one-to-one chat: the other user's avatar and nickname, the last message, its time and
 * the unread count. A click opens the chat, a long click the session menu (both through the
 * listener).
 */
public class PersonalSessionHolder extends BaseSessionListHolder {

    private final SessionRowViews views;

    /**
     * Whether the row may mark the other user as online (off inside a live room).
     */
    private final boolean showOnlineStatus;

    /**
     * Read once by the adapter for every personal row (DeviceUtils.isMemoryLow()).
     */
    private final boolean isLowEndDevice;

    public PersonalSessionHolder(View itemView, boolean showOnlineStatus, boolean isLowEndDevice) {
        super(itemView);
        this.showOnlineStatus = showOnlineStatus;
        this.isLowEndDevice = isLowEndDevice;
        views = new SessionRowViews(itemView);
    }

    public boolean isShowOnlineStatus() {
        return showOnlineStatus;
    }

    public boolean isLowEndDevice() {
        return isLowEndDevice;
    }

    @Override
    public void bind(final DataMessage messageInfo, final int position) {
        if (messageInfo == null) {
            return;
        }
        DataLogin user = messageInfo.getUserInfo();
        views.bind(messageInfo,
                user == null ? null : user.getHeadPortraitUrl(),
                user == null ? null : user.getNickname());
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
