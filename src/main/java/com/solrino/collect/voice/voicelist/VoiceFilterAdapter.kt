/*
 * Shows each content filter option as a row. A layout is inflated for each view holder, and at
 * bind time the holder's VoiceListFilterView is looked up and given that position's item to
 * render.
 */
package com.solrino.collect.voice.voicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.R
import com.solrino.collect.voice.network.data.DataVoiceContentFilter

/**
 * 声音筛选的adapter
 */
class VoiceFilterAdapter : BaseListRecyclerAdapter<DataVoiceContentFilter>() {

    override fun bindItemClickListeners(
        viewHolder: RecyclerView.ViewHolder?,
        viewType: Int,
        position: Int,
    ) {
        super.bindItemClickListeners(viewHolder, viewType, position)
        val item = getItem(position)
        if (viewHolder is BaseViewHolder) {
            // The lookup result is nullable, so a row layout without this view is simply left
            // unbound.
            val txtFilter = viewHolder.getView2<VoiceListFilterView>(R.id.tv_filter)
            txtFilter?.setData(item)
        }
    }

    override fun createItemViewHolder(
        layoutInflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.voice_item_filter, parent, false)
        return BaseViewHolder(view, this)
    }
}
