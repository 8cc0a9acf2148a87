/*
 * LinearLayoutManager whose vertical scrolling can be switched off and whose
 * smoothScrollToPosition can run at an adjustable speed. When smooth scrolling is enabled, each
 * call builds a LinearSmoothScroller timed from scrollSpeedFactor; otherwise the stock scroller
 * runs.
 */
package com.solrino.novel.read.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: LinearLayoutManager的封装，可控制纵向滚动及平滑滚动速度
 */
public class ScollLinearLayoutManager extends LinearLayoutManager {
    /**
     * Milliseconds per density-independent pixel; a larger value gives a slower smooth scroll.
     */
    private float scrollSpeedFactor = 1.5f;
    /**
     * RecyclerView checks this before vertical drags, flings and scrollBy; false freezes them.
     */
    private boolean verticalScrollEnabled = true;
    /**
     * Off by default, so LinearLayoutManager's own scroller is used until this is enabled.
     */
    private boolean smoothScrollEnabled;
    private Context context;

    public ScollLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean canScrollVertically() {
        return verticalScrollEnabled;
    }

    public void setVerticalScrollEnabled(boolean verticalScrollEnabled) {
        this.verticalScrollEnabled = verticalScrollEnabled;
    }

    public void setSmoothScrollEnabled(boolean smoothScrollEnabled) {
        this.smoothScrollEnabled = smoothScrollEnabled;
    }

    public void setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
            int position) {
        if (smoothScrollEnabled) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // With 1.5 on a density-3 screen, each pixel takes 0.5ms, so a 600px move is
                    // timed at about 300ms before deceleration.
                    return scrollSpeedFactor / displayMetrics.density;
                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // The direction toward the target comes from this manager's own layout state.
                    return ScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        } else {
            super.smoothScrollToPosition(recyclerView, state, position);
        }
    }
}
