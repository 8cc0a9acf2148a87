/*
 * Binds lucky-draw content items into small horizontal gashapon cards in a RecyclerView.
 * onCreateViewHolder inflates one layout into a GashponViewHolder, which looks up the four image
 * views once. onBindViewHolder then reads the item at the position and loads its tag label,
 * background, frame and frame title through UxinImageLoader. Views whose data is missing are
 * hidden.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.gift.bean.data.DataLuckDrawContent;
import com.solrino.gift.listener.GiftCollectListener;
import com.solrino.giftmodule.R;

public class GashponGiftAdapter extends BaseRecyclerAdapter<DataLuckDrawContent> {

    private Context context;
    private GiftCollectListener listener;

    public GashponGiftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder only ever builds GashponViewHolder.
        GashponViewHolder giftVh = (GashponViewHolder) holder;

        DataLuckDrawContent d = items.get(position);
        if (d != null) {
            String pic = d.getTagPicUrl(); // 内容标签
            // An empty or null tag URL collapses the label with GONE so it takes no space;
            // otherwise the label is loaded at 18x14 dp with original size enabled and made
            // visible.
            if (TextUtils.isEmpty(pic)) {
                giftVh.labelView.setVisibility(View.GONE);
            } else {
                UxinImageLoader.getInstance().displayWithOptions(giftVh.labelView, pic,
                        ImageLoadOptions.create().setResizeSizeDp(18, 14).enableOriginalSize());
                giftVh.labelView.setVisibility(View.VISIBLE);
            }

            String background = d.getBackgroundPicUrl();
            // This options object is reused for the frame and title loads below, and each of those
            // changes its size and placeholder just before its display call.
            ImageLoadOptions opts = ImageLoadOptions.create().setResizeSizeDp(47, 66);
            UxinImageLoader.getInstance().displayWithOptions(giftVh.bgView, background, opts);

            DataPrinoLiaFrame frame = d.getFrame();
            // Without a frame, frameView and titleView are hidden.
            if (frame == null) {
                // INVISIBLE keeps the frame and title slots in the layout, unlike the GONE used
                // for the label.
                giftVh.frameView.setVisibility(View.INVISIBLE);
                giftVh.titleView.setVisibility(View.INVISIBLE);
            } else {
                giftVh.frameView.setVisibility(View.VISIBLE);
                giftVh.titleView.setVisibility(View.VISIBLE);
                // The frame is loaded at 48x68 dp, slightly larger than the 47x66 background, with
                // a placeholder shown while loading or on error.
                opts.setResizeSizeDp(48, 68);
                opts.setPlaceholderAndErrorDrawable(R.drawable.base_bg_gift_card_frame_small);
                UxinImageLoader.getInstance().displayWithOptions(giftVh.frameView, frame.getMinFrameUrl(), opts);

                opts.setPlaceholderAndErrorDrawable(R.drawable.base_bg_gift_card_type);
                opts.setResizeSizeDp(17, 5);
                String frameUrl = frame.getTitleFrameUrl();
                UxinImageLoader.getInstance().displayWithOptions(giftVh.titleView, frameUrl, opts);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder.
        return new GashponViewHolder(LayoutInflater.from(parent.getContext())
                .inflate((R.layout.item_gashpon_hor_layout), parent, false));
    }

    static class GashponViewHolder extends RecyclerView.ViewHolder {
        ImageView labelView;
        ImageView bgView;
        ImageView frameView;
        ImageView titleView;

        public GashponViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.iv_label);
            bgView = itemView.findViewById(R.id.iv_bg);
            frameView = itemView.findViewById(R.id.iv_frame);
            titleView = itemView.findViewById(R.id.iv_title);
        }
    }
}
