/*
 * Shows one row per collectible gift in a recycler list. The adapter inflates the row layout and
 * wraps it in a holder, and the holder fills in the title, progress status, banner, icon and an
 * optional number badge from the gift data. Each holder finds its views, applies a typeface and
 * computes the banner size once, when it is created, so every later bind reuses them. Image
 * options are built on the first bind and kept for the holder's life. Binding runs from
 * bindItemClick after the base class handling, and only for holders of the row type.
 */
package com.solrino.person.prinolia.colection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.person.network.data.DataGiftsCollectionTabGood
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.view.TextViewVertical
import router.UxRouter

class GiftsCollectionTabAdapter : BaseRecyclerAdapter<DataGiftsCollectionTabGood>() {
    /**
     * Runs the base click binding first, then binds the item found at position. A null item or a
     * holder of another type leaves the row untouched.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        if (holder is GiftItemViewHolder) {
            getItem(position)?.apply {
                holder.bind(this) // 绑定数据
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int):
        RecyclerView.ViewHolder {
            // Inflated against parent so the row gets its layout params, but not attached, because
            // RecyclerView attaches rows itself.
            val view = inflater.inflate(R.layout.person_item_gift_collection_tab, parent, false)
            return GiftItemViewHolder(view)
        }

    class GiftItemViewHolder(val view: View) : BaseViewHolder(view) {

        /**
         * Views are stored nullable and every use goes through a safe call, so an id missing from
         * the layout only skips that part of the row.
         */
        private var titleView: TextView? = null
        private var statusView: TextView? = null
        private var bgImage: ImageView? = null
        private var iconImage: ImageView? = null
        private var collectNumView: TextViewVertical? = null
        private var numberContainer: LinearLayout? = null

        /**
         * 收藏房等icon图片尺寸
         */
        private val iconSize = 92

        /**
         * Built on first use by the getters below and then reused for every bind of this holder.
         * The banner options read itemWidth and itemHeight, so they must not be built before
         * initItemSize has run.
         */
        private var bannerOptions: ImageLoadOptions? = null
        private var iconOptions: ImageLoadOptions? = null

        /**
         * Banner target size in pixels, set once from init.
         */
        private var itemWidth = 0
        private var itemHeight = 0

        /**
         * Views are looked up before initFont runs, because the typeface is applied to titleView
         * and collectNumView.
         */
        init {
            titleView = view.findViewById(R.id.tv_title)
            statusView = view.findViewById(R.id.tv_status)
            bgImage = view.findViewById(R.id.img_bg)
            iconImage = view.findViewById(R.id.img_icon)
            collectNumView = view.findViewById(R.id.tv_gift_collect_num)
            numberContainer = view.findViewById(R.id.fl_number)
            initFont()
            initItemSize()
        }

        private fun initItemSize() {
            // The width is the screen width minus 30dp, and the height is 35% of that width. For
            // example, a 1080px screen at density 3 gives 1080 - 90 = 990 wide and (990 *
            // 0.35).toInt() = 346 high.
            itemWidth = DensityUtils.getScreenWidth(itemView.context) -
                    DisplayUtils.dpToPxInt(30)
            itemHeight = (itemWidth * 0.35).toInt()
        }

        private fun getBannerOptions(): ImageLoadOptions? {
            if (bannerOptions == null) {
                // A transparent placeholder and error drawable mean that an empty or failed banner
                // load shows nothing over the row background.
                bannerOptions = ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.color.transparent)
                    .setResizeSizePx(itemWidth, itemHeight)
            }
            return bannerOptions
        }

        private fun getIconOptions(): ImageLoadOptions? {
            if (iconOptions == null) {
                // The icon is resized to an iconSize square given in dp, while the banner size is
                // given in pixels.
                iconOptions = ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.color.transparent)
                    .setResizeSizeDp(iconSize, iconSize)
            }
            return iconOptions
        }

        private fun initFont() {
            // The font comes from a provider looked up by path. When no provider is found, or it
            // returns no typeface, both views keep their default font.
            val service = UxRouter.instance.findProviderByPath("/collect/font") as IFontService?
            if (service != null) {
                val typeface = service.createTypeface(itemView.context, "jiuzhouzhenshu")
                if (typeface != null) {
                    titleView?.typeface = typeface
                    collectNumView?.setTypeface(typeface)
                }
            }
        }

        /**
         * The two cases are chosen by isLightFinish. A finished gift shows the finish text and the
         * light banner, while an unfinished one shows its current/total progress and the dark
         * banner. Both branches set the status and title colors, so a recycled holder never keeps
         * the previous row's colors.
         */
        fun bind(collectionTabGood: DataGiftsCollectionTabGood) {
            // 绑定数据
            titleView?.text = collectionTabGood.goodName
            var url = collectionTabGood.collectBannerDarkBgUrl
            if (collectionTabGood.isLightFinish()) {
                statusView?.text = ResourceUtils.getString(R.string.person_collection_finish)
                url = collectionTabGood.collectBannerLightBgUrl
                statusView?.setTextColor(ResourceUtils.getColor(R.color.color_FFE8D0))
                titleView?.setTextColor(ResourceUtils.getColor(R.color.color_FFE8D0))
            } else {
                // The progress string is filled with current then total, for example 3 and 10 for
                // a gift with three of ten lit.
                statusView?.text = String.format(
                    ResourceUtils.getString(R.string.person_collection_progress),
                    collectionTabGood.currentLightProgress,
                    collectionTabGood.totalLightProgress
                )
                statusView?.setTextColor(ResourceUtils.getColor(R.color.color_B3FFFFFF))
                titleView?.setTextColor(ResourceUtils.getColor(R.color.color_B3FFFFFF))
            }

            UxinImageLoader.getInstance()
                .displayWithOptions(bgImage, url, getBannerOptions())
            UxinImageLoader.getInstance()
                .displayWithOptions(iconImage, collectionTabGood.coverPic, getIconOptions())
            // Without a number the badge is set to GONE, so it takes no space. With a number, its
            // background is picked by isSpecialStyleOn on every bind.
            if (collectionTabGood.isShowNumber()) {
                numberContainer?.visibility = View.VISIBLE
                collectNumView?.setText(collectionTabGood.number)
                numberContainer?.setBackgroundResource(
                    if (collectionTabGood.isSpecialStyleOn())
                        R.drawable.person_bg_collect_num_special else R.drawable.person_bg_collect_num
                )
            } else {
                numberContainer?.visibility = View.GONE
            }
        }
    }
}
