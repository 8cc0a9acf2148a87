/*
 * Lists category labels, one GroupTagViewHolder per row from the video_item_group_tag layout; each
 * row is filled in the click-listener binding hook once the base class's handling has run.
 */
package com.solrino.video.pia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.video.R
import com.solrino.video.network.data.DataCategoryLabelResp

class GroupTagAdapter : BaseListRecyclerAdapter<DataCategoryLabelResp?>() {
    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemPosition: Int
    ) {
        super.bindItemClickListeners(holder, position, itemPosition)
        if (holder is GroupTagViewHolder) {
            holder.bind(getItem(position))
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Without an inflater a blank View is used, so the holder's lookups of the cover and tag
        // views find nothing.
        val itemView = inflater?.inflate(R.layout.video_item_group_tag, parent, false)
            ?: View(parent.context)
        return GroupTagViewHolder(itemView)
    }
}
