/*
 * Replaces the default smooth scroll with a LinearSmoothScroller that only overrides
 * calculateSpeedPerPixel, so a scroll to a position still ends at the target item but takes a set
 * time per pixel.
 */
package com.solrino.ui.layoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smooth scroll runs slower than the default one, at a fixed time per
 * pixel.
 */
public class ScrollSpeedLinearLayoutManager extends LinearLayoutManager {

    /**
     * This is the time for one inch of scrolling; dividing it by densityDpi gives milliseconds per
     * pixel, for example 0.25 ms per pixel at 400 dpi.
     */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public ScrollSpeedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
