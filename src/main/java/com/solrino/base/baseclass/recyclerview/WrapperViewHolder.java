package com.solrino.base.baseclass.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that only wraps a ready-made view (a header or footer container) for a list row.
 */
public class WrapperViewHolder extends RecyclerView.ViewHolder {

    public WrapperViewHolder(View itemView) {
        super(itemView);
    }
}
