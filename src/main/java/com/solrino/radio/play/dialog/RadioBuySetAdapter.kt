/*
 * Backs a RecyclerView of purchasable set options in which a single row is marked as selected.
 * updateData swaps in a new list and pricing flags and resets the selection to the first row.
 * onBindViewHolder renders tag and price text according to those flags. The click listener
 * installed in onCreateViewHolder moves the selection, rebinds the old and new rows and reports
 * the choice to listener. selectedPosition is shared by binding, clicks and selectedSet, and
 * listener must be set before the first bind to receive the initial report.
 */
package com.solrino.radio.play.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.NumberFormatUtil.formatAmount
import com.solrino.base.utils.NumberFormatUtil.formatPrice
import com.solrino.base.utils.ResourceUtils.getString
import com.solrino.radio.R
import com.solrino.radio.network.data.DataRadioDramaSetBuyResp

class RadioBuySetAdapter(private var context: Context?) :
    RecyclerView.Adapter<RadioBuySetAdapter.BuySetViewHolder>() {

    companion object {
        const val INITIAL_POSITION = 0
    }

    var listener: OnSetSelectedListener? = null

    // 当前选中的位置
    private var selectedPosition = INITIAL_POSITION
    private var setList: List<DataRadioDramaSetBuyResp>? = ArrayList()
    private var inflater: LayoutInflater
    private var showPricing = false
    private var isVipUser = false

    /**
     * Returns the row at selectedPosition, which updateData resets to the first row for every new
     * list.
     */
    val selectedSet: DataRadioDramaSetBuyResp?
        get() = setList?.get(selectedPosition)

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun getItemCount(): Int = setList?.size ?: 0

    override fun onBindViewHolder(holder: BuySetViewHolder, position: Int) {
        // 选中第一项时，回调当前选中项
        if (selectedPosition == INITIAL_POSITION) {
            // While the selection is still on the first row, every bind of any row reports the
            // first item to the listener, which is how the default choice reaches the caller
            // without a click; once the user picks another row these reports stop.
            listener?.onSetSelected(setList?.get(selectedPosition), selectedPosition)
        }
        // Both views take the same selected flag so the background and tag switch together; after
        // a tap on row 2, only row 2 is marked.
        holder.backgroundView.isSelected = position == selectedPosition
        holder.tagView.isSelected = position == selectedPosition
        setList?.get(position)?.let {
            holder.tagView.text = it.iconText
            holder.tagView.visibility = if (it.iconText.isNotEmpty()) View.VISIBLE else View.GONE
            if (showPricing) {
                holder.originalPriceView.visibility = View.VISIBLE
                // In pricing mode the two fields swap roles by user type: a VIP sees price under
                // the VIP label and memberPrice as the main amount, while other users see
                // memberPrice under the common label and price as the main amount.
                if (isVipUser) {
                    holder.originalPriceView.text =
                            String.format(getString(R.string.radio_buy_set_vip_user_price), formatPrice(it.price))
                    holder.discountPriceView.text =
                            String.format(getString(R.string.radio_balance), formatPrice(it.memberPrice))
                } else {
                    holder.originalPriceView.text =
                            String.format(getString(R.string.radio_buy_set_common_user_price), formatPrice(it.memberPrice))
                    holder.discountPriceView.text =
                            String.format(getString(R.string.radio_balance), formatPrice(it.price))
                }
            } else {
                // Without pricing, the secondary line carries promotionText when it is present and
                // is cleared and hidden otherwise, so a recycled row never keeps an older
                // promotion.
                if (!TextUtils.isEmpty(it.promotionText)) {
                    holder.originalPriceView.text = it.promotionText
                    holder.originalPriceView.visibility = View.VISIBLE
                } else {
                    holder.originalPriceView.text = ""
                    holder.originalPriceView.visibility = View.GONE
                }
                // This branch formats price with formatAmount, while the pricing branch uses
                // formatPrice.
                holder.discountPriceView.text =
                        String.format(getString(R.string.radio_balance), formatAmount(it.price))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuySetViewHolder {
        val itemView = inflater.inflate(R.layout.radio_item_buy_radio_set, parent, false)
        val holder = BuySetViewHolder(itemView)
        itemView.setOnClickListener {
            // Keeping the old index lets both the previously and newly selected rows rebind, so
            // the highlight moves instead of appearing twice.
            val lastSelect = selectedPosition
            selectedPosition = holder.adapterPosition
            // 更新
            notifyItemChanged(lastSelect)
            notifyItemChanged(selectedPosition)

            listener?.onSetSelected(setList?.get(selectedPosition), selectedPosition)
        }
        return holder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<DataRadioDramaSetBuyResp>?, showPricing: Boolean? = false, isVipUser: Boolean? = false) {
        // A null list is ignored entirely, leaving the current rows, flags and selection
        // untouched.
        if (null == list) {
            return
        }
        // The selection returns to the first row, which also restarts the per-bind report in
        // onBindViewHolder.
        selectedPosition = INITIAL_POSITION
        setList = list
        // Null flags count as false.
        this.showPricing = showPricing?:false
        this.isVipUser = isVipUser?:false
        notifyDataSetChanged()
    }

    inner class BuySetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tagView: AppCompatTextView
        var backgroundView: AppCompatImageView
        var discountPriceView: AppCompatTextView
        var originalPriceView: AppCompatTextView

        init {
            tagView = itemView.findViewById(R.id.tv_tag_buy_set)
            backgroundView = itemView.findViewById(R.id.bg_selector_buy_set)
            discountPriceView = itemView.findViewById(R.id.tv_discount_price_buy_set)
            originalPriceView = itemView.findViewById(R.id.tv_original_price_buy_set)
        }
    }

    interface OnSetSelectedListener {
        fun onSetSelected(resp: DataRadioDramaSetBuyResp?, position: Int)
    }
}
