/*
 * Adapter that shows at most twenty radio drama sets, each inflated from radio_item_active_music
 * and handed to a RadioActiveMusicView together with the adapter's current partition response. The
 * partition lives in a field set from outside through setPartition and is read at bind time, so it
 * has to be set before items are bound for the views to receive any data.
 */
package com.solrino.radio.active.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.R
import com.solrino.radio.network.data.DataActivePartitionResp

class RadioActiveMusicAdapter : BaseRecyclerAdapter<DataRadioDramaSet>() {

    private var partition: DataActivePartitionResp? = null

    override fun getDataCount(): Int {
        // Caps the reported count: with 35 items the base count is 35 and this returns 20; with 7
        // items it returns 7.
        return DEFAULT_SPAN_COUNT.coerceAtMost(super.getDataCount())
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val item = getItem(position) ?: return
        if (holder is BaseViewHolder) {
            (holder.getView<RadioActiveMusicView>(R.id.active_music_view)).apply {
                // With no partition set, setData is skipped and the recycled view keeps whatever
                // it showed before.
                partition?.let { setData(item, it, position) }
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder? {
        return BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.radio_item_active_music, parent, false), this
        )
    }

    fun getPartition(): DataActivePartitionResp? {
        return partition
    }

    fun setPartition(partition: DataActivePartitionResp?) {
        this.partition = partition
    }

    companion object {
        /**
         * Upper bound on the item count reported by getDataCount.
         */
        const val DEFAULT_SPAN_COUNT = 20
    }
}
