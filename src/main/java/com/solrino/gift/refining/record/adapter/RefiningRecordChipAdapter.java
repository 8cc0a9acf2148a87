/*
 * Binds the chips of one record as inline number-plus-icon items that read as a single sentence
 * across a wrapping row. The first item is prefixed with a heading string chosen by mode, and
 * every later item with a "、" separator. Icons load through one shared options object that resizes
 * them to 14 by 18 dp.
 */
package com.solrino.gift.refining.record.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.gift.network.data.DataRefiningMeltedChip;
import com.solrino.giftmodule.R;

/**
 * 点铁成金记录列表
 */
public class RefiningRecordChipAdapter extends BaseRecyclerAdapter<DataRefiningMeltedChip> {

    /**
     * Built once per adapter and reused for every icon load in it.
     */
    private ImageLoadOptions imageOptions;
    private int mode;

    public RefiningRecordChipAdapter(int mode) {
        this.mode = mode;
        imageOptions = ImageLoadOptions.create().setResizeSizeDp(14, 18);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);
        ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
        DataRefiningMeltedChip data = getItem(position);
        // Returning early leaves a recycled row showing its previous text and icon.
        if (chipViewHolder == null || data == null) {
            return;
        }

        // Example: at position 0 in mode 0 the text becomes the gift_refining_record_cost string
        // followed by the formatted number; at position 2 it becomes "、" followed by the number,
        // because insert(0, ...) always prefixes.
        String numStr = NumberFormatUtil.formatNumber(data.getNumber());
        // Mode 0 selects the cost heading; any other mode selects the get heading.
        int headIndex = mode == 0 ? R.string.gift_refining_record_cost : R.string.gift_dissect_record_get;
        StringBuffer sf = new StringBuffer(numStr);
        if (position == 0) {
            sf.insert(0, AppResources.getInstance().getContext().getString(headIndex));
        } else {
            sf.insert(0, "、");
        }
        chipViewHolder.numText.setText(sf.toString());
        // Icon is loaded on every bind, so a recycled row always gets the icon for its current
        // chip.
        UxinImageLoader.getInstance().displayWithOptions(chipViewHolder.iconView, data.getIconUrl(), imageOptions);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_refining_record_fragments_and_num, parent, false);
        return new ChipViewHolder(view);
    }

    static class ChipViewHolder extends RecyclerView.ViewHolder {

        public TextView numText;
        public ImageView iconView;

        public ChipViewHolder(@NonNull View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.tv_refining_record_fragment_num);//设置当前位置对应的fragment块数
            iconView = itemView.findViewById(R.id.iv_refining_record_fragment_icon);//碎片的icon
        }


    }
}
