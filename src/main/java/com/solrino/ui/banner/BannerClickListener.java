package com.solrino.ui.banner;

import android.view.View;

/**
 * Told when a banner is clicked, with its real position and its data.
 */
public interface BannerClickListener<T> {

    void onBannerClick(View view, int position, T data);
}
