/*
 * Shows a product message from another user. The base avatar holder binds the common parts first.
 * This holder then picks the bubble background and role markers from the sender's user info and
 * hands the message to the product card. The bubble is reset to the plain background on each bind
 * and switched to the highlighted one only for guests and room owners.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.im.chat.shop.ShopGoodChatTypeView;
import com.solrino.live.network.entity.data.DataLogin;

/**
 *  对方商品消息
 */
public class OtherShopGoodChatHolder extends AvatarMessageHolder {

    /**
     * Product card inside the message row; setData fills it from the message.
     */
    private ShopGoodChatTypeView goodView;

    /**
     * Container whose background is swapped by the sender's role. It is looked up inside goodView,
     * so the card's layout must contain ll_root.
     */
    private ViewGroup rootLayout;

    public OtherShopGoodChatHolder(View itemView, LayoutInflater inflater, boolean isSelf,
                               boolean isGroup,
                               ChatAdapter.ChatActionListener chatActionListener,
                               ChatAdapter.RoomProvider liveRoomProvider) {
        super(itemView, inflater, isSelf, isGroup, chatActionListener, liveRoomProvider);
        goodView = itemView.findViewById(R.id.tv_msg_content);
        rootLayout = goodView.findViewById(R.id.ll_root);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_recyclerview_item_chat_session_shop_good_other;

    }

    @Override
    public void bind(DataChatMsgContent content, int position, long highlightClientMsgId) {
        super.bind(content, position, highlightClientMsgId);
        // A null message still reaches the base bind above but skips everything here, so the card
        // and markers are left untouched.
        if (content != null) {
            DataLogin dataLogin = content.getUserInfo();
            // The plain background is set first so a recycled row loses any highlight from a
            // previous sender.
            rootLayout.setBackgroundResource(R.drawable.round_rect_fff_c7c7c7_6dp);
            if (dataLogin != null && (dataLogin.isHonoredGuest() || dataLogin.isRoomOwner() || dataLogin.isGroupLeader())) {
                identifyLayout.showGroupLeaderTab(false);
                avatarView.setChatLeaderOrGuestVisible(false);
                // Guest takes priority over room owner for both the icon and the highlighted
                // background. A group leader who is neither only gets the leader tab and keeps the
                // plain background.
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
              // Product data is set last, after the role styling, for every non-null message
              // whatever the sender's role.
              goodView.setData(content);
        }


    }


}
