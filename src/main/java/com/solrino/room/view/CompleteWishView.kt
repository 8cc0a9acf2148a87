/*
 * Renders a completed wish row. bindState shows or hides the gift strip depending on the role,
 * rebuilds its icons for viewers, and sets the completion text through setFinishContent. That text
 * is set either at once or after the top gatherer's avatar loads asynchronously. Every step reads
 * the inherited state, so a null state makes them do nothing.
 */
package com.solrino.room.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.imageloader.BitmapLoadListener
import com.solrino.base.utils.BitmapUtils
import com.solrino.base.utils.SpanUtils
import com.solrino.room.R
import com.solrino.utils.ResourceUtil
import com.solrino.yocamediaplayer.utils.KeyboardUtils

@SuppressLint("ViewConstructor")
internal class CompleteWishView(context: Context) : BaseWishContentView(context) {

    private var contentText: TextView? = null
    private var giftContainer: LinearLayout? = null
    private var divider: View? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.live_item_view_wish_complete, this, true)
        contentText = view.findViewById(R.id.tv_content)
        giftContainer = view.findViewById(R.id.layout_gift_container)
        divider = view.findViewById(R.id.line)
    }

    override fun bindState() {
        state?.run {
            // Hosts see neither the gift strip nor its divider, while viewers get both shown and
            // the icons rebuilt on each bind.
            if (isAnchor) {
                giftContainer?.visibility = View.GONE
                divider?.visibility = View.GONE
            } else {
                giftContainer?.visibility = View.VISIBLE
                divider?.visibility = View.VISIBLE
                updateGiftIcons()
            }
            // With no avatar URL the text is set at once. Otherwise it is set only when the load
            // reports back, and until then the text view keeps its earlier content.
            if (TextUtils.isEmpty(topGatherer)) {
                setFinishContent(null)
            } else {
                ImageLoader.getInstance().loadBitmap(context, topGatherer, ImageOptions()
                        .radius(7)
                        .size(14, 14)
                        .asBitmap()
                        .listener(object : BitmapLoadListener<Bitmap>() {

                            // A failed load falls back to the no-avatar wording, so a broken URL
                            // still produces text.
                            override fun onLoadFailed(e: Exception?): Boolean {
                                setFinishContent(null)
                                return super.onLoadFailed(e)
                            }

                            override fun onLoadSuccess(bitmap: Bitmap?): Boolean {
                                setFinishContent(bitmap)
                                return super.onLoadSuccess(bitmap)
                            }
                        }))
            }
        }
    }

    /**
     * The wording depends on role and avatar. A host without an avatar gets only the host string,
     * and a viewer without one gets only the user string. With an avatar, a host gets the host
     * string followed by the avatar and the top-gatherer label, while a viewer gets the avatar and
     * label with no fulfilled string.
     */
    private fun setFinishContent(bitmap: Bitmap?) {
        state?.run {
            val sb = SpanUtils()
            if (isAnchor) {
                sb.a(ResourceUtil.getString(R.string.live_wishlist_fulfilled_host))
            }
            if (bitmap != null) { // 有头像
                if (isAnchor) {
                    sb.h(2)
                }
                // The bitmap is scaled here to a 14dp square in pixels, whatever size the loader
                // returned.
                val iconSize = KeyboardUtils.dp2px(context, 14f)
                val head = BitmapUtils.scale(bitmap, iconSize, iconSize)
                sb
                        .j(DensityUtils2.dpToPx(4))
                        .a(head, 2)
                        .j(DensityUtils2.floatDpToPx(1.5f))
                        .a(ResourceUtil.getString(R.string.live_top_one_wish_gatherer))
                        .h(2)
            } else { // 没有头像
                if (!isAnchor) {
                    sb.a(ResourceUtil.getString(R.string.live_wishlist_fulfilled_user))
                }
            }
            contentText?.text = sb.j()
        }
    }

    private fun updateGiftIcons() {
        state?.let {
            val giftIcons = it.giftIconList
            // A null list leaves the strip as it was, and an empty list just clears it.
            if (giftIcons != null && context != null) {
                val iconWH = DensityUtils2.dpToPx(18)
                val layoutParams = LinearLayout.LayoutParams(iconWH, iconWH)
                // Clearing first stops repeated binds from stacking duplicate icons. Each icon
                // then goes in at its list index with 18dp square params.
                giftContainer?.removeAllViews()
                for (i in giftIcons.indices) {
                    if (i > 0) {
                        layoutParams.marginStart = DensityUtils2.dpToPx(1)
                    }
                    giftContainer?.addView(createIconView(context, giftIcons[i]), i, layoutParams)
                }
            }
        }
    }

    private fun createIconView(context: Context, iconUrl: String?): View {
        val iconView = ImageView(context)
        // An empty or null URL shows the bundled gift drawable directly. Otherwise that drawable
        // serves as the placeholder while the image loads.
        if (TextUtils.isEmpty(iconUrl)) { // 没有图标地址时显示默认礼物图标
            iconView.setImageResource(R.drawable.base_li_icon_regift_n)
        } else { // 加载礼物图标
            ImageLoader.getInstance().displayImage(iconView, iconUrl, ImageOptions.create()
                    .placeholder(R.drawable.base_li_icon_regift_n).size(18, 18))
        }
        return iconView
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Creates the map on first use, then returns a stored view or looks one up and stores it. For
     * example, once id A is cached, a call for id B finds no entry, so B is looked up and stored.
     * A stored null is looked up again on every call.
     */
    fun findViewByIdCached(resId: Int): View? {
        return if (null == viewCache) {
            viewCache = HashMap()
            val view: View? = findViewById(resId)
            viewCache!![resId] = view
            view
        } else {
            val view = viewCache!![resId]
            view ?: run {
                val newView = findViewById<View>(resId)
                viewCache!![resId] = newView
                newView
            }
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
