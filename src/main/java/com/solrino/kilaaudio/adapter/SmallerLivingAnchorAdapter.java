/*
 * Keeps the binding, click handling and reporting of AttentionLivingAnchorsAdapter but inflates
 * rows from a smaller layout. The inherited AnchorViewHolder looks up the same view ids, so that
 * layout has to provide them.
 */
package com.solrino.kilaaudio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.UiHost;
import com.solrino.kilaaudio.R;

public class SmallerLivingAnchorAdapter extends AttentionLivingAnchorsAdapter {
    public SmallerLivingAnchorAdapter(UiHost host, Context context) {
        super(host, context);
    }

    @Override
    public boolean showsHeader() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_smaller_lane_living, parent, false);
        AnchorViewHolder anchorViewHolder = new AnchorViewHolder(itemView);
        return anchorViewHolder;
    }
}
