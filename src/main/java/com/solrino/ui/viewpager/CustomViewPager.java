/*
 * A ViewPager whose paging can be switched off and which reports touch-down and touch-up to a
 * single listener. Each touch override catches IllegalArgumentException from ViewPager's own
 * handling, logs it and returns false, so the event counts as unhandled instead of ending in a
 * crash. When scrolling is disabled, interception and touch handling both return false, so the
 * pager neither takes gestures from its children nor pages, and the listener is not called.
 */
package com.solrino.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.log.AppLogger;

public class CustomViewPager extends ViewPager {
    private final String TAG = "CustomViewPager";
    private boolean scrollEnabled = true;

    private OnCustomTouchListener touchListener;

    public CustomViewPager(Context context) {
        super(context);
    }

    private void logException(Exception e) {
        AppLogger.common(TAG, e.getMessage());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            logException(e);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (!scrollEnabled) {
                return false;
            }

            // The down event is reported here because every gesture's down passes through
            // interception, even when a child later consumes it.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && null != touchListener) {
                touchListener.onTouchDown();
            }
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            logException(e);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (!scrollEnabled) {
                return false;
            }
            // Reached only when the pager itself handles the gesture, so an up that a child
            // consumes is not reported.
            if (ev.getAction() == MotionEvent.ACTION_UP && null != touchListener) {
                touchListener.onTouchUp();
            }
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            logException(e);
        }
        return false;
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean enable) {
        scrollEnabled = enable;
    }

    public void setOnCustomTouchListener(OnCustomTouchListener l) {
        touchListener = l;
    }

    public interface OnCustomTouchListener {
        void onTouchUp();

        void onTouchDown();
    }
}
