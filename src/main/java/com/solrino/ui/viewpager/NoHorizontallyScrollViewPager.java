/*
 * A ViewPager whose canScrollHorizontally reports only the scrollable flag, which starts false.
 */
package com.solrino.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoHorizontallyScrollViewPager extends ViewPager {

    private boolean scrollable;

    public NoHorizontallyScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoHorizontallyScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Direction and page position are ignored, so callers asking about horizontal scrolling
        // get one answer for both directions.
        return scrollable;
    }
}
