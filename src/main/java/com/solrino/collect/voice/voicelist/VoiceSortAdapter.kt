/*
 * Lists sort options and tracks one selected index that all rows share. Each row's
 * VoiceListSortView gets a click listener when the row is created. A click stores the chosen index
 * and rebinds the whole list, so every row redraws with the new sortIndex passed alongside its
 * item.
 */
package com.solrino.collect.voice.voicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.R
import com.solrino.collect.voice.network.data.DataVoiceContentSort

/**
 * 声音筛选的排序adapter
 */
class VoiceSortAdapter : BaseListRecyclerAdapter<DataVoiceContentSort>() {
    /**
     * Starts at 0, and setSortIndex does not check it against the item count.
     */
    private var sortIndex = 0

    override fun bindItemClickListeners(
        viewHolder: RecyclerView.ViewHolder?,
        viewType: Int,
        position: Int,
    ) {
        super.bindItemClickListeners(viewHolder, viewType, position)

        // A row whose item is null is left as it is.
        val item = getItem(position) ?: return

        if (viewHolder is BaseViewHolder) {
            val txtSort = viewHolder.getView2<VoiceListSortView>(R.id.tv_sort)
            txtSort?.setData(item, sortIndex)
        }
    }

    override fun createItemViewHolder(
        layoutInflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.voice_item_sort, parent, false)
        val sortView: VoiceListSortView? = view.findViewById(R.id.tv_sort)
        sortView?.setMOnSortClickListener(object : OnSortClickListener {
            override fun onSortClick(index: Int) {
                setSortIndex(index)
                // A full refresh is used because changing the selection affects every row, not
                // just the one that was clicked.
                notifyDataSetChanged()
            }
        })
        return BaseViewHolder(view, this)
    }

    interface OnSortClickListener {
        fun onSortClick(index: Int)
    }


    fun getSortIndex(): Int {
        return sortIndex
    }

    fun setSortIndex(sortIndex: Int) {
        this.sortIndex = sortIndex
    }
}
