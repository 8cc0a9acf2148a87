/*
 * Shows an image message sent by another user. The base image holder does the common binding, then
 * this holder marks the sender's role from the user info carried by the message. Both role markers
 * are cleared on every bind before any are set, so a recycled row never keeps a badge from the
 * message it showed before.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.BaseChatListAdapter;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.Map;

/**
 * 对方发送的 图片
 */

public class OtherImageChatVH extends BaseImageChatVH {
    /**
     * Passes every argument unchanged to the base image holder, including the shared map of image
     * URIs keyed by Long.
     */
    public OtherImageChatVH(View itemView, Map<Long, String> chatImageUriRecord, LayoutInflater inflater, boolean isSelf,
                            boolean isGroup,
                            BaseChatListAdapter.ChatActionListener chatActionListener,
                            BaseChatListAdapter.LiveRoomProvider liveRoomProvider) {
        super(itemView, chatImageUriRecord, inflater, isSelf, isGroup, chatActionListener, liveRoomProvider);
    }


    @Override
    public int getLayoutId() {
        return R.layout.im_recyclerview_item_chat_session_iamge_other;
    }

    @Override
    public void bindData(DataChatMsgContent content, int position, long highlightClientMsgId) {
        super.bindData(content, position, highlightClientMsgId);
        DataLogin dataLogin = content.getUserInfo();
        // Roles come from the message's own user info. A null user info falls to the else branch
        // and hides both markers.
        if (dataLogin != null && (dataLogin.isHonoredGuest() || dataLogin.isRoomOwner() || dataLogin.isGroupLeader())) {
            // Clearing both markers first means the outcome depends on this message alone. For
            // example, a group leader who is neither guest nor owner ends with the leader tab
            // shown and no avatar icon.
            identificationLayout.showGroupLeaderTab(false);
            avatarImage.setChatLeaderOrGuestVisible(false);
            // Guest is checked before room owner, so a sender who is both gets only the guest
            // icon.
            if (content.getUserInfo().isHonoredGuest()) {
                avatarImage.setChatLeaderOrGuestVisible(true);
                avatarImage.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
            } else if (content.getUserInfo().isRoomOwner()) {
                avatarImage.setChatLeaderOrGuestVisible(true);
                avatarImage.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
            }
            // The leader tab is decided apart from the avatar icon, so a group leader who is also
            // a guest shows both.
            if (content.getUserInfo().isGroupLeader()) {
                identificationLayout.showGroupLeaderTab(true);
            }
        } else {
            identificationLayout.showGroupLeaderTab(false);
            avatarImage.setChatLeaderOrGuestVisible(false);
        }
    }
}
