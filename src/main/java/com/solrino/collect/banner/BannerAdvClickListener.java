/*
 * Callback that receives the ad item when a banner ad is clicked.
 */
package com.solrino.collect.banner;

import com.solrino.data.adv.DataAdv;

/**
 * Banner点击广告链接的回调
 */

public interface BannerAdvClickListener {
    void onAdvClick(DataAdv dataAdv);
}
