/*
 * Image row for messages from other users: after the image holder's base bind it sets the avatar
 * badge and identity tab from the sender's own flags, and it supplies the other-user layout.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatAdapter.ChatActionListener;
import com.solrino.im.chat.base.ChatAdapter.RoomProvider;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.Map;

/**
 * @desc 图片聊天（他人消息）
 */
public class ImageOtherChatVH extends ImageMessageHolder {

    public ImageOtherChatVH(View view, Map<Long, String> mentionTable, LayoutInflater layoutInflater,
                            boolean isGroupOwner, boolean showPrivateChatButton,
                            ChatActionListener listener, RoomProvider roomProvider) {
        super(view, mentionTable, layoutInflater, isGroupOwner, showPrivateChatButton, listener, roomProvider);
    }

    @Override
    public void bind(DataChatMsgContent data, int position, long userId) {
        super.bind(data, position, userId);
        DataLogin fansInfo = data.getUserInfo();
        // Both badges are cleared first so a recycled row never keeps an earlier sender's badge.
        // Honoured guest wins over room owner for the avatar badge, while the group-leader tab is
        // decided on its own, so one sender can show both. A null sender shows neither.
        if (fansInfo != null && (fansInfo.isHonoredGuest() || fansInfo.isRoomOwner() || fansInfo.isGroupLeader())) {
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);
            //荣誉嘉宾
            if (data.getUserInfo().isHonoredGuest()) {
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
            } else if (data.getUserInfo().isRoomOwner()) {//房主
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
            }

            if (data.getUserInfo().isGroupLeader()) {//群主
                identifyLayout.showGroupLeaderTab(true);
            }
        } else {
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_recyclerview_item_chat_session_iamge_other;
    }

}
