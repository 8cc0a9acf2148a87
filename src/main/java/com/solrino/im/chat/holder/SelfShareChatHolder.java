/*
 * Binds a share-type chat message sent by the current user into a recycled list row, filling in
 * the sender profile from the signed-in account when the message has none. Role badges come from
 * the room info given at construction, not from the message: a guest or room owner gets an avatar
 * badge and a group leader gets a tab. A numeric send status drives a status icon, both on each
 * bind and whenever the holder is notified through SendStatusListener.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrino.base.utils.GsonUtil;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.im.chat.base.SendStatusListener;
import com.solrino.im.chat.share.MultiShareChatTypeView;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;
import app.log.AppLogger;

public class SelfShareChatHolder extends AvatarMessageHolder implements SendStatusListener {

    private MultiShareChatTypeView shareView;

    private ImageView statusImage;

    private ViewGroup rootLayout;

    private DataChatRoomInfo roomInfo;

    public SelfShareChatHolder(View view, LayoutInflater inflater, boolean showAvatar,
                               boolean showNickname, ChatAdapter.ChatActionListener actionListener,
                               View.OnClickListener listener, DataChatRoomInfo roomInfo) {
        // The room provider is passed as null; role badges in this holder rely on the roomInfo
        // field instead.
        super(view, inflater, showAvatar, showNickname, actionListener, null);
        this.roomInfo = roomInfo;
        shareView = (MultiShareChatTypeView) view.findViewById(R.id.tv_msg_content);
        // The root layout is looked up inside the share view rather than the whole row, and its
        // background is reset on every bind.
        rootLayout = (ViewGroup) shareView.findViewById(R.id.ll_root);
        statusImage = (ImageView) view.findViewById(R.id.iv_status);
        // Taps reach this listener only while the icon is clickable, which onSendStatusChanged
        // turns on for status -1 alone and off for the other handled codes.
        statusImage.setOnClickListener(listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_recyclerview_item_chat_session_share_self;
    }

    @Override
    public void onSendStatusChanged(int status) {
        AppLogger.log(getClass().getSimpleName(), "ShareMultiSelfChatVH: updateStatus:" + status);
        // Maps the status code to the icon: -2 and 1 each show their own image and are not
        // tappable, -1 shows a tappable image, and 0 hides the icon while keeping its space
        // (INVISIBLE). Any other value leaves the icon as the previous binding left it.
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

    @Override
    public void bind(DataChatMsgContent content, int position, long uid) {
        super.bind(content, position, uid);
        if (null != content) {
            if (null == content.getUserInfo()) {
                DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
                try {
                    // A missing sender is taken from the signed-in account after a round trip
                    // through JSON; if that conversion throws, the account object itself is
                    // stored. This runs after super.bind, so the base holder sees the message as
                    // it arrived.
                    content.setUserInfo(GsonUtil.fromJson(GsonUtil.toJson(login), DataLogin.class));
                } catch (Exception e) {
                    AppLogger.log(SelfShareChatHolder.class.getSimpleName(), "gson format error:" + e.getMessage());
                    content.setUserInfo(login);
                }
            }
            rootLayout.setBackgroundResource(R.drawable.round_rect_dfe9ff_9dbbfb_6dp);
            // Both badges are cleared first because the row is recycled. Guest wins over owner for
            // the avatar badge, while the leader tab is independent: a guest who is also group
            // leader gets the guest badge and the tab. A null roomInfo falls to the else branch
            // and clears both.
            if (roomInfo != null && (roomInfo.isHonoredGuest() || roomInfo.isRoomOwner() || roomInfo.isGroupLeader())) {
                identifyLayout.showGroupLeaderTab(false);
                avatarView.setChatLeaderOrGuestVisible(false);
                if (roomInfo.isHonoredGuest()) {
                    avatarView.setChatLeaderOrGuestVisible(true);
                    avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
                } else if (roomInfo.isRoomOwner()) {
                    avatarView.setChatLeaderOrGuestVisible(true);
                    avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
                }

                if (roomInfo.isGroupLeader()) {
                    identifyLayout.showGroupLeaderTab(true);
                }
            } else {
                identifyLayout.showGroupLeaderTab(false);
                avatarView.setChatLeaderOrGuestVisible(false);
            }
            shareView.setData(content);
            // Reapplies the stored status so that, for the four handled codes, the icon shows this
            // message's state rather than the row's previous one.
            onSendStatusChanged(content.getSendStatus());
        }
    }
}
