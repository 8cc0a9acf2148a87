/*
 * Adapter that shows at most twenty partition content entries, each inflated from
 * radio_item_active_picture and passed to a RadioActivePictureView along with one adapter-wide
 * picture mode. The mode starts at 0 and is read when each item binds, so setPictureMode only
 * affects items bound after the call.
 */
package com.solrino.radio.active.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.radio.R
import com.solrino.radio.network.data.DataActivityPartitionContentResp

class RadioActivePictureAdapter : BaseRecyclerAdapter<DataActivityPartitionContentResp>() {
    /**
     * Passed unchanged to every bound picture view; the adapter itself never branches on it.
     */
    private var pictureMode = 0

    override fun getDataCount(): Int {
        // Same cap as the music adapter: 3 items report 3, 50 items report 20.
        return DEFAULT_SPAN_COUNT.coerceAtMost(super.getDataCount())
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        // A null item skips binding, leaving the recycled view's earlier content in place.
        val item = getItem(position) ?: return
        if (holder is BaseViewHolder) {
            val view = holder.getView<RadioActivePictureView>(R.id.active_picture_view)
            view.setData(item, pictureMode)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder? {
        return BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.radio_item_active_picture, parent, false), this
        )
    }

    fun getPictureMode(): Int {
        return pictureMode
    }

    fun setPictureMode(pictureMode: Int) {
        this.pictureMode = pictureMode
    }

    companion object {
        const val DEFAULT_SPAN_COUNT = 20
    }
}
