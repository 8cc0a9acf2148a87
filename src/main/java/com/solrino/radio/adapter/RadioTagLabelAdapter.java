/*
 * Shows category labels as clickable tags, with no more than maxCount of them displayed. A click
 * on a tag opens that label's tag page through the jump service and then sends an analytics event.
 * The event carries the radio id given by setRadioId and the label's id.
 */
package com.solrino.radio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.radio.R;

import listener.ClickListener;

import java.util.HashMap;

import chat.JumpServiceLocator;

import com.solrino.base.utils.AnalyticsUtils;

/**
 * redio tag
 */
public class RadioTagLabelAdapter extends BaseRecyclerViewAdapter<DataCategoryLabel> {

    /**
     * Read only when a tag is clicked, not when it is bound, so a later setRadioId also applies to
     * tags already shown; it is 0 until set.
     */
    private long radioId;
    private int maxCount;

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    public RadioTagLabelAdapter(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataCategoryLabel label = getItem(position);
        if (holder instanceof TagViewHolder && label != null) {
            TagViewHolder viewHolder = (TagViewHolder) holder;
            viewHolder.tagView.setText(label.getName());
            // Each bind replaces the listener left by the holder's previous item, so a click
            // always uses the label captured for this position.
            viewHolder.tagView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    // 点击标签
                    JumpServiceLocator.getInstance().getAppJumpService().openTagPage(v.getContext(), label.getId());

                    // 按钮打点 点击标签
                    HashMap<String, String> map = new HashMap<>(4);
                    map.put("Um_Key_radioID", String.valueOf(radioId));
                    map.put("Um_Key_labelID", String.valueOf(label.getId()));
                    AnalyticsUtils.trackEvent(v.getContext(), "Um_Event_click_label", map);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.radio_item_flow_tag, parent, false));
    }

    @Override
    public int getItemCount() {
        // Caps the count at maxCount, so 10 labels with maxCount 6 give 6 and 3 labels give 3. A
        // null list gives 0.
        if (dataList == null) {
            return 0;
        }
        return dataList.size() <= maxCount ? dataList.size() : maxCount;
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {

        private TextView tagView;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tv_item_tag);
        }
    }
}
