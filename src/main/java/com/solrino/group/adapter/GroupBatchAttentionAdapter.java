/*
 * Shows users with their avatar and nickname and lets the caller toggle which of them are chosen.
 * The choice is kept in selectedIds, keyed by adapter position, with the user id as the value. A
 * full bind draws the stored state with a static tick. A bind with any payload instead toggles
 * that position, plays the animated tick and notifies the OnSelectionChangedListener. Callers read
 * the chosen ids through getSelectedIds.
 */
package com.solrino.group.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

/**
 * 圈子批量关注
 *
 */
public class GroupBatchAttentionAdapter extends BaseRecyclerViewAdapter<DataLogin> {

    private final String tag = "GroupBatchAttentionAdapter";

    /**
     * Optional; toggleSelection skips the callback while this is null.
     */
    private OnSelectionChangedListener listener;

    /**
     * k-v 用于记录选择的userId
     */
    private SparseArray<Long> selectedIds = new SparseArray<>();
    /**
     * Used to inflate item layouts and to read the fallback name string.
     */
    private Context context;

    public GroupBatchAttentionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataLogin userInfo = getItem(position);
        // Null items and holders of other types keep only what the base class bound.
        if (userInfo == null || !(holder instanceof AttentionViewHolder)) {
            return;
        }
        AttentionViewHolder viewHolder = (AttentionViewHolder) holder;
        viewHolder.avatarView.setData(userInfo);
        // A user without a nickname shows a fixed placeholder string from resources.
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            viewHolder.nameView.setText(userInfo.getNickname());
        } else {
            viewHolder.nameView.setText(
                    context.getResources()
                            .getText(R.string.group_tv_group_batch_attention_member));
        }
        // Selected rows are redrawn with the static tick icon; the animated tick is set only when
        // a toggle happens.
        if (selectedIds.get(position) != null) {
            viewHolder.coverLayout.setVisibility(View.VISIBLE);
            viewHolder.tickView.setImageResource(R.drawable.group_icon_tick_07);
        } else {
            // INVISIBLE, not GONE, so the cover keeps its space in the layout.
            viewHolder.coverLayout.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.group_layout_group_batch_attention_item, parent, false);
        return new AttentionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
            @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Any payload at all, whatever it contains,
        // toggles the selection at this position.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            DataLogin item = dataList.get(position);
            if (item != null && holder instanceof AttentionViewHolder) {
                toggleSelection((AttentionViewHolder) holder, position, item.getId());
            }
        }
    }

    private void toggleSelection(AttentionViewHolder holder, int position, long id) {
        // A key that is present is removed and the cover hidden; a missing key stores the user id
        // and shows the cover.
        if (selectedIds.get(position) != null) {
            holder.coverLayout.setVisibility(View.INVISIBLE);
            selectedIds.remove(position);
        } else {
            selectedIds.put(position, id);
            holder.coverLayout.setVisibility(View.VISIBLE);
            holder.tickView.setImageResource(R.drawable.group_anim_tick);
            // The cast only works if group_anim_tick is an animation drawable; the animation
            // starts again on every selection.
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.tickView.getDrawable();
            animationDrawable.start();
        }
        // The listener fires after the map is updated, so it can read getSelectedIds for the new
        // state.
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    /**
     * Returns the adapter's own map, not a copy, so changes a caller makes show up in later binds.
     */
    public SparseArray<Long> getSelectedIds() {
        return selectedIds;
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectionChangedListener {
        /**
         * 选中变化
         */
        void onSelectionChanged();
    }

    /**
     * Looks up the four child views once for each inflated item, so binds do not search the layout
     * again.
     */
    static class AttentionViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView avatarView;

        FrameLayout coverLayout;

        ImageView tickView;

        TextView nameView;

        public AttentionViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.aiv_user_head);
            coverLayout = itemView.findViewById(R.id.fl_black_cover);
            tickView = itemView.findViewById(R.id.iv_tick);
            nameView = itemView.findViewById(R.id.tv_user_name);
        }
    }

}
