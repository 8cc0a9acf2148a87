package com.solrino.ui.layoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The grid form of ScrollSpeedLinearLayoutManager: a GridLayoutManager whose smooth scroll runs
 * slower than the default one, at a fixed time per pixel.
 */
public class ScrollSpeedGridLayoutManager extends GridLayoutManager {

    private static final float MILLISECONDS_PER_INCH = 100f;

    public ScrollSpeedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
