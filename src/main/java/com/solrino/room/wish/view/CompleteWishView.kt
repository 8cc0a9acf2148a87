/*
 * Renders a fulfilled wish card from the state returned by getState(). refreshContent is the entry
 * point: for non-visitors it shows the divider and a gift icon row filled from the state's icon
 * URLs, then it builds the text line. With no top avatar URL the text is built at once; otherwise
 * it is built after the avatar is prefetched as a 14dp bitmap. setFinishContent composes the text
 * with SpanUtils and puts in the avatar image when there is one. Both image callbacks check the
 * state's avatar URL again, so a late result for an older state is dropped.
 */
package com.solrino.room.wish.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.ImageUtil
import com.solrino.common.utils.SpanUtils
import com.solrino.room.R
import com.solrino.sharedbox.utils.DisplayUtils

class CompleteWishView(context: Context?) : BaseWishContentView(context) {
    private var contentText: TextView? = null
    private var giftContainer: LinearLayout? = null
    private var dividerLine: View? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.live_item_view_wish_complete, this, true)
        contentText = findViewById(R.id.tv_content)
        giftContainer = findViewById(R.id.layout_gift_container)
        dividerLine = findViewById(R.id.line)
    }

    /**
     * 显示礼物图标
     */
    private fun showGiftIcons() {
        val state = getState()
        // Cleared first so repeated refreshes don't stack duplicate icons, and so icons from an
        // earlier refresh don't stay when the state or its icon list is missing.
        giftContainer?.removeAllViews()
        if (state == null || state.iconUrls == null || context == null) {
            return
        }

        // Each icon goes in at its list index, and only icons after the first get a 1dp start
        // margin, so three URLs take 18+1+18+1+18 = 56dp.
        for ((index, iconUrl) in state.iconUrls.withIndex()) {
            // Each icon gets its own 18dp square params instance.
            val layoutParams = LinearLayout.LayoutParams(DisplayUtils.dpToPxInt(18), DisplayUtils.dpToPxInt(18))
            if (index > 0) {
                layoutParams.marginStart = DisplayUtils.dpToPxInt(1)
            }
            giftContainer?.addView(createGiftIcon(context, iconUrl), index, layoutParams)
        }
    }

    /**
     * An empty URL shows the fallback drawable directly and skips the loader. Otherwise the same
     * drawable is the placeholder and error image while the 18dp load runs.
     */
    private fun createGiftIcon(context: Context, iconUrl: String): View {
        val imageView = ImageView(context)
        if (TextUtils.isEmpty(iconUrl)) {
            imageView.setImageResource(R.drawable.rank_li_icon_regift_n)
        } else {
            UxinImageLoader.getInstance().displayWithOptions(
                imageView,
                iconUrl,
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.rank_li_icon_regift_n).setResizeSizeDp(18, 18)
            )
        }
        return imageView
    }

    /**
     * Four cases: a visitor with a bitmap gets the fulfilled-host text, a 4dp space, the avatar, a
     * 1.5dp space and the gatherer label. A visitor without a bitmap gets only the host text. A
     * non-visitor with a bitmap gets the space, avatar and label with no host text. A non-visitor
     * without a bitmap gets the fulfilled-user text.
     */
    private fun setFinishContent(bitmap: Bitmap?) {
        val state = getState() ?: return

        val spanUtils: SpanUtils = SpanUtils()
        if (state.isVisitor) {
            spanUtils.append(ResourceUtils.getString(R.string.live_wishlist_fulfilled_host))
        }
        if (bitmap != null) {
            if (state.isVisitor) {
                spanUtils.setVerticalAlign(2)
            }
            val size = DensityUtils.dip2px(getContext(), 14f)
            // The bitmap is scaled again to a 14dp square in pixels, the same size the prefetch in
            // refreshContent asks for.
            val bkBitmap = ImageUtil.scaleBitmap(bitmap, size, size)
            spanUtils.appendSpace(DisplayUtils.dpToPxInt(4))
                .appendImage(bkBitmap, 2)
                .appendSpace(DisplayUtils.dpToPxCached(1.5f))
                .append(ResourceUtils.getString(R.string.live_top_one_wish_gatherer)).setVerticalAlign(2)
        } else {
            if (!state.isVisitor) {
                spanUtils.append(ResourceUtils.getString(R.string.live_wishlist_fulfilled_user))
            }
        }
        contentText?.text = spanUtils.create()
    }


    override fun refreshContent() {
        val state = getState() ?: return
        if (state.isVisitor) {
            giftContainer?.visibility = View.GONE
            dividerLine?.visibility = View.GONE
        } else {
            giftContainer?.visibility = View.VISIBLE
            dividerLine?.visibility = View.VISIBLE
            showGiftIcons()
        }
        if (TextUtils.isEmpty(state.topAvatarUrl)) {
            setFinishContent(null)
        } else {
            // avatarUrl is kept so each callback can compare it with the current state. If the
            // state's URL has changed since the load started, the result is ignored and does not
            // overwrite newer text.
            val avatarUrl = state.topAvatarUrl
            UxinImageLoader.getInstance().prefetchUrl(
                context, avatarUrl, ImageLoadOptions()
                    .setCornerRadiusDp(7)
                    .setResizeSizeDp(14, 14)
                    .enableBitmapResult()
                    .setListener(object : ImageLoadListener<Bitmap>() {
                        override fun onLoadFailed(e: Exception?): Boolean {
                            if (getState()?.topAvatarUrl == avatarUrl) {
                                setFinishContent(null)
                            }
                            return super.onLoadFailed(e)
                        }

                        override fun onResourceReady(bitmap: Bitmap): Boolean {
                            if (getState()?.topAvatarUrl == avatarUrl) {
                                setFinishContent(bitmap)
                            }
                            return super.onResourceReady(bitmap)
                        }
                    })
            )
        }
    }
}
