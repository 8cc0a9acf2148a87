/*
 * Shows a list of DataAboutRadioBaseInfo entries, each as one TextView with an optional leading
 * icon and spacing that depends on isHint. Data comes in through updateItems, which replaces the
 * whole list, or updateNumberByPart, which changes one entry's text; both lead to a rebind through
 * onBindViewHolder. Taps on the text reach the listener from setItemClickListener only for entries
 * marked as hints.
 */
package com.solrino.radio.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.ResourceUtils
import com.solrino.radio.R
import com.solrino.radio.network.data.DataAboutRadioBaseInfo
import com.solrino.sharedbox.utils.DensityUtils

class RadioDramaBaseInfoAdapter : RecyclerView.Adapter<RadioDramaBaseInfoAdapter.ItemViewHolder>() {

    private var itemClickListener: OnItemClickListener? = null
    /**
     * Assigning or editing this list directly triggers no redraw; only updateItems and
     * updateNumberByPart notify the adapter.
     */
    var items: MutableList<DataAboutRadioBaseInfo> = ArrayList()

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, index: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.radio_item_play_count, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, index: Int) {
        val itemInfo = items[index]
        val number = itemInfo.number
        // Every bind resets the text, icon and spacing because holders are recycled, so a blank
        // number clears text left by an earlier item.
        if (number.isNullOrEmpty()) {
            holder.numberView.text = ""
        } else {
            holder.numberView.text = itemInfo.number
        }
        // A resource id of zero or less means no icon, and the else branch clears any icon left by
        // a recycled view. Bounds are set because setCompoundDrawables draws with the drawable's
        // bounds as they are.
        if (itemInfo.drawableResource > 0) {
            val drawable = ResourceUtils.getDrawable(itemInfo.drawableResource)
            holder.numberView.compoundDrawablePadding = DensityUtils.dpToPx(3)
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
            holder.numberView.setCompoundDrawables(drawable, null, null, null)
        } else {
            holder.numberView.setCompoundDrawables(null, null, null, null)
        }
        // The cast needs parent layout params that support margins; reassigning them on the last
        // line applies the new margin.
        val layoutParams = holder.numberView.layoutParams as ViewGroup.MarginLayoutParams
        // Hint entries get no end margin and 7dp of end padding. Other entries get a 14dp end
        // margin and no end padding.
        if (itemInfo.isHint) {
            layoutParams.marginEnd = 0
            holder.numberView.setPadding(0, DensityUtils.dpToPx(5), DensityUtils.dpToPx(7), DensityUtils.dpToPx(0))
        } else {
            layoutParams.marginEnd = DensityUtils.dpToPx(14)
            holder.numberView.setPadding(0, DensityUtils.dpToPx(5), 0, 0)
        }
        holder.numberView.layoutParams = layoutParams
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: MutableList<DataAboutRadioBaseInfo>?) {
        // A null list is ignored and the old items stay. The given list is kept by reference.
        newItems?.let {
            items = newItems
            notifyDataSetChanged()
        }
    }

    fun updateNumberByPart(newNumber: String?, part: Int) {
        if (newNumber.isNullOrEmpty()) {
            return
        }
        // Only the first entry whose part matches is changed; an empty number or no match changes
        // nothing.
        val updatePosition = items.indexOfFirst {
            it.part == part
        }
        if (updatePosition != -1) {
            items[updatePosition].number = newNumber
            notifyItemChanged(updatePosition)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var numberView: TextView

        init {
            numberView = itemView.findViewById<TextView>(R.id.tv_count)!!
            numberView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if (v == null) {
                return
            }
            when (v.getId()) {
                R.id.tv_count -> {
                    val adapterPosition = adapterPosition
                    // The position may be stale or out of range, so it is checked first; taps on
                    // entries that are not hints are dropped.
                    if (adapterPosition != RecyclerView.NO_POSITION && items.size > adapterPosition && items[adapterPosition].isHint) {
                        itemClickListener?.onClick(v)
                    }
                }

                else -> {
                }
            }
        }
    }

    companion object {
        interface OnItemClickListener {
            fun onClick(view: View)
        }
    }
}
