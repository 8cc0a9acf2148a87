/*
 * A LinearLayoutManager whose smooth scrolls use an adjustable time per pixel.
 * smoothScrollToPosition builds a LinearSmoothScroller that reads the scrollSpeed field in its
 * speed calculation. setScrollSpeedFactor recomputes that field from a factor and the screen
 * density.
 */
package com.solrino.gift.groupgift.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可调节平滑滚动速度的LinearLayoutManager
 *
 */
public class ScollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds per pixel before division by density; a larger value gives a slower scroll.
     */
    private float scrollSpeed = 1.5f;
    private final Context appContext;

    public ScollLinearLayoutManager(Context context) {
        super(context);
        appContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {


        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Dividing by density keeps the speed similar in dp across screens. For
                        // example, 1.5 at density 3 gives 0.5 ms per pixel.
                        return scrollSpeed / displayMetrics.density;
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Direction lookup is delegated to this layout manager so the scroller
                        // knows which way the target lies.
                        return ScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void setScrollSpeedFactor(float speedFactor) {
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        // Example: a factor of 1.0 at density 2.0 gives 1.0 + 0.6 = 1.6. The next smooth scroll
        // picks up this value.
        scrollSpeed = speedFactor + 0.3f * displayMetrics.density;
    }

}
