package com.solrino.ui.banner;

import android.view.View;

/**
 * Told when a banner item is clicked, with its real position and its data.
 */
public interface BannerItemBinder<T> {

    void onItemClick(View view, int position, T data);
}
