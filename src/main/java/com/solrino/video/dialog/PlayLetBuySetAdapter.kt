/*
 * Shows the buyable episode bundles as a single-choice list and reports the chosen bundle to one
 * listener. setItems replaces the list and resets the choice to the first row. Binding then
 * reports that first row. A row click moves the choice, redraws the old and new rows, and reports
 * the new one. One index, selectedPosition, holds the choice for all rows.
 */
package com.solrino.video.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.video.R
import com.solrino.video.network.data.DataPlayLetBuyBean

class PlayLetBuySetAdapter(context: Context?) :
    RecyclerView.Adapter<PlayLetBuySetAdapter.SetViewHolder>() {
    interface OnItemSelectedListener {
        /**
         * for set select callback with selected data
         *
         * @param item     selected data
         * @param position position
         */
        fun onItemSelected(item: DataPlayLetBuyBean?, position: Int)
    }

    /**
     * Starts as an empty list, so getItemCount returns 0 until setItems supplies data.
     */
    private var items: MutableList<DataPlayLetBuyBean>? = ArrayList()
    /**
     * Index of the highlighted row. Every bind compares its own position against it to set the
     * selected state.
     */
    private var selectedPosition: Int = 0
    private var itemListener: OnItemSelectedListener? = null
    private var inflater: LayoutInflater? = null
    private var context: Context? = null


    /**
     * 构造方法
     */
    init {
        this.context = context
        inflater = LayoutInflater.from(context)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetViewHolder {
        val view = inflater!!.inflate(R.layout.video_item_buy_play_let_set, parent, false)
        val holder = SetViewHolder(view)
        // The holder's position is read when the click happens, not when the holder is created, so
        // the choice follows rows that were moved or rebound.
        holder.itemView.setOnClickListener { v ->
            val preSelectPosition =
                selectedPosition
            selectedPosition = holder.getAdapterPosition()
            // Both rows are redrawn so the old one loses its selected state and the new one gains
            // it. For example, moving from 0 to 2 refreshes only rows 0 and 2.
            notifyItemChanged(preSelectPosition)
            notifyItemChanged(selectedPosition)
            if (itemListener != null) {
                itemListener!!.onItemSelected(items?.get(selectedPosition), selectedPosition)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: SetViewHolder, position: Int) {

        // While the choice is still the first row, every bind of any row reports items[0] to the
        // listener again. This gives the host an initial selection without a click, and it stops
        // once another row is picked.
        if (selectedPosition == DEFAULT_POSITION && itemListener != null) {
            itemListener!!.onItemSelected(items?.get(selectedPosition), selectedPosition)
        }
        holder.selectorView.setSelected(position == selectedPosition)
        holder.tagView.setSelected(position == selectedPosition)
        val itemBean: DataPlayLetBuyBean? = items?.get(position)
        // A null row keeps the selector state set above but skips the text fields.
        if (itemBean == null) {
            return
        }
        holder.tagView.setText(itemBean.getIconText())
        // The tag is hidden when the icon text is empty and shown otherwise.
        holder.tagView.setVisibility(if (itemBean.getIconText().isEmpty()) View.GONE else View.VISIBLE)
        // The price is formatted by NumberFormatUtil and then placed into the video_balance
        // string.
        holder.discountPriceView.text =
            ( String.format(ResourceUtils.getString(R.string.video_balance), NumberFormatUtil.formatNumber(
                itemBean.getPrice()
            ) ))

    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: MutableList<DataPlayLetBuyBean>?) {
        // A null list is ignored, so the current rows and selection stay as they are.
        if (items == null) {
            return
        }
        // The choice is reset before the redraw, so the bind-time report above fires for the first
        // row of the new list.
        selectedPosition = DEFAULT_POSITION
        this.items = items
        this.notifyDataSetChanged()
    }

    fun getItemListener(): OnItemSelectedListener? {
        return itemListener
    }

    fun setItemListener(itemListener: OnItemSelectedListener?) {
        this.itemListener = itemListener
    }

    /**
     * for item view holder
     */
    inner class SetViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tagView: AppCompatTextView
        var selectorView: AppCompatImageView
        var discountPriceView: AppCompatTextView
        var originalPriceView: AppCompatTextView

        /**
         * 构造方法
         *
         * @param itemView itemView
         */
        init {
            tagView = itemView.findViewById(R.id.tv_tag_buy_set)
            selectorView = itemView.findViewById(R.id.bg_selector_buy_set)
            discountPriceView =
                itemView.findViewById(R.id.tv_discount_price_buy_set)
            originalPriceView =
                itemView.findViewById(R.id.tv_original_price_buy_set)
        }
    }

    companion object {
        /**
         * Index of the first row. It is also the value that turns on the bind-time report in
         * onBindViewHolder.
         */
        const val DEFAULT_POSITION = 0
    }
}
