/*
 * ViewPager that reports the start and end of a touch to an optional listener and keeps its own
 * paging behaviour. Down is caught in onInterceptTouchEvent, which sees gestures entering the
 * pager even when a child handles them. Up is caught in onTouchEvent, so it is reported only when
 * the pager itself receives the event.
 */
package com.solrino.novel.read.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * <p>自定义ViewPager监听按下抬起事件</p>
 */
public class CustomVeiwPager extends ViewPager {

    private OnCustomTouchListener touchListener;

    public CustomVeiwPager(Context context) {
        super(context);
    }

    public CustomVeiwPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCustomTouchListener(OnCustomTouchListener mListener) {
        this.touchListener = mListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchListener != null) {
                touchListener.onTouchDown();
            }
        }
        // The superclass result is returned unchanged, so interception and swiping work as in a
        // plain ViewPager.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (touchListener != null) {
                touchListener.onTouchUp();
            }
        }
        // The listener is notified before the superclass handles the up event.
        return super.onTouchEvent(ev);
    }

    public interface OnCustomTouchListener {
        void onTouchDown();

        void onTouchUp();
    }
}
