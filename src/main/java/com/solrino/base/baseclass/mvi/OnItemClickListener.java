package com.solrino.base.baseclass.mvi;

import android.view.View;

/**
 * A click on an item of an MVI page's list: the clicked view, the item's type or position, and
 * the item's data.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int type, Object data);
}
