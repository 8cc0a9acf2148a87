/*
 * Binds a received multi-share message in a chat list. After the base avatar binding it resets the
 * bubble background and the role badges. It then sets them from the sender's flags: guest or room
 * owner get an avatar icon and a highlighted background, and group leader gets the leader tag.
 * Last, it passes the content to the share view.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.im.chat.share.MultiShareChatTypeView;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * Description 接收方多分享的类型
 */
public class OtherShareChatHolder extends AvatarMessageHolder {

    private MultiShareChatTypeView contentView;
    private ViewGroup rootLayout;

    public OtherShareChatHolder(View itemView, LayoutInflater inflater,
                                 boolean isShowAvatar,
                                 boolean isShowDateLayout,
                                 ChatAdapter.ChatActionListener chatActionListener,
                                 ChatAdapter.RoomProvider liveRoomProvider) {
        super(itemView, inflater, isShowAvatar, isShowDateLayout, chatActionListener, liveRoomProvider);

        // The share view sits under the message content id, and the background is changed on its
        // inner root.
        contentView = (MultiShareChatTypeView) itemView.findViewById(R.id.tv_msg_content);
        rootLayout = (ViewGroup) contentView.findViewById(R.id.ll_root);
    }

    @Override
    public void bind(DataChatMsgContent content, int msgItemPosition, long env) {
        // The base binding runs before the null check, so it also receives null content.
        super.bind(content, msgItemPosition, env);
        if (content == null) {
            return;
        }

        // Later role checks read content.getUserInfo() again, which this null check covers.
        DataLogin userInfo = content.getUserInfo();

        // The default background is set first on every bind, so a reused holder drops the
        // highlight left by a guest or owner row.
        rootLayout.setBackgroundResource(R.drawable.round_rect_fff_c7c7c7_6dp);

        //处理群的身份
        if (userInfo != null && (userInfo.isHonoredGuest() || userInfo.isRoomOwner() || userInfo.isGroupLeader())) {
            // Both badges are cleared first, so only the roles that apply turn them back on.
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);

            // Guest is checked before room owner, so a user with both gets the guest icon.
            if (content.getUserInfo().isHonoredGuest()) {
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
                rootLayout.setBackgroundResource(R.drawable.round_rect_fef6ce_f4da46_6dp);
            } else if (content.getUserInfo().isRoomOwner()) {
                avatarView.setChatLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
                rootLayout.setBackgroundResource(R.drawable.round_rect_fef6ce_f4da46_6dp);
            }

            // Checked on its own, so the leader tag can show alongside a guest or owner icon.
            if (content.getUserInfo().isGroupLeader()) {
                identifyLayout.showGroupLeaderTab(true);
            }
        } else {
            // A sender with no role or no user info gets both badges hidden, clearing those from a
            // reused row.
            identifyLayout.showGroupLeaderTab(false);
            avatarView.setChatLeaderOrGuestVisible(false);
        }
        // Runs for all non-null content, whatever the role.
        contentView.setData(content);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_recyclerview_item_chat_session_share_other;
    }
}
