package com.solrino.ui.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that never scrolls vertically itself, so a list inside another scrolling
 * parent hands its vertical drags to that parent.
 */
public class UnableScrollVerticalLinearLayoutManager extends LinearLayoutManager {

    public UnableScrollVerticalLinearLayoutManager(Context context) {
        super(context);
    }

    public UnableScrollVerticalLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
