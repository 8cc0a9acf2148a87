/*
 * Keeps nested scrolling enabled only for lists inside the currently selected ViewPager2 page.
 * bindViewPager turns off nested scrolling on the pager's internal RecyclerView. Each time
 * scrolling settles, it walks the laid-out page views, enabling the outermost RecyclerViews in the
 * selected page and disabling those in other pages. It then tells the callback to request layout.
 */
package com.solrino.sharedbox.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import race.RaceCallback;

public class NestedScrollHelper {
    private void setNestedScrollingRecursive(View view, boolean enabled) {
        // Non-group views, and null from a position with no view, stop the walk.
        if (!(view instanceof ViewGroup)) return;

        // Checked after the ViewGroup test because RecyclerView is itself a ViewGroup; the walk
        // stops at the first RecyclerView on each branch, so lists nested inside it keep their
        // setting.
        if (view instanceof RecyclerView) {
            view.setNestedScrollingEnabled(enabled);
            return;
        }

        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            setNestedScrollingRecursive(group.getChildAt(i), enabled);
        }
    }
    private void updateNestedScroll(RecyclerView recyclerView, int position) {
        if (null == recyclerView)
            return;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (null == layoutManager)
            return;

        // Every page is visited, so pages other than the current one are always disabled.
        for (int i = 0; i < layoutManager.getItemCount(); i++) {
            // Returns null for positions with no view currently laid out; the instanceof check
            // skips those, so only attached pages change.
            View view = layoutManager.findViewByPosition(i);
            setNestedScrollingRecursive(view, i == position);
        }
    }



    public void bindViewPager(ViewPager2 viewPager, RaceCallback callback) {
        if (null == viewPager)
            return;

        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; anything else
        // leaves the pager unbound.
        View viewPagerChild = viewPager.getChildAt(0);
        if (!(viewPagerChild instanceof RecyclerView))
            return;

        RecyclerView recyclerView = (RecyclerView) viewPagerChild;
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The pager's own list does not take part in nested scrolling; only lists inside pages do.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Work runs only once the swipe settles, when getCurrentItem names the page now
                // shown.
                if (newState != RecyclerView.SCROLL_STATE_IDLE)
                    return;
                int position = viewPager.getCurrentItem();
                updateNestedScroll(recyclerView, position);
                if(callback != null) {
                    callback.noticeRequestLayout();
                }
            }
        });
    }
}
