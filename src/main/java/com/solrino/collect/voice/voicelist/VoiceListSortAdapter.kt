/*
 * Sort option list that keeps the selected position in the adapter. A click inside a row's
 * VoiceListSortView stores that position and redraws every row. Binding passes each item together
 * with selectedIndex, so each view renders itself against the current selection.
 */
package com.solrino.collect.voice.voicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.R
import com.solrino.collect.voice.network.data.DataVoiceContentSort

class VoiceListSortAdapter : BaseRecyclerAdapter<DataVoiceContentSort>() {
    /**
     * Shared by all rows; it starts at the first option.
     */
    var selectedIndex = 0

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        adapterPosition: Int,
        position: Int
    ) {
        super.bindItemClick(holder, adapterPosition, position)
        // Positions without an item are left unbound.
        val item = getItem(position) ?: return

        if (holder is BaseViewHolder) {
            val tvSort = holder.getView2(R.id.tv_sort) as VoiceListSortView?
            tvSort?.setData(item, selectedIndex)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.voice_item_sort, parent, false)
        val tvSort = view.findViewById<VoiceListSortView>(R.id.tv_sort)
        // The listener is registered once per created view and takes its position from the view.
        // notifyDataSetChanged then rebinds every row, so the previously selected row is redrawn
        // as well.
        tvSort?.mOnSortClickListener = object : OnSortClickListener {
            override fun onSortClick(position: Int) {
                selectedIndex = position
                notifyDataSetChanged()
            }
        }
        return BaseViewHolder(view, this)
    }

    interface OnSortClickListener {
        fun onSortClick(position: Int)
    }
}
