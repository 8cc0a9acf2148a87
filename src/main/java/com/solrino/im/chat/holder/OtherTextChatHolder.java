/*
 * Shows a text message from another user, with the sender's role markers and long-press handling.
 * After the base text bind, it styles the bubble and avatar from the user info on the message. It
 * then installs long-press listeners on the whole row and on the text view. Both listeners report
 * the text view and the message to the action listener.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * 对方发来的 文字信息, 对方的群身份标识, 头像
 */
public class OtherTextChatHolder extends BaseTextChatVH {


    public OtherTextChatHolder(View itemView, LayoutInflater inflater, boolean isSelf,
                           boolean isGroup,
                           ChatAdapter.ChatActionListener chatActionListener,
                           ChatAdapter.RoomProvider liveRoomProvider) {
        super(itemView, inflater, isSelf, isGroup, chatActionListener, liveRoomProvider);
    }

    @Override
    public void bind(final DataChatMsgContent content, final int position, long highlightClientMsgId) {
        super.bind(content, position, highlightClientMsgId);
        // content is dereferenced without a null check, so callers must pass a non-null message.
        DataLogin dataLogin = content.getUserInfo();
        // The plain bubble is set first; only guests and room owners switch it to the highlighted
        // background below.
        contentLayout.setBackgroundResource(R.drawable.round_rect_fff_c7c7c7_6dp);
        // A null user info hides both markers. Guest wins over owner when both hold. The leader
        // tab is independent: a leader who is also an owner gets the owner icon, the highlighted
        // bubble and the tab.
        if (dataLogin != null && (dataLogin.isHonoredGuest() || dataLogin.isRoomOwner() || dataLogin.isGroupLeader())) {
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);
            if (content.getUserInfo().isHonoredGuest()) {
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
                contentLayout.setBackgroundResource(R.drawable.round_rect_fef6ce_f4da46_6dp);
            } else if (content.getUserInfo().isRoomOwner()) {
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
                contentLayout.setBackgroundResource(R.drawable.round_rect_fef6ce_f4da46_6dp);
            }
            if (content.getUserInfo().isGroupLeader()) {
                identifyLayout.showGroupLeaderTab(true);
            }
        } else {
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);
        }
        // Listeners are reinstalled on every bind so the captured content matches the message this
        // recycled row now shows.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener2 != null) {
                    actionListener2.onMessageLongPress(messageText, content, true);
                }
                // Returning true consumes the row's long press.
                return true;
            }
        });

         // This listener reports the same message, but it returns false. The press is therefore
         // not consumed here, and the text view's default long-press behaviour may still run.
         messageText.setOnLongClickListener(new View.OnLongClickListener() {
             @Override
             public boolean onLongClick(View v) {
                 if (actionListener2 != null) {
                     actionListener2.onMessageLongPress(messageText, content, true);
                 }
                 return false;
             }
         });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_recyclerview_item_chat_session_text_other;

    }
}
