/*
 * Binds one multi-item share message sent by the local user into its chat row. bindData runs the
 * base avatar binding first, fills in missing user info from the current account and paints the
 * bubble background. It then sets the room-role badges, hands the whole message to the share view
 * and refreshes the send-status icon last. roomInfo is fixed at construction, so every row of this
 * holder reads the same roles.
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
import com.solrino.im.chat.base.BaseChatListAdapter;
import com.solrino.im.chat.base.ChatRoleAware;
import com.solrino.im.chat.share.MultiShareChatTypeView;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;
import com.solrino.base.log.Logger;

/**
 * Description 自己发出消息多分享的类型
 */
public class ShareMultiSelfChatVH extends BaseAvatarChatVH implements ChatRoleAware {

    /**
     * The view found under tv_msg_content is cast to MultiShareChatTypeView, so the layout must
     * put that type under this id.
     */
    private MultiShareChatTypeView contentView;
    /**
     * It is looked up inside contentView, not itemView, and its background is set again on every
     * bind.
     */
    private ViewGroup rootLayout;
    /**
     * May be null, in which case bindData hides both badges.
     */
    private DataChatRoomInfo roomInfo;
    private ImageView statusView;

    public ShareMultiSelfChatVH(View itemView, LayoutInflater inflater,
                                boolean isShowAvatar,
                                boolean isShowDateLayout,
                                BaseChatListAdapter.ChatActionListener chatActionListener,
                                View.OnClickListener clickListener,
                                DataChatRoomInfo roomInfo) {
        super(itemView, inflater, isShowAvatar, isShowDateLayout, chatActionListener, null);
        this.roomInfo = roomInfo;

        contentView = (MultiShareChatTypeView) itemView.findViewById(R.id.tv_msg_content);
        rootLayout = (ViewGroup) contentView.findViewById(R.id.ll_root);
        statusView = (ImageView) itemView.findViewById(R.id.iv_status);
        // Clicks reach clickListener only while updateStatus leaves the icon clickable.
        statusView.setOnClickListener(clickListener);
    }

    @Override
    public void updateStatus(int status) {
        Logger.log(getClass().getSimpleName(), "ShareMultiSelfChatVH: updateStatus:" + status);
        // 1 shows loading, 0 hides the icon and keeps its space, and -1 shows the exclamation
        // drawable and is the only clickable case. -2 shows the send-fail drawable.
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
            // Any other value leaves the icon as it was.
            default:
                break;
        }
    }

    @Override
    public void bindData(DataChatMsgContent content, int msgItemPosition, long env) {
        // The base binding runs even for a null message. The return below then leaves the badges,
        // share content and status icon as an earlier bind left them.
        super.bindData(content, msgItemPosition, env);
        if (content == null) {
            return;
        }

        // Missing user info is filled in only after the base binding has run, as a GsonUtil round
        // trip of the current account.
        if (content.getUserInfo() == null) {
            DataLogin localUserInfo = ServiceHub.getInstance().getAccountService().getAccount();
            try {
                content.setUserInfo(GsonUtil.fromJson(GsonUtil.toJson(localUserInfo), DataLogin.class));
            } catch (Exception e) {
                Logger.log(ShareMultiSelfChatVH.class.getSimpleName(), "gson format error:" + e.getMessage());
                // On failure the account object itself is stored, so user info is never left null
                // here.
                content.setUserInfo(localUserInfo);
            }
        }
        rootLayout.setBackgroundResource(R.drawable.round_rect_dfe9ff_9dbbfb_6dp);

        //处理群的身份
        if (roomInfo != null && (roomInfo.isHonoredGuest() || roomInfo.isRoomOwner() || roomInfo.isGroupLeader())) {
            // The badges are reset first, then guest wins over owner for the avatar badge. Group
            // leader only adds the tab, so a guest who leads gets the guest drawable plus the tab.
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
        // The share view takes the whole message, and the status icon is refreshed last from its
        // send status.
        contentView.setData(content);
        updateStatus(content.getSendStatus());
    }

    @Override
    public int getLayoutId() {
        // The constructor looks up tv_msg_content, ll_root inside it, and iv_status in this
        // layout.
        return R.layout.im_recyclerview_item_chat_session_share_self;
    }
}
