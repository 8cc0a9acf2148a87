/*
 * Callback that receives the adapter, the tapped child view and that child's adapter position.
 */
package com.solrino.base.baseclass.mvp;

import android.view.View;

public interface OnAdapterItemClickListener {
    void onItemClick2(BaseRecyclerAdapter adapter, View view, int position);
}
