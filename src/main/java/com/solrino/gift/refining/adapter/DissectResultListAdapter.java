/*
 * Shows the chips produced by dissecting items as rows of an icon and a label of name with count.
 * createItemViewHolder inflates each row and keeps its two views in ResultViewHolder.
 * bindItemClickListeners then fills them from the item at the given position, after the base
 * class's own handling.
 */
package com.solrino.gift.refining.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.gift.network.data.DataRefiningMeltedChip;
import com.solrino.giftmodule.R;

/**
 *  物品分解结果列表adapter
 */
public class DissectResultListAdapter extends BaseListRecyclerAdapter<DataRefiningMeltedChip> {

    /**
     * Built once in the constructor and reused for every row, so each icon load asks for the same
     * 32 by 42 size.
     */
    private ImageOptions imageOptions;

    public DissectResultListAdapter(){
        imageOptions = ImageOptions.create().setSize(32, 42);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClickListeners(holder, adapterPosition, position);
        ResultViewHolder viewHolder = (ResultViewHolder) holder;

        DataRefiningMeltedChip data = getItem(position);

        // A row whose item is null keeps whatever its recycled views showed before.
        if(viewHolder != null && data != null) {

            ImageLoader.getInstance()
                    .displayImage(viewHolder.iconView,
                            data.getPicUrl(),
                            imageOptions);

            // The name and the count, formatted by NumberFormatUtils.formatCount, are the two
            // arguments of the gift_dissect_name_num string resource, which decides the label's
            // wording.
            viewHolder.nameText.setText(viewHolder.itemView.getContext().getString(R.string.gift_dissect_name_num,
                    data.getName(), NumberFormatUtils.formatCount(data.getNum())));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.gift_item_dissect_result_list,
                parent, false);
        ResultViewHolder viewHolder = new ResultViewHolder(contentView);
        return viewHolder;
    }

    static class ResultViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView iconView;

        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_dissect_result_fragment_text);
            iconView = itemView.findViewById(R.id.iv_dissect_result_fragment_icon);
        }
    }
}
