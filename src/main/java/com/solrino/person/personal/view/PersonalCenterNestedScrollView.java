/*
 * Extends NestedScrollView with a switch to turn scrolling off and a single listener that gets
 * each new vertical offset. It also never scrolls by itself to bring a child rectangle on screen.
 * Touch dispatch, interception and handling are wrapped in try/catch, and caught exceptions are
 * reported through the common service instead of crashing. With scrolling off, both interception
 * and touch handling return false, so the gesture goes to children or parents.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import account.ServiceHub;

/**
 * 可禁用滚动，增加滚动的监听
 */
public class PersonalCenterNestedScrollView extends NestedScrollView {

    /**
     * Receives only the new top offset passed to onScrollChanged.
     */
    public interface OnScrollListener {
        /**
         * Called when the scroll position of this view changes.
         *
         * @param scrollY Y-value
         */
        void onScrolled(int scrollY);
    }

    private boolean scrollingEnabled = true;
    /**
     * The public field and the setter assign the same single listener; the last one set wins.
     */
    public OnScrollListener onScrollListener;

    public PersonalCenterNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public PersonalCenterNestedScrollView(@NonNull Context context,
                                          @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalCenterNestedScrollView(@NonNull Context context,
                                          @Nullable AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Only IllegalArgumentException is caught here, and the event is then answered as not
            // consumed.
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            reportException(e);
            return false;
        }
    }

    // Never scroll by itself to bring a child rectangle on screen
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect child) {
        // A zero delta means focus changes and child rectangle requests leave the scroll position
        // unchanged.
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // When disabled, the super call is skipped and the view never intercepts. After an
            // exception it returns scrollingEnabled, so an enabled view still claims the gesture.
            return scrollingEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            reportException(e);
            e.printStackTrace();
            return scrollingEnabled;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Forwards only the new vertical offset t; the horizontal and old values are dropped.
            onScrollListener.onScrolled(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Same pattern as interception: disabled means no touch handling, and an exception
            // answers with scrollingEnabled.
            return scrollingEnabled && super.onTouchEvent(ev);
        } catch (Exception e) {
            reportException(e);
            e.printStackTrace();
            return scrollingEnabled;
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setScrollingEnabled(boolean isEnabled) {
        // Can be switched at any time; it takes effect on the next intercept or touch event.
        this.scrollingEnabled = isEnabled;
    }

    private void reportException(Exception e) {
        ServiceHub.getInstance().getCommonService().reportError(e);
    }

}
