package com.solrino.ui.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A GridLayoutManager that never scrolls vertically itself, so a grid inside another scrolling
 * parent hands its vertical drags to that parent (the grid twin of
 * UnableScrollVerticalLinearLayoutManager).
 */
public class UnableScrollVerticalGridLayoutMannager extends GridLayoutManager {

    public UnableScrollVerticalGridLayoutMannager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
