/*
 * Shows each chosen good as one row of a confirmation list. createViewHolder inflates the row and
 * caches its image and title views, and bindItemClick fills them from the item at that position.
 * setGoods only replaces the backing list and triggers no refresh, so the caller must notify the
 * RecyclerView itself.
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
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.giftmodule.R;

import java.util.List;

public class ConfirmGoodsAdapter extends BaseRecyclerAdapter<DataRefiningGoods> {
    /**
     * Joined between the name and the selected count, so a good named A with 3 selected reads "A
     * X3".
     */
    private final String countPrefix = "  X";
    private final int itemLayoutId = R.layout.item_gift_refining_melt_confirm_dialog_gift;

    /**
     * Passed to setResizeSizePx, so these are pixels, not dp, and do not scale with screen
     * density.
     */
    private final int imageWidth = 60;
    private final int imageHeight = 60;

    @Override
    protected int getDataCount() {
        // A null list, as before setGoods is called, reports zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);

        // The item is used without a null check, so every entry in the list must be non-null.
        DataRefiningGoods goods = getItem(position);
        // The cast holds because createViewHolder only ever returns ConfirmGoodsViewHolder.
        ConfirmGoodsViewHolder viewHolder = (ConfirmGoodsViewHolder) holder;
        UxinImageLoader.getInstance()
                .displayWithOptions(viewHolder.getGoodsImage(), goods.getPicUrl(),
                        ImageLoadOptions.create().setResizeSizePx(imageWidth, imageHeight));

        viewHolder.getTitleText().setText(goods.getName() + countPrefix + goods.getDissectSelectedNum());
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                                       int viewType) {
        View itemView = inflater.inflate(itemLayoutId, parent, false);
        return new ConfirmGoodsViewHolder(itemView);
    }

    public void setGoods(List<DataRefiningGoods> goods) {
        // Stores the caller's list reference; later changes to that list show up on the next bind.
        this.items = goods;
    }

    private class ConfirmGoodsViewHolder extends RecyclerView.ViewHolder {
        private ImageView goodsImage;
        private TextView titleText;

        public ConfirmGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImage = itemView.findViewById(R.id.gift_refining_confirm_dialog_gift_item_image);
            titleText = itemView.findViewById(R.id.gift_refining_confirm_dialog_gift_item_title);
        }

        public ImageView getGoodsImage() {
            return goodsImage;
        }

        public TextView getTitleText() {
            return titleText;
        }
    }
}
