/*
 * Lists mute range options, each row showing the option's name from a DataShutupOptionsBean in a
 * single text view. createItemViewHolder inflates item_shutup_range_list_select into a
 * RangeOptionViewHolder, and bindItemClickListeners fills in the text after the base class's own
 * handling.
 */
package com.solrino.collect.forbid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.collect.R;
import com.solrino.data.live.DataShutupOptionsBean;

/**
 * 用于禁言范围选择的Adapter
 */
public class ShutUpRangeListSelectAdapter extends BaseListRecyclerAdapter<DataShutupOptionsBean> {


    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClickListeners(holder, adapterPosition, position);
        DataShutupOptionsBean data = this.getItem(position);
        // Null items and holders of other types are skipped, so such rows keep any text from an
        // earlier binding.
        if (data != null) {
            if (holder instanceof RangeOptionViewHolder) {
                RangeOptionViewHolder optionViewHolder = (RangeOptionViewHolder) holder;
                optionViewHolder.rangeTextView.setText(data.getSlienceTypeName());
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View optionItem = inflater.inflate(R.layout.item_shutup_range_list_select,
                parent, false);
        return new RangeOptionViewHolder(optionItem);
    }

    /**
     * Holds the option's text view, looked up once when the holder is built.
     */
    static class RangeOptionViewHolder extends RecyclerView.ViewHolder {
        public TextView rangeTextView;

        public RangeOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            rangeTextView = itemView.findViewById(R.id.tv_range_text);
        }
    }

}
