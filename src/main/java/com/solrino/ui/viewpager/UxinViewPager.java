/*
 * A ViewPager with a swipe switch that is on by default. When the switch is off, both touch
 * handlers return false, so the pager never intercepts a gesture.
 */
package com.solrino.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class UxinViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    public UxinViewPager(Context context) {
        super(context);
    }

    public UxinViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean canScroll) {
        this.scrollEnabled = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            // Returning false declines a touch that reaches the pager, so the gesture passes back
            // to its parent rather than being consumed.
            return false;
        }
        return super.onTouchEvent(ev);
    }

}
