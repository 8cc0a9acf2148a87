package com.solrino.base.baseclass.mvp;

import android.view.View;

/**
 * A row click of a BaseListRecyclerAdapter, with the adapter it came from.
 */
public interface ItemClickListener {
    void onItemClick(BaseListRecyclerAdapter adapter, View view, int position);
}
