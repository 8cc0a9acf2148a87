/*
 * Lists refinable goods, each drawn over a race-specific background with a gift image, an icon and
 * a coloured name. onBindViewHolder calls the base binding first and then bindGoods. bindGoods
 * reads the race set through setRace to pick the background and text colour, falling back to white
 * text and no background. Rows are inflated without a parent, so the layout root's own layout
 * parameters are not applied.
 */
package com.solrino.gift.refining.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.giftmodule.R;

/**
 * 精炼礼物列表适配器
 */
public class RefiningGoodsAdapter extends BaseRecyclerViewAdapter<DataRefiningGoods> {
    private Context context;
    private DataGiftRaceRefining race;

    private ImageLoadOptions iconOptions;
    private ImageLoadOptions imageOptions;
    private ImageLoadOptions backgroundOptions;

    public RefiningGoodsAdapter(Context context) {
        this.context = context;

        // Icons are asked for 13dp high, at original size.
        iconOptions = ImageLoadOptions.create()
                .setResizeHeightDp(13)
                .enableOriginalSize();
        // The gift image is requested at 64 dp square, and the background at 78 by 113 dp.
        imageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(64, 64);
        backgroundOptions = ImageLoadOptions.create()
                .setResizeSizeDp(78, 113);
    }

    /**
     * 绑定数据
     * @param holder holder
     * @param goods 礼物数据实体
     */
    public void bindGoods(RefiningGoodsViewHolder holder, DataRefiningGoods goods) {
        int textColor;

        // Clearing the background keeps a recycled row from showing an earlier race image.
        if (race == null) {
            holder.backgroundImage.setImageDrawable(null);
            textColor = ContextCompat.getColor(context, R.color.white);
        } else {
            UxinImageLoader.getInstance().displayWithOptions(holder.backgroundImage, race.getProp_background(),
                    backgroundOptions);
            try {
                // Uses white when the race colour is empty or when Color.parseColor rejects it.
                textColor = TextUtils.isEmpty(race.getGift_color()) ? ContextCompat.getColor(context, R.color.white) : Color.parseColor(race.getGift_color());
            } catch (Exception e) {
                textColor = ContextCompat.getColor(context, R.color.white);
            }
        }

        //礼物图片
        UxinImageLoader.getInstance().displayWithOptions(holder.giftImage, goods.getPicUrl(), imageOptions);
        //礼物icon
        UxinImageLoader.getInstance().displayWithOptions(holder.iconImage, goods.getIconUrl(), iconOptions);

        // The name gets the race colour, while the images do not depend on it.
        holder.nameText.setTextColor(textColor);
        holder.nameText.setText(goods.getName());
    }

    /**
     * No refresh is triggered here; the race applies from the next bind.
     */
    public void setRace(DataGiftRaceRefining race) {
        this.race = race;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first, so bindGoods can override anything it sets on these views.
        super.onBindViewHolder(holder, position);
        if (holder instanceof RefiningGoodsViewHolder) {
            RefiningGoodsViewHolder viewHolder = (RefiningGoodsViewHolder) holder;
            // bindGoods reads this item without a null check, so each position must hold a
            // non-null good.
            DataRefiningGoods refiningGoods = getItem(position);
            bindGoods(viewHolder, refiningGoods);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout root's layout_ attributes are ignored, and
        // RecyclerView applies its default item params.
        return new RefiningGoodsViewHolder(View.inflate(context, R.layout.item_refining_goods_layout, null));
    }

    static class RefiningGoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundImage;
        public ImageView iconImage;
        public ImageView giftImage;
        public TextView nameText;

        public RefiningGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R.id.iv_bg);
            iconImage = itemView.findViewById(R.id.iv_icon);
            giftImage = itemView.findViewById(R.id.iv_gift);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}
