/*
 * Banner adapter for the community square that shows, for each advert plan, the image of its first
 * idea at one fixed resize size with a shared placeholder.
 */
package com.solrino.group.community

import android.content.Context
import android.widget.ImageView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.banner.CommonBannerV2Adapter
import com.solrino.data.adv.DataAdvertInfo
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.group.R

class SquareBannerAdapter(context: Context?, name: String?) : CommonBannerV2Adapter(context, name) {

    /**
     * Lazy so that the inherited width and height are read at the first bind, after the init block
     * below has set them. An eager initializer here would run before init.
     */
    private val bannerOptions: ImageLoadOptions by lazy {
        ImageLoadOptions.create().setResizeSizeDp(width, height)
            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_banner)
    }

    init {
        // These values become the resize size of every banner image.
        width = 351
        height = 75
    }

    override fun getItemLayoutId(viewType: Int): Int {
        // Every view type uses this same item layout.
        return R.layout.item_layout_banner_c9
    }

    override fun bindView(holder: BaseViewHolder, position: Int, index: Int, item: DataAdvertPlan) {
        val advIdeaRespList: List<DataAdvertInfo> = item.advIdeaRespList
        // A plan with no ideas shows the placeholder, and only the first idea's image is shown.
        if (advIdeaRespList.isEmpty()) {
            holder.getView2<ImageView>(R.id.banner_img).setImageResource(R.drawable.bg_placeholder_banner)
            return
        }
        UxinImageLoader.getInstance().displayWithDefaults(
            holder.getView2(R.id.banner_img), advIdeaRespList[0].url,
            bannerOptions
        )
    }
}
