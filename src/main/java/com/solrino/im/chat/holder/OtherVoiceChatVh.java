/*
 * Shows a voice message from another user. The common binding is left to the base voice holder.
 * This holder then sets the bubble background and the sender's role markers from the user info
 * carried by the message.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.BaseChatListAdapter;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * 对方语音消息
 */
public class OtherVoiceChatVh extends BaseVoiceChatVh {

    /**
     * The extra hasNoVoice flag is only forwarded to the base holder; this class never reads it.
     */
    public OtherVoiceChatVh(View itemView, LayoutInflater inflater, boolean isSelf,
                            boolean isGroup,
                            BaseChatListAdapter.ChatActionListener chatActionListener,
                            BaseChatListAdapter.LiveRoomProvider liveRoomProvider, boolean hasNoVoice) {
        super(itemView, inflater, isSelf, isGroup, chatActionListener, liveRoomProvider, hasNoVoice);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_recyclerview_item_chat_session_voice_other;

    }

    @Override
    public void bindData(DataChatMsgContent content, int position, long highlightClientMsgId) {
        super.bindData(content, position, highlightClientMsgId);
        // content is dereferenced without a null check, so the message must be non-null.
        DataLogin dataLogin = content.getUserInfo();
        // The plain bubble is the default; only a guest or a room owner turns it into the
        // highlighted one.
        contentLayout.setBackgroundResource(R.drawable.round_rect_fff_c7c7c7_6dp);
        // A null user info, or one with no role, hides both the avatar icon and the leader tab.
        if (dataLogin != null && (dataLogin.isHonoredGuest() || dataLogin.isRoomOwner() || dataLogin.isGroupLeader())) {
            identificationLayout.showGroupLeaderTab(false);
            avatarImage.setChatLeaderOrGuestVisible(false);
            // Guest is checked before owner, so someone holding both roles shows the guest icon.
            // The leader tab below is set independently of either.
            if (content.getUserInfo().isHonoredGuest()) {
                avatarImage.setChatLeaderOrGuestVisible(true);
                avatarImage.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
                contentLayout.setBackgroundResource(R.drawable.round_rect_fef6ce_f4da46_6dp);
            } else if (content.getUserInfo().isRoomOwner()) {
                avatarImage.setChatLeaderOrGuestVisible(true);
                avatarImage.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
                contentLayout.setBackgroundResource(R.drawable.round_rect_fef6ce_f4da46_6dp);
            }
            if (content.getUserInfo().isGroupLeader()) {
                identificationLayout.showGroupLeaderTab(true);
            }
        } else {
            identificationLayout.showGroupLeaderTab(false);
            avatarImage.setChatLeaderOrGuestVisible(false);
        }
        
    }
}
