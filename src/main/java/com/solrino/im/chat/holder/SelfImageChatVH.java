/*
 * Shows an image message sent by the current user, plus a send-status icon that can be tapped to
 * resend. Before the base bind, a message with no user info is given a copy of the logged-in
 * account, so the base holder has sender data to show. Role markers here come from the room info
 * supplied at construction, not from the message. Status, tag and listeners are refreshed on each
 * bind because the holder is reused for other messages.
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

import java.util.Map;

/**
 * 自己发送 图片类型
 */

public class SelfImageChatVH extends BaseImageChatVH implements ChatRoleAware {
    /**
     * 展示发送状态的标志，发送失败时可点击重发
     */
    private ImageView statusImage;

    /**
     * null is passed to the base in place of a room provider, and the room info argument is kept
     * instead to drive the role markers. The resend listener is attached once here; updateStatus
     * decides whether the icon accepts taps.
     */
    public SelfImageChatVH(View itemView, Map<Long, String> chatImageUriRecord, LayoutInflater inflater, boolean isSelf,
                           boolean isGroup,
                           BaseChatListAdapter.ChatActionListener chatActionListener,
                           View.OnClickListener resendListener, DataChatRoomInfo finialRoomInfo) {
        super(itemView, chatImageUriRecord, inflater, isSelf, isGroup, chatActionListener, null);
        roomInfo = finialRoomInfo;
        statusImage = itemView.findViewById(R.id.iv_status);
        statusImage.setOnClickListener(resendListener);
    }

    /**
     * 修改发送状态
     *
     * @param sendStatus 1 发送中, 0 发送成功, -1 发送失败（可重发）, -2 显示发送失败提示
     */
    @Override
    public void updateStatus(int sendStatus) {
        // Only -1 makes the icon clickable, so the resend listener fires only for a failed send.
        // Codes other than 1, 0, -1 and -2 match no case and leave the icon as the previous bind
        // left it.
        switch (sendStatus) {
            case 1:
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.im_personal_loading);
                statusImage.setClickable(false);
                break;
            case 0:
                // INVISIBLE rather than GONE keeps the icon's space in the layout after a
                // successful send.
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
        return R.layout.im_recyclerview_item_chat_session_image_self;
    }

    @Override
    public void bindData(final DataChatMsgContent content, final int position, long highlightClientMsgId) {
        // content must be non-null, as it is dereferenced at once. The account is copied through a
        // JSON round-trip so the message gets its own DataLogin object. If that throws, the
        // account object itself is stored instead.
        if (content.getUserInfo() == null) {
            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            try {
                DataLogin dataLoginCopy = GsonUtil.fromJson(GsonUtil.toJson(dataLogin), DataLogin.class);
                content.setUserInfo(dataLoginCopy);
            } catch (Exception e) {
                Logger.log(SelfImageChatVH.class.getSimpleName(), "gson exception:" + e.getMessage());
                content.setUserInfo(dataLogin);
            }
        }
        super.bindData(content, position, highlightClientMsgId);
        // The tag ties the status icon to this message's client id and is renewed each bind; the
        // resend listener receives only the clicked view.
        statusImage.setTag(content.getClientMsgId());
        updateStatus(content.getSendStatus());
        // Roles are read from roomInfo, so they do not vary with the message. A null roomInfo
        // hides both markers. Guest wins over owner for the avatar icon, and the leader tab is set
        // independently.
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
        // A long press on the image reports the image view and message with false as the third
        // argument, where the text holders pass true. Returning true consumes the press.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListener != null) {
                    clickListener.onMessageLongClick(imageView, content, false);
                }
                return true;
            }
        });

    }

    /**
     * Room info given at construction, assigned only there; it is the sole source of this holder's
     * role markers.
     */
    private DataChatRoomInfo roomInfo;
}
