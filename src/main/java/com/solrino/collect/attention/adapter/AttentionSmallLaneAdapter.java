/*
 * Small-lane variant of the live lane that keeps every binding and click rule of
 * AttentionLiveAdapter and only inflates a smaller item layout.
 */
package com.solrino.collect.attention.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.R;

/**
 * 关注tab-实时直播 -- 小泳道.
 */
public class AttentionSmallLaneAdapter extends AttentionLiveAdapter {


    public AttentionSmallLaneAdapter(BaseView uiCallback, Context context) {
        super(uiCallback, context);
    }

    @Override
    public boolean isHeaderVisible() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // LiveViewHolder reads this layout, so it needs the same view ids as the large lane
        // layout.
        View itemView = layoutInflater.inflate(R.layout.item_live_smaller_lane_living, parent, false);
        return new LiveViewHolder(itemView);
    }

}
