/*
 * Sets up the shared banner adapter with its own item layout and a fixed item size of 317 by 175
 * dp, converted to pixels for the given context.
 */
package com.solrino.group.groupdetail.introduce;

import android.content.Context;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.banner.CommonBannerAdapter;
import com.solrino.group.R;

/**
 * 全屏的Banner样式
 */
public class FullScreenBannerAdapter extends CommonBannerAdapter {

    public FullScreenBannerAdapter(Context context, String requestPage) {
        super(context, requestPage);
        width = DensityUtils.dp2px(context, 317.0F);
        height = DensityUtils.dp2px(context, 175.0F);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_layout_full_screen_banner;
    }
}
