/*
 * Slides a single content view by scrolling this frame vertically between a collapsed position,
 * where only peekHeight of the content shows, and an expanded position. Every scroll is clamped to
 * the range from minScrollY to maxScrollY. onLayout recomputes that range from the content
 * geometry and applies the initial state once. getState and getProcess derive collapsed, dragging
 * or expanded, and a 0-to-1 fraction, from the current scrollY. Touch handling works in stages:
 * onInterceptTouchEvent claims mostly vertical moves over the content; onTouchEvent routes each
 * move through scrollContent, which scrolls either a scrollable child (when expanded) or the sheet
 * itself; a release starts a Scroller fling whose steps computeScroll feeds through the same
 * scrollContent. dispatchTouchEvent snaps a half-open sheet toward the direction of its last
 * movement on release.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.app.ViewUtils;

public class BottomSheetLayout extends FrameLayout {

    /**
     * These values are compared with ==, and a state of 0 means not computed yet.
     */
    public static int STATE_COLLAPSED = 1;
    public static int STATE_DRAGGING = 2;
    public static int STATE_EXPANDED = 3;

    /**
     * Minimum vertical travel in pixels before a move is intercepted.
     */
    private static int TOUCH_SLOP = 5;

    /**
     * Cache that getState overwrites on every call.
     */
    int state = 0;

    @FloatRange(from = 0.0f, to = 1.0f)
    float process = 0;

    /**
     * Signed change in scrollY from the latest onScrollChanged; a positive value means movement
     * toward maxScrollY. It is reset on each ACTION_DOWN and picks the snap direction on release.
     */
    int lastScrollDelta = 0;

    public OnProcessChangedListener processListener;

    /**
     * The only child; it stays null until setContentView, and no scrolling happens while it is
     * null.
     */
    View contentView = null;

    private int peekHeight = 0;
    /**
     * Subtracted from both scroll bounds, which moves the whole travel range by this many pixels.
     */
    private int bottomOffset = 0;

    private int initialState = STATE_COLLAPSED;

    /**
     * Recomputed on every layout; both are 0 without content, so the sheet cannot move.
     */
    private int minScrollY = 0;
    private int maxScrollY = 0;

    private float downX = 0, downY = 0;

    /**
     * Drives both flings and smoothScrollTo; its absolute Y is turned into per-frame deltas using
     * lastFlingY.
     */
    private Scroller scroller = new Scroller(getContext());
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    /**
     * Child that receives the current fling; non-null also means a fling is running.
     * smoothScrollTo sets it to null so the steps move the sheet instead.
     */
    private View nestedScrollingView = null;
    private int lastFlingY = 0;

    /**
     * Returns true when the delta was consumed, and a zero delta counts as consumed. When
     * expanded, the delta goes to the child if it can scroll that way, or to any child when delta
     * is positive, with a RecyclerView using smoothScrollBy. Otherwise the sheet moves, if no
     * fling is running and the bound allows it. Outside the expanded state only the sheet moves. A
     * false result stops a fling in computeScroll.
     */
    private boolean scrollContent(int delta, View scrollingView) {
        if (delta == 0) {
            return true;
        }
        // expanded
        if (getState() == STATE_EXPANDED) {
            // content高度大于滑动的高度
            if (scrollingView != null && scrollingView.canScrollVertically(delta)
                    // 不允许超过maxScroll y值来回滚动
                    || (scrollingView != null && delta > 0)) {
                if (scrollingView instanceof RecyclerView) {
                    ((RecyclerView) scrollingView).smoothScrollBy(0, delta);
                } else {
                    scrollingView.scrollBy(0, delta);
                }
                return true;
            } else if (!isNestedScrolling() && canScrollVertically(delta)) {
                // 跟手滑动
                scrollBy(0, delta);
                return true;
            }
        } else {
            if (canScrollVertically(delta)) {
                scrollBy(0, delta);
                return true;
            }
        }
        return false;
    }

    /**
     * Without a scrollable child under the finger, no fling starts and the sheet stays where the
     * drag left it.
     */
    private void fling(int velocity, View scrollingView) {
        if (scrollingView == null) {
            return;
        }
        nestedScrollingView = scrollingView;
        // The fling range is unbounded here, because limits are enforced step by step through
        // scrollContent and the sheet's own bounds.
        scroller.fling(0, lastFlingY, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        invalidate();
    }

    private boolean isNestedScrolling() {
        return nestedScrollingView != null;
    }

    /**
     * Example: from scrollY -600 to 0 gives a delta of 600, which computeScroll applies in
     * per-frame steps through scrollContent.
     */
    private void smoothScrollTo(int destY) {
        int startY = getScrollY();
        if (startY == destY) {
            return;
        }
        lastFlingY = startY;
        nestedScrollingView = null;
        int _dy = destY - startY;
        scroller.startScroll(0, startY, 0, _dy);
        invalidate();
    }

    public void scrollByY(int y) {
        scrollBy(0, y);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        int offset = getScrollY();

        if (direction > 0) {
            return offset < maxScrollY;
        } else {
            return offset > minScrollY;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();

            int currD = currY - lastFlingY;

            lastFlingY = currY;

            if (!scrollContent(currD, nestedScrollingView)) {
                scroller.abortAnimation();
            }
            invalidate();
        } else {
            nestedScrollingView = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();

                lastScrollDelta = 0;
                if (isNestedScrolling()) {
                    scroller.abortAnimation();
                }
                if (processListener != null) {
                    processListener.onDragStart();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                return super.dispatchTouchEvent(ev);
        }

        // Since DOWN has just zeroed lastScrollDelta, this fires only on UP or CANCEL while the
        // sheet sits between its ends. Returning true skips onTouchEvent, so that release starts
        // no fling. Example: a last delta of -12 snaps to minScrollY.
        if (lastScrollDelta != 0 && getState() == STATE_DRAGGING) {
            smoothScrollTo(lastScrollDelta > 0 ? maxScrollY : minScrollY);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Removes the content and zeroes the bounds, and clears layoutDone so that the next content
     * gets its initial state applied. scrollY itself is not changed here.
     */
    public void reset() {
        removeAllViews();
        state = 0;
        contentView = null;
        peekHeight = 0;
        initialState = 0;
        layoutDone = false;

        minScrollY = 0;
        maxScrollY = 0;
    }

    public void collapse() {
        // Jumps without animation; scrollTo clamps the target.
        scrollTo(0, minScrollY);
    }

    public float getProcess() {
        // Example: min -600, max 0 and scrollY -300 give 0.5. It returns 0 when the range is
        // empty.
        if (maxScrollY > minScrollY) {
            float scrollY = getScrollY();
            return (scrollY - minScrollY) / (float) (maxScrollY - minScrollY);
        }
        return 0;
    }

    /**
     * Derived from scrollY on each call; with an empty range the first branch wins, so the state
     * is COLLAPSED.
     */
    public int getState() {
        int scrollY = getScrollY();
        if (scrollY == minScrollY) {
            state = STATE_COLLAPSED;
        } else if (scrollY == maxScrollY) {
            state = STATE_EXPANDED;
        } else {
            state = STATE_DRAGGING;
        }
        return state;
    }

    /**
     * The next layout reapplies the initial state, so any dragged position is lost. A negative
     * value is not clamped here, unlike in setContentView.
     */
    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        layoutDone = false;
        requestLayout();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        layoutDone = false;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the sheet sits between its ends, it takes every event from its children.
        if (getState() == STATE_DRAGGING) {
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            float th = Math.abs(downX - ev.getX()), tv = Math.abs(downY - ev.getY());

            // Example: a move of 3 px sideways and 20 px vertically over the content is
            // intercepted.
            return tv > TOUCH_SLOP
                    && th < tv
                    && ViewUtils.isPointInView(contentView, ev.getRawX(), ev.getRawY());
        } else {
            // Any non-move action re-records the reference point that later moves are measured
            // against.
            downX = ev.getX();
            downY = ev.getY();

            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * The initial state is applied once. It is applied again only after setPeekHeight, reset or a
     * configuration change, so a dragged position survives ordinary relayouts.
     */
    private boolean layoutDone = false;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Reset on each pass so that a layout without content leaves the range at 0 to 0.
        maxScrollY = 0;
        minScrollY = 0;

        if (contentView != null) {
            int contentHeight = contentView.getHeight();
            if (peekHeight > contentHeight) {
                // The clamp overwrites the field, so a peek taller than the content stays reduced
                // on later layouts.
                peekHeight = contentHeight;
            }

            // Example: content top 0, height 800, peek 200 and offset 0 give minScrollY -600 and
            // maxScrollY 0, leaving the top 200 px of content visible at the bottom.
            minScrollY = contentView.getTop() + peekHeight - contentHeight - bottomOffset;
            maxScrollY = contentView.getBottom() - contentHeight - bottomOffset;

            if (!layoutDone) {
                layoutDone = true;

                if (initialState == STATE_EXPANDED) {
                    setProcess(1.0f, false);
                } else {
                    setProcess(0.0f, false);
                }
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 滚动多少 -往上滑动， +往下滑动
        lastScrollDelta = t - oldt;
        if (processListener != null) {
            processListener.onScrolled(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);

                    int velocity = (int) (-velocityTracker.getYVelocity());

                    fling(velocity, ViewUtils.findScrollableViewAt(contentView, ev.getRawX(), ev.getRawY(), velocity));

                    return true;
                }
            case MotionEvent.ACTION_DOWN:
                {
                    velocityTracker.clear();
                    velocityTracker.addMovement(ev);
                    return ViewUtils.isPointInView(contentView, ev.getRawX(), ev.getRawY());
                }
            case MotionEvent.ACTION_MOVE:
                {
                    velocityTracker.addMovement(ev);

                    // downY is advanced on every move, so each delta covers only one event. Moving
                    // the finger up gives a positive delta toward expanded.
                    int currD = (int) (downY - ev.getY());

                    downY = ev.getY();

                    View view = ViewUtils.findScrollableViewAt(contentView, ev.getRawX(), ev.getRawY(), currD);
                    return scrollContent(currD, view);
                }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        int tsy;
        if (y < minScrollY) {
            tsy = minScrollY;
        } else {
            tsy = Math.min(y, maxScrollY);
        }
        super.scrollTo(x, tsy);
    }

    /**
     * Replaces any earlier child. Bounds and the initial state take effect on the next layout, and
     * the initial state is applied only while layoutDone is false.
     */
    public void setContentView(View contentView, int peekHeight, int initialState, int bottomOffset) {
        removeAllViews();
        this.contentView = contentView;
        this.peekHeight = Math.max(peekHeight, 0);
        this.initialState = initialState;
        this.bottomOffset = bottomOffset;
        addView(contentView);
    }

    public void setOnProcessChangedListener(OnProcessChangedListener processListener) {
        this.processListener = processListener;
    }

    public void setProcess(@FloatRange(from = 0.00, to = 1.00) float process, boolean smooth) {
        // Linear mapping: min -600, max 0 and process 0.25 give -450. Out-of-range values are
        // clamped by scrollTo, and before the first layout both bounds are 0.
        int scrollY = (int) ((maxScrollY - minScrollY) * process + minScrollY);
        if (smooth) {
            smoothScrollTo(scrollY);
        } else {
            scrollTo(0, scrollY);
        }
    }

    /**
     * onScrolled receives every scroll change of the sheet, and onDragStart is called on each
     * ACTION_DOWN.
     */
    public interface OnProcessChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);

        void onDragStart();
    }

    public BottomSheetLayout(@NonNull Context context) {
        this(context, null);
    }

    public BottomSheetLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
