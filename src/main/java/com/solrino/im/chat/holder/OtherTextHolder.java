/*
 * Renders a chat row from another user whose message type this client cannot display: bind always
 * shows a fixed unsupported-message string, then sets the sender's avatar badge and group-leader
 * tab from their roles, and makes the text copyable by long press.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;

import app.appinit.AppResources;
import com.solrino.base.utils.SystemUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.live.network.entity.data.DataLogin;

public class OtherTextHolder extends BaseTextChatVH {

    public OtherTextHolder(View itemView, LayoutInflater inflater, boolean isGroupChatRoom,
                           boolean isLive, ChatAdapter.ChatActionListener listener) {
        super(itemView, inflater, isGroupChatRoom, isLive, listener, null);
    }


    @Override
    public void bind(final DataChatMsgContent content, final int position, long time) {
        super.bind(content, position, time);

        this.messageText.setText(R.string.unspprot_chat_msg);
        DataLogin dataLogin = content.getUserInfo();
        // Both badges are cleared first so a recycled row never keeps an earlier sender's state; a
        // user who is both guest and owner gets the guest icon, because the owner check is an else
        // branch.
        if (dataLogin != null && (dataLogin.isHonoredGuest() || dataLogin.isRoomOwner() || dataLogin.isGroupLeader())) {
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);
            if (content.getUserInfo().isHonoredGuest()) {
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
            } else if (content.getUserInfo().isRoomOwner()) {
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
            }
            if (content.getUserInfo().isGroupLeader()) {
                identifyLayout.showGroupLeaderTab(true);
            }

        } else {
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);
        }
        // Long press copies whatever the text view shows, which in this holder is the fixed
        // placeholder string.
        messageText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                SystemUtils.copyToClipboard(AppResources.getInstance().getContext(), messageText.getText().toString());
                ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.copy_uid_to_cliboad));
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_recyclerview_item_chat_session_text_other;
    }
}
