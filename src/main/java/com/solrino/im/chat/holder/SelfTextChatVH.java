/*
 * Shows a text message sent by the current user, with a send-status icon whose tap goes to a
 * listener given at construction. Each bind fills in missing user info from the logged-in account,
 * then runs the base text bind. It then tags and updates the status icon, sets role markers from
 * the fixed room info, and reinstalls long-press listeners that report the text view and the
 * message. The role markers depend only on roomInfo, never on the message itself.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.utils.GsonUtil;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.R;
import com.solrino.im.chat.base.BaseChatListAdapter;
import com.solrino.im.chat.base.ChatRoleAware;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;
import com.solrino.base.log.Logger;

/**
 *  自己发送的 文本消息
 */

public class SelfTextChatVH extends BaseTextChatVH implements ChatRoleAware {
    /**
     * 展示发送状态的标志，发送失败时可点击重发
     */
    private ImageView statusImage;
    /**
     * Room info supplied by the creator. It is final, so every bind of this holder reads the same
     * roles.
     */
    private final DataChatRoomInfo roomInfo;

    public SelfTextChatVH(View itemView, LayoutInflater inflater, boolean isSelf,
                          boolean isGroup,
                          BaseChatListAdapter.ChatActionListener chatActionListener,
                          View.OnClickListener listener, DataChatRoomInfo finalRoomInfo) {
        // null takes the place of the room provider; roles come from roomInfo instead.
        super(itemView, inflater, isSelf, isGroup, chatActionListener, null);
        roomInfo = finalRoomInfo;
        statusImage = itemView.findViewById(R.id.iv_status);
        // The listener stays attached for the holder's life; updateStatus toggles clickability so
        // taps are accepted only for a failed send.
        statusImage.setOnClickListener(listener);
    }

    /**
     * 修改发送状态
     *
     * @param sendStatus 1 发送中, 0 发送成功, -1 发送失败（可重发）, -2 显示发送失败提示
     */
    @Override
    public void updateStatus(int sendStatus) {
        // Status 1 shows the loading icon and blocks taps, and 0 hides the icon but keeps its
        // space. -1 shows the exclamation icon and is the only tappable case, while -2 shows the
        // failure tip without resend. Any other value changes nothing.
        switch (sendStatus) {
            case 1:
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.im_personal_loading);
                statusImage.setClickable(false);
                break;
            case 0:
                statusImage.setVisibility(View.INVISIBLE);
                statusImage.setClickable(false);
                break;
            case -1:
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.im_icon_exclamation_point);
                statusImage.setClickable(true);
                break;
            case -2:
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.im_icon_private_letter_tips_send_fail);
                statusImage.setClickable(false);
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.im_recyclerview_item_chat_session_text_self;

    }

    @Override
    public void bindData(final DataChatMsgContent content, final int position, long highlightClientMsgId) {
        // content is dereferenced at once, so it must be non-null. A missing sender is replaced by
        // a JSON copy of the current account, so the message does not hold the account object. If
        // the copy throws, the account object is used as is.
        if (content.getUserInfo() == null) {
            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            try {
                DataLogin dataLoginCopy = GsonUtil.fromJson(GsonUtil.toJson(dataLogin), DataLogin.class);
                content.setUserInfo(dataLoginCopy);
            } catch (Exception e) {
                Logger.log(SelfTextChatVH.class.getSimpleName(), "gson exception:" + e.getMessage());
                content.setUserInfo(dataLogin);
            }
        }
        super.bindData(content, position, highlightClientMsgId);
        // The tag links the status icon to this message's client id and is renewed on each bind
        // because the holder is reused.
        statusImage.setTag(content.getClientMsgId());
        updateStatus(content.getSendStatus());
        // A null roomInfo hides both markers. Guest wins over owner for the avatar icon, and a
        // group leader also gets the leader tab regardless of the icon.
        if (roomInfo != null && (roomInfo.isHonoredGuest() || roomInfo.isRoomOwner() || roomInfo.isGroupLeader())) {
            identificationLayout.showGroupLeaderTab(false);
            avatarImage.setChatLeaderOrGuestVisible(false);
            if (roomInfo.isHonoredGuest()) {
                avatarImage.setChatLeaderOrGuestVisible(true);
                avatarImage.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
            } else if (roomInfo.isRoomOwner()) {
                avatarImage.setChatLeaderOrGuestVisible(true);
                avatarImage.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
            }
            if (roomInfo.isGroupLeader()) {
                identificationLayout.showGroupLeaderTab(true);
            }
        } else {
            identificationLayout.showGroupLeaderTab(false);
            avatarImage.setChatLeaderOrGuestVisible(false);
        }
        // A whole-row long press reports the text view, not the row, and consumes the event by
        // returning true.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListener != null) {
                    clickListener.onMessageLongClick(messageView, content, true);
                }
                return true;
            }
        });

        // The text view reports the same message but returns false, so this listener leaves the
        // press unconsumed and the view's default long-press behaviour may still run.
        messageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListener != null) {
                    clickListener.onMessageLongClick(messageView, content, true);
                }
                return false;
            }
        });
    }
}
