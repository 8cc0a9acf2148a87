/*
 * Vertical two-panel container: the first child fills the view and the second is laid out directly
 * below it, both shifted by offset, which runs from 0 (closed) to -height (opened).
 * onInterceptTouchEvent claims vertical drags that the visible panel cannot scroll, onTouchEvent
 * moves offset through drag, and on release settle snaps to a state depending on whether the drag
 * passed threshold (percent of height). ValueAnimator frames write offset and request layout, and
 * open and close use the same path. Status and offset survive instance-state saving, and a
 * SlideDetailsListener receives status changes and drag hints.
 */
package com.solrino.radio.view.slide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.solrino.base.utils.DensityUtils;
import com.solrino.radio.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RadioSlideDetailsLayout extends ViewGroup {

    private static final float DEFAULT_PERCENT = 0.12f;
    private static final int DEFAULT_DURATION = 300;

    /**
     * Only CLOSED or OPENED; settle, open and close set it to the target before animating, so
     * listeners already see the new state.
     */
    private int status = Status.CLOSED;
    private ValueAnimator animator;
    /**
     * Cleared on the first transition to OPENED, so showBottomView sets the bottom view visible
     * only once.
     */
    private boolean bottomPending = true;
    private View topView;
    private View bottomView;
    private View currentChild;
    /**
     * Fraction of the height a drag must cover to switch panels; threshold is recomputed from it
     * on every layout.
     */
    private float percent = DEFAULT_PERCENT;
    /**
     * Recorded on ACTION_DOWN in onInterceptTouchEvent; onTouchEvent measures dy from downY, so
     * drag receives the total distance since the press, not a per-event delta.
     */
    private float downX;
    private float downY;
    private float touchSlop;
    private boolean dragging;
    private long duration = DEFAULT_DURATION;
    /**
     * Set only in onLayout, so both are 0 until the first layout pass.
     */
    private int height;
    private int threshold;
    /**
     * Vertical shift in pixels applied to every panel: 0 shows the top panel, -height shows the
     * bottom one.
     */
    private float offset;
    private int defaultPanel = Status.CLOSED;
    private SlideDetailsListener listener;

    public RadioSlideDetailsLayout(Context context) {
        this(context, null);
    }

    public RadioSlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioSlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RadioSlideDetailsLayout, defStyleAttr, 0);
        percent = ta.getFloat(R.styleable.RadioSlideDetailsLayout_percent, DEFAULT_PERCENT);
        duration = ta.getInt(R.styleable.RadioSlideDetailsLayout_duration, DEFAULT_DURATION);
        defaultPanel = ta.getInt(R.styleable.RadioSlideDetailsLayout_default_panel, Status.CLOSED);
        ta.recycle();
        initTouchSlop();
    }

    private void animateOffset(float start, float end) {
        startAnimation(start, end, true, duration, null);
    }

    private void animateOffset(float start, float end, long duration) {
        startAnimation(start, end, true, duration, null);
    }

    /**
     * Used by settle, which passes notify=false when the drag snaps back to the same state.
     */
    private void animateOffset(float start, float end, boolean notify) {
        startAnimation(start, end, notify, duration, null);
    }

    /**
     * Listeners are notified right after start, not at animation end, with status already at its
     * target. A duration of 0 (non-smooth open or close) makes the jump immediate, and opening
     * reveals the bottom view before any frame runs.
     */
    private void startAnimation(float start, float end, boolean notify, long duration,
            final com.solrino.radio.play.SlideCallback listener) {
        animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animator.setDuration(duration);
        animator.start();

        if (notify) {
            if (Status.OPENED == status) {
                showBottomView();
            }

            if (this.listener != null) {
                this.listener.onStatusChanged(status);
            }

            // This listener is the SlideCallback parameter, which shadows the field notified just
            // above.
            if (listener != null) {
                listener.onSlideStatus(status);
            }
        }
    }

    private void showBottomView() {
        if (bottomPending) {
            bottomPending = false;
            bottomView.setVisibility(VISIBLE);
        }
    }

    /**
     * The panel on screen: top when closed, bottom otherwise; scroll checks run against it.
     */
    private void updateCurrentChild() {
        if (status == Status.CLOSED) {
            currentChild = topView;
        } else {
            currentChild = bottomView;
        }
    }

    /**
     * Example: height 1000, percent 0.12, threshold 120. Closed at offset -150 passes -120 and
     * opens to -1000 with notification; -80 snaps back to 0 silently. Opened and dragged down 130
     * to -870: 1000 - 870 = 130 >= 120, so it closes.
     */
    private void settle() {
        int y = height;
        float start = offset;
        boolean notify = true;

        if (status == Status.CLOSED) {
            if (offset <= -threshold) {
                offset = -y;
                status = Status.OPENED;
            } else {
                offset = 0;
                notify = false;
            }
        } else if (Status.OPENED == status) {
            if (y + offset >= threshold) {
                offset = 0;
                status = Status.CLOSED;
            } else {
                offset = -y;
                notify = false;
            }
        } else {
            notify = false;
        }

        // offset already holds the target, but animator frames overwrite it from start toward that
        // target.
        animateOffset(start, this.offset, notify);

    }

    private void initTouchSlop() {
        ViewConfiguration cfg = ViewConfiguration.get(getContext());
        touchSlop = cfg.getScaledTouchSlop();
    }

    /**
     * Checked case by case, closed-state drags never notify. When opened, the listener gets CLOSED
     * once the drag passes threshold, else OPENED.
     */
    private void notifyDragStatus() {
        int currentStatus = status;
        boolean isShowing = false;
        if (currentStatus == Status.CLOSED) {
            if (offset <= -threshold) {
                isShowing = true;
                currentStatus = Status.OPENED;
            }
        } else if (Status.OPENED == status) {
            if (offset + height >= threshold) {
                isShowing = true;
                currentStatus = Status.CLOSED;
            }
        }

        if (listener == null) {
            return;
        }
        if (isShowing && (currentStatus == Status.CLOSED)) {
            listener.onDragStatus(currentStatus);
        } else if (status == Status.OPENED) {
            listener.onDragStatus(status);
        }
    }

    /**
     * When closed only upward drags move the panels, with no limit beyond -height, and offset is
     * clamped at 0. When opened only downward drags count, e.g. distance 200 with height 1000
     * gives -800. Layout is skipped when DensityUtils.isFloatEqual reports no change.
     */
    private void drag(float distance) {
        float oldOffset = offset;

        if (status == Status.CLOSED) {
            if (distance >= 0) {
                offset = 0;
            } else {
                offset = distance;
            }

            if (DensityUtils.isFloatEqual(offset, oldOffset)) {
                return;
            }
        } else if (status == Status.OPENED) {
            if (distance <= 0) {
                offset = -height;
            } else {
                offset = -height + distance;
            }

            if (DensityUtils.isFloatEqual(offset, oldOffset)) {
                return;
            }
        }

        requestLayout();
    }

    /**
     * orientation is the signed dy. For an AbsListView, either the panel itself or the first one
     * among a Frame, Relative or LinearLayout's direct children, canAbsListScroll decides and
     * ignores direction. Other panels fall back to canScrollVertically with the sign flipped, so a
     * downward finger asks whether content can scroll toward its top.
     */
    protected boolean canChildScroll(int orientation) {
        if (currentChild instanceof AbsListView) {
            return canAbsListScroll((AbsListView) currentChild);
        } else if (currentChild instanceof FrameLayout
                || currentChild instanceof RelativeLayout
                || currentChild instanceof LinearLayout) {

            for (int i = 0; i < ((ViewGroup) currentChild).getChildCount(); i++) {
                View child = ((ViewGroup) currentChild).getChildAt(i);

                if (child instanceof AbsListView) {
                    return canAbsListScroll((AbsListView) child);
                }
            }
        }

        return ViewCompat.canScrollVertically(currentChild, -orientation);
    }

    /**
     * MarginLayoutParams let XML margins parse, but onLayout places children edge to edge without
     * reading them.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Opened: true while the list is not at its top, either because the first visible position is
     * past 0 or because the first child sits above the top padding. Closed: compares the last
     * visible position with the child count and the last child's bottom with the measured height.
     * An empty list returns false.
     */
    protected boolean canAbsListScroll(AbsListView list) {
        boolean flag = false;

        if (status == Status.OPENED) {
            if (list.getChildCount() > 0) {
                flag = (list.getFirstVisiblePosition() > 0) || (list.getChildAt(0).getTop() < list.getPaddingTop());
            }
        } else {
            int childCount = list.getChildCount();

            if (childCount > 0) {
                flag = (list.getLastVisiblePosition() < childCount - 1)
                        || (list.getChildAt(childCount - 1).getBottom() > list.getMeasuredHeight());
            }
        }

        return flag;
    }


    public boolean isDragging() {
        return dragging;
    }

    /**
     * The listener is cleared here, so it must be set again after reattaching.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnSlideDetailsListener(null);
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }


    /**
     * At least two children are required. Child 0 becomes the top panel and child 1 the bottom;
     * any further children are laid out like the top panel. A default_panel of OPENED is posted to
     * run open without animation after the current message.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() <= 1) {
            throw new RuntimeException("SlideDetailsLayout only accept childs more than 1!!");
        } else {
            topView = getChildAt(0);
            bottomView = getChildAt(1);
        }

        if (Status.OPENED == defaultPanel) {
            post(new Runnable() {
                @Override
                public void run() {
                    open(false, null);
                }
            });
        }
    }

    /**
     * ACTION_DOWN is never intercepted, so children still receive the press. A move is taken when
     * it exceeds touchSlop vertically, is at least as vertical as horizontal, the panel can't
     * scroll that way, and it heads toward the other state. Example: closed, dy -20, dx 5, slop 8
     * is intercepted, while a dy of +20 is not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        updateCurrentChild();

        if (null == currentChild) {
            return false;
        }

        if (!isEnabled()) {
            return false;
        }

        boolean intercept = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = ev.getX();
                float y = ev.getY();
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                x = ev.getX();
                y = ev.getY();

                float dx = x - downX;
                float dy = y - downY;

                if (!canChildScroll((int) dy)) {
                    float adx = Math.abs(dx);
                    float ady = Math.abs(dy);

                    if (ady > touchSlop && ady >= adx) {
                        if (!(status == Status.CLOSED && dy > 0)
                                && !(status == Status.OPENED && dy < 0)) {
                            intercept = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return intercept;
    }

    /**
     * With t=0, b=1000 and off -1000, the top panel spans -1000..0 and the bottom 0..1000, filling
     * the view.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        height = getMeasuredHeight();
        threshold = (int) (height * percent);

        int off = (int) offset;
        int childTop;
        int childBottom;
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            if (child == bottomView) {
                childTop = b + off;
                childBottom = childTop + b - t;
            } else {
                childTop = t + off;
                childBottom = b + off;
            }

            child.layout(
                    l,
                    childTop,
                    r,
                    childBottom
            );
        }
    }

    /**
     * Incoming spec sizes are wrapped as EXACTLY parent specs for measureChild, which combines
     * them with each child's params; this view takes those sizes regardless of mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        int childWidthSpec = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);

        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, childWidthSpec, childHeightSpec);
            }
        }

        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * offset is restored in pixels from the previous layout; postLayoutReset can realign it to the
     * current height.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        offset = saved.offset;
        status = saved.status;

        if (status == Status.OPENED) {
            bottomView.setVisibility(VISIBLE);
        }

        requestLayout();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.offset = offset;
        state.status = status;
        return state;
    }

    /**
     * Every move calls notifyDragStatus even while the child scrolls, and UP or CANCEL always
     * settles. DOWN returns true for any non-null panel, so later events arrive here, while UP
     * returns false because handle stays unset.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        updateCurrentChild();

        if (currentChild == null) {
            return false;
        }

        if (!isEnabled()) {
            return false;
        }

        boolean handle = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handle = currentChild instanceof View;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                float dy = y - downY;

                if (!canChildScroll((int) dy)) {
                    drag(dy);
                    handle = true;
                }

                notifyDragStatus();
                dragging = true;
                return handle;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                dragging = false;
                return handle;
            default:

                break;
        }

        return true;
    }

    /**
     * Snaps offset to the rest position for the current status using the measured height, without
     * animation.
     */
    private Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            offset = Status.CLOSED == status ? 0 : -getMeasuredHeight();
            requestLayout();
        }
    };

    public void postLayoutReset() {
        post(layoutRunnable);
    }

    /**
     * No-op when already closed; non-smooth calls animate with duration 0.
     */
    public void close(boolean smoothly, com.solrino.radio.play.SlideCallback listener) {
        if (status == Status.CLOSED) {
            return;
        }

        status = Status.CLOSED;
        startAnimation(-height, 0, true, smoothly ? duration : 0, listener);
    }

    public void setOnSlideDetailsListener(SlideDetailsListener slideDetailsListener) {
        this.listener = slideDetailsListener;
    }

    public void open(boolean smoothly, com.solrino.radio.play.SlideCallback listener) {
        if (status == Status.OPENED) {
            return;
        }

        status = Status.OPENED;
        startAnimation(0, -height, true, smoothly ? duration : 0, listener);
    }

    /**
     * Source-retained int constants; default_panel in XML is read as the same ints, and only 1
     * opens at start.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

        int CLOSED = 0;
        int OPENED = 1;
    }

    public interface SlideDetailsListener {

        void onStatusChanged(@Status int status);

        void onDragStatus(@Status int status);
    }

    /**
     * Parcel order is offset then status, and the Parcel constructor reads them back in that
     * order.
     */
    static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private float offset;
        private int status;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            offset = in.readFloat();
            status = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(offset);
            out.writeInt(status);
        }
    }
}
