/*
 * Binds a voice message sent by the current user, layering a send status icon and role badges over
 * the base voice holder. Before super.bind, a missing sender profile is filled from the signed-in
 * account; afterwards the status icon is refreshed and badges are set from the room info given at
 * construction. A long press on the voice view reports the message to the action listener, and
 * SendStatusListener calls can update the icon between binds.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.utils.GsonUtil;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.im.chat.base.SendStatusListener;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;
import app.log.AppLogger;

public class SelfVoiceChatHolder extends BaseVoiceChatVH implements SendStatusListener {

    private ImageView statusImage;

    /**
     * Room info fixed for the holder's life, used for the badges of every bound message.
     */
    private final DataChatRoomInfo roomInfo3;

    public SelfVoiceChatHolder(View view, LayoutInflater inflater, boolean showAvatar,
                               boolean showNickname, ChatAdapter.ChatActionListener actionListener,
                               boolean isVoiceList,
                               View.OnClickListener listener, DataChatRoomInfo roomInfo3) {
        // isVoiceList is handed straight to the base voice holder; the room provider is null
        // because roomInfo3 drives the badges.
        super(view, inflater, showAvatar, showNickname, actionListener, null, isVoiceList);
        this.roomInfo3 = roomInfo3;
        statusImage = (ImageView) view.findViewById(R.id.iv_status);
        statusImage.setOnClickListener(listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_recyclerview_item_chat_session_voice_self;
    }

    @Override
    public void bind(final DataChatMsgContent content, int position, long uid) {
        // content must be non-null, as it is read here without a check; the account is
        // round-tripped through JSON, and if that throws the account object itself is stored.
        if (null == content.getUserInfo()) {
            DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
            try {
                content.setUserInfo(GsonUtil.fromJson(GsonUtil.toJson(login), DataLogin.class));
            } catch (Exception e) {
                AppLogger.log(SelfVoiceChatHolder.class.getSimpleName(), "gson exception:" + e.getMessage());
                content.setUserInfo(login);
            }
        }
        super.bind(content, position, uid);
        // Replaces any tag left on the recycled icon with this message's client id.
        statusImage.setTag(Long.valueOf(content.getClientMsgId()));
        onSendStatusChanged(content.getSendStatus());
        // Badges are cleared first; guest wins over owner for the avatar badge, and the leader tab
        // is independent of both.
        if (roomInfo3 != null && (roomInfo3.isHonoredGuest() || roomInfo3.isRoomOwner() || roomInfo3.isGroupLeader())) {
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);
            if (roomInfo3.isHonoredGuest()) {
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
            } else if (roomInfo3.isRoomOwner()) {
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
            }

            if (roomInfo3.isGroupLeader()) {
                identifyLayout.showGroupLeaderTab(true);
            }
        } else {
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);
        }
        // Reinstalled on each bind so it captures the current message; it passes false as the
        // third argument where the text holder passes true.
        voiceView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener2 != null) {
                    actionListener2.onMessageLongPress(voiceView, content, false);
                }
                // Returning true consumes the long press on the voice view.
                return true;
            }
        });
    }


    @Override
    public void onSendStatusChanged(int status) {
        // -2 and 1 show non-tappable images, -1 a tappable one that lets the constructor's
        // listener fire, 0 hides the icon but keeps its space, and other codes leave it unchanged.
        switch (status) {
            case -2:
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.im_icon_private_letter_tips_send_fail);
                statusImage.setClickable(false);
                break;
            case 1:
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.im_personal_loading);
                statusImage.setClickable(false);
                break;
            case -1:
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.im_icon_exclamation_point);
                statusImage.setClickable(true);
                break;
            case 0:
                statusImage.setVisibility(View.INVISIBLE);
                statusImage.setClickable(false);
                break;
        }
    }
}
