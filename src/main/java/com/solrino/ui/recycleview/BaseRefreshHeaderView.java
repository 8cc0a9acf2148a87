package com.solrino.ui.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The view that a list's pull-to-refresh headers are built on.
 */
public abstract class BaseRefreshHeaderView extends LinearLayout {

    public BaseRefreshHeaderView(Context context) {
        super(context);
    }

    public BaseRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
