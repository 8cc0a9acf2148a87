package com.solrino.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The pull-to-refresh header the lists hand to SwipeToLoadLayout: a turning circle in a strip
 * whose height is the distance to pull before a refresh starts.
 */
public class CircleRefreshHeaderView extends FrameLayout {

    private static final int HEIGHT_DP = 60;
    private static final int CIRCLE_DP = 28;

    public CircleRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CircleRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (HEIGHT_DP * density));
        ProgressBar circle = new ProgressBar(context);
        circle.setIndeterminate(true);
        int size = (int) (CIRCLE_DP * density);
        addView(circle, new LayoutParams(size, size, Gravity.CENTER));
    }
}
