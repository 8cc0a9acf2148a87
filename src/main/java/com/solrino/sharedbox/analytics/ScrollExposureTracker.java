/*
 * Works out which adapter items of a RecyclerView are on screen and reports that range to an
 * ExposureListener. attachRecyclerView stores the view and its layout manager and adds a scroll
 * listener. After that, each stop of scrolling, each reportExposure call and each scheduleReport
 * (one second later) posts a task to ThreadPoolManager. The task picks a range method by layout
 * manager type and by the scroll-state and reverse-layout flags. Positions are shifted down by the
 * adapter's header offset when the adapter is an AdapterDataSource. Exposed ids are kept
 * separately: callers add, query and clear them, and the range methods never touch them.
 */
package com.solrino.sharedbox.analytics;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.DensityUtils;

import app.appinit.AppResources;
import adapter.AdapterDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScrollExposureTracker {
    public static final int MODE_GRID = 2;
    public static final int MODE_LINEAR = 1;
    public static final int MODE_STAGGERED = 3;

    /**
     * Ids are stored boxed as Long, and the list is wrapped as synchronized, so each single add,
     * contains or clear is atomic.
     */
    private List exposedIds = Collections.synchronizedList(new ArrayList());
    private ExposureListener listener;
    private RecyclerView.LayoutManager layoutManager;
    private boolean reverseLayout;
    /**
     * Stays -1 until setScrollState is called; reportExposure only checks whether it equals 3.
     */
    private int scrollState = -1;
    /**
     * Screen size is read once, in the constructor, and caps the list's end edge in
     * computeChildLocation.
     */
    private int screenHeight;
    private int screenWidth;
    private RecyclerView recyclerView;
    /**
     * Only the change to SCROLL_STATE_IDLE triggers a report, so a fling reports once, when it
     * settles, rather than on every scrolled frame.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    public ScrollExposureTracker() {
        screenHeight = DensityUtils.getScreenHeight(AppResources.getInstance().getContext());
        screenWidth = DensityUtils.getScreenWidth(AppResources.getInstance().getContext());
    }

    /**
     * These static accessors and dispatchers let the anonymous task in reportExposure reach
     * private state and range methods through an explicit tracker instance.
     */
    static boolean isReverseLayout(ScrollExposureTracker tracker) {
        return tracker.reverseLayout;
    }

    static RecyclerView.LayoutManager getLayoutManager(ScrollExposureTracker tracker) {
        return tracker.layoutManager;
    }

    static int getScrollState(ScrollExposureTracker tracker) {
        return tracker.scrollState;
    }

    static void dispatchFlexbox(ScrollExposureTracker tracker, FlexboxLayoutManager flexboxLayoutManager) {
        tracker.reportFlexboxRange(flexboxLayoutManager);
    }

    static void dispatchLinearWithBounds(ScrollExposureTracker tracker, LinearLayoutManager linearLayoutManager) {
        tracker.reportLinearRange(linearLayoutManager);
    }

    static void dispatchLinearSimple(ScrollExposureTracker tracker, LinearLayoutManager linearLayoutManager) {
        tracker.reportLinearVisibleRange(linearLayoutManager);
    }

    static void dispatchLinearCompletelyVisible(ScrollExposureTracker tracker, LinearLayoutManager linearLayoutManager) {
        tracker.reportLinearCompletelyVisibleRange(linearLayoutManager);
    }

    static void dispatchStaggered(ScrollExposureTracker tracker, StaggeredGridLayoutManager staggeredGridLayoutManager) {
        tracker.reportStaggeredRange(staggeredGridLayoutManager);
    }

    // An edge item counts as exposed only when more than 60% of it lies inside the list bounds
    private int[] computeExposedRange(LinearLayoutManager linearLayoutManager) {
        // Returns null when the layout manager has no visible item, and reportLinearRange then
        // sends nothing.
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (findFirstVisibleItemPosition == -1 || findLastVisibleItemPosition == -1) {
            return null;
        }
        // Header rows are counted only for an AdapterDataSource adapter; with any other adapter,
        // positions pass through unchanged.
        int headerCount = (recyclerView != null && recyclerView.getAdapter() != null && (recyclerView.getAdapter() instanceof AdapterDataSource)) ? ((AdapterDataSource) recyclerView.getAdapter()).getItemOffset() : 0;
        int first = findFirstVisibleItemPosition - headerCount;
        int last = findLastVisibleItemPosition - headerCount;
        // Both ends clamp to zero, so a range lying wholly in the header becomes 0 here and is
        // handled by the check further down.
        if (first < 0) {
            first = 0;
        }
        if (last < 0) {
            last = 0;
        }
        int[] recyclerLocation = getRecyclerLocation();
        // The edge view is fetched at the first non-header position, so a partly hidden header is
        // never measured.
        if (findFirstVisibleItemPosition < headerCount) {
            findFirstVisibleItemPosition = headerCount;
        }
        View findViewByPosition = linearLayoutManager.findViewByPosition(findFirstVisibleItemPosition);
        if (findViewByPosition != null) {
            LocationParams childLocation = computeChildLocation(linearLayoutManager, findViewByPosition, recyclerLocation);
            int childStart = childLocation.childStart;
            int childEnd = childLocation.childEnd;
            // Example for a vertical list whose top is at screen y 200 with no padding. A child
            // from 100 to 200 has its 60% point at 160, which is below 200, so more than 60% of it
            // lies above the list and first moves past it. A child from 150 to 250 gives 210 and
            // stays. In a grid, the whole row of spanCount items is skipped.
            if (childStart + ((childEnd - childStart) * 0.6d) < childLocation.parentStart) {
                first = linearLayoutManager instanceof GridLayoutManager ? first + ((GridLayoutManager) linearLayoutManager).getSpanCount() : first + 1;
            }
        }

        // When even the last visible item is a header, there is nothing to expose, and -1 is
        // returned as last.
        if (findLastVisibleItemPosition < headerCount) {
            return new int[]{first, -1};
        }
        View findViewByPosition2 = linearLayoutManager.findViewByPosition(findLastVisibleItemPosition);
        if (findViewByPosition2 != null) {
            LocationParams childLocation2 = computeChildLocation(linearLayoutManager, findViewByPosition2, recyclerLocation);
            int childEnd = childLocation2.childEnd;
            int childStart = childLocation2.childStart;
            // Mirror test at the end edge: childEnd minus 60% of the length equals childStart plus
            // 40%, so the child is dropped when more than 60% of it lies past parentEnd.
            if (childEnd - ((childEnd - childStart) * 0.6d) > childLocation2.parentEnd) {
                last = linearLayoutManager instanceof GridLayoutManager ? last - ((GridLayoutManager) linearLayoutManager).getSpanCount() : last - 1;
            }
        }
        // The pair is passed on unchecked, so first can exceed last, for example when the only
        // visible item is dropped at the start edge.
        return new int[]{first, last};
    }

    private void reportFlexboxRange(FlexboxLayoutManager flexboxLayoutManager) {
        int headerCount = 0;
        if (recyclerView != null && recyclerView.getAdapter() != null && (recyclerView.getAdapter() instanceof AdapterDataSource)) {
            headerCount = ((AdapterDataSource) recyclerView.getAdapter()).getItemOffset();
        }
        int findFirstVisibleItemPosition = flexboxLayoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = flexboxLayoutManager.findLastVisibleItemPosition();
        // Header positions map to 0 for first and to -1 for last. Example: a header count of 2
        // with positions 0..1 visible gives 0 > -1, and nothing is reported. No 60% rule applies
        // to Flexbox.
        findFirstVisibleItemPosition = (findFirstVisibleItemPosition - headerCount) < 0 ? 0 : findFirstVisibleItemPosition - headerCount;
        findLastVisibleItemPosition = (findLastVisibleItemPosition - headerCount) < 0 ? -1 : findLastVisibleItemPosition - headerCount;
        if (findFirstVisibleItemPosition > findLastVisibleItemPosition) {
            return;
        }
        if (listener != null) {
            listener.onVisibleRangeChanged(findFirstVisibleItemPosition, findLastVisibleItemPosition);
        }
    }

    private void reportLinearRange(LinearLayoutManager linearLayoutManager) {
        int[] computeExposedRange = computeExposedRange(linearLayoutManager);
        if (computeExposedRange == null) {
            return;
        }
        int first = computeExposedRange[0];
        int last = computeExposedRange[1];
        if (listener != null) {
            listener.onVisibleRangeChanged(first, last);
        }
    }

    private void reportLinearVisibleRange(LinearLayoutManager linearLayoutManager) {
        int headerCount = 0;
        if (recyclerView != null && recyclerView.getAdapter() != null && (recyclerView.getAdapter() instanceof AdapterDataSource)) {
            headerCount = ((AdapterDataSource) recyclerView.getAdapter()).getItemOffset();
        }
        // Plain visibility is used here: any item with a visible pixel counts, and there is no 60%
        // check.
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition() - headerCount;
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition() - headerCount;
        int first = findFirstVisibleItemPosition < 0 ? 0 : findFirstVisibleItemPosition;
        int last = findLastVisibleItemPosition;
        // A negative last means there is no visible item or only header rows are visible, so
        // nothing is sent.
        if (findLastVisibleItemPosition < 0) {
            return;
        }
        if (listener != null) {
            listener.onVisibleRangeChanged(first, last);
        }
    }

    private void reportLinearCompletelyVisibleRange(LinearLayoutManager linearLayoutManager) {
        int headerCount = 0;
        if (recyclerView != null && recyclerView.getAdapter() != null && (recyclerView.getAdapter() instanceof AdapterDataSource)) {
            headerCount = ((AdapterDataSource) recyclerView.getAdapter()).getItemOffset();
        }
        // Only fully visible items count, so a partly shown edge item is never reported on this
        // path.
        int findFirstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition() - headerCount;
        int findLastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition() - headerCount;
        int first = findFirstCompletelyVisibleItemPosition < 0 ? 0 : findFirstCompletelyVisibleItemPosition;
        int last = findLastCompletelyVisibleItemPosition;
        if (findLastCompletelyVisibleItemPosition < 0) {
            return;
        }
        if (listener != null) {
            listener.onVisibleRangeChanged(first, last);
        }
    }

    private void reportStaggeredRange(StaggeredGridLayoutManager staggeredGridLayoutManager) {
        int headerCount = 0;
        if (recyclerView != null && recyclerView.getAdapter() != null && (recyclerView.getAdapter() instanceof AdapterDataSource)) {
            headerCount = ((AdapterDataSource) recyclerView.getAdapter()).getItemOffset();
        }
        int[] findFirstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
        int[] findLastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
        // Every span is read. The range runs from the lowest first position to the highest last
        // position among them; a span without a visible item (-1) is skipped.
        int min = Integer.MAX_VALUE;
        int max = -1;
        for (int i = 0; i < findFirstVisibleItemPositions.length; i++) {
            if (findFirstVisibleItemPositions[i] >= 0) {
                min = Math.min(min, findFirstVisibleItemPositions[i]);
            }
            max = Math.max(max, findLastVisibleItemPositions[i]);
        }
        // The header offset is applied after the min and max are taken. Example: spans with first
        // {4,5} and last {9,10}, with one header, give 3..9.
        min -= headerCount;
        max -= headerCount;
        int first = min < 0 ? 0 : min;
        int last = max;
        // max stays below zero when no span has a visible item; first > last happens when only
        // header rows are visible.
        if (max < 0 || first > last) {
            return;
        }
        if (listener != null) {
            listener.onVisibleRangeChanged(first, last);
        }
    }

    /**
     * Converts the list's content bounds, and the child's bounds including item decorations and
     * margins, into screen coordinates along the layout orientation. Orientation 0 is horizontal
     * and uses x; any other value uses y. The list bounds are cut to the range from 0 to the
     * screen width or height, so a list reaching off screen is judged by its on-screen part.
     */
    private LocationParams computeChildLocation(LinearLayoutManager linearLayoutManager, View view, int[] location) {
        int parentStart;
        int parentEnd;
        int childStart;
        int childEnd;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (linearLayoutManager.getOrientation() == 0) {
            int paddingLeft = linearLayoutManager.getPaddingLeft() + location[0];
            int width = (linearLayoutManager.getWidth() - linearLayoutManager.getPaddingRight()) + location[0];
            parentStart = paddingLeft < 0 ? 0 : paddingLeft;
            parentEnd = width > this.screenWidth ? this.screenWidth : width;
            childStart = (linearLayoutManager.getDecoratedLeft(view) - layoutParams.leftMargin) + location[0];
            childEnd = (linearLayoutManager.getDecoratedRight(view) + layoutParams.rightMargin) + location[0];
        } else {
            int paddingTop = linearLayoutManager.getPaddingTop() + location[1];
            int height = (linearLayoutManager.getHeight() - linearLayoutManager.getPaddingBottom()) + location[1];
            parentStart = paddingTop >= 0 ? paddingTop : 0;
            parentEnd = height <= this.screenHeight ? height : this.screenHeight;
            childStart = (linearLayoutManager.getDecoratedTop(view) - layoutParams.topMargin) + location[1];
            childEnd = (linearLayoutManager.getDecoratedBottom(view) + layoutParams.bottomMargin) + location[1];
        }
        return new LocationParams(parentStart, parentEnd, childStart, childEnd);
    }

    /**
     * Stays {0,0} without a RecyclerView, which leaves all coordinates relative to the list
     * itself.
     */
    private int[] getRecyclerLocation() {
        int[] location = new int[2];
        if (recyclerView != null) {
            recyclerView.getLocationOnScreen(location);
        }
        return location;
    }

    /**
     * Stored as given; a value of 3 switches reportExposure to plain visible positions.
     */
    public void setScrollState(int state) {
        scrollState = state;
    }

    public void addExposedId(long id) {
        exposedIds.add(Long.valueOf(id));
    }

    /**
     * The layout manager is captured here, so it must be set on the RecyclerView before this call;
     * one set later is not seen by the tracker.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        this.recyclerView = recyclerView;
        layoutManager = recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void clearExposedIds() {
        exposedIds.clear();
    }

    /**
     * Ranges are still computed after this call, but they are not delivered.
     */
    public void clearListener() {
        listener = null;
    }

    /**
     * clearOnScrollListeners removes every scroll listener on the view, not only this tracker's.
     */
    public void detachScrollListeners() {
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
    }

    /**
     * The check covers only the view. With a layout manager that is not linear, staggered or
     * Flexbox, the posted task ends without reporting.
     */
    public void reportExposure() {
        if (recyclerView == null) {
            return;
        }
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            public void run() {

                // GridLayoutManager extends LinearLayoutManager, so grids take this branch. Scroll
                // state 3 wins over reverse layout, and only the last case applies the 60% edge
                // rule.
                if (getLayoutManager(ScrollExposureTracker.this) instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager(ScrollExposureTracker.this);
                    if (getScrollState(ScrollExposureTracker.this) == 3) {
                        dispatchLinearSimple(ScrollExposureTracker.this, linearLayoutManager);
                        return;
                    } else if (isReverseLayout(ScrollExposureTracker.this)) {
                        dispatchLinearCompletelyVisible(ScrollExposureTracker.this, linearLayoutManager);
                        return;
                    } else {
                        dispatchLinearWithBounds(ScrollExposureTracker.this, linearLayoutManager);
                        return;
                    }

                } else if (getLayoutManager(ScrollExposureTracker.this) instanceof StaggeredGridLayoutManager) {
                    dispatchStaggered(ScrollExposureTracker.this, (StaggeredGridLayoutManager) getLayoutManager(ScrollExposureTracker.this));
                    return;
                } else if (getLayoutManager(ScrollExposureTracker.this) instanceof FlexboxLayoutManager) {
                    dispatchFlexbox(ScrollExposureTracker.this, (FlexboxLayoutManager) getLayoutManager(ScrollExposureTracker.this));
                    return;
                } else {
                    return;
                }
            }
        });
    }

    public void scheduleReport() {
        if (this.recyclerView == null) {
            return;
        }

        // The one-second delay runs on the view's own message queue; the range work itself still
        // goes through reportExposure's pooled task.
        this.recyclerView.postDelayed(new Runnable() {
            public void run() {

                reportExposure();
            }
        }, 1000);
    }

    /**
     * Only ids earlier passed to addExposedId and not cleared since will match.
     */
    public boolean isExposed(long id) {
        return exposedIds.contains(id);
    }

    public void setListener(ExposureListener exposureListener) {
        listener = exposureListener;
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    /**
     * Holds screen coordinates along the layout orientation: the start and end of the list
     * content, and the start and end of one item.
     */
    class LocationParams {
        int childEnd;
        int childStart;
        int parentEnd;
        int parentStart;

        public LocationParams(int parentStart, int parentEnd, int childStart, int childEnd) {
            this.parentStart = parentStart;
            this.parentEnd = parentEnd;
            this.childStart = childStart;
            this.childEnd = childEnd;
        }

        public String toString() {
            return "LocationParams{parentStart=" + parentStart + ", parentEnd=" + parentEnd + ", childStart=" + childStart + ", childEnd=" + childEnd + '}';
        }
    }

    /**
     * Positions arrive with the header offset removed; the 60% path can deliver last as -1, or
     * first greater than last.
     */
    public interface ExposureListener {
        void onVisibleRangeChanged(int first, int last);
    }

}
