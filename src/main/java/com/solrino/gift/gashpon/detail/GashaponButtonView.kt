/*
 * Builds a horizontal row of draw buttons, one for each combo entry, each showing its draw count
 * and total cost. setDataAndCreateItem clears the row and rebuilds it from the list, so calling it
 * again with a new price or list replaces the old buttons. The last entry is highlighted with its
 * own background, light text and a bean icon before its price. Clicks pass through a debounced
 * listener to the ItemClickListener set by setClickListener.
 */
package com.solrino.gift.gashpon.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.data.gift.DataComboInfo
import com.solrino.giftmodule.R
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener

/**
 * 抽卡类别按钮
 */
class GashaponButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This stays null until setClickListener is called, and taps before that do nothing.
     */
    private var clickListener: ItemClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    companion object {
        private const val TAG = "GashaponButtonView"
    }

    fun setClickListener(listener: ItemClickListener) {
        this.clickListener = listener
    }

    fun setDataAndCreateItem(price: Long, data: List<DataComboInfo>?) {
        this.removeAllViews()
        // A null list leaves the row empty after the clear.
        data?.forEachIndexed { index, datum ->
            val inflate =
                LayoutInflater.from(context).inflate(R.layout.gift_gashapon_buttom_view, null)
            // MATCH_PARENT width with weight 1 on every item makes the buttons share the row width
            // equally. Each button is 44dp tall with 6dp margins on both sides.
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(44))
            layoutParams.marginEnd = DisplayUtils.dpToPxInt(6)
            layoutParams.marginStart = DisplayUtils.dpToPxInt(6)
            layoutParams.weight = 1f
            val number = datum.number
            val tvGashaponChance = inflate?.findViewById<TextView>(R.id.tv_gashapon_num)
            tvGashaponChance?.text =
                StringResUtil.getString(
                    R.string.gift_gashapon_take_number,
                    datum.number
                )
            val tvPrice =
                inflate?.findViewById<TextView>(R.id.tv_gashapon_price)
            // The shown cost is the draw count times the unit price. For example, number 10 at
            // price 20 displays the formatted value of 200.
            tvPrice?.text = NumberFormatUtil.formatNumber(number * price)
            // Only the final entry gets the highlight styling.
            if (index == data.size - 1) {
                val drawable =
                    resources.getDrawable(R.drawable.gift_gashapon_white_bean)
                // Bounds must be set by hand because setCompoundDrawables uses the drawable's
                // current bounds as they are.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvGashaponChance?.setTextColor(resources.getColor(R.color.color_F2F2F3))
                tvPrice?.setTextColor(resources.getColor(R.color.color_F2F2F3))
                tvPrice?.setCompoundDrawables(drawable, null, null, null)
                tvPrice?.compoundDrawablePadding = DisplayUtils.dpToPx(3)
                inflate?.setBackgroundResource(R.drawable.rect_ff8383_c9)
            }
            inflate?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // The listener receives the entry's draw count, not its index. A button for 10
                    // draws calls onItemClick(10).
                    clickListener?.onItemClick(number)
                }
            })
            this.addView(inflate, layoutParams)
        }
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
