/*
 * Binds banner images for the traffic-card carousel by loading each WarmCardBannerResp's bannerUrl
 * into one layout. Every bind gives the image a horizontal padding, and when a banner is present
 * it loads the URL with a placeholder and fixed size values.
 */
package com.solrino.room.trafficcard.adapter

import android.content.Context
import android.widget.ImageView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader
import com.solrino.room.R
import com.solrino.room.adapter.BaseBannerLiveRoomAdapter
import com.solrino.room.network.data.WarmCardBannerResp
import com.solrino.sharedbox.utils.DensityUtils

/**
 * 轮播图适配器
 */
class TrafficCardBannerAdapter(
    context: Context?
) : BaseBannerLiveRoomAdapter<WarmCardBannerResp>(context) {

    /**
     * 12dp is converted to pixels once and used for both the left and right padding.
     */
    private var bannerPadding = DensityUtils.dp2px(12f)

    override fun bindBannerItem(
        holder: BaseViewHolder,
        realPosition: Int,
        virtualPosition: Int,
        bannerBean: WarmCardBannerResp?
    ) {
        // The padding is set even when bannerBean is null, so recycled views keep the same inset.
        val ivBanner = holder.getView(R.id.banner_img) as ImageView?
        ivBanner?.setPadding(bannerPadding, 0, bannerPadding, 0)
        bannerBean?.apply {
            ImageLoader.instance.displayImage(
                ivBanner,
                bannerUrl,
                R.drawable.bg_placeholder_banner,
                bannerWidth,
                bannerHeight
            )
        }
    }

    override fun getLayoutId(position: Int): Int = R.layout.item_layout_banner_c9

    /**
     * These are declared after the method but set at construction, so they hold these values
     * before any bind passes them as the width and height arguments.
     */
    private var bannerWidth = 351
    private var bannerHeight = 75
}
