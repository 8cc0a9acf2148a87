/*
 * A NestedScrollView that passes each scroll position change to one optional listener, giving the
 * new horizontal and vertical offsets.
 */
package com.solrino.person.personal.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.person.R;

public class UserProfileScrollView extends NestedScrollView {

    public UserProfileScrollView(Context context) {
        super(context);
    }

    /**
     * Holds at most one listener; setting another replaces it, and setting null stops the
     * callbacks.
     */
    private ScrollChangedListener scrollListener;
    private int scrollOffset;

    public void setScrollListener(ScrollChangedListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the listener hears of the scroll after NestedScrollView
        // has handled it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t);
        }
    }

    private ViewPager2 viewPager;

    public UserProfileScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserProfileScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this three-argument constructor looks up the pager; the other two leave viewPager
        // null.
        viewPager = findViewById(R.id.view_pager);
    }

    private boolean scrollEnabled = false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touch events go on to NestedScrollView unchanged.
        return super.onTouchEvent(event);
    }

}
