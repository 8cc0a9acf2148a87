package com.solrino.base.baseclass.mvp;

import android.view.View;

/**
 * Receives the clicks on the child views that a row holder registered with
 * {@link BaseViewHolder#addOnClickListener(int)}.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(BaseMvpAdapter adapter, View view, int position);
}
