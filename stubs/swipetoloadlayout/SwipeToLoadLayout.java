// Stand-in for SwipeToLoadLayout (Aspsine), repackaged under the bare package swipetoloadlayout:
// a pull-to-refresh / pull-to-load-more layout holding a header, the target and a footer
// (found by the ids swipe_refresh_header, swipe_target, swipe_load_more_footer, else by order).
// Pulling the target past its end, or setRefreshing/setLoadingMore(true), calls the listeners.
// Obfuscated names: a() refresh enabled, b() load more enabled, c() refreshing, d()/e() loading more,
// f() start loading more, g() stop loading more.
package swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;
    private static final float DRAG_RATIO = 0.5f;

    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private int status = STATUS_DEFAULT;
    private int offset;
    private float lastY;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    private String entryName(View child) {
        if (child.getId() == View.NO_ID) {
            return "";
        }
        try {
            return getResources().getResourceEntryName(child.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            String name = entryName(child);
            if ("swipe_refresh_header".equals(name)) {
                headerView = child;
            } else if ("swipe_target".equals(name)) {
                targetView = child;
            } else if ("swipe_load_more_footer".equals(name)) {
                footerView = child;
            }
        }
        if (targetView == null && getChildCount() > 0) {
            if (getChildCount() == 1) {
                targetView = getChildAt(0);
            } else if (getChildCount() >= 3) {
                headerView = getChildAt(0);
                targetView = getChildAt(1);
                footerView = getChildAt(2);
            } else {
                targetView = getChildAt(0);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == targetView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (targetView != null) {
            targetView.layout(left, top + offset, left + targetView.getMeasuredWidth(), top + offset + targetView.getMeasuredHeight());
        }
        if (headerView != null) {
            int h = headerView.getMeasuredHeight();
            headerView.layout(left, top + offset - h, left + headerView.getMeasuredWidth(), top + offset);
        }
        if (footerView != null) {
            int h = footerView.getMeasuredHeight();
            footerView.layout(left, bottom + offset, left + footerView.getMeasuredWidth(), bottom + offset + h);
        }
    }

    /**
     * The offset jumps at once and the layout is redone, while the library scrolls to the new
     * offset with an animation.
     */
    private void moveTo(int newOffset) {
        offset = newOffset;
        // Both flags are always false here, whereas the library sets isComplete during the scroll
        // back after completion and automatic during an automatic refresh.
        if (offset > 0 && headerView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) headerView).onMove(offset, false, false);
        } else if (offset < 0 && footerView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) footerView).onMove(-offset, false, false);
        }
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (targetView == null || status != STATUS_DEFAULT) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && refreshEnabled && !targetView.canScrollVertically(-1)) {
                        // No trigger gets onPrepare as a drag starts, and none gets onRelease when
                        // the finger lifts, though the library calls both on the header or footer.
                        dragging = true;
                    } else if (dy < 0 && loadMoreEnabled && !targetView.canScrollVertically(1)) {
                        dragging = true;
                    }
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int delta = (int) ((ev.getY() - lastY) * DRAG_RATIO);
                lastY = ev.getY();
                int next = offset + delta;
                if (!refreshEnabled && next > 0) {
                    next = 0;
                }
                if (!loadMoreEnabled && next < 0) {
                    next = 0;
                }
                moveTo(next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int headerHeight = headerView == null ? 0 : headerView.getMeasuredHeight();
                int footerHeight = footerView == null ? 0 : footerView.getMeasuredHeight();
                if (offset > 0 && offset >= Math.max(1, headerHeight)) {
                    setRefreshing(true);
                } else if (offset < 0 && -offset >= Math.max(1, footerHeight)) {
                    setLoadingMore(true);
                } else {
                    moveTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshHeaderView(View view) {
        replace(headerView, view);
        headerView = view;
    }

    public void setLoadMoreFooterView(View view) {
        replace(footerView, view);
        footerView = view;
    }

    private void replace(View old, View view) {
        if (old != null && old.getParent() == this) {
            removeView(old);
        }
        if (view != null && view.getParent() == null) {
            addView(view);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!refreshEnabled || status != STATUS_DEFAULT) {
                return;
            }
            status = STATUS_REFRESHING;
            moveTo(headerView == null ? 0 : headerView.getMeasuredHeight());
            if (headerView instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) headerView).onRefresh();
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (status == STATUS_REFRESHING) {
            status = STATUS_DEFAULT;
            // onComplete and onReset come back to back and the header snaps home at once, while
            // the library waits a short completion delay and scrolls back before onReset.
            if (headerView instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) headerView).onComplete();
                ((SwipeRefreshTrigger) headerView).onReset();
            }
            moveTo(0);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!loadMoreEnabled || status != STATUS_DEFAULT) {
                return;
            }
            status = STATUS_LOADING_MORE;
            moveTo(footerView == null ? 0 : -footerView.getMeasuredHeight());
            if (footerView instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) footerView).onLoadMore();
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else if (status == STATUS_LOADING_MORE) {
            status = STATUS_DEFAULT;
            // As with refresh, completion and reset here are neither delayed nor animated, unlike
            // the library.
            if (footerView instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) footerView).onComplete();
                ((SwipeLoadMoreTrigger) footerView).onReset();
            }
            moveTo(0);
        }
    }

    public boolean a() {
        return isRefreshEnabled();
    }

    public boolean b() {
        return isLoadMoreEnabled();
    }

    public boolean c() {
        return isRefreshing();
    }

    public boolean d() {
        return isLoadingMore();
    }

    public boolean e() {
        return isLoadingMore();
    }

    public void f() {
        setLoadingMore(true);
    }

    public void g() {
        setLoadingMore(false);
    }
}
