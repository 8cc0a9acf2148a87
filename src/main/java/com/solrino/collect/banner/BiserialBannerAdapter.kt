/*
 * Binds banner pages in which each page carries a left and a right ad image. Click listeners are
 * set once per view holder in onCreateViewHolder and look up the ad only when a click happens, so
 * a recycled holder acts on the item it currently shows. A click goes through handleItemClick,
 * which opens the ad's link and records analytics, and is then passed on to itemClickListener.
 * bindView only loads images, and clickTrackingEnabled turns off the analytics part of a click.
 */
package com.solrino.collect.banner

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import callback.Callback2
import ui.click.DebouncedClickListener
import uxa.UxaPageProvider
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.common.utils.RouteUtils
import com.solrino.data.adv.DataAdv
import com.solrino.data.adv.DataBiserialAdv
import com.solrino.ui.banner.BannerAdapter
import app.log.AppLogger
import account.ServiceHub
import analytics3.AnalyticsUtil

/**
 * 双栏 banner 适配器.
 * 每项包含左右两个 banner.
 *
 * @param context
 * @param requestPage 页面标识
 */
open class BiserialBannerAdapter(
    context: Context?,
    val requestPage: String?,
) : BannerAdapter<DataBiserialAdv>(context) {
    companion object {
        private const val TAG = "BiserialBannerAdapter"
    }

    /**
     * banner点击事件监听.
     */
    var itemClickListener: Callback2<in Int, in DataAdv, Unit>? = null

    /**
     * When false, trackBannerClick returns at once, so clicks still navigate and still reach
     * itemClickListener but send no analytics events.
     */
    var clickTrackingEnabled = true

    /**
     * Built once on the first image load and shared by every banner: images are resized to 291 x
     * 161 dp and show the same placeholder drawable while loading and on error.
     */
    val imageOptions: ImageLoadOptions by lazy {
        ImageLoadOptions
            .create()
            .setResizeSizeDp(291, 161)
            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_biserial_banner)
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_layout_biserial_banner

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        val view = LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false)
        val holder = BaseViewHolder(view)

        // holder.adapterPosition is read at click time and mapped by getRealPosition to the index
        // passed to getItem. That same index is the position that the analytics and
        // itemClickListener receive. The handler runs only after DebouncedClickListener lets the
        // click through.
        holder.getView<ImageView>(R.id.iv_left_banner)?.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    val adapterPos = getRealPosition(holder.adapterPosition)
                    val item = getItem(adapterPos)
                    handleItemClick(adapterPos, item.leftAdv)
                    itemClickListener?.invoke(adapterPos, item.leftAdv)
                }
            },
        )

        // Works like the left listener, but acts on rightAdv of the same item.
        holder.getView<ImageView>(R.id.iv_right_banner)?.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    val adapterPos = getRealPosition(holder.adapterPosition)
                    val item = getItem(adapterPos)
                    handleItemClick(adapterPos, item.rightAdv)
                    itemClickListener?.invoke(adapterPos, item.rightAdv)
                }
            },
        )

        return holder
    }

    override fun bindView(
        holder: BaseViewHolder?,
        position: Int,
        adapterPosition: Int,
        item: DataBiserialAdv?,
    ) {
        // Both ads must be present. A page missing either side is logged, and no image is loaded
        // for it.
        if (holder == null || item?.leftAdv == null || item.rightAdv == null) {
            AppLogger.common(
                TAG,
                "bindData return , position = $position ,adapterPosition = $adapterPosition ,holder : $holder ,item : $item",
            )
            return
        }
        loadBannerImage(holder.getView<ImageView>(R.id.iv_left_banner), item.leftAdv)
        loadBannerImage(holder.getView<ImageView>(R.id.iv_right_banner), item.rightAdv)
    }

    /**
     * Open so subclasses can change what a click does. The default opens the link first and then
     * records the click, and a null ad does neither.
     */
    open fun handleItemClick(
        position: Int,
        item: DataAdv?,
    ) {
        item ?: return

        handleBannerClick(item)
        trackBannerClick(item, position)
    }

    /**
     * 处理跳转
     */
    private fun handleBannerClick(item: DataAdv?) {
        if (item == null) {
            AppLogger.common(TAG, "click banner item is null")
            return
        }
        // Navigation needs a non-empty encodelink, a linkType other than 6, and a context that
        // implements UxaPageProvider, whose sourcePageId is passed to RouteUtils. Otherwise
        // nothing opens, and only the first two cases are logged.
        val encodeLink = item.encodelink
        if (TextUtils.isEmpty(encodeLink)) {
            AppLogger.common(TAG, "banner encodeLink is null bannerID = ${item.id} requestPage = $requestPage")
            return
        }
        // 6 为纯展示类型，不跳转
        if (item.linkType == 6) {
            AppLogger.common(
                TAG,
                "PURE_DISPLAY adv，id =${item.id} / requestPage = $requestPage",
            )
            return
        } else if (context is UxaPageProvider) {
            RouteUtils.openLink(
                context,
                encodeLink,
                (context as UxaPageProvider).sourcePageId,
            )
        }
    }

    /**
     * 加载图片
     */
    private fun loadBannerImage(
        iv: ImageView?,
        item: DataAdv?,
    ) {
        if (iv == null || item == null) {
            AppLogger.common(TAG, "loadBannerImage return , iv = $iv ,item = $item")
            return
        }
        // largePic is preferred. picUrl is used only when largePic is null or empty; for example,
        // an empty largePic falls back to picUrl.
        val picUrl =
            if (TextUtils.isEmpty(item.largePic)) {
                item.picUrl
            } else {
                item.largePic
            }
        UxinImageLoader.getInstance().displayWithDefaults(iv, picUrl, imageOptions)
    }

    /**
     * banner点击事件统计.
     */
    private fun trackBannerClick(
        item: DataAdv,
        position: Int,
    ) {
        if (!clickTrackingEnabled) {
            return
        }
        // Each tracked click sends three reports in turn. The first is click_index_hot_banner with
        // the banner id as banner_ad, then the platform click_banner event from reportBannerClick,
        // then the same event name to AnalyticsUtil with the id under Um_Key_ADID.
        val builder = HashMap<String, String>(2)
        builder.put("banner_ad", item.id.toString())
        AnalyticsTracker.trackWithParams(
            context,
            "default",
            "click_index_hot_banner",
            "1",
            builder,
            "search",
            AnalyticsTracker.getSourcePageId2(context),
        )
        reportBannerClick(item, position)
        // 友盟统计代码
        val builderMap = HashMap<String, String>(2)
        builderMap.put("Um_Key_ADID", item.id.toString())
        AnalyticsUtil.logEventWithParams(context, "click_index_hot_banner", builderMap)
    }

    /**
     * 平台点击事件.
     */
    private fun reportBannerClick(
        item: DataAdv,
        position: Int,
    ) {
        // location is the page's data index from getRealPosition, not the side, so both banners of
        // one page report the same location.
        val params = HashMap<String, String>(3)
        params.put("banner_id", item.id.toString())
        params.put("banner_type", item.advId.toString())
        // 位置
        params.put("location", position.toString())

        // The common expand service's reportData, when both exist, is merged last. It therefore
        // overwrites banner_id, banner_type or location if it uses the same keys.
        val roomService =
            ServiceHub.getInstance().commonExpandService
        roomService?.reportData?.let { params.putAll(it) }

        val eventName = "click_banner"
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                eventName,
            ).setEventType("1")
            .setPageId(AnalyticsTracker.getPageId(context))
            .setSource("BiserialBannerAdapter")
            .setParams(params)
            .report()
    }
}
