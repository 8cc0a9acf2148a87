package com.solrino.ui.rv;

import android.content.Context;
import android.util.AttributeSet;

import xrecyclerview.XRecyclerView;

/**
 * The XRecyclerView the dynamic feed page's layout names (beside the followed-living entrance card); the page takes it
 * as its XRecyclerView (refresh, load more).
 */
public class VelocityXRecyclerView extends XRecyclerView {

    public VelocityXRecyclerView(Context context) {
        super(context);
    }

    public VelocityXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VelocityXRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
