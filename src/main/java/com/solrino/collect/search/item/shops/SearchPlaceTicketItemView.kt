/*
 * Shows one ticket-style goods item: a type label, a formatted price and the item name, in a
 * horizontal row. setData stores the item and builds the price text, with the first character and
 * the last three characters set at 12sp. onClick is a public listener that this view does not
 * register itself. Once a caller attaches it, it opens app_scheme_url or scheme, depending on
 * isCurrentCode11.
 */
package com.solrino.collect.search.item.shops

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ui.click.DebouncedClickListener
import com.solrino.base.utils.StringResUtil
import com.solrino.collect.R
import com.solrino.common.utils.RouteUtils
import com.solrino.data.poi.DataPoiActivityGoods
import com.solrino.sharedbox.utils.UserTypeChecker
import skin.support.widget.SkinCompatLinearLayout

class SearchPlaceTicketItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : SkinCompatLinearLayout(context, attrs, defStyleAttr) {

    var tvTicketType: AppCompatTextView? = null //券类
    var tvPrice: TextView? = null //价格
    var tvName: AppCompatTextView? = null //商品名

    var itemData: DataPoiActivityGoods? = null


    init {
        orientation = HORIZONTAL
        this.gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context)
            .inflate(R.layout.search_layout_place_ticket_item, this, true)
        findViews()
    }

    fun findViews() {
        tvTicketType = findViewById(R.id.tv_ticket_type)
        tvPrice = findViewById(R.id.price_view)
        tvName = findViewById(R.id.tv_name)
    }

    fun setData(data: DataPoiActivityGoods) {
        this.itemData = data
        //设置商品价格
        val keyGroupProductPrice = context.getString(R.string.group_product_price)
        val personCurrencyUnit = context.getString(R.string.person_currency_unit)
        val priceStr =
            StringResUtil.formatPrice(keyGroupProductPrice, personCurrencyUnit, data.price?.toDouble())
        // Both spans are 12sp, because the dip flag is true. For a 7-character string, index 0 and
        // indexes 4 to 6 get 12sp, and the middle keeps the TextView's own size.
        val builder = SpannableStringBuilder.valueOf(priceStr)
        // 首字符字号
        builder.setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 末尾三个字符字号
        builder.setSpan(
            AbsoluteSizeSpan(12, true),
            builder.length - 3,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvPrice?.text = builder
        //商品名
        tvName?.text = data.name
    }

    /**
     * It does nothing until setData has set itemData. It is a public var, so a caller can attach
     * it or replace it.
     */
    var onClick: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            itemData?.let {
                if (UserTypeChecker.instance
                        .isCurrentCode11()
                ) RouteUtils.openUrl(context, it.app_scheme_url) else RouteUtils.openUrl(
                    context,
                    it.scheme
                )
            }
        }
    }
}
