/*
 * Extends GridLayoutManager with per-axis switches that can lock scrolling, plus an option to
 * swallow exceptions thrown while laying out children. The constructors pass their arguments
 * straight to the parent.
 */
package com.solrino.room.tablive.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;

public class ScrollableGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "ScrollableGridLayoutManager";

    private boolean allowVerticalScroll = true;
    private boolean allowHorizontalScroll = true;
    private boolean catchLayoutErrors = false;


    public ScrollableGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Each switch is combined with the parent's answer, so disabling blocks an axis, but
        // enabling cannot add an axis the orientation lacks.
        return allowHorizontalScroll && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return allowVerticalScroll && super.canScrollVertically();
    }

    /**
     * The flag is read each time canScrollHorizontally is queried, so the change needs no
     * relayout.
     */
    public void setHorizontalScrollEnabled(boolean enabled) {
        allowHorizontalScroll = enabled;
    }

    public void setVerticalScrollEnabled(boolean enabled) {
        allowVerticalScroll = enabled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With catchLayoutErrors on, an exception from the layout pass is logged with its message
        // and printed instead of propagating.
        if (catchLayoutErrors) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                AppLogger.common(TAG, e.getMessage());
                e.printStackTrace();
            }
        } else {
            super.onLayoutChildren(recycler, state);
        }
    }

    public ScrollableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollableGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
