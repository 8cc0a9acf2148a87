/*
 * Moves its content up and down by a single signed offset, and lays the header and footer out
 * against that offset so they follow the content's edges. onInterceptTouchEvent decides, once the
 * finger passes the touch slop, whether a gesture is a pull. onTouchEvent then changes the offset
 * by half of each finger move and records in status which pull is under way. On release, onRelease
 * either opens the layout into a refreshing or loading state or settles it back to zero. A
 * Scroller drives those settles frame by frame through computeScroll. setRefreshing and
 * setLoadingMore move status and offset the same way for callers, so touch handling and the public
 * calls share these two fields.
 */
package com.solrino.base.baseclass.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Scroller;

import com.solrino.base.R;

/**
 * Pull down to refresh, pull up to load more. Its children are found by id: the refresh header
 * (R.id.swipe_refresh_header), the scrolling content (R.id.swipe_target) and the load-more footer
 * (R.id.swipe_load_more_footer). Dragging the content past its top (bottom) edge while it can
 * scroll no further pulls the header (footer) in; released past the header's (footer's) height,
 * or a {@link RefreshTrigger} header's trigger offset, the layout stays open and calls its {@link SwipeRefreshListener} ({@link OnLoadMoreListener})
 * until {@link #setRefreshing}({@code false}) ({@link #setLoadingMore}({@code false})) closes it.
 */
public class SwipeToLoadLayout extends ViewGroup {

    /**
     * Told when a finger goes down on the layout.
     */
    public interface Callback {
        void onListTouched();
    }

    /**
     * Scroll events of a list view target.
     */
    public interface OnListViewScrollListener extends AbsListView.OnScrollListener {
    }

    /**
     * The content moves half as far as the finger: a 100 px drag changes the offset by 50 px.
     */
    private static final float DRAG_RATIO = 0.5f;
    /**
     * Length in milliseconds of each settle animation started by scrollOffsetTo.
     */
    private static final int SCROLL_DURATION = 300;

    /**
     * Exactly one of these holds at a time; while it is REFRESHING or LOADING_MORE, no new pull
     * can start and touch moves leave the offset alone.
     */
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;

    private View headerView;
    private View targetView;
    private View footerView;

    private SwipeRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private Callback callback;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean noMoreData;
    private int status = STATUS_DEFAULT;

    /**
     * Offset of the content: positive while the header shows, negative while the footer shows.
     */
    private int offset;
    /**
     * lastY is the y of the last handled event and feeds the per-move delta; downY is the y of the
     * finger-down and feeds the slop test over the whole gesture.
     */
    private float lastY;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private final Scroller scroller;
    /**
     * The scroller's y is the offset itself, so each animation frame's value is applied directly
     * through moveTo.
     */
    private int lastScrollerY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Distance in pixels a finger must travel before a gesture counts as a pull rather than a
        // tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(R.id.swipe_refresh_header);
        targetView = findViewById(R.id.swipe_target);
        footerView = findViewById(R.id.swipe_load_more_footer);
        // Without a child carrying swipe_target, the first child becomes the content.
        if (targetView == null && getChildCount() > 0) {
            targetView = getChildAt(0);
        }
        // Header and footer start hidden and become visible only when a pull or a load begins.
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content is measured to exactly the padded size so it fills the layout; header
            // and footer keep their own size, wrap-content height by default.
            if (child == targetView) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (targetView != null) {
            // The content is shifted by offset: down while the header is pulled, up while the
            // footer is pulled.
            targetView.layout(left, top + offset, left + targetView.getMeasuredWidth(),
                    top + offset + targetView.getMeasuredHeight());
        }
        if (headerView != null) {
            // The header's bottom tracks the content's top. With a 120 px header and offset 60, it
            // spans top-60 to top+60, so half of it shows; at offset 0 or below it sits just above
            // the top edge.
            int headerBottom = top + Math.max(offset, 0);
            headerView.layout(left, headerBottom - headerView.getMeasuredHeight(),
                    left + headerView.getMeasuredWidth(), headerBottom);
        }
        if (footerView != null) {
            // The footer's top tracks the content's bottom. With a measured height of 1000, no
            // padding and offset -80, the footer starts at 920.
            int footerTop = getMeasuredHeight() - getPaddingBottom() + Math.min(offset, 0);
            footerView.layout(left, footerTop, left + footerView.getMeasuredWidth(),
                    footerTop + footerView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams are accepted, so measureChildWithMargins always gets
        // MarginLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before the children see the event, so the callback fires on every finger-down
        // even when a child takes the gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && callback != null) {
            callback.onListTouched();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a load runs, nothing is intercepted, so the content keeps scrolling normally.
        if (!isEnabled() || targetView == null || status == STATUS_REFRESHING || status == STATUS_LOADING_MORE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop test uses the distance from finger-down. A pull begins only in a
                // direction that is enabled, that has a header or footer, and where the content
                // cannot scroll any further.
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && refreshEnabled && headerView != null && !targetView.canScrollVertically(-1)) {
                        dragging = true;
                    } else if (dy < 0 && loadMoreEnabled && footerView != null && !targetView.canScrollVertically(1)) {
                        dragging = true;
                    }
                    // Resetting lastY here makes the first move handled in onTouchEvent count only
                    // the travel after this point, so the content does not jump by the slop
                    // distance.
                    lastY = ev.getY();
                }
                break;
            // Up and cancel end any pull decision for the next gesture.
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down that reaches here means no child took it; returning true keeps the rest
                // of the gesture coming to this view.
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) * DRAG_RATIO;
                lastY = ev.getY();
                if (status == STATUS_REFRESHING || status == STATUS_LOADING_MORE) {
                    return true;
                }
                // The int cast truncates, so a move whose scaled delta is under one pixel is lost.
                // At offset 10, a delta of 0.6 gives next = 10.
                int next = (int) (offset + dy);
                // A pull cannot switch from footer to header in one step. Crossing zero falls
                // through to the reset below, and the next move starts the other pull from
                // DEFAULT.
                if (status == STATUS_DEFAULT || status == STATUS_SWIPING_TO_REFRESH) {
                    if (next > 0 && refreshEnabled && headerView != null) {
                        status = STATUS_SWIPING_TO_REFRESH;
                        headerView.setVisibility(VISIBLE);
                        moveTo(next);
                        return true;
                    }
                }
                if (status == STATUS_DEFAULT || status == STATUS_SWIPING_TO_LOAD_MORE) {
                    if (next < 0 && loadMoreEnabled && footerView != null) {
                        status = STATUS_SWIPING_TO_LOAD_MORE;
                        footerView.setVisibility(VISIBLE);
                        moveTo(next);
                        return true;
                    }
                }
                // Reached when the pull crosses back past zero or its direction is disabled: the
                // content snaps to rest without animation.
                moveTo(0);
                status = STATUS_DEFAULT;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                onRelease();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void onRelease() {
        if (status == STATUS_SWIPING_TO_REFRESH) {
            // A release short of the threshold settles the content back to zero; a release while
            // in DEFAULT does nothing.
            if (offset >= refreshTriggerOffset()) {
                setRefreshing(true);
            } else {
                close();
            }
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
            // The footer has no trigger interface, so its threshold is always its own height.
            if (-offset >= footerView.getMeasuredHeight()) {
                setLoadingMore(true);
            } else {
                close();
            }
        }
    }

    /**
     * How far the header must be pulled for a release to refresh: a {@link RefreshTrigger}
     * header's own offset, else the header's height.
     */
    private int refreshTriggerOffset() {
        if (headerView instanceof RefreshTrigger) {
            return ((RefreshTrigger) headerView).getTriggerOffset();
        }
        return headerView.getMeasuredHeight();
    }

    /**
     * Every offset change goes through a relayout, since onLayout is where the offset takes
     * effect.
     */
    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    private void scrollOffsetTo(int target) {
        // Stopping a running settle first makes the new one start from the current offset. From
        // offset 150 to a target of 120, it scrolls -30 px over 300 ms.
        scroller.forceFinished(true);
        lastScrollerY = offset;
        scroller.startScroll(0, offset, 0, target - offset, SCROLL_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Runs on each frame while the scroller is active. Once it ends at rest, header and footer
        // are hidden again.
        if (scroller.computeScrollOffset()) {
            lastScrollerY = scroller.getCurrY();
            moveTo(lastScrollerY);
            postInvalidateOnAnimation();
        } else if (offset == 0 && status == STATUS_DEFAULT) {
            if (headerView != null) {
                headerView.setVisibility(GONE);
            }
            if (footerView != null) {
                footerView.setVisibility(GONE);
            }
        }
    }

    private void close() {
        // Status goes back to DEFAULT before the settle starts, so a new pull may begin while the
        // content is still sliding back.
        status = STATUS_DEFAULT;
        scrollOffsetTo(0);
    }

    // ---------------------------------------------------------------- public api

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // onRelease also calls this from a swiping status. Only a disabled refresh, a missing
            // header or a refresh already running makes it a no-op.
            if (!refreshEnabled || headerView == null || status == STATUS_REFRESHING) {
                return;
            }
            status = STATUS_REFRESHING;
            headerView.setVisibility(VISIBLE);
            // A header that has never been measured, for example when a refresh starts before the
            // first layout, is measured here at full width so the layout knows how far to open.
            if (headerView.getMeasuredHeight() == 0) {
                headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            // The layout stays open at the header's height, not at the trigger offset: a release
            // at 200 px with a 120 px header settles back to 120.
            scrollOffsetTo(headerView.getMeasuredHeight());
            if (headerView instanceof RefreshTrigger) {
                ((RefreshTrigger) headerView).onRefresh();
            }
            if (refreshListener != null) {
                // The listener is called at once, while the opening animation is still running.
                refreshListener.onRefresh();
            }
        } else if (status == STATUS_REFRESHING || status == STATUS_SWIPING_TO_REFRESH) {
            close();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!loadMoreEnabled || footerView == null || status == STATUS_LOADING_MORE) {
                return;
            }
            status = STATUS_LOADING_MORE;
            footerView.setVisibility(VISIBLE);
            if (footerView.getMeasuredHeight() == 0) {
                footerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            // A negative offset opens the footer by its full height.
            scrollOffsetTo(-footerView.getMeasuredHeight());
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else if (status == STATUS_LOADING_MORE || status == STATUS_SWIPING_TO_LOAD_MORE) {
            close();
        }
    }

    /**
     * Starts loading more as if the user had pulled the footer in.
     */
    public void autoLoadMore() {
        // The same checks as setLoadingMore apply: it does nothing when load-more is disabled,
        // there is no footer, or a load is already running.
        setLoadingMore(true);
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    /**
     * Whether the list has said there is nothing more to load (false until setNoMoreData(true)).
     */
    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setOnRefreshListener(SwipeRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Hands the list view target's scroll events to {@code listener}.
     */
    public void setListViewOnScrollListener(OnListViewScrollListener listener) {
        // Only list-view targets get the listener; any other content ignores it.
        if (targetView instanceof AbsListView) {
            ((AbsListView) targetView).setOnScrollListener(listener);
        }
    }

    public void setRefreshHeaderView(View view) {
        // Passing null or the current header does nothing. Otherwise the old header is removed and
        // the new one is added hidden. onLayout places it by reference, so its child order affects
        // only drawing.
        if (view == null || view == headerView) {
            return;
        }
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        headerView.setVisibility(GONE);
        addView(view);
    }

    public void setLoadMoreFooterView(View view) {
        if (view == null || view == footerView) {
            return;
        }
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = view;
        footerView.setVisibility(GONE);
        addView(view);
    }

    /**
     * The margin-aware measuring in onMeasure needs these MarginLayoutParams.
     */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
