/*
 * Carousel item that shows one wish gift's name and its received/total count, inflated from its
 * own layout and redrawn whenever setData calls refreshContent.
 */
package com.solrino.room.wish.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.utils.SpanUtils;
import com.solrino.room.R;

import org.jetbrains.annotations.Nullable;

/**
 * 心愿礼物-进度
 */
public final class ProgressWishView extends BaseWishContentView {

    @Nullable
    private TextView contentText;

    @Nullable
    private TextView progressText;

    /**
     * Instantiates a new Progress wish view.
     *
     * @param context the context
     */
    public ProgressWishView(@Nullable Context context) {
        super(context);
        // Attaches the inflated layout to this view so the findViewById calls below find its text
        // views.
        LayoutInflater.from(context).inflate(R.layout.live_item_view_wish_progress, this, true);
        contentText = findViewById(R.id.tv_content);
        progressText = findViewById(R.id.tv_gift_progress);
    }

    @Override
    public void refreshContent() {
        ContentState state = getState();
        // State is null until setData has run.
        if (state != null) {
            if (contentText != null) {
                contentText.setText(state.getGiftName());
            }

            if (progressText != null) {
                // Builds the count from styled parts: for 3 of 10 it is a larger '3' in
                // color_FF8383, an unstyled '/', then a smaller '10' in white; each style call
                // follows the segment it styles.
                progressText.setText(new SpanUtils()
                        .append(String.valueOf(state.getGiftNum()))
                        .setForegroundColor(ResourceUtils.getColor(R.color.color_FF8383))
                        .setFontSize(12, true)
                        .append("/")
                        .append(String.valueOf(state.getGiftTotalNum()))
                        .setForegroundColor(ResourceUtils.getColor(R.color.white))
                        .setFontSize(10, true)
                        .create()
                );
            }
        }
    }
}
