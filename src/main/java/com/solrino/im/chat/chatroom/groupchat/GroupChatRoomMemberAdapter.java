/*
 * Shows chat-room members as avatar cells with nicknames and an optional badge, read from the base
 * adapter's items list. An entry whose id is -1 is drawn as a delete-member button instead of a
 * person: fixed icon, no nickname and no badge. Other entries show their avatar and name, plus a
 * guest or owner badge chosen in onBindViewHolder. Every position uses one layout and one holder
 * type.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.im.R;
import com.solrino.im.bean.DataChatRoomMember;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

public class GroupChatRoomMemberAdapter extends BaseRecyclerViewAdapter<DataChatRoomMember> {
    private Context context;

    public GroupChatRoomMemberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each position inflates the same member layout, so the cast in onBindViewHolder always
        // succeeds.
        View itemView = LayoutInflater.from((parent.getContext())).inflate(R.layout.im_item_chat_room_member, parent, false);
        return new MemberViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Items are read as DataLogin, so each DataChatRoomMember must be usable as one for the
        // id, nickname and role checks below.
        DataLogin model = items.get(position);
        // In the -1 branch the nickname is cleared and the badge hidden because a recycled holder
        // may still carry a real member's text and badge.
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        // an id of -1 marks the "delete member" entry
        if (model.getId() == -1) {

            ((MemberViewHolder) holder).avatarView.setImageResource(R.drawable.im_icon_delete_member);
            ((MemberViewHolder) holder).avatarView.setKVisiable(View.GONE);
            ((MemberViewHolder) holder).avatarView.setInnerBorderWidth(0);
            ((MemberViewHolder) holder).nicknameView.setText("");
            ((MemberViewHolder) holder).markView.setVisibility(View.GONE);
        } else {


            ((MemberViewHolder) holder).avatarView.setData(model);
            ((MemberViewHolder) holder).nicknameView.setText(model.getNickname());

           // Guest is checked first, so a member flagged both guest and owner shows the guest
           // badge; the GONE branch clears a badge left on a recycled holder.
           if (model.isHonoredGuest()){
               memberViewHolder.markView.setVisibility(View.VISIBLE);
               memberViewHolder.markView.setBackgroundResource(R.drawable.im_icon_group_chat_room_guest);
           }else if (model.isRoomOwner()){
               memberViewHolder.markView.setVisibility(View.VISIBLE);
               memberViewHolder.markView.setBackgroundResource(R.drawable.im_icon_group_chat_room_owner);
           }else {
               memberViewHolder.markView.setVisibility(View.GONE);
           }

        }
    }


    /**
     * Holds the avatar, nickname and badge views that onBindViewHolder sets on each bind.
     */
    protected class MemberViewHolder extends RecyclerView.ViewHolder  {
        public AvatarImageView avatarView;
        public TextView nicknameView;
        public View markView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            markView = itemView.findViewById(R.id.iv_chat_room_mark);
            avatarView = itemView.findViewById(R.id.aiv_member_avatar);
            nicknameView = itemView.findViewById(R.id.tv_member_nick_name);
        }
    }
}
