/*
 * Lists pinned "top" entries as text rows that can be tapped, each with an optional remove button.
 * The showRemove flag is fixed at construction and decides for every row whether that button is
 * shown. Both clicks go through a debounced listener and are forwarded to OnTopItemListener. The
 * listener is read at click time, so it may be set after the rows are bound.
 */
package com.solrino.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.group.R;
import ui.click.DebouncedClickListener;

public class DynamicTopAdapter extends BaseRecyclerAdapter<DataDynamicFeedFlow.DynamicTop> {

    private OnTopItemListener listener;

    /**
     * Applies to all rows alike; it cannot change after construction.
     */
    private boolean showRemove;

    public DynamicTopAdapter(boolean showRemove) {
        this.showRemove = showRemove;
    }

    public void setListener(OnTopItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof TopViewHolder) {
            TopViewHolder myHolder = (TopViewHolder) holder;
            DataDynamicFeedFlow.DynamicTop item = getItem(position);
            if (null == item) {
                return;
            }
            myHolder.contentView.setText(item.getDesc());
            if (showRemove) {
                myHolder.removeView.setVisibility(View.VISIBLE);
                // The item and position are captured when the row is bound. onRemoveClick
                // therefore gets the index from that bind, which changes only if the row is
                // rebound after items shift.
                myHolder.removeView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (listener != null){
                            listener.onRemoveClick(item,position);
                        }
                    }
                });
            }else {
                // GONE, unlike INVISIBLE, frees the button's space so the text can use the full
                // row width.
                myHolder.removeView.setVisibility(View.GONE);
            }
            myHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null){
                        listener.onItemClick(item);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_layout_dynamic_top_item, parent, false);
        return new TopViewHolder(itemView);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    private class TopViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private LinearLayout removeView;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_top_content);
            removeView = itemView.findViewById(R.id.ll_top_remove);
        }
    }

    public interface OnTopItemListener {
        void onRemoveClick(DataDynamicFeedFlow.DynamicTop item,int position);
        void onItemClick(DataDynamicFeedFlow.DynamicTop item);
    }
}
