package com.solrino.ui.baseadapter.recyclerview.wrapper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The header-only form of HeaderAndFooterWrapper: header views above the wrapped adapter's rows.
 */
public class HeaderWrapperAdapter extends HeaderAndFooterWrapper {

    public HeaderWrapperAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
