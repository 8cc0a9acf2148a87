/*
 * Lays out the auto-play feed as a grid. Header positions span every column and each card takes
 * one column. Bound cards get a fixed avatar top margin, and a header view given through
 * setHeaderView2 is placed into the header holder when that holder is created. The constructor
 * converts the dip sizes to pixels once, using the given context.
 */
package com.solrino.collect.attention.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.dynamic.holder.HeaderHolder;
import viewholder.DynamicCardViewHolder;
import media.listener.TrackListener;
import app.feed.FeedPageType;
import timeline2.TimelineItemActionListener;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.dynamic.adapter.AutoPlayAdapter;
import com.solrino.collect.dynamic.card.DynamicCardView;

/**
 * 网格形式的 adapter
 */
public class AttentionGridAdapter extends AutoPlayAdapter {


    /**
     * Avatar top margin in pixels, converted from 20dp in the constructor.
     */
    private int cardTopMargin;
    private int itemSpacing;
    private View headerView2;

    public AttentionGridAdapter(Context ctx, String name, TrackListener videoPlayListener, TimelineItemActionListener cardEventListener, FeedPageType sourceType, int dataType, long userId, String pageName, long contentId) {
        super(ctx, name, videoPlayListener, cardEventListener, sourceType, dataType, userId, pageName, contentId);
        cardTopMargin = DensityUtils.dipToPx(ctx, 20.0F);
        itemSpacing = DensityUtils.dipToPx(ctx, 5.0F);
    }

    public View getHeaderView() {
        return headerView2;
    }

    public void setHeaderView2(View headerView) {
        headerView2 = headerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only if the RecyclerView already has a GridLayoutManager
        // when the adapter is attached; other layout managers keep their default sizing.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2 and one header, position 0 fills both columns and
                    // positions 1, 2 and on take one column each, which gives two cards per row.
                    if (position < getHeaderCount()) {
                        //头部
                        return ((GridLayoutManager) layoutManager).getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof DynamicCardViewHolder) {
            View itemView = holder.itemView;
            if (itemView instanceof DynamicCardView) {
                ViewGroup.LayoutParams p = ((DynamicCardView) itemView).avatarLayout.getLayoutParams();
                // Set on every bind, after the base binding, so a recycled card always ends up
                // with cardTopMargin; only LinearLayout parameters are changed.
                if (p instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) p).topMargin = cardTopMargin;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        if (viewType == VIEW_TYPE_HEADER) {
            if (viewHolder instanceof HeaderHolder) {
                View headerView = getHeaderView();
                // With no header view set, the holder is returned exactly as the base built it.
                if (headerView != null) {
                    // A View can have only one parent, so the header is detached from any previous
                    // container before it is added at index 0, ahead of anything the holder
                    // already contains.
                    if (headerView.getParent() != null) {
                        ((ViewGroup) headerView.getParent()).removeView(headerView);
                    }
                    ((HeaderHolder) viewHolder).headerContainer.addView(headerView, 0);
                }
            }
        }
        return viewHolder;
    }
}
