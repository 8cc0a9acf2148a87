/*
 * Sets each banner item to 317 by 175 dp, converted to pixels for the given context, and uses the
 * full-screen banner layout for every position.
 */
package com.solrino.collect.banner;

import android.content.Context;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;

/**
 * 全屏的广告轮播图 - 新投放模型.
 */
public class FullScreenV2BannerAdapter extends CommonBannerV2Adapter {

    public FullScreenV2BannerAdapter(Context context, String pageId) {
        super(context, pageId);

        width = DensityUtils.dpToPx(context, 317.0F);
        height = DensityUtils.dpToPx(context, 175.0F);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_layout_full_screen_banner;
    }
}
