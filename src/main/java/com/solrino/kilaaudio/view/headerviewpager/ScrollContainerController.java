package com.solrino.kilaaudio.view.headerviewpager;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The inner scrolling view of HeaderViewPager's current page: whether it is scrolled to its top
 * (so the header may move), and the rest of an upward fling handed on to it.
 */
public class ScrollContainerController {

    /**
     * A page under the header; it supplies the view that scrolls inside it.
     */
    public interface ScrollableContainer {
        View getContentView();
    }

    private ScrollableContainer currentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.currentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        return currentScrollableContainer == null ? null : currentScrollableContainer.getContentView();
    }

    /**
     * True when there is no scrolling view, or it can't scroll up any further.
     */
    public boolean isTop() {
        View scrollableView = getScrollableView();
        if (scrollableView == null) {
            return true;
        }
        return !scrollableView.canScrollVertically(-1);
    }

    /**
     * Passes the fling on to the scrolling view: lists and scroll views fling with the velocity,
     * any other view scrolls by the distance.
     */
    public void smoothScrollBy(int velocityY, int distance, int duration) {
        View scrollableView = getScrollableView();
        if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0, velocityY);
        } else if (scrollableView instanceof AbsListView) {
            ((AbsListView) scrollableView).fling(velocityY);
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(velocityY);
        } else if (scrollableView instanceof WebView) {
            ((WebView) scrollableView).flingScroll(0, velocityY);
        } else if (scrollableView != null) {
            scrollableView.scrollBy(0, distance);
        }
    }
}
