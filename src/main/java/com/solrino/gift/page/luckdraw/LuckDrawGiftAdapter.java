/*
 * Feeds the strip of lucky-draw gifts from the backpack and loops it endlessly once there are four
 * or more. In that case getItemCount reports Integer.MAX_VALUE, and onBindViewHolder folds the
 * position back into the list with a modulo. Each bind loads the gift icon and an optional tag
 * label, using the resolved version's images for draw-card items. The landscape flag picks both
 * the row layout and the icon size, and setItems records that data has arrived.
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

import app.gift.drawcard.DrawCardVersionHelper;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.giftmodule.R;

import java.util.List;

public class LuckDrawGiftAdapter extends BaseRecyclerAdapter<DataBackpackItem> {

    private Context context;
    ImageLoadOptions imageOptions;
    private boolean landscape;
    private int imageSize;
    /**
     * Becomes true on the first setItems call and is never reset, so isLoaded tells whether a list
     * was ever supplied, even an empty one.
     */
    private boolean hasLoaded;

    public LuckDrawGiftAdapter(Context context, boolean landscape) {
        this.context = context;
        if (!landscape){
            // Icon resize size is 54 in portrait and 48 in landscape. It is applied per bind in
            // onBindViewHolder.
            imageSize = 54;
        } else {
            imageSize = 48;
        }
        imageOptions = ImageLoadOptions.create()
                .setResizeHeightDp(14).enableOriginalSize();
        this.landscape = landscape;
    }

    public boolean isLoaded() {
        return hasLoaded;
    }


    public boolean isCarouselEnabled() {
        // True exactly when getItemCount returns Integer.MAX_VALUE, that is, when the list has at
        // least four items.
        return getItemCount() >= 4;
    }

    @Override
    public int getItemCount() {

        if (items==null){
            return 0;
        }
        // 四个及以上时循环展示
        if (items.size() >= 4) {
            // A huge count makes the list appear endless; the real index is recovered in
            // onBindViewHolder.
            return Integer.MAX_VALUE;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder giftVh = (GiftViewHolder) holder;
        if (getItemCount() >= 4) {
            // For example, with 5 items position 12 becomes 12 % 5 = 2. The reduced value is also
            // what super.onBindViewHolder receives at the end.
            position %= items.size();
        }
        // Items are DataBackpackItem, which this assignment shows is a kind of DataGoods.
        DataGoods item = items.get(position);

        if (item != null) {
            String pic = item.getPic();
            String tagPic = item.getTagPic();
            // Draw-card items show the picture and tag of the goods version returned by
            // DrawCardVersionHelper instead of the item's own.
            if (item.isDrawCardType()) {
                // 抽卡类型：使用转换后商品的图片
                DataGoods baseVersionGoods = DrawCardVersionHelper.INSTANCE.resolveGoodsVersion(item);
                pic = baseVersionGoods.getPic();
                tagPic = baseVersionGoods.getTagPic();
            }

            // 礼物图标
            ImageLoadOptions imageOptions = ImageLoadOptions.create().setResizeSizeDp(imageSize, imageSize)
                    .setPlaceholderAndErrorDrawable(R.drawable.rank_li_icon_regift_n);
            UxinImageLoader.getInstance().displayWithOptions(giftVh.iconView,pic, imageOptions);
            // An empty tag URL hides the label; otherwise the label uses the shared 14 dp-high
            // options field.
            if (!TextUtils.isEmpty(tagPic)){
                giftVh.labelView.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(giftVh.labelView,tagPic, this.imageOptions);
            } else {
                giftVh.labelView.setVisibility(View.GONE);
            }

        }

        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = landscape? R.layout.item_luck_draw_gift_layout_land: R.layout.item_luck_draw_gift_layout;
        return new GiftViewHolder(LayoutInflater.from(parent.getContext())
                .inflate((layoutId), parent, false));
    }

    @Override
    public void setItems(List<DataBackpackItem> items) {
        super.setItems(items);

        hasLoaded = true;
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout root;

        ImageView iconView;
        ImageView labelView;


        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            iconView = itemView.findViewById(R.id.iv_icon);
            labelView = itemView.findViewById(R.id.iv_gift_lable);
        }
    }
}
