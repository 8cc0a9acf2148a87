package com.solrino.radio.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the radio drama detail's bottom layout (view_pager); the detail screen uses it as a ViewPager (adapter, offscreen limit, current item).
 */
public class SpecialViewPager extends ViewPager {

    public SpecialViewPager(Context context) {
        super(context);
    }

    public SpecialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
