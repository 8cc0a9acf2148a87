/*
 * Lists chat room members for removal, with a tip row at position 0 and one checkable row per
 * member after it. Selection is kept in two places, the selected flag on each ChatRoomMemberState
 * and the selectedMembers list, and at most ten members can be selected. Each accepted toggle
 * redraws the check icon and then notifies the registered OnItemCheckListener, which is how the
 * hosting screen learns the new count.
 */
package com.solrino.im.chat.chatroom.delete;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.im.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import app.appinit.AppResources;
import app.chatroom.ChatRoomMemberState;

import java.util.ArrayList;
import java.util.List;

public class DeleteMemberAdapter extends BaseRecyclerAdapter<ChatRoomMemberState> {

    /**
     * The layout ids double as view types: getItemType2 returns them and createViewHolder compares
     * against them to choose the holder.
     */
    public static final int ITEM_LAYOUT_RES = R.layout.im_item_delete_chat_room_member;

    public static final int TIP_LAYOUT_RES = R.layout.im_item_delete_chat_room_member_tip;

    private OnItemCheckListener listener;

    /**
     * Members in the order they were checked; the size of this list is what the cap and
     * getSelectedCount use.
     */
    private final List<ChatRoomMemberState> selectedMembers = new ArrayList<>();

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        TextView nicknameView;
        TextView checkView;

        public MemberViewHolder(View itemView) {
            super(itemView);

            avatarView = (AvatarImageView) itemView.findViewById(R.id.aiv_member_avatar);
            nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
            checkView = (TextView) itemView.findViewById(R.id.tv_check_to_delete);
        }
    }

    static class TipViewHolder extends RecyclerView.ViewHolder {
        TextView tipView;

        public TipViewHolder(View itemView) {
            super(itemView);

            tipView = (TextView) itemView.findViewById(R.id.tv_tip);
        }
    }

    /**
     * For example, 5 members give 6 rows, and null items still give the single tip row.
     */
    @Override
    protected int getDataCount() {
        // one extra row for the tip header
        return items != null ? items.size() + 1 : 1;
    }

    @Override
    protected int getItemType2(int position) {
        if (position == 0) {
            return TIP_LAYOUT_RES;
        }
        return ITEM_LAYOUT_RES;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);
        if (holder instanceof MemberViewHolder) {
            MemberViewHolder viewHolder = (MemberViewHolder) holder;
            // Row 0 is the tip, so adapter row 3 maps to items index 2.
            ChatRoomMemberState member = items.get(position - 1);
            // A null entry returns before any text, avatar, icon or click listener is set on the
            // row.
            if (member == null) {
                return;
            }
            DataLogin chatMember = member.getMember();
            String nickname = chatMember.getNickname();
            viewHolder.nicknameView.setText(nickname);
            viewHolder.avatarView.setData(chatMember);
            // The icon is taken from the flag stored on the member rather than from the holder, so
            // a recycled holder shows the state of the member it is now bound to.
            updateCheckState(viewHolder, member);
            // The listener is replaced on every bind, so a recycled holder toggles the member it
            // currently shows.
            viewHolder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelection(viewHolder, member, position);
                }
            });
        } else if (holder instanceof TipViewHolder) {
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        if (viewType == TIP_LAYOUT_RES) {
            View view = inflater.inflate(TIP_LAYOUT_RES, parent, false);
            return new TipViewHolder(view);
        } else {
            View view = inflater.inflate(ITEM_LAYOUT_RES, parent, false);
            return new MemberViewHolder(view);
        }
    }

    /**
     * Upper bound on how many members can be selected at once, enforced in toggleSelection.
     */
    private static final int MAX_SELECT_COUNT = 10;

    /**
     * Unchecking is always allowed. Checking is refused once ten are selected: a rate-limited
     * toast is shown and the method returns before the icon or the listener is touched. With ten
     * selected, tapping an eleventh member only shows the toast, while tapping one of the ten
     * drops the count to nine.
     */
    private void toggleSelection(MemberViewHolder holder, ChatRoomMemberState member, int position) {
        if (member.isSelected()) {
            member.setSelected(false);
            selectedMembers.remove(member);
        } else if (selectedMembers.size() >= MAX_SELECT_COUNT) {
            ToastUtils.showRateLimited(AppResources.getInstance().getString(R.string.im_delete_room_member_max_count_tip));
            return;
        } else {
            member.setSelected(true);
            selectedMembers.add(member);
        }
        updateCheckState(holder, member);
        if (null != listener) {
            // Called only after an accepted change; it receives the member's new state and the
            // bound adapter position.
            listener.onItemChecked(holder, member.isSelected(), position);
        }
    }

    private void updateCheckState(MemberViewHolder holder, ChatRoomMemberState member) {
        if (member.isSelected()) {
            holder.checkView.setBackgroundResource(R.drawable.im_group_icon_common_checked);
        } else {
            holder.checkView.setBackgroundResource(R.drawable.im_icon_common_unchecked);
        }
    }


    public int getSelectedCount() {
        return selectedMembers.size();
    }

    /**
     * Returns the adapter's own list, so the caller sees later toggles and setItems clearing it.
     */
    public List<ChatRoomMemberState> getSelectedMembers() {
        return selectedMembers;
    }

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    /**
     * The selection list is emptied before new data arrives, so the selected count starts from
     * zero after a reload.
     */
    @Override
    public void setItems(List<ChatRoomMemberState> items) {
        selectedMembers.clear();
        super.setItems(items);
    }

    /**
     * Implemented by the hosting screen to react to each accepted check or uncheck.
     */
    public interface OnItemCheckListener {
        void onItemChecked(MemberViewHolder holder, boolean isChecked, int position);
    }
}
