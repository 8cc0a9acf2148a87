/*
 * Shows the goods list of a DataNovelFeed as price cells with a single selection. The click
 * listener set in the constructor stores the tapped position and redraws every row. bindItemState
 * styles the selected row red and all other rows grey. getSelectedPrice and getSelectedGoodsId let
 * the caller read the current selection.
 */
package com.solrino.sharedbox.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.data.novel.DataNovelFeed;
import com.solrino.sharedbox.R;

public class PriceAdapter extends BaseRecyclerAdapter<DataNovelFeed.GoodsRespBean> {

    private Context context;

    /**
     * Starts at 1, so the second item is preselected; with fewer than two items, no row shows as
     * selected until one is tapped.
     */
    private int selectedPosition = 1;

    public PriceAdapter(Context context) {
        this.context = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                selectedPosition = position;
                // A full refresh is used because both the previously selected row and the new one
                // must be restyled.
                notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_novel_feed_prices, parent, false);
        return new PriceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PriceViewHolder viewHolder = (PriceViewHolder) holder;
        DataNovelFeed.GoodsRespBean goodsRespBean = items.get(position);
        viewHolder.priceText.setText(String.valueOf(goodsRespBean.getPrice()));
        bindItemState(viewHolder, position);
    }

    private void bindItemState(PriceViewHolder holder, int position) {
        // Both branches set icon, color and background, because holders are recycled and would
        // otherwise keep a previous row's look.
        if (position == selectedPosition) {
            holder.goldIcon.setImageResource(R.drawable.icon_red_bean_small);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.color_common_red));
            holder.itemView.setBackgroundResource(R.drawable.selector_bg_feed);
        } else {
            holder.goldIcon.setImageResource(R.drawable.icon_novel_pay_bean_normal);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.color_9B9898));
            holder.itemView.setBackgroundResource(R.drawable.rect_00_str1_c7c7c7_c6);
        }
    }

    public int getSelectedPrice() {
        // Returns 0 when getItem yields null for the selected position. RewardAuthorDialog's
        // submit methods treat a price of 0 as no valid choice and send nothing.
        int price = 0;
        DataNovelFeed.GoodsRespBean goodsRespBean = getItem(selectedPosition);
        if (goodsRespBean != null) {
            price = goodsRespBean.getPrice();
        }
        return price;

    }

    public int getSelectedGoodsId() {
        int goodId = 0;
        DataNovelFeed.GoodsRespBean respBean = getItem(selectedPosition);
        if (respBean != null) {
            goodId = respBean.getId();
        }
        return goodId;

    }
    class PriceViewHolder extends RecyclerView.ViewHolder {
        public final TextView priceText;
        public final ImageView goldIcon;
        /**
         * Refers to the same view as the inherited itemView, since both come from the constructor
         * argument.
         */
        public final View itemView;

        public PriceViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            priceText = itemView.findViewById(R.id.tv_price);
            goldIcon = itemView.findViewById(R.id.iv_gold);
        }

    }
}
