/*
 * Feeds a looping strip of backpack items for a lucky-draw screen. Once four or more items are
 * set, getItemCount reports Integer.MAX_VALUE and onBindViewHolder folds each position back onto
 * the real list with a modulo, so the strip can be scrolled without reaching an end; with fewer
 * items it is a plain list. Each bound row shows the item's icon and, when there is one, a tag
 * image; draw-card items take both pictures from the display goods that DrawCardUtils builds. The
 * landscape flag chosen at construction fixes both the icon size and the row layout.
 */
package com.solrino.gift.page.luckdraw;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.giftmodule.R;

import java.util.List;

import drawcard.DrawCardUtils;

public class LuckDrawAdapter extends BaseRecyclerViewAdapter<DataBackpackItem> {

    private Context context;
    /**
     * Icon edge length given to the image options, 54 in portrait and 48 in landscape.
     */
    private int iconSize;
    private boolean landscape;
    /**
     * Becomes true on the first setItems call and is never reset here, so callers can tell a list
     * that was never loaded from one that was loaded empty.
     */
    private boolean dataLoaded;
    ImageOptions tagOptions;

    public LuckDrawAdapter(Context context, boolean landscape) {
        this.context = context;
        if (!landscape) {
            this.iconSize = 54;
        } else {
            this.iconSize = 48;
        }
        tagOptions = ImageOptions.create().setHeight(14).keepRatio();
        this.landscape = landscape;
    }

    public boolean getDataLoaded() {
        return dataLoaded;
    }

    /**
     * Compares the looped count, which is either Integer.MAX_VALUE or the real size, so this is
     * true exactly when the real list holds at least four items.
     */
    public boolean hasMoreItems() {
        return getItemCount() >= 4;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        int count = items.size();
        // with four or more items the list scrolls endlessly
        if (count >= 4) {
            return Integer.MAX_VALUE;
        }
        return count;
    }

    @Override
    public void setItems(List<DataBackpackItem> data) {
        super.setItems(data);
        dataLoaded = true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LuckDrawViewHolder viewHolder = (LuckDrawViewHolder) holder;
        if (getItemCount() >= 4) {
            // Maps the virtual position to a real index: with 5 items, position 12 becomes 12 % 5
            // = 2. Below four items the positions already match the indices.
            position = position % items.size();
        }
        DataBackpackItem data = items.get(position);
        if (data != null) {
            String picUrl  = data.getPic();
            String labelPic = data.getTagPic();
            if (data.isDrawCardType()) {
                DataGoods goods = DrawCardUtils.INSTANCE.toDisplayGoods(data);
                picUrl = goods.getPic();
                labelPic = goods.getTagPic();
            }
            // Built on each bind with a square iconSize and a placeholder drawable.
            ImageOptions iconOptions = ImageOptions.create()
                    .setSize(iconSize, iconSize).setPlaceholder(R.drawable.rank_li_icon_regift_n);
            ImageLoader.getInstance().loadImage(viewHolder.iconView,picUrl ,iconOptions);
            // Visibility is set in both branches because holders are reused, so an item with no
            // tag must hide a label left over from an earlier item.
            if (!TextUtils.isEmpty(labelPic)) {
                viewHolder.labelView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(viewHolder.labelView, labelPic, tagOptions);
            } else {
                viewHolder.labelView.setVisibility(View.GONE);
            }
        }
        // The base binding receives the folded index, not the virtual position.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = landscape ? R.layout.item_luck_draw_gift_layout_land : R.layout.item_luck_draw_gift_layout;
        return new LuckDrawViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    static class LuckDrawViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rootLayout;
        ImageView iconView;
        ImageView labelView;

        public LuckDrawViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout  = itemView.findViewById(R.id.root);
            iconView = itemView.findViewById(R.id.iv_icon);
            labelView = itemView.findViewById(R.id.iv_gift_lable);
        }
    }
}
