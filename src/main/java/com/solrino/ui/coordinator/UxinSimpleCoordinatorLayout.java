/*
 * Stacks the head, hover bar and content one under the other and moves them together by scrolling
 * this layout between 0 and maxScrollY, the head's bottom less maxScrollOffsetExtra. Nested
 * scrolls and flings from lists in the content, drags on the head or hover bar, and the
 * OverScroller all go through scrollTo, which keeps that range. A downward drag at scroll 0, with
 * the content at its top, shifts every child down by translation instead. Letting go at or past
 * the trigger calls the refresh listener and blocks further pulls until stopRefresh.
 */
package com.solrino.ui.coordinator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.ui.R;

/**
 * A page of three stacked parts: a head (R.id.headContainer) that scrolls away, a hover bar
 * (R.id.hoverContainer) that then stays on top, and the content (R.id.mainContainer) that fills
 * the rest. Lists in the content scroll the head away first (nested scrolling) and bring it back
 * once they reach their top. Dragging down at the very top past the trigger distance refreshes,
 * until stopRefresh.
 */
public class UxinSimpleCoordinatorLayout extends FrameLayout implements NestedScrollingParent {

    /**
     * Hears this layout's own scroll, where t is how far the head has gone up.
     */
    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /** Pull distance in dp that starts a refresh. */
    private static final int REFRESH_TRIGGER_DP = 64;

    /**
     * Keeps the axes of the nested scroll under way, for getNestedScrollAxes.
     */
    private final NestedScrollingParentHelper nestedScrollHelper = new NestedScrollingParentHelper(this);
    private final OverScroller scroller;
    /**
     * Movement in pixels before a gesture counts as a drag.
     */
    private final int touchSlop;
    /**
     * Truncated to whole pixels: 64dp at a density of 2.75 gives 176.
     */
    private final int refreshTrigger;

    private View headContainer;
    private View hoverContainer;
    private View mainContainer;

    /**
     * Worked out again in onLayout on each pass; scrollTo clamps to it.
     */
    private int maxScrollY;
    /** The part of the head that stays shown when it is scrolled away. */
    private int maxScrollOffsetExtra;
    /** Taken off the content's height. */
    private int contentHeightOffset;

    private boolean pullRefreshEnable = true;
    private boolean refreshing;
    private SwipeRefreshListener onRefreshListener;
    private OnScrollChangeListener scrollChangeListener;

    /**
     * lastY follows the finger from step to step; downY stays where the gesture began and serves
     * the slop and region tests.
     */
    private float lastY;
    private float downY;
    private boolean dragging;
    /**
     * The pull so far in pixels, already halved from the finger's travel; above 0 it keeps later
     * moves in the pull branch.
     */
    private float pullDistance;

    public UxinSimpleCoordinatorLayout(@NonNull Context context) {
        this(context, null);
    }

    public UxinSimpleCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UxinSimpleCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshTrigger = (int) (REFRESH_TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Searched among all descendants; a part not found stays null and is left out of measuring
        // and layout.
        headContainer = findViewById(R.id.headContainer);
        hoverContainer = findViewById(R.id.hoverContainer);
        mainContainer = findViewById(R.id.mainContainer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures every child, which gives the hover bar the height used for the
        // content below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int totalHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (headContainer != null) {
            // Measured again with no height limit, so the head takes its full height even when
            // taller than this view.
            measureChildWithMargins(headContainer, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.UNSPECIFIED), 0);
        }
        if (mainContainer != null) {
            int hoverHeight = hoverContainer == null ? 0 : hoverContainer.getMeasuredHeight();
            // The content fills what is left under the hover bar once the head is scrolled away:
            // total 2000, hover 120 and offset 80 give 1800, never below 0.
            int contentHeight = Math.max(0, totalHeight - hoverHeight - contentHeightOffset);
            measureChildWithMargins(mainContainer, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY), 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The three parts stand one under the other; any other child keeps the frame's layout.
        super.onLayout(changed, l, t, r, b);
        int top = getPaddingTop();
        for (View child : new View[]{headContainer, hoverContainer, mainContainer}) {
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        int headBottom = headContainer == null ? 0 : headContainer.getBottom();
        // With the head's bottom at 600 and an extra of 100, scrolling stops at 500 and 100 pixels
        // of the head stay in view. Moving back inside the range keeps a shrunken head from
        // leaving a gap.
        maxScrollY = Math.max(0, headBottom - maxScrollOffsetExtra);
        if (getScrollY() > maxScrollY) {
            scrollTo(0, maxScrollY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll path comes through here, so the scroll never goes above the top or past
        // maxScrollY.
        super.scrollTo(x, Math.max(0, Math.min(y, maxScrollY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame moves to the scroller's position and asks for another frame until the
            // scroll or fling ends.
            scrollTo(0, scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void smoothScrollBy(int dy, int duration) {
        scroller.abortAnimation();
        // The scroller's end may lie outside the range; scrollTo clamps each frame.
        scroller.startScroll(0, getScrollY(), 0, dy, duration);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Back to the top, with the head fully shown.
     */
    public void resetScroll() {
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    // ---- nested scrolling: the content's lists drive the head ----

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // Any vertical nested scroll from any descendant is accepted.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes);
        // A finger on a list stops any fling or smooth scroll of the head.
        scroller.abortAnimation();
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // Up (dy > 0): the head goes first. Down (dy < 0): the list goes first, then the head.
        boolean headTakes = dy > 0 ? getScrollY() < maxScrollY
                : dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (headTakes) {
            int before = getScrollY();
            scrollTo(0, before + dy);
            // Only the part taken is reported: at scroll 300 of 500, dy 250 moves 200 and leaves
            // 50 for the list.
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Whatever the list could not scroll downward, having reached its top, brings the head
        // back.
        if (dyUnconsumed < 0) {
            scrollTo(0, getScrollY() + dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // An upward fling while the head still shows is spent on the head; returning true keeps
        // the list from flinging as well.
        if (velocityY > 0 && getScrollY() < maxScrollY) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // A downward fling from a list at its top brings the head back; a list that can still
        // scroll up flings itself.
        if (velocityY < 0 && !target.canScrollVertically(-1) && getScrollY() > 0) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        nestedScrollHelper.onStopNestedScroll(target);
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollHelper.getNestedScrollAxes();
    }

    private void fling(int velocityY) {
        // The fling is bounded to 0 through maxScrollY.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxScrollY);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    // ---- touches on the head and hover bar, and the pull to refresh ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Both start at the down point, and a touch during a fling stops it.
                downY = lastY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Drags that start over the head or hover bar are this layout's; the content's own
                // lists reach it through nested scrolling.
                boolean overContent = mainContainer != null && downY + getScrollY() >= mainContainer.getTop();
                // The down point plus the scroll puts the touch in layout coordinates, like
                // mainContainer.getTop(): with no padding or margins, a head of 600 and a hover
                // bar of 120 put the content at 720, and a touch at 250 with scroll 500 lands at
                // 750, over the content.
                if (Math.abs(dy) > touchSlop && (!overContent || canPullRefresh(dy))) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once true, it stays true until the next down; returning true sends the rest of the
        // gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Taking the down keeps the gesture here when it lands where no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which scrolls the head up.
                float dy = lastY - event.getY();
                lastY = event.getY();
                // && binds before ||, so the pull branch runs when a downward step may start a
                // pull, or while a pull is under way, and moving back up shrinks the pull before
                // any scroll. With the finger 40 pixels down, dy is −40 and the pull grows by 20.
                if (dy < 0 && canPullRefresh(-dy) || pullDistance > 0) {
                    // Pulled down at the top: the parts follow the finger at half speed.
                    pullDistance = Math.max(0, pullDistance - dy / 2);
                    setPullOffset(pullDistance);
                } else {
                    scrollTo(0, (int) (getScrollY() + dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the drag for the next gesture and ends any pull.
                dragging = false;
                releasePull();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean canPullRefresh(float pullDown) {
        // All of these must hold: enabled, no refresh running, a downward pull, scroll at 0, and
        // the content container unable to scroll up.
        return pullRefreshEnable && !refreshing && pullDown > 0 && getScrollY() == 0
                && (mainContainer == null || !mainContainer.canScrollVertically(-1));
    }

    private void setPullOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            // Translation moves every child, the three parts and any other, without changing
            // layout or scroll.
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void releasePull() {
        if (pullDistance <= 0) {
            return;
        }
        // Checked before the reset; the children snap back without animation whether or not the
        // trigger was reached.
        boolean trigger = pullDistance >= refreshTrigger;
        pullDistance = 0;
        setPullOffset(0);
        if (trigger && onRefreshListener != null) {
            // Set only when a listener exists; until stopRefresh, canPullRefresh refuses new
            // pulls.
            refreshing = true;
            onRefreshListener.onRefresh();
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setOnRefreshListener(SwipeRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /**
     * Ends the refresh that the pull started, so the next pull can start another.
     */
    public void stopRefresh() {
        refreshing = false;
    }

    public void finishRefresh() {
        stopRefresh();
    }

    public void setScrollChangeListen(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    public void setMaxScrollOffsetExtra(int maxScrollOffsetExtra) {
        this.maxScrollOffsetExtra = maxScrollOffsetExtra;
        // maxScrollY is worked out in onLayout, so a layout pass is needed for the new extra to
        // apply.
        requestLayout();
    }

    public int getContentHeightOffset() {
        return contentHeightOffset;
    }

    public void setContentHeightOffset(int contentHeightOffset) {
        // Read in onMeasure for the content's height, so a new measure is needed.
        this.contentHeightOffset = contentHeightOffset;
        requestLayout();
    }
}
