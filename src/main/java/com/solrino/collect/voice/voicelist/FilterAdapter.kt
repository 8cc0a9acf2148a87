/*
 * Displays a list of DataVoiceContentFilter items, each row inflated from voice_item_filter and
 * bound by giving the item to the VoiceListFilterView inside it.
 */
package com.solrino.collect.voice.voicelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.R
import com.solrino.collect.voice.network.data.DataVoiceContentFilter

class FilterAdapter : BaseRecyclerAdapter<DataVoiceContentFilter>() {

    /**
     * After the base binding, fetches the item at position and passes it, possibly null, to the
     * view under tv_filter; nothing is bound when the holder is not a BaseViewHolder or that view
     * is absent.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        super.bindItemClick(holder, adapterPosition, position)
        val data = getItem(position)
        (holder as? BaseViewHolder)?.getView<View>(R.id.tv_filter)?.let { view ->
            (view as VoiceListFilterView?)?.setData(data)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.voice_item_filter, parent, false)
        return BaseViewHolder(itemView, this)
    }
}
