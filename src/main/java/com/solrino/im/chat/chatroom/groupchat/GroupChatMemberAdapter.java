/*
 * Binds chat-room member entries to row views that show an avatar, a nickname and an optional role
 * badge. Rows are inflated once in onCreateViewHolder, and MemberViewHolder caches their child
 * views for onBindViewHolder to fill from the base adapter's items list. An entry whose id is -1
 * is drawn as a delete-member icon rather than as a person.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.im.R;
import com.solrino.im.bean.DataChatRoomMember;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

public class GroupChatMemberAdapter extends BaseRecyclerAdapter<DataChatRoomMember> {

    private Context context;

    public GroupChatMemberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataLogin item = items.get(position);
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        // An id of -1 marks the delete-member slot. Every view is reset here, including the
        // border, the text and the badge, because recycled holders may still carry a real member's
        // state.
        if (item.getId() == -1) {
            memberViewHolder.avatarView.setImageResource(R.drawable.im_icon_delete_member);
            memberViewHolder.avatarView.setKVisiable(View.GONE);
            memberViewHolder.avatarView.setInnerBorderWidth(0);
            memberViewHolder.nickNameView.setText("");
            memberViewHolder.markView.setVisibility(View.GONE);
        } else {
            // Real members get their avatar, nickname and badge from the item itself.
            memberViewHolder.avatarView.setData(item);
            memberViewHolder.nickNameView.setText(item.getNickname());
            // The guest check comes first, so a member who is both honored guest and room owner
            // shows only the guest badge; anyone who is neither gets no badge.
            if (item.isHonoredGuest()) {
                memberViewHolder.markView.setVisibility(View.VISIBLE);
                memberViewHolder.markView.setBackgroundResource(R.drawable.im_icon_group_chat_room_guest);
            } else if (item.isRoomOwner()) {
                memberViewHolder.markView.setVisibility(View.VISIBLE);
                memberViewHolder.markView.setBackgroundResource(R.drawable.im_icon_group_chat_room_owner);
            } else {
                memberViewHolder.markView.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_chat_room_member, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Looks up the badge, avatar and nickname views once per inflated row, so binding does no
     * repeated findViewById calls.
     */
    protected class MemberViewHolder extends RecyclerView.ViewHolder {
        public View markView;
        public AvatarImageView avatarView;
        public TextView nickNameView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            markView = itemView.findViewById(R.id.iv_chat_room_mark);
            avatarView = itemView.findViewById(R.id.aiv_member_avatar);
            nickNameView = itemView.findViewById(R.id.tv_member_nick_name);
        }
    }
}
