package com.solrino.base.baseclass.mvp;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;

/**
 * 防Crash LinearLayoutManager: as WrapStaggeredGridLayoutManager does for the staggered grid, an
 * error thrown while laying out the rows is logged and swallowed.
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {
            AppLogger.crash(e.getMessage(), e);
        }
    }
}
