/*
 * Shows purchasable goods in a RecyclerView, one row per DataGoods, and keeps one row selected.
 * The selection is held in two places: selectedIndex and each item's recharge-checked flag.
 * setSelectedPosition moves the flag from the old index to the new one, and onBindViewHolder reads
 * the flag to mark the row's view as selected. setShowOriginalPrice decides which of the two
 * rounded prices goes in the center text and which goes in the lower text. That text is struck
 * through when the original price is shown, and the flag only takes effect on the next bind.
 */
package com.solrino.room.guard.pay;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.room.R;

import app.appinit.AppResources;
import plural.PluralFormatter;

public class GuardianPayAdapter extends BaseRecyclerViewAdapter<DataGoods> {
    private int selectedIndex = 0;
    private boolean showOriginalPrice;

    /**
     * Returns null instead of throwing when the list is empty or the index falls outside it, so
     * callers must handle a missing selection.
     */
    public DataGoods getSelectedGoods() {
        if (V != null && V.size() > 0 && selectedIndex >= 0 && selectedIndex < V.size()) {
            return V.get(selectedIndex);
        }
        return null;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Passing the current position again, or a position outside the list, does nothing.
        // Otherwise the whole list is rebound so both the old and new rows repaint.
        if (selectedPosition != selectedIndex && selectedPosition >= 0 && selectedPosition < V.size()) {
            V.get(selectedIndex).setRechargeChecked(false);
            V.get(selectedPosition).setRechargeChecked(true);
            selectedIndex = selectedPosition;
            notifyDataSetChanged();
        }
    }

    public void resetSelection() {
        selectedIndex = 0;
    }

    public void setShowOriginalPrice(boolean showOriginalPrice) {
        this.showOriginalPrice = showOriginalPrice;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new GoodsViewHolder(inflater.inflate(R.layout.item_guardiant_goods_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;

        DataGoods item = getItem(position);
        if (null != item) {
            goodsViewHolder.nameText.setText(item.getName());
            // Both prices are rounded half up to whole numbers. For example, a discount of 9.5
            // shows as 10 and a price of 19.4 shows as 19.
            long discountPrice = Math.round(item.getDiscount().doubleValue());
            String discountPriceString = String.valueOf(discountPrice);
            long originalPrice = Math.round(item.getPrice());
            String originalPriceString = String.valueOf(originalPrice);
            if (showOriginalPrice) {
                goodsViewHolder.discountText.setText(discountPriceString);
                goodsViewHolder.priceText.setText(PluralFormatter.getQuantityString(AppResources.getInstance()
                        .getContext(), R.plurals.original_price_hongdou, originalPrice, originalPriceString));
                // The strike-through flag is OR-ed in here and masked out in the other branch.
                // This is needed because a recycled holder keeps the paint flags of the row it
                // last showed.
                goodsViewHolder.priceText.setPaintFlags(goodsViewHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                goodsViewHolder.discountText.setText(originalPriceString);
                goodsViewHolder.priceText.setText(PluralFormatter.getQuantityString(AppResources.getInstance()
                        .getContext(), R.plurals.discount_price_hongdou, discountPrice, discountPriceString));
                goodsViewHolder.priceText.setPaintFlags(goodsViewHolder.priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            goodsViewHolder.priceText.setVisibility(View.VISIBLE);
            goodsViewHolder.itemView.setSelected(item.isRechargeChecked());
        }
    }

    /**
     * Holds the three text views of one goods row, looked up once when the row is inflated.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView discountText;
        TextView priceText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            discountText = itemView.findViewById(R.id.tv_center);
            nameText = itemView.findViewById(R.id.goods_name_tv);
            priceText = itemView.findViewById(R.id.tv_bottom);
        }
    }
}
