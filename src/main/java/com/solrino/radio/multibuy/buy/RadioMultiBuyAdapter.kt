/*
 * Backs a RecyclerView of preset count choices plus a custom-count entry, drawing one position as
 * selected. Items marked isCustom use their own layout and holder, and each view type's width
 * comes from the constructor. Binding happens in bindItemClick: it marks the selected row, makes
 * its text bold, and shows either the count or, for a custom item without a count, a placeholder
 * label. Taps go to onItemSelected. The adapter never changes selectedPosition on a tap, so the
 * caller updates it through setSelectedPosition or setItems.
 */
package com.solrino.radio.multibuy.buy

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.ResourceUtils
import com.solrino.radio.R
import ui.click.DebouncedClickListener

class RadioMultiBuyAdapter(
    private val context: Context?,
    private val countItemWidth: Int,
    private val customItemWidth: Int
) : BaseRecyclerAdapter<RadioMultiBuyItem>() {

    /**
     * Index into the current list; the default of 0 selects the first item.
     */
    private var selectedPosition = 0
    var onItemSelected: ((Int, RadioMultiBuyItem?) -> Unit)? = null

    override fun getItemType2(position: Int): Int {
        val item = getItem(position)
        // A null item falls back to the count layout.
        return if (item?.isCustom == true) {
            VIEW_TYPE_CUSTOM
        } else {
            VIEW_TYPE_COUNT
        }
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)

        val data = getItem(position) ?: return
        if (holder is BaseViewHolder) {
            val countBuy = holder.getView2<TextView>(R.id.tv_multi_buy_count)
            // Selection is compared by adapter position, so it must match the list index the
            // caller passed in.
            val isSelected = position == selectedPosition
            if (holder is CustomViewHolder) {
                val ivArrow = holder.getView2<ImageView>(R.id.iv_multi_buy_arrow)
                holder.itemView.isSelected = isSelected
                countBuy?.isSelected = isSelected
                ivArrow?.isSelected = isSelected

                // A custom item with a count, e.g. 50, shows it through the count format; at 0 or
                // below it shows the custom label.
                if (data.count > 0) {
                    countBuy?.text = String.format(ResourceUtils.getString(R.string.radio_multi_buy_count), data.count)
                } else {
                    countBuy?.text = ResourceUtils.getString(R.string.radio_multi_buy_custom)
                }
            } else {
                holder.itemView.isSelected = isSelected
                countBuy?.isSelected = isSelected

                countBuy?.text = String.format(ResourceUtils.getString(R.string.radio_multi_buy_count), data.count)
            }

            if (isSelected) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
            // Selected text is bold and all other text normal, so a recycled view does not keep
            // stale styling.
            countBuy?.typeface = if (isSelected) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = if (viewType == VIEW_TYPE_CUSTOM) {
            val view = LayoutInflater.from(context).inflate(R.layout.radio_item_multi_buy_custom, parent, false)
            // Sets a fixed width for each view type, replacing the width from the inflated layout.
            view.layoutParams.width = customItemWidth
            CustomViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.radio_item_multi_buy_count, parent, false)
            view.layoutParams.width = countItemWidth
            CountViewHolder(view)
        }

        viewHolder.itemView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Read at click time so the position is still correct after items have moved.
                val pos = viewHolder.adapterPosition
                val data = getItem(pos)
                // A second tap on the selected count item is ignored; the custom item always reports
                if ((pos == selectedPosition && data?.isCustom == false)) {
                    return
                }
                // A null item still reaches the callback, because data?.isCustom == false is false
                // for it.
                onItemSelected?.invoke(pos, data)
            }
        })

        return viewHolder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(selected: Int, list: List<RadioMultiBuyItem>) {
        // The selection is set before the list so that the rebind done by setItems already uses
        // it.
        selectedPosition = selected
        setItems(list)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every item so that both the old and the new selected entry are redrawn.
        notifyDataSetChanged()
    }

    inner class CountViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class CustomViewHolder(itemView: View) : BaseViewHolder(itemView)

    companion object {
        private const val VIEW_TYPE_COUNT: Int = 0
        private const val VIEW_TYPE_CUSTOM: Int = 1
    }
}
