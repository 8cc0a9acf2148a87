package com.solrino.collect.rank.guard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeExtraView;

/**
 * The guard ranking's pull-to-refresh header (rank_layout_refresh_header_guard), handed to the
 * list's SwipeToLoadLayout in the non-default styles.
 */
public class GuardRankingRefreshHeaderView extends RelativeLayout implements SwipeExtraView {

    public GuardRankingRefreshHeaderView(Context context) {
        super(context);
    }

    public GuardRankingRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuardRankingRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
