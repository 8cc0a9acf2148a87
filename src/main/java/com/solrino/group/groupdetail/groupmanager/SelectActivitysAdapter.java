/*
 * Shows a list of activities with a cover, title and check icon, and keeps the chosen ones in
 * selectedItems. Tapping the check icon does not change the selection itself; it reports the
 * position and current state to the listener. Selection changes only when a Boolean payload
 * reaches bindPartialItem. That path flips the icon, updates the list and reports the new count,
 * so a tap alone changes nothing until such a payload is delivered.
 */
package com.solrino.group.groupdetail.groupmanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.group.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择活动列表adapter
 */
public class SelectActivitysAdapter extends BaseListRecyclerAdapter<DataPartyInfo> {

    /**
     * Membership goes through the list's contains and remove, so it follows DataPartyInfo
     * equality; a true payload for an entry already present adds it a second time and raises the
     * count.
     */
    private List<DataPartyInfo> selectedItems = new ArrayList<>();
    private OnSelectChangeListener listener;

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.group_item_select_activity, parent, false);
        return new ActivityViewHolder(view);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, final int position, final int dataPosition) {
        super.bindItemClickListeners(holder, position, dataPosition);
        if (holder instanceof ActivityViewHolder) {
            final DataPartyInfo data = this.data.get(dataPosition);
            final ActivityViewHolder targetHolder = ((ActivityViewHolder) holder);
            targetHolder.name.setText(data.getTitle());
            UxinImageLoader.getInstance().display(targetHolder.cover, data.getTitleUrl(), 41, 24);
            if (isSelected(data)) {
                targetHolder.status.setImageResource(R.drawable.group_icon_common_checked);
            } else {
                targetHolder.status.setImageResource(R.drawable.group_icon_common_unchecked);
            }
            // Reports the selection state at tap time, so a selected row reports true; the handler
            // itself never touches selectedItems.
            targetHolder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemCheckChanged(position, isSelected(data));
                    }
                }
            });
        }
    }

    @Override
    protected void bindPartialItem(RecyclerView.ViewHolder holder, int position, int dataPosition, List<Object> payloads) {
        // Without payloads the base class does its full bind; with payloads only the first one is
        // read, and a non-Boolean payload updates nothing.
        if (payloads.isEmpty()) {
            super.bindPartialItem(holder, position, dataPosition, payloads);
        } else {
            Object o = payloads.get(0);
            if (o instanceof Boolean && holder instanceof ActivityViewHolder) {
                boolean isChecked = (boolean) o;
                ActivityViewHolder targetHolder = ((ActivityViewHolder) holder);
                DataPartyInfo info = data.get(dataPosition);
                if (isChecked) {
                    targetHolder.status.setImageResource(R.drawable.group_icon_common_checked);
                    selectedItems.add(info);
                } else {
                    targetHolder.status.setImageResource(R.drawable.group_icon_common_unchecked);
                    selectedItems.remove(info);
                }
                if (listener != null) {
                    // The count is reported after each add or remove, for example 2 after checking
                    // two different rows.
                    listener.onSelectedCountChanged(selectedItems.size());
                }
            }
        }
    }

    /**
     * 对数据是否选中判断
     */
    private boolean isSelected(DataPartyInfo data) {
        return selectedItems.contains(data);
    }

    public List<DataPartyInfo> getSelectedItems() {
        // Returns the live list, so changes made by the caller also change what isSelected
        // reports.
        return selectedItems;
    }

    static class ActivityViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView cover;
        ImageView status;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_activity_cover);
            name = itemView.findViewById(R.id.tv_activity_name);
            status = itemView.findViewById(R.id.iv_activity_status);
        }
    }

    public void setListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSelectChangeListener {
        void onSelectedCountChanged(int count);

        void onItemCheckChanged(int position, boolean selected);
    }
}
