/*
 * Shows the contents of a lucky draw as gift cards, with a separate short spacer row for
 * placeholder entries. getItemViewType sends any item whose gift card id equals EMPTY_CARD_ID to
 * the empty type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only
 * content holders. A content card layers a background picture, an optional frame and frame title,
 * a tag image, a rarity text set in a typeface from the font service, and an awakened or
 * not-awakened label. The compact flag given at construction only sets the spacer height.
 */
package com.solrino.gift.page.luckdraw;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.gift.bean.data.DataLuckDrawContent;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.sharedbox.utils.DensityUtils;

import router.UxRouter;

public class LuckDrawGiftDescAdapter extends BaseRecyclerViewAdapter<DataLuckDrawContent> {

    private Context context;
    /**
     * Sets the empty row's height: 10dp when true, 30dp otherwise.
     */
    private boolean compact;
    /**
     * Sentinel gift card id: a list item that carries it is laid out as a spacer instead of a
     * card.
     */
    public static final int EMPTY_CARD_ID = -999;

    private static final int TYPE_CONTENT = 0x01;
    public static final int TYPE_EMPTY = 0x02;
    /**
     * Height-14, ratio-keeping options for tag images, built once and shared by every bind.
     */
    private final ImageOptions frameOptions;

    public LuckDrawGiftDescAdapter(Context context, boolean compact) {
        this.context = context;
        frameOptions = ImageOptions.create().setHeight(14).keepRatio();
        this.compact = compact;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        DataLuckDrawContent data = items.get(position);
        // A null item falls through to TYPE_CONTENT, so it gets a content holder that
        // onBindViewHolder then leaves unfilled.
        if (data != null && data.getGiftCardId() == EMPTY_CARD_ID) {
            return TYPE_EMPTY;
        }
        return TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Empty holders need no binding, because their height is fixed when they are created.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            DataLuckDrawContent data = items.get(position);
            if (data != null) {
                viewHolder.nameView.setText(data.getName());
                String labelUrl = data.getTagPicUrl();
                // Each optional part is set in both branches because holders are recycled; without
                // the else branch the previous item's label or rarity text would stay on screen.
                if (TextUtils.isEmpty(labelUrl)) {
                    viewHolder.labelView.setVisibility(View.GONE);
                } else {
                    ImageLoader.getInstance().loadImage(viewHolder.labelView, labelUrl, frameOptions);
                    viewHolder.labelView.setVisibility(View.VISIBLE);
                }
                String rarityName = data.getRarityName();
                if (!TextUtils.isEmpty(rarityName)) {
                    viewHolder.rarityView.setText(rarityName);
                } else {
                    viewHolder.rarityView.setText("");
                }
                String backgroundUrl = data.getBackgroundPicUrl();
                // The background loads at 88 by 126. The same options object is then changed to 90
                // by 128 for the frame and to 37 by 10 for the frame title, and each change comes
                // just before the load it is meant for. Moving a change past its load call hands
                // that load the earlier settings.
                ImageOptions imageOptions = ImageOptions.create().setSize(88, 126);
                ImageLoader.getInstance().loadImage(viewHolder.backgroundView, backgroundUrl, imageOptions);
                DataPrinoLiaFrame frame = data.getFrame();
                // Without a frame, the frame and title views are hidden for this item.
                if (frame == null) {
                    // INVISIBLE rather than GONE keeps the frame and title space reserved, so
                    // cards with and without a frame keep the same layout.
                    viewHolder.frameView.setVisibility(View.INVISIBLE);
                    viewHolder.titleFrameView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.frameView.setVisibility(View.VISIBLE);
                    viewHolder.titleFrameView.setVisibility(View.VISIBLE);
                    imageOptions.setSize(90, 128);
                    imageOptions.setPlaceholder(R.drawable.base_bg_gift_card_frame_small);
                    ImageLoader.getInstance().loadImage(viewHolder.frameView, frame.getMinFrameUrl(), imageOptions);
                    imageOptions.setPlaceholder(R.drawable.base_bg_gift_card_type);
                    imageOptions.setSize(37, 10);
                    ImageLoader.getInstance().loadImage(viewHolder.titleFrameView, frame.getTitleFrameUrl(), imageOptions);
                }

                DataGoodsAwakeResp dataGoodsAwakeResp = data.getGoodsAwakeResp();
                // Hidden first so a recycled holder never keeps an earlier item's label. It is
                // shown again only when awake data exists, with the text and background chosen by
                // isAwakened.
                viewHolder.awakenLabelView.setVisibility(View.GONE);
                if (dataGoodsAwakeResp != null) {
                    viewHolder.awakenLabelView.setVisibility(View.VISIBLE);
                    if (dataGoodsAwakeResp.isAwakened()) {
                        viewHolder.awakenLabelView.setText(context.getString(R.string.base_gift_on_awaken));
                        viewHolder.awakenLabelView.setBackground(ContextCompat.getDrawable(context, R.drawable.gift_icon_gift_awaken));
                    } else {
                        viewHolder.awakenLabelView.setText(context.getString(R.string.base_gift_un_awaken));
                        viewHolder.awakenLabelView.setBackground(ContextCompat.getDrawable(context, R.drawable.gift_icon_gift_unawaken));
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_EMPTY gets the spacer layout; every other view type gets the card layout.
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item_empty, parent, false);
            return new EmptyViewHolder(view, compact);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luck_draw_content_layout, parent, false);
        return new ContentViewHolder(view);
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        ImageView labelView;
        ImageView backgroundView;
        ImageView frameView;
        ImageView titleFrameView;
        TextView rarityView;
        TextView awakenLabelView;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_desc);
            labelView = itemView.findViewById(R.id.iv_label);
            backgroundView = itemView.findViewById(R.id.iv_bg);
            frameView = itemView.findViewById(R.id.iv_frame);
            titleFrameView = itemView.findViewById(R.id.iv_title);
            rarityView = itemView.findViewById(R.id.tv_title);
            awakenLabelView = itemView.findViewById(R.id.tv_awaken_label);

            // The font service is looked up through the router once per created holder. If no
            // provider is registered, the constructor stops here and the rarity text keeps the
            // layout's default typeface.
            IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
            if (fontService == null) {
                return;
            }
            Typeface typeface = fontService.getTypeface(rarityView.getContext(), "jiuzhouzhenshu");
            // A null typeface also leaves the default in place.
            if (typeface != null) {
                rarityView.setTypeface(typeface);
            }
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView, boolean compact) {
            super(itemView);
            View empty = itemView.findViewById(R.id.empty_view);
            if (!compact) {
                // Changes the height on the view's existing layout params; DensityUtils converts
                // the dp value to pixels for the device.
                empty.getLayoutParams().height = DensityUtils.dp2px(30);
            } else {
                empty.getLayoutParams().height = DensityUtils.dp2px(10);
            }
        }
    }
}
