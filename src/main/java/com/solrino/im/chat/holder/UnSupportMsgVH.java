/*
 * Shows a chat message the client cannot render: the other-side text bubble always displays the
 * fixed unsupported-message text. It adds role badges taken from the user info and copies the
 * shown text on a long press.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.solrino.base.utils.SystemUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.BaseChatListAdapter;
import com.solrino.live.network.entity.data.DataLogin;

import app.appinit.AppResources;

public class UnSupportMsgVH extends BaseTextChatVH {

    public UnSupportMsgVH(View mUserItemView,
                          LayoutInflater mUserInflater,
                          boolean isShowHeadImg,
                          boolean isShowNickName,
                          BaseChatListAdapter.ChatActionListener listener) {
        super(mUserItemView, mUserInflater, isShowHeadImg,isShowNickName, listener, null);
    }

    /**
     * Both badges are hidden before any is shown because the holder is bound repeatedly; without
     * the reset, icons from an earlier message would stay visible.
     */
    @Override
    public void bindData(final DataChatMsgContent dataChatMsgContent, final int position, long timeStamp) {
        super.bindData(dataChatMsgContent, position, timeStamp);

        messageView.setText(R.string.unspprot_chat_msg);

        DataLogin dataLogin = dataChatMsgContent.getUserInfo();
        // getUserInfo() may be null; in that case, or when none of the three role flags is set,
        // both badges stay hidden.
        if (dataLogin != null && (dataLogin.isHonoredGuest() ||
                dataLogin.isRoomOwner() ||
                dataLogin.isGroupLeader())) {
            groupLeaderView.setLeaderVisible(false);
            roleIconView.setVisible(false);
            // The guest icon wins over the owner icon when both flags are set. The group-leader
            // marker is shown independently of either.
            if (dataChatMsgContent.getUserInfo().isHonoredGuest()) {
                roleIconView.setVisible(true);
                roleIconView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
            } else if (dataChatMsgContent.getUserInfo().isRoomOwner()) {
                roleIconView.setVisible(true);
                roleIconView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
            }

            if (dataChatMsgContent.getUserInfo().isGroupLeader()) {
                groupLeaderView.setLeaderVisible(true);
            }
        } else {
            groupLeaderView.setLeaderVisible(false);
            roleIconView.setVisible(false);
        }
        messageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Copies the visible text, which is the unsupported-message string set above, and
                // shows a toast. Returning false leaves the long click unconsumed.
                SystemUtils.copyToClipboard(AppResources.getInstance().getContext(), messageView.getText().toString());
                ToastUtils.show(AppResources.getInstance().getContext().getString(R.string.copy_uid_to_cliboad));
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_recyclerview_item_chat_session_text_other;
    }
}
