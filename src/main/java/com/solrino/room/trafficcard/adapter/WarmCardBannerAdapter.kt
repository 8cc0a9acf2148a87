/*
 * Binds warm-card banners, using one item layout for every position. Each image view gets 12dp of
 * horizontal padding. The image is then loaded from bannerUrl with a placeholder and a requested
 * size of 351 by 75.
 */
package com.solrino.room.trafficcard.adapter

import android.content.Context
import android.widget.ImageView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.room.R
import com.solrino.ui.banner.BannerAdapter
import com.solrino.room.network.data.WarmCardBannerResp
import com.solrino.sharedbox.utils.DisplayUtils

class WarmCardBannerAdapter(context: Context?) : BannerAdapter<WarmCardBannerResp>(context) {
    override fun getItemLayoutId(bindLayoutPos: Int): Int {
        return R.layout.item_layout_banner_c9
    }

    private var realBannerPaddingHorizontal = DisplayUtils.dpToPxCached(12f)
    private var REAL_BANNER_WIDTH = 351
    private var REAL_BANNER_HEIGHT = 75
    override fun bindView(
        holder: BaseViewHolder,
        realPos: Int,
        bindPos: Int,
        data: WarmCardBannerResp?
    ) {
        val ivCover = holder.getView2(R.id.banner_img) as ImageView?
        ivCover?.setPadding(
            realBannerPaddingHorizontal,
            0,
            realBannerPaddingHorizontal,
            0
        )
        // With null data the view keeps its padding, but no image load is started.
        data?.let {
            UxinImageLoader.getInstance().displayWithSize(
                ivCover, it.bannerUrl,
                R.drawable.bg_placeholder_banner, REAL_BANNER_WIDTH, REAL_BANNER_HEIGHT
            )
        }
    }
}
