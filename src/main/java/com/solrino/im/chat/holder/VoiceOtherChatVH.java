/*
 * Voice row for other users: after the voice base bind it resets the bubble background, then sets
 * the avatar badge, identity tab and a highlighted background from the sender's flags.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatAdapter.ChatActionListener;
import com.solrino.im.chat.base.ChatAdapter.RoomProvider;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * @Description 群聊天语音消息播放（他人）
 */
public class VoiceOtherChatVH extends BaseVoiceChatVH {

    public VoiceOtherChatVH(View view, LayoutInflater layoutInflater, boolean isSelf, boolean isGroupOwner,
                            ChatActionListener listener, RoomProvider roomProvider, boolean noVoice) {
        super(view, layoutInflater, isSelf, isGroupOwner, listener, roomProvider, noVoice);
    }

    @Override
    public void bind(final DataChatMsgContent data, int position, long userId) {
        super.bind(data, position, userId);
        DataLogin fansInfo = data.getUserInfo();
        // The default background is set on every bind so a recycled row that showed a highlighted
        // bubble reverts for ordinary senders.
        voiceLayout.setBackgroundResource(R.drawable.round_rect_fff_c7c7c7_6dp);
        // Only a guest or room owner gets the highlighted background and an avatar badge, guest
        // first; a group leader alone gets the tab but keeps the default bubble. A null sender
        // gets neither badge.
        if (fansInfo != null && (fansInfo.isHonoredGuest() || fansInfo.isRoomOwner() || fansInfo.isGroupLeader())) {
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);
            //荣誉嘉宾
            if (data.getUserInfo().isHonoredGuest()) {
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
                voiceLayout.setBackgroundResource(R.drawable.round_rect_fef6ce_f4da46_6dp);
            } else if (data.getUserInfo().isRoomOwner()) {//房主
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
                voiceLayout.setBackgroundResource(R.drawable.round_rect_fef6ce_f4da46_6dp);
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
        return R.layout.im_recyclerview_item_chat_session_voice_other;
    }

}
