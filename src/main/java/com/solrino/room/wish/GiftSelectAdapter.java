/*
 * Shows gift goods as fixed-width cards in a RecyclerView and keeps track of one selected card.
 * Selection starts at adapter position 0. A click moves the highlight by refreshing only the old
 * and the new card. Each card shows the gift's image, name and price, with the price as a
 * whole-number coin amount. getSelectedGoods hands back whatever goods sit at the stored position.
 */
package com.solrino.room.wish;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.config.GiftConfig;
import com.solrino.room.R;

import app.appinit.AppResources;
import app.log.AppLogger;
import app.time.PluralUtils;

public class GiftSelectAdapter extends BaseRecyclerAdapter<DataGoods> {

    /**
     * Adapter position of the highlighted card, not an index into items; the same value is passed
     * to getItem when the selection is read back.
     */
    private int selectPosition = 0;
    private ImageLoadOptions imageOptions;
    private final int itemWidth;

    public GiftSelectAdapter(int itemWidth) {
        // Clicking the card that is already selected does nothing; an out-of-range position is
        // only logged, so selectPosition never leaves 0..getItemCount()-1.
        setFooterListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick2(BaseRecyclerAdapter baseAdapter, View view, int position) {
                if (position == selectPosition) {
                    return;
                }

                if (position >= 0 && position < getItemCount()) {
                    int oldSelectPosition = selectPosition;
                    selectPosition = position;

                    // Only the two changed rows are refreshed, so only they rebind and swap their
                    // backgrounds.
                    notifyItemChanged(oldSelectPosition);
                    notifyItemChanged(selectPosition);
                } else {
                    AppLogger.log("error position: " + position);
                }
            }
        });

        this.itemWidth = itemWidth;
    }

    /**
     * The options are built lazily, the first time they are needed, and then reused for every
     * bind. The same drawable serves as both placeholder and error image, and it loads at a fixed
     * 54x54 dp.
     */
    private ImageLoadOptions getImageOptions() {
        if (imageOptions == null) {
            imageOptions = ImageLoadOptions.create()
                    //占位图
                    .setPlaceholderAndErrorDrawable(R.drawable.rank_li_icon_regift_n)
                    // 裁剪大小
                    .setResizeSizeDp(54, 54);
        }
        return imageOptions;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder viewHolder, int position, int dataPosition) {
        if (!(viewHolder instanceof BaseViewHolder)) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) viewHolder;

        // Selection is compared with the adapter position, while the data is read with
        // dataPosition.
        if (position == selectPosition) {
            holder.setBackgroundResource2(R.id.iv_gift_item_bg, GiftConfig.SELECTED_GIFT_BG);
        } else {
            holder.setBackgroundColor2(R.id.iv_gift_item_bg, Color.TRANSPARENT);
        }

        DataGoods giftBean = items.get(dataPosition);
        // A null entry hides its card, but the card still takes part in the selection logic.
        if (giftBean == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            ImageView iv_gift = (ImageView) holder.getView2(R.id.iv_gift);
            UxinImageLoader.getInstance().displayWithOptions(iv_gift, giftBean.getPic(), getImageOptions());
            holder.setText(R.id.tv_gift_name, giftBean.getName());

            // The text before the first "." is kept, so a price that prints as "12.0" becomes
            // "12"; that long is used both as the plural quantity and as the formatted number.
            String priceStr = String.valueOf(giftBean.getPrice());
            priceStr = priceStr.substring(0, priceStr.indexOf("."));

            String info = PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(), R.plurals
                            .gold_coin,
                    Long.parseLong(priceStr),
                    NumberFormatUtil.formatNumber(Long.parseLong(priceStr)));
            holder.setText(R.id.tv_gift_cost_coins, info);
        }
    }


    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int
            viewType) {
        // Inflated without attaching to the parent. The layout params are then replaced, so every
        // card gets the width passed to the constructor and fills the list's height.
        View contentView = inflater.inflate(R.layout.item_gift_select, parent, false);

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams
                .MATCH_PARENT);
        contentView.setLayoutParams(layoutParams);

        final BaseViewHolder viewHolder = new BaseViewHolder(contentView, this);
        // Clicks on the item_gift view go through the holder to this adapter.
        viewHolder.addOnClickListener(R.id.item_gift);
        return viewHolder;
    }


    /**
     * May return null, for example when items is empty. The log line records the position, header
     * count and data size (-1 when items is null) to help trace such a mismatch.
     */
    public DataGoods getSelectedGoods() {
        DataGoods goodsData = getItem(selectPosition);
        if (goodsData == null) {
            AppLogger.log("selectPosition:" + selectPosition + " headerCount:" + getHeaderCount() + " data size:" +
                    (items != null ? items.size() : -1));
        }
        return goodsData;
    }

}
