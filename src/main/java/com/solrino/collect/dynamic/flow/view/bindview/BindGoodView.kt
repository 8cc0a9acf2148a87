/*
 * Shows one bound e-commerce product as a row with cover, name and price, and hides itself when no
 * product is given. setData stores the product and its list position, which the debounced click
 * listener reads later. A click first reports the position through clickCallback, then opens
 * either the mall shop page by goods id or the product's schemaUrl, chosen by UserTypeChecker.
 * Views are looked up once at construction, so any replacement layout needs the same view ids.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import chat.JumpServiceLocator
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.StringResUtil
import com.solrino.collect.R
import com.solrino.common.utils.RouteUtils
import com.solrino.sharedbox.utils.ExposureTracker
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.view.SpannableUtils
import com.solrino.unitydata.DataGoodsProductResp
import skin.support.widget.SkinCompatConstraintLayout

/**
 * 电商商品
 */
class BindGoodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @LayoutRes layoutRes: Int? = null
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * List position from the last setData call, handed to clickCallback on each click; it stays 0
     * until setData runs.
     */
    var position = 0
    var clickCallback: Function1<Int, Unit>? = null
    /**
     * Reads product and position at click time, so each click reflects the latest setData call.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            clickCallback?.invoke(position)
            if (UserTypeChecker.instance.isCurrentCode11()) {
                // With no bound product the shop opens with goods id 0.
                JumpServiceLocator.getInstance().mallJumpService.openGoodsShop(
                    product?.goodsId ?: 0L,
                    context
                )
            } else {
                // RouteUtils receives a null URL when no product is bound.
                RouteUtils.openUrl(this@BindGoodView.context, product?.schemaUrl)
            }
        }
    }

    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var checkView: TextView? = null
    private var product: DataGoodsProductResp? = null

    init {
        // A null layoutRes falls back to the default goods layout; a supplied layout missing an id
        // leaves that field null, and its updates in setData are skipped by the safe calls.
        val resId = layoutRes ?: R.layout.dynamic_layout_bind_goods
        LayoutInflater.from(context).inflate(resId, this)
        coverView = findViewById(R.id.iv_bind_cover)
        titleView = findViewById(R.id.tv_bind_title)
        subtitleView = findViewById(R.id.tv_bind_subtitle)
        checkView = findViewById(R.id.iv_bind_check)
        setOnClickListener(clickListener)
    }

    /**
     * A non-empty key is highlighted in the product name. A null resp hides the row and also
     * clears product, so a later click sees no product.
     */
    fun setData(resp: DataGoodsProductResp?, pos: Int, key: String? = null) {
        product = resp
        position = pos
        resp?.let {
            visibility = View.VISIBLE
            // Cover is requested at 44 by 44 with a default placeholder.
            UxinImageLoader.getInstance().displayWithSize(
                coverView, it.goodsCover, R.drawable.base_bg_default_homecover, 44, 44
            )
            if (key.isNullOrEmpty()) {
                titleView?.text = it.goodsName
            } else {
                titleView?.text = SpannableUtils.highlightByFlag(
                    it.goodsName,
                    key,
                    UserTypeChecker.instance.isCurrentCode14()
                )
            }
            // goodsPrice is divided by 100 and then formatted with the currency unit into the
            // price template.
            subtitleView?.text = StringResUtil.format(
                context.getString(R.string.group_product_price), context.getString(R.string.person_currency_unit), it.goodsPrice / 100
            )
            // The bound product and the subtitle view are passed to ExposureTracker after the
            // texts are set.
            ExposureTracker.track(it, subtitleView)
        } ?: kotlin.run {
            visibility = View.GONE
        }
    }
}
