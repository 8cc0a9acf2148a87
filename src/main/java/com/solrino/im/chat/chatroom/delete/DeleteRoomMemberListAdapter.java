/*
 * Drives a list for picking chat-room members to remove, where row 0 is a fixed tip header and
 * every later row shows one member with a check toggle. Member rows are filled in
 * bindItemClickListeners, which also wires the check view to toggleSelection. toggleSelection
 * flips the member's checked flag, keeps selectedMembers in step, enforces a cap of ten, repaints
 * the icon and then notifies the listener. getDataCount adds one row for the header, so adapter
 * positions run one ahead of data indices. setData2 empties the selection before new data is
 * handed to the base class.
 */
package com.solrino.im.chat.chatroom.delete;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.im.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import app.appinit.AppResources;
import selection.SelectableMember;

import java.util.ArrayList;
import java.util.List;

public class DeleteRoomMemberListAdapter extends BaseListRecyclerAdapter<SelectableMember> {
    /**
     * Cap on selectedMembers: checking an eleventh member is refused with a toast, while
     * unchecking is never blocked.
     */
    private static final int MAX_SELECTED_COUNT = 10;

    /**
     * The layout ids double as view types: getViewType returns them and createItemViewHolder
     * compares against them.
     */
    public static final int TIP_LAYOUT = R.layout.im_item_delete_chat_room_member_tip;
    public static final int MEMBER_LAYOUT = R.layout.im_item_delete_chat_room_member;

    /**
     * Checked members in the order they were checked; toggleSelection keeps it matching each
     * member's checked flag.
     */
    private List<SelectableMember> selectedMembers = new ArrayList<>();

    private OnMemberCheckedListener selectionListener;

    @Override
    protected int getViewType(int index) {
        // Position 0 is the tip even with no data, matching getDataCount, which reports one row
        // for null data.
        if (index == 0) {
            return TIP_LAYOUT;
        }
        return MEMBER_LAYOUT;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder viewHolder, int index, int rawIndex) {
        super.bindItemClickListeners(viewHolder, index, rawIndex);
        if (viewHolder instanceof DeleteMemberViewHolder) {
            DeleteMemberViewHolder holder = (DeleteMemberViewHolder) viewHolder;
            // the first row is the tip header, so member rows are shifted by one
            SelectableMember member = getData().get(rawIndex - 1);
            // A null entry leaves the row without binding or a click handler.
            if (member == null) {
                return;
            }

            DataLogin dataLogin = member.getDataLogin();
            String nickname = dataLogin.getNickname();
            holder.nicknameView.setText(nickname);
            holder.avatarView.setData(dataLogin);
            // Holders are recycled, so the check icon is reset from this member's flag on every
            // bind rather than left from a previous row.
            updateCheckState(holder, member);
            // The listener gets rawIndex, the adapter position that includes the header offset,
            // not the data index.
            holder.checkView.setOnClickListener(v -> toggleSelection(holder, member, rawIndex));
        } else if (viewHolder instanceof DeleteTipViewHolder) {
            // the tip header needs no binding
        }
    }

    /**
     * With ten already selected, tapping an unchecked member shows the tip and returns before any
     * state change or listener call; tapping a checked one drops the count to nine.
     */
    private void toggleSelection(DeleteMemberViewHolder holder, SelectableMember member, int index) {
        if (member.isChecked()) {
            member.setChecked(false);
            selectedMembers.remove(member);
        } else {
            if (selectedMembers.size() >= MAX_SELECTED_COUNT) {
                ToastUtils.showToast(AppResources.getInstance().getString(R.string.im_delete_room_member_max_count_tip));
                return;
            }
            member.setChecked(true);
            selectedMembers.add(member);
        }
        // The icon is repainted before the listener runs, so the listener sees the holder already
        // in its new state.
        updateCheckState(holder, member);
        if (selectionListener != null) {
            // member.isChecked() is read after the flip, so the listener receives the new state.
            selectionListener.onMemberChecked(holder, member.isChecked(), index);
        }
    }

    private void updateCheckState(DeleteMemberViewHolder holder, SelectableMember member) {
        if (member.isChecked()) {
            holder.checkView.setBackgroundResource(R.drawable.im_group_icon_common_checked);
        } else {
            holder.checkView.setBackgroundResource(R.drawable.im_icon_common_unchecked);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                                           int viewType) {
        // Only the tip type gets the header layout; every other view type gets a member row.
        if (viewType == TIP_LAYOUT) {
            View layoutView = inflater.inflate(R.layout.im_item_delete_chat_room_member_tip, parent, false);
            return new DeleteTipViewHolder(layoutView);
        }
        View layoutView = inflater.inflate(R.layout.im_item_delete_chat_room_member, parent, false);
        return new DeleteMemberViewHolder(layoutView);
    }

    public int getSelectedCount() {
        return selectedMembers.size();
    }

    public List<SelectableMember> getSelectedMembers() {
        // Returns the internal list itself, so callers see later toggles and any edit they make
        // changes getSelectedCount.
        return selectedMembers;
    }

    public void setSelectionListener(OnMemberCheckedListener listener) {
        selectionListener = listener;
    }

    @Override
    public void setData2(List<SelectableMember> members) {
        // Cleared first so the selection never holds members from an earlier data set; the
        // members' own checked flags are not reset here.
        selectedMembers.clear();
        super.setData2(members);
    }

    @Override
    protected int getDataCount() {
        List<SelectableMember> list = getData();
        // For example, 5 members give 6 rows: row 0 is the tip and rows 1 to 5 map to data 0 to 4.
        return list != null ? list.size() + 1 : 1;
    }

    static class DeleteMemberViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        TextView nicknameView;
        TextView checkView;

        public DeleteMemberViewHolder(View root) {
            super(root);
            avatarView = root.findViewById(R.id.aiv_member_avatar);
            nicknameView = root.findViewById(R.id.tv_nickname);
            checkView = root.findViewById(R.id.tv_check_to_delete);
        }
    }

    static class DeleteTipViewHolder extends RecyclerView.ViewHolder {
        TextView tipView;

        public DeleteTipViewHolder(View root) {
            super(root);
            tipView = root.findViewById(R.id.tv_tip);
        }
    }

    /**
     * Called only after a toggle is accepted, never when the cap refuses a check.
     */
    public interface OnMemberCheckedListener {
        void onMemberChecked(DeleteMemberViewHolder holder, boolean isChecked, int position);
    }
}
