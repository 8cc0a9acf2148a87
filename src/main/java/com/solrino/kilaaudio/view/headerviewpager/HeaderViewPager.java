/*
 * Makes the first child, a header, scroll out of view before the scrollable content below takes
 * over. onMeasure makes the layout taller by maxScrollY (header height minus topOffset), and the
 * view's own scrollY, clamped between minScrollY and maxScrollY, moves everything up.
 * dispatchTouchEvent sees every event before the children: vertical drags scroll this view while
 * the guard allows it, and on release a Scroller fling starts, which computeScroll advances frame
 * by frame. When an upward fling reaches maxScrollY, the remaining distance, time and velocity go
 * to the current container through ScrollContainerController. currentScrollY, written only in
 * scrollTo, holds the position for isExpanded, isCollapsed, isPinned and the scroll listener.
 */
package com.solrino.kilaaudio.view.headerviewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.solrino.kilaaudio.R;

public class HeaderViewPager extends LinearLayout {
    /**
     * Set at ACTION_UP from the sign of the tracked y velocity. A finger moving up gives negative
     * velocity and FLING_UP.
     */
    private static final int FLING_UP = 1;
    private static final int FLING_DOWN = 2;
    /**
     * Cached so computeFlingVelocity can choose between the scroller's velocity and a
     * distance-over-time estimate.
     */
    private int sdkVersion;
    private View contentView;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int flingDirection;
    private int contentHeight;
    /**
     * Last clamped y passed to scrollTo. isExpanded and isCollapsed compare against it rather than
     * getScrollY.
     */
    private int currentScrollY;
    /**
     * Scroller y from the previous computeScroll frame, used for the per-frame delta of downward
     * flings.
     */
    private int lastFlingY;
    private float lastY;
    private float downX;
    private float downY;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * Pixels of the header left in view at maxScrollY. It comes from the styled attributes or
     * setTopOffset.
     */
    private int topOffset = 0;
    private int maxScrollY = 0;
    //curScrollY == minScrollY时为折叠状态或PIN住的状态
    //curScrollY == maxScrollY时为Header全部打开状态

    private int minScrollY = 0;

    //是否竖向滚动，Header滚动和child滚动只能同时一种，不能同时滚动两种
    private boolean verticalDragging = false;
    //按下点是否位于Header范围内
    private boolean atEdge;
    private ScrollContainerController scrollContainer;
    private OnScrollListener scrollListener;
    /**
     * Reset on every ACTION_DOWN. While true, ACTION_MOVE does not scroll this view.
     */
    private boolean interceptDisabled;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderViewPager);
        topOffset = typedArray.getDimensionPixelSize(typedArray.getIndex(0), topOffset);
        typedArray.recycle();
        scroller = new Scroller(context);
        scrollContainer = new ScrollContainerController();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        sdkVersion = Build.VERSION.SDK_INT;
    }

    private int difference(int base, int sub) {
        return base - sub;
    }

    /**
     * True when the down point, moved into content coordinates by the current scroll, lies within
     * the header. For example, with a 600 px header and scrollY 400, a touch at y=150 gives 550
     * and is on the header, while y=250 gives 650 and is not.
     */
    private void updateAtEdge(int scrollerEdgeOffset, int contentHeight, int scrollY) {
        atEdge = scrollerEdgeOffset + scrollY <= contentHeight;

    }

    /**
     * From API 14 on, it returns the scroller's live velocity in px/s and ignores its arguments.
     * Below that, it divides distance by duration, giving px per ms, e.g. 300 px over 150 ms gives
     * 2.
     */
    @SuppressLint("NewApi")
    private int computeFlingVelocity(int distance, int duration) {
        if (scroller == null) {
            return 0;
        }
        if (sdkVersion >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return (int) scroller.getCurrVelocity();
        } else {
            return distance / duration;
        }
    }

    /**
     * Every dispatched event is added. The tracker is obtained lazily and released on ACTION_UP or
     * ACTION_CANCEL.
     */
    private void addVelocitySample(MotionEvent downEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(downEvent);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 当前是否是pin状态或者是折叠状态
     */
    public boolean isPinned() {
        //竖向当前是折叠状态
        return verticalDragging
                && currentScrollY == minScrollY
                //且ScrollerContainer也已经滚到头部
                && scrollContainer.isTop();
    }


    /**
     * Runs on each frame while invalidate keeps frames coming. An upward fling follows the
     * scroller's absolute y until the view is expanded, then hands off to the container. A
     * downward fling applies only the delta since the previous frame, and only when the container
     * is at its top or the gesture began on the header. Otherwise it just keeps frames coming
     * without moving this view.
     */
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            if (flingDirection == FLING_UP) {

                if (isExpanded()) {
                    // Example: finalY 2000 and currY 800 leave 1200 px, and duration 2500 with
                    // 1000 ms passed leaves 1500 ms for the container's smoothScrollBy.
                    int vy = difference(scroller.getFinalY(), currY);
                    int duration = difference(scroller.getDuration(), scroller.timePassed());
                    int fv = computeFlingVelocity(vy, duration);
                    scrollContainer.smoothScrollBy(fv, vy, duration);
                    scroller.abortAnimation();
                    return;
                }

                scrollTo(0, currY);
                invalidate();
            } else {

                if (scrollContainer.isTop() || atEdge) {
                    // Example: lastFlingY 500 and currY 420 give dy -80, moving scrollY down by 80
                    // before clamping.
                    int dy = currY - lastFlingY;
                    scrollTo(0, getScrollY() + dy);
                    // currentScrollY was just updated by scrollTo, so reaching the collapsed
                    // position ends the fling.
                    if (currentScrollY <= minScrollY) {
                        scroller.abortAnimation();
                        return;
                    }
                }
                invalidate();
            }
            lastFlingY = currY;
        }
    }

    /**
     * Children receive every event too, except a qualifying ACTION_UP, which is turned into
     * ACTION_CANCEL. Returning true keeps the rest of the gesture coming to this view.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float curX = ev.getX();
        float curY = ev.getY();
        // These are total distances from the down point, not per-event deltas.
        float dx = Math.abs(curX - downX);
        float dy = Math.abs(curY - downY);
        addVelocitySample(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDisabled = false;
                verticalDragging = false;
                downY = curY;
                downX = curX;
                lastY = curY;
                // atEdge is fixed once per gesture, from the down position.
                updateAtEdge((int) curY, contentHeight, getScrollY());
                //不管是否滚动完成了，都停止滚动
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!interceptDisabled) {
                    // Positive when the finger moves up, which scrolls the content up.
                    float dealtY = lastY - curY;
                    lastY = curY;
                    //是否竖向滚动，同时只能是1个滚动
                    if (dx > touchSlop && dx > dy) {
                        verticalDragging = false;
                    } else if (dy > touchSlop && dy > dx) {
                        verticalDragging = true;
                    }
                    if (verticalDragging) {
                        //嵌套scroller没有滚动到0的位置，则由HeaderViewPager自己滚动
                        if (!isExpanded() || scrollContainer.isTop() || atEdge) {
                            // Adding 0.5 rounds upward moves to the nearest pixel. Downward moves
                            // are truncated toward zero, e.g. -3.2 becomes -2.
                            scrollBy(0, (int) (dealtY + 0.5));
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (verticalDragging) {
                    // Velocity is measured in px per second and capped at the system maximum fling
                    // speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float vy = velocityTracker.getYVelocity();
                    flingDirection = vy > 0 ? FLING_DOWN : FLING_UP;
                    // The velocity is negated so that an upward finger increases scrollY. The
                    // bounds are unlimited, so clamping happens only in scrollTo.
                    scroller.fling(
                            0, getScrollY(),
                            0, -(int) vy,
                            0, 0,
                            -Integer.MAX_VALUE,
                            Integer.MAX_VALUE);
                    lastFlingY = getScrollY();
                    invalidate();
                    // If the drag moved past the slop, children get ACTION_CANCEL instead of
                    // ACTION_UP, so they do not act on the release. The original action is
                    // restored afterwards.
                    if (dx > touchSlop || dy > touchSlop) {
                        //非展开状态，或者是到头部,则停止继续派发TouchEvent
                        if (atEdge || !isExpanded()) {
                            int action = ev.getAction();
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            boolean ret = super.dispatchTouchEvent(ev);
                            ev.setAction(action);
                            return ret;
                        }
                    }
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
        }
        // All other events reach the children unchanged.
        super.dispatchTouchEvent(ev);
        return true;
    }

    public boolean isCollapsed() {
        return currentScrollY == minScrollY;
    }

    public boolean isExpanded() {
        return currentScrollY == maxScrollY;
    }

    public int getMaxY() {
        return maxScrollY;
    }

    /**
     * Also asks the parents not to intercept. The flag lasts until the next ACTION_DOWN resets it.
     */
    public void setInterceptDisabled(boolean v) {
        super.requestDisallowInterceptTouchEvent(v);
        interceptDisabled = v;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header must be the first child. It is made clickable here.
        contentView = getChildAt(0);
        if (contentView != null && !contentView.isClickable()) {
            contentView.setClickable(true);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: header 600 px and topOffset 100 give maxScrollY 500. A 1000 px parent height
        // then becomes an exact 1500, so after 500 px of scrolling the remaining children still
        // fill 1000 px.
        measureChildWithMargins(contentView = getChildAt(0), widthMeasureSpec, 0, 0, 0);
        contentHeight = contentView.getMeasuredHeight();
        maxScrollY = contentHeight - topOffset;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxScrollY, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 当y滚动到minScrollY不在继续向下滚动
     */
    public void scrollBy(int dx, int dy) {
        // Clamps the target before moving. Example: scrollY 480, dy 50, max 500 passes a delta of
        // only 20.
        int scrollY = getScrollY();
        scrollY += dy;
        if (scrollY < maxScrollY) {
            if (scrollY <= minScrollY) {//超出minScrollY则让其滚动到minScrollY
                scrollY = minScrollY;
            }
        } else {
            scrollY = maxScrollY;
        }
        // super.scrollBy goes through scrollTo below, which clamps again and updates
        // currentScrollY.
        super.scrollBy(dx, scrollY - getScrollY());
    }

    /**
     * Every scroll path ends here. It clamps y, records currentScrollY and notifies the listener
     * with the clamped value before moving.
     */
    public void scrollTo(int x, int y) {
        if (y >= maxScrollY) {
            y = maxScrollY;
        } else if (y <= minScrollY) {
            y = minScrollY;
        }
        currentScrollY = y;
        if (scrollListener != null) {
            scrollListener.onScrolled(y, maxScrollY);
        }
        super.scrollTo(x, y);
    }

    /**
     * Sets the container whose top state gates scrolling and which receives the remaining upward
     * fling.
     */
    public void setCurrentScrollableContainer(ScrollContainerController.ScrollableContainer scrollableContainer) {
        scrollContainer.setCurrentScrollableContainer(scrollableContainer);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Does not request a layout, so the new offset only affects maxScrollY at the next onMeasure.
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    /**
     * Called from every scrollTo, even when y does not change, with the clamped y and the current
     * maxScrollY.
     */
    public interface OnScrollListener {
        void onScrolled(int currentY, int maxY);
    }
}
