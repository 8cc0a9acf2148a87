/*
 * Binds lucky-draw content items into small horizontal cards inflated from one layout. Each card
 * shows a background picture and, when the item has them, a tag image and a frame with its title
 * picture. It is a smaller card than the one LuckDrawGiftDescAdapter draws, with no name, rarity
 * or awaken text and no spacer type.
 */
package com.solrino.gift.page.luckdraw;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.gift.bean.data.DataLuckDrawContent;
import com.solrino.gift.listener.GiftListener;
import com.solrino.giftmodule.R;

public class LuckDrawHorAdapter extends BaseRecyclerViewAdapter<DataLuckDrawContent> {

    private Context context;
    private GiftListener listener;

    public LuckDrawHorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LuckDrawHorViewHolder viewHolder = (LuckDrawHorViewHolder) holder;
        // Every position is bound as a card, since this adapter has a single view type.
        DataLuckDrawContent data = items.get(position);
        if (data != null) {
            String labelUrl = data.getTagPicUrl();
            // Visibility is set in both branches so a recycled card does not keep an earlier
            // item's tag.
            if (TextUtils.isEmpty(labelUrl)) {
                viewHolder.labelView.setVisibility(View.GONE);
            } else {
                // Tag options are built on each bind at 18 by 14 with the ratio kept.
                ImageLoader.getInstance().loadImage(viewHolder.labelView, labelUrl, ImageOptions.create().setSize(18, 14).keepRatio());
                viewHolder.labelView.setVisibility(View.VISIBLE);
            }
            String backgroundUrl = data.getBackgroundPicUrl();
            // One options object serves three loads: 47 by 66 for the background, then 48 by 68
            // with the frame placeholder, then 17 by 5 with the title placeholder. Each change
            // sits before the load that needs it.
            ImageOptions imageOptions = ImageOptions.create().setSize(47, 66);
            ImageLoader.getInstance().loadImage(viewHolder.backgroundView, backgroundUrl, imageOptions);
            DataPrinoLiaFrame frame = data.getFrame();
            // With no frame, the frame and title views are hidden for this item.
            if (frame == null) {
                // INVISIBLE keeps the frame and title space reserved, so framed and unframed cards
                // line up the same way.
                viewHolder.frameView.setVisibility(View.INVISIBLE);
                viewHolder.titleView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.frameView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setVisibility(View.VISIBLE);
                imageOptions.setSize(48, 68);
                imageOptions.setPlaceholder(R.drawable.base_bg_gift_card_frame_small);
                ImageLoader.getInstance().loadImage(viewHolder.frameView, frame.getMinFrameUrl(), imageOptions);
                imageOptions.setPlaceholder(R.drawable.base_bg_gift_card_type);
                imageOptions.setSize(17, 5);
                ImageLoader.getInstance().loadImage(viewHolder.titleView, frame.getTitleFrameUrl(), imageOptions);
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LuckDrawHorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gashpon_hor_layout, parent, false));
    }

    static class LuckDrawHorViewHolder extends RecyclerView.ViewHolder{
        ImageView labelView;
        ImageView backgroundView;
        ImageView frameView;
        ImageView titleView;

        /**
         * Child views are found once per inflated card and reused on every later bind.
         */
        public LuckDrawHorViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.iv_label);
            backgroundView = itemView.findViewById(R.id.iv_bg);
            frameView = itemView.findViewById(R.id.iv_frame);
            titleView = itemView.findViewById(R.id.iv_title);
        }
    }
}
