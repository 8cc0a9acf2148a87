/*
 * Shows a list of purchasable goods as price cards and tracks one selected entry. Selection is
 * held in two places that setSelectedPosition keeps in step: the selectedPosition index, which
 * getSelectedGoods reads, and each item's rechargeChecked flag, which onBindViewHolder uses for
 * the card's selected state. setShowOriginalPrice switches which price is the headline and which
 * is the smaller line beneath it, and takes effect on the next bind. Holders come only from
 * onCreateViewHolder, which is what lets onBindViewHolder cast them to GoodsViewHolder.
 */
package com.solrino.room.guard.pay;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.room.R;

import app.appinit.AppResources;
import app.time.PluralUtils;

public class GoodsAdapter extends BaseRecyclerAdapter<DataGoods> {

    /**
     * Index into items of the chosen entry; it starts at 0, so the first item counts as selected
     * by default.
     */
    private int selectedPosition = 0;
    /**
     * Read on every bind, so changing it affects rows as they are next bound.
     */
    private boolean showOriginalPrice;

    public DataGoods getSelectedGoods() {
        // Returns null when the list is null or empty or the stored index falls outside it, so
        // callers must handle a missing selection.
        if (null != items && items.size() > 0 && selectedPosition >= 0 && selectedPosition < items.size()) {
            return items.get(selectedPosition);
        }
        return null;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Ignores the current index and any out-of-range value. Example: with index 0 selected,
        // calling with 2 clears item 0's flag, sets item 2's flag and redraws the whole list,
        // since two rows change.
        if (selectedPosition == this.selectedPosition || selectedPosition < 0 || selectedPosition >= items.size()) {
            return;
        }
        items.get(this.selectedPosition).setRechargeChecked(false);
        items.get(selectedPosition).setRechargeChecked(true);
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void resetSelection() {
        this.selectedPosition = 0;
    }

    public void setShowOriginalPrice(boolean showOriginalPrice) {
        this.showOriginalPrice = showOriginalPrice;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        DataGoods goods = getItem(position);
        if (goods != null) {
            viewHolder.goodsNameText.setText(goods.getName());
            // Both prices are rounded to whole numbers before display: a discount of 12.5 becomes
            // 13 and a price of 19.4 becomes 19.
            long discountPrice = Math.round(goods.getDiscount().doubleValue());
            String discountPriceStr = String.valueOf(discountPrice);
            long originalPrice = Math.round(goods.getPrice());
            String originalPriceStr = String.valueOf(originalPrice);
            // When true, the discounted price is the headline and the original price is struck
            // through below. Otherwise, the original price is the headline and the discount price
            // sits below.
            if (showOriginalPrice) {
                viewHolder.centerPriceText.setText(discountPriceStr);
                viewHolder.bottomPriceText.setText(PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(), R.plurals.original_price_hongdou, originalPrice, originalPriceStr));
                // The strike-through is added here and removed in the other branch because
                // recycled views keep the paint flags from their previous bind.
                viewHolder.bottomPriceText.setPaintFlags(viewHolder.bottomPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                viewHolder.centerPriceText.setText(originalPriceStr);
                viewHolder.bottomPriceText.setText(PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(), R.plurals.discount_price_hongdou, discountPrice, discountPriceStr));
                viewHolder.bottomPriceText.setPaintFlags(viewHolder.bottomPriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            viewHolder.bottomPriceText.setVisibility(View.VISIBLE);
            // The selected look follows the item's rechargeChecked flag, not selectedPosition.
            viewHolder.itemView.setSelected(goods.isRechargeChecked());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        return new GoodsViewHolder(layoutInflater.inflate(R.layout.item_guardiant_goods_layout, viewGroup, false));
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView goodsNameText;
        TextView centerPriceText;
        TextView bottomPriceText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            centerPriceText = itemView.findViewById(R.id.tv_center);
            goodsNameText = itemView.findViewById(R.id.goods_name_tv);
            bottomPriceText = itemView.findViewById(R.id.tv_bottom);
        }
    }
}
