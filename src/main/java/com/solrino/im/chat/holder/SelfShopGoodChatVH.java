/*
 * Shows a product message sent by the current user. A message lacking user info is first filled
 * with a JSON copy of the logged-in account, then the base avatar holder binds. The bubble and
 * role markers are then set from that user info before the product card gets the message. Unlike
 * the self text and image holders, roles here are read from the message rather than from a room
 * info object.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.base.utils.GsonUtil;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.BaseChatListAdapter;
import com.solrino.im.chat.shop.ShopGoodChatTypeView;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;
import com.solrino.base.log.Logger;

/**
 *
 * 自己发送的 商品 消息
 */

public class SelfShopGoodChatVH extends BaseAvatarChatVH {
    /**
     * Product card that renders the message's fields in setData.
     */
    private ShopGoodChatTypeView goodView;

    /**
     * Container in the card whose background marks the sender's role; it is looked up inside
     * goodView.
     */
    private ViewGroup rootLayout;

    public SelfShopGoodChatVH(View itemView, LayoutInflater inflater, boolean isSelf,
                              boolean isGroup,
                              BaseChatListAdapter.ChatActionListener chatActionListener,
                              BaseChatListAdapter.LiveRoomProvider liveRoomProvider) {
        super(itemView, inflater, isSelf, isGroup, chatActionListener, liveRoomProvider);
        goodView = itemView.findViewById(R.id.tv_msg_content);
        rootLayout = goodView.findViewById(R.id.ll_root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_recyclerview_item_chat_session_shop_good_self;

    }

    @Override
    public void bindData(DataChatMsgContent content, int position, long highlightClientMsgId) {
        // A null message skips the fill-in and still reaches the base bind, then returns before
        // any styling.
        if (content != null) {
            if (content.getUserInfo() == null) {
                DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                try {
                    // The JSON round-trip gives the message its own DataLogin. On any exception,
                    // the account object itself is stored, so the message then shares it.
                    DataLogin dataLoginCopy = GsonUtil.fromJson(GsonUtil.toJson(dataLogin), DataLogin.class);
                    content.setUserInfo(dataLoginCopy);
                } catch (Exception e) {
                    Logger.log("SelfShopGoodChatVH", "gson exception:" + e.getMessage());
                    content.setUserInfo(dataLogin);
                }
            }
        }
        super.bindData(content, position, highlightClientMsgId);
        if (content == null)
            return;
        DataLogin dataLogin = content.getUserInfo();
        // Plain bubble by default. A guest or room owner switches it to the highlighted one, with
        // guest checked first; a group leader alone only gets the leader tab.
        rootLayout.setBackgroundResource(R.drawable.round_rect_fff_c7c7c7_6dp);
        // A null user info, or no role at all, hides both the avatar icon and the leader tab.
        if (dataLogin != null && (dataLogin.isHonoredGuest() || dataLogin.isRoomOwner() || dataLogin.isGroupLeader())) {
            identificationLayout.showGroupLeaderTab(false);
            avatarImage.setChatLeaderOrGuestVisible(false);
            if (content.getUserInfo().isHonoredGuest()) {
                avatarImage.setChatLeaderOrGuestVisible(true);
                avatarImage.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
                rootLayout.setBackgroundResource(R.drawable.round_rect_fef6ce_f4da46_6dp);
            } else if (content.getUserInfo().isRoomOwner()) {
                avatarImage.setChatLeaderOrGuestVisible(true);
                avatarImage.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
                rootLayout.setBackgroundResource(R.drawable.round_rect_fef6ce_f4da46_6dp);
            }
            if (content.getUserInfo().isGroupLeader()) {
                identificationLayout.showGroupLeaderTab(true);
            }
        } else {
            identificationLayout.showGroupLeaderTab(false);
            avatarImage.setChatLeaderOrGuestVisible(false);
        }
      // Product data is set last, for every non-null message.
      goodView.setData(content);

    }


}
