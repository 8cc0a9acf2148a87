/*
 * Gives the search screen a banner adapter built on CommonBannerAdapter with the search item
 * layout. Its constructor sets the width and height fields to 351 by 108 after the base
 * constructor runs.
 */
package com.solrino.collect.search.main;

import android.content.Context;

import com.solrino.collect.R;
import com.solrino.collect.banner.CommonBannerAdapter;

import org.jetbrains.annotations.Nullable;

public final class SearchBannerAdapter extends CommonBannerAdapter {
    public SearchBannerAdapter(@Nullable Context context, @Nullable String userType) {
        super(context, userType);
        this.width = 351;
        this.height = 108;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.search_item_banner;
    }
}
