/*
 * Binds the goods of one record as inline text items of the form 【name】xN. The first item is
 * prefixed with a heading chosen by mode and colored through an HTML font tag, while later items
 * get a "、" prefix, so wrapped items read as one list.
 */
package com.solrino.gift.refining.record.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.giftmodule.R;

/**
 * 点铁成金记录列表
 */
public class RefiningRecordGoodsAdapter extends BaseRecyclerAdapter<DataRefiningGoods> {

    private int mode;

    public RefiningRecordGoodsAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        DataRefiningGoods data = getItem(position);
        // Returning early leaves a recycled row showing its previous text.
        if (goodsViewHolder == null || data == null) {
            return;
        }
        // Example: a good named Rose with number 3 gives "【Rose】x3"; at position 1 the row shows
        // "、【Rose】x3".
        String dataStr = "【" + data.getName() + "】x" + data.getNumber();
        if (position == 0) {
            //设置0：点铁成金  1：星星点灯
            int headIndex = mode == 0 ? R.string.gift_refining : R.string.gift_dissect;
            // Only the heading sits inside the font tag, so the goods text after it keeps the
            // TextView's own color.
            String str = "<font color= '#27292B'>" + AppResources.getInstance().getContext().getString(headIndex) + "</font>";
            goodsViewHolder.nameText.setText(Html.fromHtml(str + dataStr));
        } else {
            // Later items are set as plain text with no HTML parsing.
            goodsViewHolder.nameText.setText("、" + dataStr);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_refining_record_gift_and_num, parent, false);
        return new GoodsViewHolder(view);
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_refining_record_gift_name);//礼物名字和数量
        }


    }
}
