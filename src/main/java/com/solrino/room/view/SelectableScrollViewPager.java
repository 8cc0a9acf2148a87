package com.solrino.room.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off with setScanScroll(false); pages still change through
 * setCurrentItem, e.g. from the tabs.
 */
public class SelectableScrollViewPager extends ViewPager {

    /**
     * Swiping is on until setScanScroll(false) is called.
     */
    private boolean scanScroll = true;

    public SelectableScrollViewPager(Context context) {
        super(context);
    }

    public SelectableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
