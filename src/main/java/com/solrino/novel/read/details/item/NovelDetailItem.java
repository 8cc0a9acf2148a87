package com.solrino.novel.read.details.item;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of the novel details list. The adapter keeps one item per view type and orders the
 * sections by their view type.
 */
public interface NovelDetailItem {
    Integer getViewType();

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * An event the details page hands on to its sections; a section that keeps no state of it
     * ignores it.
     */
    default void onEvent(Object event) {
    }
}
