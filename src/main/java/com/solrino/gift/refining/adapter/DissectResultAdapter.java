/*
 * Shows the chips produced by a dissection, one row per chip with its icon and a "name and count"
 * line. createViewHolder inflates the row and caches its two views, and bindItemClick fills them.
 */
package com.solrino.gift.refining.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.gift.network.data.DataRefiningMeltedChip;
import com.solrino.giftmodule.R;

/**
 * 分解结果适配器
 */
public class DissectResultAdapter extends BaseRecyclerAdapter<DataRefiningMeltedChip> {
    /**
     * Chip icons are requested at 32 by 42 dp. The options are built once in the constructor and
     * reused for every row.
     */
    private ImageLoadOptions imageOptions;

    public DissectResultAdapter() {
        imageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(32, 42);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);
        DissectResultViewHolder viewHolder = (DissectResultViewHolder) holder;
        DataRefiningMeltedChip chip = getItem(position);

        // A null chip leaves the row with whatever a previous bind drew.
        if (viewHolder != null && chip != null) {
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.iconImage, chip.getPicUrl(), imageOptions);
            // The count goes through NumberFormatUtil.formatCount before filling the
            // gift_dissect_name_num resource, together with the chip name.
            viewHolder.resultText.setText(viewHolder.itemView.getContext()
                    .getString(R.string.gift_dissect_name_num, chip.getName(), NumberFormatUtil.formatCount(chip.getNum())));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                                       int viewType) {
        View itemView = inflater.inflate(R.layout.gift_item_dissect_result_list, parent, false);
        return new DissectResultViewHolder(itemView);
    }

    static class DissectResultViewHolder extends RecyclerView.ViewHolder {
        public TextView resultText;
        public ImageView iconImage;

        public DissectResultViewHolder(@NonNull View itemView) {
            super(itemView);
            resultText = itemView.findViewById(R.id.tv_dissect_result_fragment_text);
            iconImage = itemView.findViewById(R.id.iv_dissect_result_fragment_icon);
        }
    }
}
