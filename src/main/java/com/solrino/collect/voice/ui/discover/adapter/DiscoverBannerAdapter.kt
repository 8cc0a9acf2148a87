/*
 * Displays advertisement banners and handles taps on them. bindView picks an image URL and loads
 * it at a fixed requested size with a placeholder. A tap reaches the public onBannerClick, which
 * ignores null items and passes the rest to the private overload. That overload records an
 * analytics event first, then opens the encoded link unless the banner is display-only.
 */
package com.solrino.collect.voice.ui.discover.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.data.adv.DataAdv
import com.solrino.ui.banner.BannerAdapter
import com.solrino.ui.banner.BannerClickListener

class DiscoverBannerAdapter(context: Context?) : BannerAdapter<DataAdv>(context),
    BannerClickListener<DataAdv> {

    override fun getItemLayoutId(viewType: Int): Int {
        // Registers this adapter as its own click listener each time a layout is requested, so
        // clicks reach onBannerClick once any item is created.
        setOnBannerClickListener(this)
        return R.layout.voice_discover_item_banner_c25
    }

    /**
     * The width and height requested from displayWithSize for every banner; nothing in this class
     * changes them.
     */
    private var bannerWidth = 351
    private var bannerHeight = 180

    override fun bindView(holder: BaseViewHolder?, realPosition: Int, position: Int, data: DataAdv?) {
        data ?: return

        holder?.apply {
            val imageView = holder.getView<ImageView>(R.id.banner_img)

            // Example: if largePic is null or "" and picUrl is set, picUrl is used; any non-empty
            // largePic wins.
            val imgUrl = if (!data.largePic.isNullOrEmpty()) data.largePic else data.picUrl

            UxinImageLoader.getInstance().displayWithSize(imageView, imgUrl,
                R.drawable.bg_placeholder_375_212,bannerWidth, bannerHeight)
        }
    }

    override fun onBannerClick(view: View?, position: Int, adv: DataAdv?) {
        adv ?: return
        onBannerClick(adv, position)
    }


    private fun onBannerClick(adv: DataAdv, position: Int) {

        // Tracking runs before the link checks, so taps on banners with no link, or with linkType
        // 6, are still counted.
        trackBannerClick(adv.id, position)

        val encodeLink = adv.encodelink
        if (encodeLink.isNullOrEmpty()) {
            AppLogger.common(TAG, "banner encodeLink is null bannerID = ${adv.id}")
            return
        }

        // Any other linkType value sends the encoded link to RouteUtils.openLink using the
        // adapter's context.
        if (adv.linkType == 6) { // 纯展示不跳转
            AppLogger.common(TAG, "PURE_DISPLAY adv，id = ${adv.id}")
        }else{
            RouteUtils.openLink(context, encodeLink)
        }

    }

    /**
     * Both arguments default to 0 when omitted and are stored as strings. They are sent as the
     * "mw_banner_click" event with type "1", committed at once.
     */
    fun trackBannerClick(bannerId: Int = 0, location: Int = 0) {
        val extendMap: MutableMap<String, String> = HashMap(2)

        extendMap["banner_id"] = bannerId.toString()
        extendMap["location"] = location.toString()

        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "mw_banner_click")
            .setEventType("1")
            .setExtraParams(extendMap)
            .commit()

    }

    companion object {
        private const val TAG = "DiscoverBannerAdapter"
    }
}
