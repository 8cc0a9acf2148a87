/*
 * Renders a goods card for a feed item: setData decides whether the card is shown, picks a big or
 * small layout, inflates it into this view and fills the cover, title and either a price or a
 * goods count. The layout is rebuilt on every setData call, and the child view fields only point
 * at the current layout after inflateLayout has run.
 */
package com.solrino.video.blackplayer.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.StringResUtil
import com.solrino.unitydata.DataGoodsProductResp
import com.solrino.video.R

class BlackFeedGoodsCardView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attr, defStyleAttr) {
    /**
     * Set by inflateLayout and null until a setData call reaches it, which is why every use goes
     * through a safe call.
     */
    private var coverImage: ImageView? = null
    private var titleText: TextView? = null
    private var priceText: TextView? = null
    private var countText: TextView? = null

    init {
        setBackgroundResource(R.drawable.video_rect_26ffffff_c9)
    }

    /**
     * Adds the chosen layout as children and looks up the four views again; setData clears old
     * children first so these lookups cannot return views from an earlier layout.
     */
    private fun inflateLayout(isBig: Boolean) {
        val id = if (isBig) R.layout.video_layout_black_feed_goods_card_big
        else R.layout.video_layout_black_feed_goods_card_small
        LayoutInflater.from(context).inflate(id, this)
        coverImage = findViewById(R.id.iv_cover)
        titleText = findViewById(R.id.tv_title)
        priceText = findViewById(R.id.tv_price)
        countText = findViewById(R.id.tv_count)
    }

    /**
     * @param type card type
     * @param isAutoPlay 是否自动播放，并且仅一个商品时后使用大卡片
     */
    fun setData(type: Int, list: List<DataGoodsProductResp?>?, isAutoPlay: Boolean) {
        // Cleared before any check, so a card hidden for unsupported data keeps no stale children.
        removeAllViews()
        if (type != 118 || list.isNullOrEmpty() || list[0] == null) {
            visibility = GONE
            return
        }
        visibility = View.VISIBLE
        val data = list[0] ?: return
        // Big only with autoplay and exactly one item; for example, autoplay with two items still
        // gets the small layout.
        val isBig = isAutoPlay && list.size == 1
        inflateLayout(isBig)
        priceText?.visibility = GONE
        countText?.visibility = GONE
        val size =
            (if (isBig) BIG_SIZE else SMALL_SIZE)
        UxinImageLoader.getInstance().displayWithOptions(
            coverImage, data.goodsCover,
            ImageLoadOptions.create()
                .setResizeSizeDp(size, size)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_64_64)
        )
        titleText?.text = data.goodsName
        // Since isBig already implies one item, a single item shows its price and several items
        // show a count instead; for example, three items show a count of 3.
        if (isBig || list.size == 1) {
            priceText?.visibility = VISIBLE
            val price = data.goodsPrice / 100
            priceText?.text = StringResUtil.format(
                context.getString(R.string.group_product_price),
                context.getString(R.string.person_currency_unit), price.toDouble()
            )
        } else {
            countText?.visibility = VISIBLE
            countText?.text = context.getString(R.string.video_black_feed_card_goods_count, list.size)
        }
    }

    companion object {
        private const val BIG_SIZE = 36
        private const val SMALL_SIZE = 28
    }
}
