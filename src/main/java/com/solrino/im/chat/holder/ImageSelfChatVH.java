/*
 * Image row for the current user's own messages. bind first fills a missing sender with a copy of
 * the account, then runs the image holder's bind. It tags the status icon with the client message
 * id and shows the send state through onSendStatusChanged. Finally it sets badges from the room
 * info given at construction and forwards image long presses to the action listener.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import account.ServiceHub;
import app.log.AppLogger;
import com.solrino.base.utils.GsonUtil;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatAdapter.ChatActionListener;
import com.solrino.im.chat.base.SendStatusListener;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.Map;

/**
 * @Description 图片聊天（个人）
 */
public class ImageSelfChatVH extends ImageMessageHolder implements SendStatusListener {

    private ImageView statusIcon;
    private DataChatRoomInfo roomInfo;

    public ImageSelfChatVH(View view, Map<Long, String> mentionTable, LayoutInflater layoutInflater, boolean isGroupOwner,
                           boolean showPrivateChatButton, ChatActionListener listener, View.OnClickListener mOnClickListener, DataChatRoomInfo roomInfo) {
        // No room provider is passed to the base class. The click listener set on the status icon
        // comes from the caller and can read the message id from the icon's tag.
        super(view, mentionTable, layoutInflater, isGroupOwner, showPrivateChatButton, listener, null);
        this.roomInfo = roomInfo;
        statusIcon = view.findViewById(R.id.iv_status);
        statusIcon.setOnClickListener(mOnClickListener);
    }

    @Override
    public void onSendStatusChanged(int sendStatus) {
        switch (sendStatus) {
            case -1:
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.im_icon_exclamation_point);
                statusIcon.setClickable(true);
                break;
            case 1:
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.im_personal_loading);
                statusIcon.setClickable(false);
                break;
            case -2:
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.im_icon_private_letter_tips_send_fail);
                statusIcon.setClickable(false);
                break;
            case 0:
                statusIcon.setVisibility(View.INVISIBLE);
                statusIcon.setClickable(false);
                break;
        }
    }

    @Override
    public void bind(final DataChatMsgContent data, int position, long userId) {
        // A missing sender is filled before the base bind runs. The account is copied through a
        // JSON round trip so the message gets its own object; if that throws, the account object
        // itself is attached.
        if (data.getUserInfo() == null) {
            DataLogin accountInfo = ServiceHub.getInstance().getAccountService().getAccount();
            try {
                data.setUserInfo(GsonUtil.fromJson(GsonUtil.toJson(accountInfo), DataLogin.class));
            } catch (Exception e) {
                AppLogger.common(ImageSelfChatVH.class.getSimpleName(), "gson exception:" + e.getMessage());
                data.setUserInfo(accountInfo);
            }
        }
        super.bind(data, position, userId);
        statusIcon.setTag(data.getClientMsgId());
        onSendStatusChanged(data.getSendStatus());

        // Badges come from this holder's room info rather than from the message sender, in the
        // same order as other rows: guest before owner, with the group-leader tab set on its own.
        if (roomInfo != null && (roomInfo.isHonoredGuest() || roomInfo.isRoomOwner() || roomInfo.isGroupLeader())) {
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);
            //荣誉嘉宾
            if (roomInfo.isHonoredGuest()) {
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
            } else if (roomInfo.isRoomOwner()) {//房主
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
            }

            if (roomInfo.isGroupLeader()) {//群主
                identifyLayout.showGroupLeaderTab(true);
            }
        } else {
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);
        }

        //图片长按
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener2 != null) {
                    actionListener2.onMessageLongPress(imageView, data, false);
                }
                return true;
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_recyclerview_item_chat_session_image_self;
    }

}
