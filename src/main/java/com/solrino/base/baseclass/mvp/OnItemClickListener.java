package com.solrino.base.baseclass.mvp;

import android.view.View;

/**
 * Item clicks of the adapters in com.solrino.base.baseclass: a click, and a long click that a
 * listener may leave alone.
 */
public interface OnItemClickListener extends app.ui.callback2.OnItemClickListener {

    default void onItemLongClick(View view, int position) {
    }
}
