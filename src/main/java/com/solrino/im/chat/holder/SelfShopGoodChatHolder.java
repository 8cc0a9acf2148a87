/*
 * Binds a goods-share message sent by the current user, making sure the message carries a sender
 * profile before the base holder binds it. Here role badges and the bubble background are chosen
 * from that sender profile, not from room info: a guest or room owner gets an avatar badge and an
 * alternate background, and a group leader gets a tab. There is no send status icon in this
 * holder.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.base.utils.GsonUtil;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.im.chat.shop.ShopGoodChatTypeView;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;
import app.log.AppLogger;

public class SelfShopGoodChatHolder extends AvatarMessageHolder {

    private ShopGoodChatTypeView shopGoodView;

    private ViewGroup rootLayout;

    public SelfShopGoodChatHolder(View view, LayoutInflater inflater, boolean showAvatar,
                                  boolean showNickname, ChatAdapter.ChatActionListener actionListener,
                                  ChatAdapter.RoomProvider roomProvider) {
        super(view, inflater, showAvatar, showNickname, actionListener, roomProvider);
        shopGoodView = (ShopGoodChatTypeView) view.findViewById(R.id.tv_msg_content);
        rootLayout = (ViewGroup) shopGoodView.findViewById(R.id.ll_root);
    }

    @Override
    public void bind(DataChatMsgContent content, int position, long uid) {
        // Runs before super.bind so the base holder sees the filled-in profile; if the JSON round
        // trip of the account throws, the account object is stored directly.
        if (null != content && null == content.getUserInfo()) {
            DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
            try {
                content.setUserInfo(GsonUtil.fromJson(GsonUtil.toJson(login), DataLogin.class));
            } catch (Exception e) {
                AppLogger.log("SelfShopGoodChatVH", "gson exception:" + e.getMessage());
                content.setUserInfo(login);
            }
        }
        super.bind(content, position, uid);
        // A null message is still passed to super.bind, and only the steps after it are skipped.
        if (null == content) return;
        DataLogin userInfo = content.getUserInfo();
        // Default background, replaced below for guests and owners; it is set on every bind
        // because rows are recycled.
        rootLayout.setBackgroundResource(R.drawable.round_rect_fff_c7c7c7_6dp);
        // Example: a room owner who is also group leader gets the owner badge, the alternate
        // background and the leader tab; a plain member falls to the else branch with both badges
        // hidden.
        if (userInfo != null && (userInfo.isHonoredGuest() || userInfo.isRoomOwner() || userInfo.isGroupLeader())) {
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);
            if (content.getUserInfo().isHonoredGuest()) {
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
                rootLayout.setBackgroundResource(R.drawable.round_rect_fef6ce_f4da46_6dp);
            } else if (content.getUserInfo().isRoomOwner()) {
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
                rootLayout.setBackgroundResource(R.drawable.round_rect_fef6ce_f4da46_6dp);
            }

            if (content.getUserInfo().isGroupLeader()) {
                identifyLayout.showGroupLeaderTab(true);
            }
        } else {
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);
        }
        shopGoodView.setData(content);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_recyclerview_item_chat_session_shop_good_self;
    }
}
