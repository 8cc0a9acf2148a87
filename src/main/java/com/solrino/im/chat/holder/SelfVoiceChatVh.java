/*
 * Binds one voice message sent by the local user into its chat row. bindData makes sure the
 * message carries user info, lets the base holder do the voice binding, then draws the send-status
 * icon and the room-role badges. updateStatus is the one place that maps a numeric send status to
 * that icon. roomInfo is fixed at construction and read again on every bind.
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
 * Role badges come from the room info given at construction, not from each message.
 */
public class SelfVoiceChatVh extends BaseVoiceChatVh implements ChatRoleAware {
    private ImageView statusView;
    private final DataChatRoomInfo roomInfo;

    public SelfVoiceChatVh(View itemView,
                           LayoutInflater inflater,
                           boolean isShowAvatar,
                           boolean isShowDateLayout,
                           BaseChatListAdapter.ChatActionListener chatActionListener,
                           boolean isShowReceipt,
                           View.OnClickListener clickListener,
                           DataChatRoomInfo roomInfo) {
        super(itemView, inflater, isShowAvatar, isShowDateLayout, chatActionListener, null, isShowReceipt);
        this.roomInfo = roomInfo;
        statusView = (ImageView) itemView.findViewById(R.id.iv_status);
        // Clicks on the status icon go to the shared clickListener, but only while updateStatus
        // leaves the icon clickable.
        statusView.setOnClickListener(clickListener);
    }

    @Override
    public void updateStatus(int status) {
        // Only -1 makes the icon clickable. 1 shows the loading drawable, 0 hides the icon but
        // keeps its space, and -2 shows the send-fail drawable.
        switch (status) {
            case 1:
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(R.drawable.im_personal_loading);
                statusView.setClickable(false);
                break;
            case 0:
                statusView.setVisibility(View.INVISIBLE);
                statusView.setClickable(false);
                break;
            case -1:
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(R.drawable.im_icon_exclamation_point);
                statusView.setClickable(true);
                break;
            case -2:
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(R.drawable.im_icon_private_letter_tips_send_fail);
                statusView.setClickable(false);
                break;
            // Any other value changes nothing, so the icon keeps what an earlier bind or update
            // set.
            default:
                break;
        }

    }

    @Override
    public void bindData(DataChatMsgContent content, int msgItemPosition, long env) {
        // A message without user info gets the current account, passed through a GsonUtil
        // serialize-and-parse round trip. This runs before super.bindData, so the base binding
        // already sees the user info.
        if (content.getUserInfo() == null) {
            DataLogin localUserInfo = ServiceHub.getInstance().getAccountService().getAccount();
            try {
                content.setUserInfo(GsonUtil.fromJson(GsonUtil.toJson(localUserInfo), DataLogin.class));
            } catch (Exception e) {
                Logger.log(SelfVoiceChatVh.class.getSimpleName(), "gson exception:" + e.getMessage());
                // On any exception the account object itself is stored, so the message still ends
                // up with user info.
                content.setUserInfo(localUserInfo);
            }
        }

        super.bindData(content, msgItemPosition, env);
        // Each bind rewrites the tag with this message's client id, so the tag always matches the
        // message now shown.
        statusView.setTag(content.getClientMsgId());
        updateStatus(content.getSendStatus());

        //处理群的身份
        if (roomInfo != null && (roomInfo.isHonoredGuest() || roomInfo.isRoomOwner() || roomInfo.isGroupLeader())) {
            // Both badges are cleared first so nothing from an earlier bind lingers. The avatar
            // badge then prefers guest over owner, and the leader tab is set on its own. For
            // example, an owner who is also group leader gets the owner drawable plus the leader
            // tab.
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


        // Each bind installs a new listener holding the current content. Returning true consumes
        // the long press.
        voiceView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (chatActionListener != null) {
                    chatActionListener.onMessageLongClick(voiceView, content, false);
                }
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout must contain iv_status, because the constructor calls a method on it right
        // after the lookup.
        return R.layout.im_recyclerview_item_chat_session_voice_self;
    }

}
