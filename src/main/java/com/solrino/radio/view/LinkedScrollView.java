/*
 * Stacks two containers vertically and scrolls them as one column. Scroll distance goes to an
 * inner scrollable view when that view is fully on screen, or when the outer column has reached
 * its limit. onMeasure and onLayout place the bottom container directly under the top one and
 * derive maxScrollY, the bottom bound used by both scrollTo and canScrollVertically. Vertical
 * drags are taken from children in onInterceptTouchEvent and turned into per-move deltas in
 * onTouchEvent; the lift velocity starts a Scroller fling whose per-frame deltas computeScroll
 * sends through the same dispatchScrollDelta routing, and a new touch-down stops any running
 * fling.
 */
package com.solrino.radio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.app.ViewUtils;

public class LinkedScrollView extends FrameLayout {
    /**
     * Minimum vertical travel in pixels between two events before a drag is taken from the
     * children.
     */
    private static int touchSlop = 5;

    public final FrameLayout topContainer = new FrameLayout(getContext());
    /**
     * Fallback view scrolled upward when the outer column is already at its top; set by setTopView
     * and cleared by clearTopView.
     */
    private View topScrollView = null;
    public final FrameLayout bottomContainer = new FrameLayout(getContext());
    /**
     * Fallback view scrolled downward when the outer column is already at its bottom.
     */
    private View bottomScrollView = null;
    /**
     * Largest allowed outer scrollY, recomputed on every layout as the containers' combined height
     * minus this view's height.
     */
    private int maxScrollY = 0;

    private float lastX = 0;
    private float lastY = 0;

    private final Scroller scroller = new Scroller(getContext());
    private final VelocityTracker velocityTracker = VelocityTracker.obtain();


    /**
     * Scroller position already dispatched, so each frame passes on only the increment since the
     * previous frame.
     */
    private int lastFlingY = 0;
    /**
     * Touched view and its scroll view captured when the finger lifted; every fling frame is
     * routed with these two.
     */
    private View flingTopView;
    private View flingBottomView;

    private OnScrollChangedListener scrollListener;


    public LinkedScrollView(@NonNull Context context) {
        this(context,null);
    }

    public LinkedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFadingEdgeLength(20);
        setVerticalFadingEdgeEnabled(true);
        addContainerViews();
    }

    /**
     * Positive deltas move toward the bottom. Branch order matters: a fully visible content view
     * whose scroll view can still move wins first. Next, a downward delta goes to the scroll view
     * once the outer column is at its bottom. Otherwise the outer column scrolls while it can, and
     * at either limit the matching fallback view takes the delta. Example: maxScrollY 1000,
     * scrollY 1000, delta 30 and a partly hidden target go to the scroll view through the second
     * branch.
     */
    private void dispatchScrollDelta(int delta, View contentView, View scrollView) {
        if (delta == 0) {
            return;
        }
        if (contentView != null && isViewInViewport(contentView) && scrollView != null && scrollView.canScrollVertically(delta)) {
            scrollTargetBy(scrollView, delta);
        } else if (delta > 0
                && scrollView != null
                && !canScrollVertically(delta)) {
            scrollTargetBy(scrollView, delta);
        } else if (canScrollVertically(delta)) {
            scrollBy(0, delta);
        } else {
            if (delta > 0) {
                if (bottomScrollView != null) {
                    bottomScrollView.scrollBy(0, delta);
                }
            } else {
                if (topScrollView != null) {
                    topScrollView.scrollBy(0, delta);
                }
            }
        }
    }

    /**
     * A RecyclerView scrolls smoothly; any other view jumps by the delta.
     */
    private static void scrollTargetBy(View scrollView, int delta) {
        if (scrollView instanceof RecyclerView) {
            ((RecyclerView) scrollView).smoothScrollBy(0, delta);
        } else {
            scrollView.scrollBy(0, delta);
        }
    }

    /**
     * The Scroller starts at 0 with no bounds, so its position is only a running offset; range
     * checks happen per frame in dispatchScrollDelta, and invalidate schedules the first
     * computeScroll.
     */
    private void startFling(int vY, View topView, View bottomView) {
        lastFlingY = 0;
        scroller.fling(0, 0, 0, vY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.flingTopView = topView;
        this.flingBottomView = bottomView;
        invalidate();
    }

    private void addContainerViews() {
        addView(topContainer, new LayoutParams(-1, -1));
        addView(bottomContainer, new LayoutParams(-1, -1));
    }

    /**
     * True only when the child lies wholly inside the visible window. Example: with scrollY 400
     * and height 1000, a child at y 500 and 300 tall spans 100..400 and counts; at y 300 its top
     * is -100 and it does not.
     */
    private boolean isViewInViewport(View contentView) {
        float top = contentView.getY() - getScrollY();
        return top >= 0 && top + contentView.getHeight() <= getHeight();
    }

    /**
     * Only the top edge fades, at full strength; the bottom edge never fades.
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0f;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 1.f;
    }

    /**
     * Answers from this view's own range 0..maxScrollY rather than from its children, which lets
     * dispatchScrollDelta tell when the outer column is at a limit.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (direction > 0) {
            return getScrollY() < this.maxScrollY;
        } else {
            return getScrollY() > 0;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int curY = scroller.getCurrY();
            // Each frame sends the distance since the last dispatched position; e.g. curY 340
            // after 300 dispatches 40.
            int dY = curY - lastFlingY;
            dispatchScrollDelta(dY, flingTopView, flingBottomView);
            lastFlingY = curY;
            invalidate();
            return;
        }
        // Reached once the scroller has finished, including after a touch-down forced it to stop.
        flingTopView = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true); // fling 过程中直接停止
        }
        return super.dispatchTouchEvent(ev);
    }

    public void clearBottomView() {
        bottomContainer.removeAllViews();
        bottomScrollView = null;
    }

    public void clearTopView() {
        topContainer.removeAllViews();
        topScrollView = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is never intercepted, so children still receive the gesture; its position
                // is only recorded.
                lastX = ev.getX();
                lastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dX = Math.abs(lastX - ev.getX());
                float dY = Math.abs(lastY - ev.getY());
                if (dY > touchSlop && dX < dY) { // 竖直大于 touchSlop 并且大于水平方向
                    return true; // 拦截 EVENT
                }
                // Refreshing the reference on every MOVE that is not intercepted measures travel
                // from the previous event rather than from DOWN, so a slow drag whose steps each
                // stay within touchSlop stays with the children.
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        topContainer.layout(0, 0, topContainer.getMeasuredWidth(),
                topContainer.getMeasuredHeight());
        // The bottom container starts at the top container's measured height, forming one column.
        bottomContainer.layout(0, topContainer.getMeasuredHeight(),
                bottomContainer.getMeasuredWidth(),
                topContainer.getMeasuredHeight() + bottomContainer.getMeasuredHeight());

        // Example: top 800, bottom 1200 and view height 1000 give maxScrollY 1000.
        maxScrollY = topContainer.getMeasuredHeight() + bottomContainer.getMeasuredHeight() -
                getHeight();

        // If the bottom container's top sits above the viewport, snap so it starts exactly at the
        // top edge.
        if (bottomContainer.getY() - getScrollY() < 0) {
            scrollTo(0, topContainer.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An UNSPECIFIED height lets the top container measure to its full content height instead
        // of being capped at this view's height.
        topContainer.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                velocityTracker.clear();
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which scrolls content toward the bottom; the
                // int cast drops fractional pixels on each move.
                int dY = (int) (lastY - ev.getY());
                // Target and scroll view are looked up by raw screen coordinates through ViewUtils
                // on every move, so the routing can change mid-drag.
                View target = ViewUtils.findViewAt(this, ev.getRawX(), ev.getRawY());
                View scrollView = ViewUtils.findScrollableViewAt(target, ev.getRawX(), ev.getRawY(), dY);
                dispatchScrollDelta(dY, target, scrollView);
                lastY = ev.getY();
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(ev);
                // Units of 1000 give pixels per second. Negating matches the delta sign: a finger
                // moving up at 2000 px/s yields vY 2000 and a fling toward the bottom.
                velocityTracker.computeCurrentVelocity(1000);
                int vY = (int) -velocityTracker.getYVelocity();
                View targetView = ViewUtils.findViewAt(this, ev.getRawX(), ev.getRawY());
                View scrollView1 = ViewUtils.findScrollableViewAt(targetView, ev.getRawX(), ev.getRawY(), vY);
                startFling(vY, targetView, scrollView1);
                break;
            default:
                // Other actions go to FrameLayout; handled actions return true so the rest of the
                // gesture keeps arriving here.
                return super.onTouchEvent(ev);
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Negative y becomes 0 and y above maxScrollY is cut to it; e.g. with maxScrollY 1000, a
        // request for 1500 lands at 1000.
        if (y < 0) {
            y = 0;
        } else {
            y = Math.min(y, maxScrollY);
        }
        super.scrollTo(x, y);
    }

    /**
     * A null bottomView is ignored and the current content stays; requestLayout makes onLayout
     * recompute maxScrollY for the new height.
     */
    public void setBottomView(View bottomView, View bottomScrollView) {
        if (bottomView == null) {
            return;
        }
        bottomContainer.removeAllViews();
        bottomContainer.addView(bottomView);
        this.bottomScrollView = bottomScrollView;

        requestLayout();
    }

    public void setOnScrollChangeListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Works like setBottomView, for the top container and the upward fallback view.
     */
    public void setTopView(View topView, @NonNull View topScrollView) {
        if (topView == null) {
            return;
        }
        topContainer.removeAllViews();
        topContainer.addView(topView);
        this.topScrollView = topScrollView;

        requestLayout();
    }

    public interface OnScrollChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
