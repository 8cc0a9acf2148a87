/*
 * Shows one goods search result as a card with a cover image, a keyword-highlighted title and a
 * price. The init block inflates the layout into this ConstraintLayout and caches its child views,
 * so setData can run any number of times afterwards. A null item hides the card. Only a non-null
 * item is shown, priced and passed to ExposureTracker.
 */
package com.solrino.collect.search.correlation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.StringResUtil
import com.solrino.collect.R
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.ExposureTracker
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.view.SpannableUtils
import com.solrino.unitydata.DataGoodsProductResp

class SearchCorrelationGoodCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Set by bindViews. The field is nullable, so if an id is missing from the layout, later
     * updates through the safe calls do nothing.
     */
    private var imageCover: ShapeableImageView? = null
    private var titleView: AppCompatTextView? = null
    private var priceView: AppCompatTextView? = null

    init {
        // attachToRoot is true, so the layout's children become direct children of this view and
        // findViewById in bindViews can reach them.
        LayoutInflater.from(context)
            .inflate(R.layout.view_search_correlation_layout_goods_card, this, true)

        setPadding(0, DimenUtils.dpToPxInt(12), 0, DimenUtils.dpToPxInt(12))

        bindViews()
    }

    private fun bindViews() {
        imageCover = findViewById(R.id.img_cover)
        titleView = findViewById(R.id.tv_title)
        priceView = findViewById(R.id.tv_price)
    }

    fun setData(resp: DataGoodsProductResp?, keyword: String?) {
        if (resp == null) {
            ViewUtils.hide(this)
            return
        }
        ViewUtils.show(this)

        UxinImageLoader.getInstance().displayWithSize(
            imageCover,
            resp.goodsCover,
            R.drawable.bg_placeholder_64_64,
            54, 54,
        )

        titleView?.text = SpannableUtils.highlightByFlag(
            resp.goodsName,
            keyword,
            UserTypeChecker.instance.isCurrentCode14()
        )

        if (resp.isSeckillGoods) {
            // A missing seckill_info falls back to 0.0, so the card then shows a zero price rather
            // than goodsPrice.
            val seckillPrice: Double = resp.seckill_info?.seckill_price ?: 0.0
            priceView?.text = StringResUtil.format(
                context.getString(R.string.group_product_price),
                context.getString(R.string.person_currency_unit),
                seckillPrice / 100,
            )
        } else {
            // Dividing by 100.0 keeps the result fractional even if goodsPrice is an integer: 1999
            // becomes 19.99, where integer division would give 19.
            priceView?.text = StringResUtil.format(
                context.getString(R.string.group_product_price),
                context.getString(R.string.person_currency_unit),
                resp.goodsPrice / 100.0,
            )
        }

        ExposureTracker.track(resp, priceView)
    }
}
