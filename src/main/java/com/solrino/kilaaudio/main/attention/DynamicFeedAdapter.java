/*
 * Adapts the auto-play feed adapter for use in a grid. Header rows take the full span count and
 * every other item takes one span. Feed cards bound through MultiTypeHolder get a 20dp top margin.
 * An optional view passed to setHeaderView2 is inserted first in the header holder's container
 * when that holder is created.
 */
package com.solrino.kilaaudio.main.attention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.dynamic.adapter.AutoPlayAdapter;
import com.solrino.collect.dynamic.card.DynamicCardView;
import com.solrino.collect.dynamic.holder.HeaderHolder;
import com.solrino.collect.dynamic.holder.MultiTypeHolder;

import feed.FeedType;

import dynamic.DynamicItemCallback;

public class DynamicFeedAdapter extends AutoPlayAdapter {

    private int topMargin;
    private View headerView2;
    private int spacing;

    public DynamicFeedAdapter(Context context, String pageName, DynamicItemCallback recycleView, autoplay.AutoPlayCallback listView,
                              FeedType feedType, int tag, long configTag, String groupTag, long groupFrom) {
        super(context, pageName, recycleView, listView, feedType, tag, configTag, groupTag,groupFrom);
        // Converted to pixels once here, and onBindViewHolder writes this value onto each card's
        // layout params.
        topMargin = DensityUtils.dp2px(context, 20.0f);
        spacing = DensityUtils.dp2px(context, 5.0f);
    }

    public View getHeaderView() {
        return headerView2;
    }

    public void setHeaderView2(View headerView) {
        this.headerView2 = headerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is installed only if the RecyclerView already has a GridLayoutManager when
        // the adapter is attached; a layout manager set afterwards keeps its default spans.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2 and getHeaderTotal() returning 1, position 0 takes
                    // both columns and positions 1 onward take one each.
                    if (position < getHeaderTotal()) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof MultiTypeHolder && holder.itemView instanceof DynamicCardView) {
            DynamicCardView cardView = (DynamicCardView) holder.itemView;
            View v = cardView.cardView;
            ViewGroup.LayoutParams params = v.getLayoutParams();
            // The margin is applied only when the inner card view carries LinearLayout params;
            // otherwise the params are left as they are.
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).topMargin = topMargin;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (viewType == AutoPlayAdapter.TYPE_HEADER && holder instanceof HeaderHolder) {
            if (headerView2 != null) {
                // A view can have only one parent, so it is detached from any earlier container,
                // such as a previous header holder, before it is inserted at index 0.
                if (headerView2.getParent() != null) {
                    ((ViewGroup) headerView2.getParent()).removeView(headerView2);
                }
                ((HeaderHolder) holder).headerContainer.addView(headerView2, 0);
            }
        }
        return holder;
    }
}
