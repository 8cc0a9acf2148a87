/*
 * Turns AppBarLayout offset callbacks into two hooks. onOffsetChanged(totalRange, offset) runs on
 * every callback. onStateChanged runs after it, and only when the derived state differs from the
 * last one reported.
 */
package com.solrino.ui.recycleview;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Follows an AppBarLayout: every offset change (with the bar's total scroll range), and the change
 * between expanded, collapsed and in between.
 */
public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first callback at a partial offset reports no state change.
     */
    private AppBarState currentState = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalRange = appBarLayout.getTotalScrollRange();
        onOffsetChanged(totalRange, verticalOffset);
        AppBarState state;
        // The offset is 0 when expanded and grows negative while collapsing. With a range of 300,
        // an offset of -300 is COLLAPSED and -150 is IDLE.
        if (verticalOffset == 0) {
            state = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= totalRange) {
            state = AppBarState.COLLAPSED;
        } else {
            state = AppBarState.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public void onOffsetChanged(int totalRange, int verticalOffset) {
    }

    public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
    }
}
