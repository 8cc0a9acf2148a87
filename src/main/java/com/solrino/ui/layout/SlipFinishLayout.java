/*
 * onInterceptTouchEvent watches a gesture from its down and claims it once a move goes right past
 * the touch slop and further right than up or down. onTouchEvent then moves the target view by the
 * rightward distance. On up or cancel, the distance and the velocity decide whether slideOut runs
 * or the view animates back to 0. Both methods share downX, downY and dragging, and they read raw
 * screen coordinates, so a target that is itself sliding does not shift the readings.
 */
package com.solrino.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A screen that is slid away to the right with the finger (a lock screen): the touch view (the
 * window's decor view, or this layout) follows the drag, and a drag past a third of the width, or
 * a quick fling, slides it out and tells the listener; a shorter one springs back.
 */
public class SlipFinishLayout extends RelativeLayout {

    public interface OnSlippingFinishListener {
        void onSlippingFinish();
    }

    private OnSlippingFinishListener onSlippingFinishListener;
    private View touchView;
    private float downX;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;

    public SlipFinishLayout(Context context) {
        this(context, null);
    }

    public SlipFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlipFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        // The fling threshold is eight times the system minimum fling velocity, so only a quick
        // throw finishes a short drag.
        minFlingVelocity = config.getScaledMinimumFlingVelocity() * 8;
    }

    public void setOnSlippingFinishListener(OnSlippingFinishListener listener) {
        onSlippingFinishListener = listener;
    }

    public void setTouchView(View touchView) {
        this.touchView = touchView;
    }

    /**
     * With no touch view set, the layout moves itself.
     */
    private View target() {
        return touchView != null ? touchView : this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                // Only a rightward move is claimed, so a vertical scroll stays with the children:
                // with a slop of 8, dx 30 and dy 10 claims the gesture, while dx 30 and dy 40 does
                // not.
                if (dx > touchSlop && dx > Math.abs(ev.getRawY() - downY)) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained at the first touch event and released at the end of each
        // gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        MotionEvent tracked = MotionEvent.obtain(event);
        // The copy is shifted to raw coordinates so the velocity is measured on screen and not in
        // a view that is moving.
        tracked.offsetLocation(event.getRawX() - event.getX(), event.getRawY() - event.getY());
        velocityTracker.addMovement(tracked);
        tracked.recycle();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // Returning true on a down that reaches this layout keeps the rest of that gesture
                // coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Leftward movement is clamped to 0, so the view never moves left of its place.
                float dx = Math.max(0, event.getRawX() - downX);
                if (dx > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    target().setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 1000 gives pixels per second, the same unit as the fling threshold.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                float moved = event.getRawX() - downX;
                // On a 1080 px wide layout, a drag finishes past 360 px or with a faster rightward
                // fling; a gesture that never started dragging always springs back.
                if (dragging && (moved > getWidth() / 3f || velocity > minFlingVelocity)) {
                    slideOut();
                } else {
                    target().animate().translationX(0).setDuration(200).start();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void slideOut() {
        final View view = target();
        // The view moves out by its own width, and the listener is called only after that
        // animation ends.
        view.animate().translationX(view.getWidth()).setDuration(200).withEndAction(() -> {
            if (onSlippingFinishListener != null) {
                onSlippingFinishListener.onSlippingFinish();
            }
        }).start();
    }
}
