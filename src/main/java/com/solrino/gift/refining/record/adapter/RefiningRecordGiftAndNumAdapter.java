/*
 * Renders one record's goods as inline text pieces of the form 【name】xN, so a wrapping layout
 * reads them as a single sentence. Position 0 is prefixed with a refining label (mode 0) or a
 * dissect label (any other mode), set in a fixed dark colour through an HTML font tag. Later
 * pieces start with the "、" separator and are plain text.
 */
package com.solrino.gift.refining.record.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.giftmodule.R;

import app.appinit.AppResources;

public class RefiningRecordGiftAndNumAdapter extends BaseListRecyclerAdapter<DataRefiningGoods> {

    /**
     * 0 selects the refining label; any other value selects the dissect label.
     */
    private int mode;

    public RefiningRecordGiftAndNumAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClickListeners(holder, adapterPosition, position);
        GiftNumViewHolder giftNumViewHolder = (GiftNumViewHolder) holder;
        DataRefiningGoods data = getItem(position);
        if (giftNumViewHolder == null || data == null) {
            return;
        }
        // For a name "Rose" and number 2 this gives "【Rose】x2".
        String giftNum = "【" + data.getName() + "】x" + data.getNumber();
        if (position == 0) {
            int textRes = mode == 0 ? R.string.gift_refining : R.string.gift_dissect;
            // Only the label sits inside the font tag; the goods text follows the closing tag and
            // keeps the TextView's own colour.
            String format = "<font color= '#27292B'>" + AppResources.getInstance().getContext().getString(textRes) + "</font>";
            giftNumViewHolder.giftName.setText(Html.fromHtml(format + giftNum));
        } else {
            // Later pieces are set as plain text, without going through Html.fromHtml.
            giftNumViewHolder.giftName.setText("、" + giftNum);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_refining_record_gift_and_num, parent, false);
        return new GiftNumViewHolder(view);
    }

    static class GiftNumViewHolder extends RecyclerView.ViewHolder {
        public TextView giftName;

        public GiftNumViewHolder(@NonNull View itemView) {
            super(itemView);
            giftName = itemView.findViewById(R.id.tv_refining_record_gift_name);
        }
    }
}
