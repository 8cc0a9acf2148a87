/*
 * Shows gift goods as fixed-width items with one highlighted, starting with the first. The click
 * listener set in the constructor moves selectPosition and redraws only the old and new items. The
 * binding step draws the highlight, image, name and a whole-number coin price through a plural
 * resource. The highlight compares selectPosition with the position argument, while the goods are
 * looked up with localPosition. getSelectedGoods reads the selected item back and logs details
 * when it is missing.
 */
package com.solrino.room.wish;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.ItemClickListener;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.config.GiftConfig;
import com.solrino.room.R;

import app.appinit.AppResources;
import com.solrino.base.log.Logger;
import textutil.PluralFormatter;

public class GiftSetItemAdapter extends BaseListRecyclerAdapter<DataGoods> {
    /**
     * Starts at 0, so the first item is highlighted before any click.
     */
    private int selectPosition = 0;
    private ImageOptions imageOptions;
    private final int itemWidth;

    public GiftSetItemAdapter(int itemWidth) {
        setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseListRecyclerAdapter adapter, View view, int position) {
                // 避免重复点击
                if (position == selectPosition) {
                    return;
                }
                int localPosition = position;
                // A position outside 0..getItemCount()-1 is only logged, and the selection stays
                // unchanged.
                if (localPosition >= 0 && localPosition < getItemCount()) {
                    // The old index is kept so both items can be redrawn: the old one loses its
                    // highlight and the new one gains it.
                    int preSelectPosition = selectPosition;
                    selectPosition = localPosition;
                    notifyItemChanged(preSelectPosition);
                    notifyItemChanged(localPosition);
                } else {
                    Logger.log("error position: " + position);
                }
            }
        });
        this.itemWidth = itemWidth;
    }

    /**
     * The options are built lazily once, with a 54 by 54 size and a placeholder, then shared by
     * every item.
     */
    private ImageOptions getImageOptions() {
        if (imageOptions == null) {
            imageOptions = ImageOptions.create().placeholder(R.drawable.rank_li_icon_regift_n).size(54, 54);
        }
        return imageOptions;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int localPosition) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        BaseViewHolder viewHolder = (BaseViewHolder) holder;

        // 设置选中背景
        if (position == selectPosition) {
            viewHolder.setBackground(R.id.iv_gift_item_bg, GiftConfig.SELECTED_GIFT_BG);
        } else {
            // Resource id 0 removes the highlight background from a recycled view.
            viewHolder.setBackgroundResource(R.id.iv_gift_item_bg, 0);
        }

        // 设置礼物数据
        DataGoods goods = dataItems.get(localPosition);
        // A null item hides the whole view and skips the remaining binding.
        if (goods == null) {
            // 数据为空时隐藏
            viewHolder.itemView.setVisibility(View.GONE);
            return;
        }
        // The view is made visible again because a recycled view may have been hidden by an
        // earlier null item.
        viewHolder.itemView.setVisibility(View.VISIBLE);
        // 礼物
        ImageLoader.getInstance().load(
                (ImageView) viewHolder.getView(R.id.iv_gift),
                goods.getPic(),
                getImageOptions());
        // 设置礼物名称
        viewHolder.setText(R.id.tv_gift_name, goods.getName());
        // 设置价格（取整数部分展示）
        String priceStr = String.valueOf(goods.getPrice());
        // Keeps the text before the first '.', so "12.5" becomes "12". The string must contain a
        // '.' for substring to work.
        String price = priceStr.substring(0, priceStr.indexOf("."));

        // The integer price chooses the plural form of the coin string, and its formatted text
        // fills the number in.
        String coins =
                PluralFormatter.getQuantityString(
                        AppResources.getInstance().getContext(),
                        R.plurals.gold_coin,
                        Long.parseLong(price),
                        NumberFormatUtils.formatNumber(Long.parseLong(price)));
        viewHolder.setText(R.id.tv_gift_cost_coins, coins);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(
            LayoutInflater inflater,
            @NonNull ViewGroup parent,
            int viewType) {
        View itemView = inflater.inflate(R.layout.item_gift_select, parent, false);
        // Every item gets the width passed to the constructor and the parent's full height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.MATCH_PARENT);
        itemView.setLayoutParams(layoutParams);
        BaseViewHolder viewHolder = new BaseViewHolder(itemView, GiftSetItemAdapter.this);
        // Registers the item_gift view as the clickable area of each item.
        viewHolder.addClickView(
                R.id.item_gift);
        return viewHolder;
    }

    public DataGoods getSelectedGoods() {
        // When no item is found, logs the index, header count and data size, using -1 when the
        // list is null, then still returns null.
        DataGoods goods = getItem(selectPosition);
        if (goods == null) {
            Logger.log(
                    "selectPosition:"
                            + selectPosition
                            + " headerCount:"
                            + getHeaderItemCount()
                            + " data size:"
                            + (dataItems == null ? -1 : dataItems.size()));
        }
        return goods;
    }

}
