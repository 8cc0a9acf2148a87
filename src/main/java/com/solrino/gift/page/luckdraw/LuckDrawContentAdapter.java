/*
 * Shows the prizes a lucky draw can yield as a RecyclerView list with two row kinds.
 * getItemViewType marks any item whose gift card id equals EMPTY_GIFT_CARD_ID as a spacer, and
 * onCreateViewHolder inflates that into an EmptyViewHolder of fixed height; every other item gets
 * a ContentViewHolder. onBindViewHolder fills only content rows, setting the name, rarity title,
 * tag label, background, optional frame and an awaken badge. The compact flag given to the
 * constructor only affects spacer height.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.gift.bean.data.DataLuckDrawContent;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.sharedbox.utils.DisplayUtils;

import router.UxRouter;

public class LuckDrawContentAdapter extends BaseRecyclerAdapter<DataLuckDrawContent> {
    private Context context;
    private boolean compact;
    /**
     * Used for the tag label only: a 14 dp resize height with original size enabled.
     * onBindViewHolder builds separate options for the other images.
     */
    private final ImageLoadOptions imageOptions;

    private static final int TYPE_CONTENT = 1;
    public static final int TYPE_EMPTY = 2;
    /**
     * An item carrying this gift card id is rendered as an empty spacer row instead of a prize.
     */
    public static final int EMPTY_GIFT_CARD_ID = -999;

    /**
     * compact is stored only to size spacer rows later.
     */
    public LuckDrawContentAdapter(Context context, boolean compact) {
        this.context = context;
        imageOptions = ImageLoadOptions.create().setResizeHeightDp(14).enableOriginalSize();
        this.compact = compact;
    }

    @Override
    public int getItemCount() {
        // Requires items to be non-null; spacer rows count as items.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        DataLuckDrawContent item = items.get(position);

        // A null item falls through to TYPE_CONTENT, and onBindViewHolder then leaves that row
        // unfilled.
        if (item != null && item.getGiftCardId() == EMPTY_GIFT_CARD_ID) {
            return TYPE_EMPTY;
        }
        return TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Spacer rows have nothing to bind, so only content holders are filled.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentVh = (ContentViewHolder) holder;

            DataLuckDrawContent d = items.get(position);

            if (d != null) {
                contentVh.descView.setText(d.getName());
                String pic = d.getTagPicUrl(); // 内容标签
                if (TextUtils.isEmpty(pic)) {
                    contentVh.labelView.setVisibility(View.GONE);
                } else {
                    UxinImageLoader.getInstance().displayWithOptions(contentVh.labelView, pic, this.imageOptions);
                    contentVh.labelView.setVisibility(View.VISIBLE);
                }

                // 标题展示稀有度名称
                String levelName = d.getRarityName();
                // With no rarity name, the title is cleared.
                if (!TextUtils.isEmpty(levelName)) {
                    contentVh.titleView.setText(levelName);
                } else {
                    contentVh.titleView.setText("");
                }

                String background = d.getBackgroundPicUrl();
                // This local options object shadows the label field. It loads the background at
                // 88x126 dp and is then resized for the frame (90x128) and the title frame
                // (37x10), with a placeholder set before each of those two loads.
                ImageLoadOptions imageOptions = ImageLoadOptions.create().setResizeSizeDp(88, 126);
                UxinImageLoader.getInstance().displayWithOptions(contentVh.bgView, background, imageOptions);
                DataPrinoLiaFrame frame = d.getFrame();

                // With no frame, frameView and titleFrameView are hidden on this bind.
                if (frame == null) {
                    contentVh.frameView.setVisibility(View.INVISIBLE);
                    contentVh.titleFrameView.setVisibility(View.INVISIBLE);
                } else {
                    contentVh.frameView.setVisibility(View.VISIBLE);
                    contentVh.titleFrameView.setVisibility(View.VISIBLE);
                    imageOptions.setResizeSizeDp(90, 128);
                    imageOptions.setPlaceholderAndErrorDrawable(R.drawable.base_bg_gift_card_frame_small);
                    UxinImageLoader.getInstance().displayWithOptions(contentVh.frameView, frame.getMinFrameUrl(), imageOptions);

                    imageOptions.setPlaceholderAndErrorDrawable(R.drawable.base_bg_gift_card_type);
                    imageOptions.setResizeSizeDp(37, 10);
                    String frameUrl = frame.getTitleFrameUrl();
                    UxinImageLoader.getInstance().displayWithOptions(contentVh.titleFrameView, frameUrl, imageOptions);
                }

                // 唤醒标签
                DataGoodsAwakeResp goodsAwakeResp = d.getGoodsAwakeResp();
                // The badge is hidden first so a recycled row that showed a badge for a previous
                // item does not keep it when this item has no awake data.
                contentVh.awakenLabel.setVisibility(View.GONE);
                if (goodsAwakeResp != null) {
                    contentVh.awakenLabel.setVisibility(View.VISIBLE);

                    // Text and background switch together, so the badge always matches one of the
                    // two awaken states.
                    if (goodsAwakeResp.isAwakened()) {
                        // 已唤醒
                        contentVh.awakenLabel.setText(context.getString(R.string.base_gift_on_awaken));
                        contentVh.awakenLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.gift_icon_gift_awaken));
                    } else {
                        // 未唤醒
                        contentVh.awakenLabel.setText(context.getString(R.string.base_gift_un_awaken));
                        contentVh.awakenLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.gift_icon_gift_unawaken));
                    }

                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Spacer rows use their own layout; the compact flag is passed in so the holder can size
        // it.
        if (viewType == TYPE_EMPTY) {
            // 占位条目
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item_empty, parent, false);
            return new EmptyViewHolder(inflate, compact);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luck_draw_content_layout, parent, false);
        return new ContentViewHolder(view);
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView, boolean compact) {
            super(itemView);
            View emptyView = itemView.findViewById(R.id.empty_view);
            // The height is written into the existing layout params when the holder is created: 30
            // dp normally and 10 dp in compact mode, converted to pixels by DisplayUtils.
            if (!compact) {
                emptyView.getLayoutParams().height = DisplayUtils.dpToPxInt(30);
            } else {
                emptyView.getLayoutParams().height = DisplayUtils.dpToPxInt(10);
            }
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView descView;
        ImageView labelView;
        ImageView bgView;
        ImageView frameView;
        ImageView titleFrameView;
        TextView titleView;

        TextView awakenLabel;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.tv_desc);
            labelView = itemView.findViewById(R.id.iv_label);
            bgView = itemView.findViewById(R.id.iv_bg);
            frameView = itemView.findViewById(R.id.iv_frame);
            titleFrameView = itemView.findViewById(R.id.iv_title);
            titleView = itemView.findViewById(R.id.tv_title);

            awakenLabel = itemView.findViewById(R.id.tv_awaken_label);

            // The font provider is looked up once per holder rather than per bind. If the router
            // returns none, the title keeps its layout typeface.
            IFontService service = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
            if (service == null) {
                return;
            }

            // 标题使用指定字体
            Typeface typeface = service.createTypeface(titleView.getContext(), "jiuzhouzhenshu");

            // A null typeface also leaves the default font in place.
            if (typeface != null) {
                titleView.setTypeface(typeface);
            }
        }
    }
}
