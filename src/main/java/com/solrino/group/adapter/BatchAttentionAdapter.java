/*
 * Shows users in a grid where each tap toggles whether that user is picked for a batch action, and
 * tracks the picks in a map from adapter position to user id. A tap is expected to come back as a
 * payload rebind, which routes into toggleSelection. That method flips the map entry, shows or
 * hides the dark cover with an animated tick, and then notifies the listener. A full bind only
 * reflects the current state from the map, so scrolled or recycled rows keep their cover without
 * replaying the animation.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

public class BatchAttentionAdapter extends BaseRecyclerAdapter<DataLogin> {

    private final String TAG = "GroupBatchAttentionAdapter";

    private Context context;
    /**
     * Keyed by adapter position, not by user id, with the user id as the value; a key is present
     * only while that row is selected.
     */
    private SparseArray<Long> selectedIds = new SparseArray<>();

    private OnSelectionChangedListener listener;

    public BatchAttentionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Presence of the position key decides the direction: an existing entry is removed and the
     * cover hidden, otherwise the entry is added and the tick animation played.
     */
    private void toggleSelection(BatchViewHolder holder,int position, long userId) {
        if(selectedIds.get(position) != null) {
            holder.cover.setVisibility(View.INVISIBLE);
            selectedIds.remove(position);
        }else {
            selectedIds.put(position,userId);
            holder.cover.setVisibility(View.VISIBLE);
            holder.tick.setImageResource(R.drawable.group_anim_tick);
            // The cast holds only while group_anim_tick is an animation drawable; any other
            // drawable type would throw here.
            AnimationDrawable animationDrawable = (AnimationDrawable)holder.tick.getDrawable();
            animationDrawable.start();
        }
        if (listener != null){
            listener.onSelectionChanged();
        }
    }

    /**
     * Hands out the same SparseArray the adapter mutates, so callers see later toggles and can
     * change the selection directly.
     */
    public SparseArray<Long> getSelectedIds(){
        return selectedIds;
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataLogin item = getItem(position);
        if (null == item) {
            return;
        }
        if (holder instanceof BatchViewHolder) {
            BatchViewHolder myHolder = (BatchViewHolder) holder;
            myHolder.avatar.setData(item);
            if (!TextUtils.isEmpty(item.getNickname())) {
                myHolder.name.setText(item.getNickname());
            } else {
                // Rows whose user has an empty or null nickname fall back to a fixed placeholder
                // string.
                myHolder.name.setText(context.getResources().getText(R.string.group_tv_group_batch_attention_member));
            }

            // A static tick icon is used here instead of the animation, so rebinding an already
            // selected row looks settled rather than re-animating.
            if (selectedIds.get(position) != null){
                myHolder.cover.setVisibility(View.VISIBLE);
                myHolder.tick.setImageResource(R.drawable.group_icon_tick_07);
            }else {
                myHolder.cover.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.group_layout_group_batch_attention_item, parent, false);
        return new BatchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The payload contents are never inspected: any non-empty payload list toggles the row,
        // and an empty one does a normal full bind.
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder,position,payloads);
        }else {
            DataLogin dataLogin = items.get(position);
            if(null != dataLogin && holder instanceof BatchViewHolder){
                BatchViewHolder viewHolder = (BatchViewHolder) holder;
                toggleSelection(viewHolder,position,dataLogin.getId());
            }
        }
    }

    static class BatchViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatar;
        FrameLayout cover;
        ImageView tick;
        TextView name;

        public BatchViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.aiv_user_head);
            cover = itemView.findViewById(R.id.fl_black_cover);
            tick = itemView.findViewById(R.id.iv_tick);
            name = itemView.findViewById(R.id.tv_user_name);
        }
    }

    /**
     * Fired after every toggle, in both directions, so a listener can re-read getSelectedIds for
     * counts.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
