/*
 * Adapter for a list of material details that reuses MaterialViewHolder with the
 * video_item_material_list layout; the holder is bound to the item at itemPosition inside the
 * click-listener hook once super has run.
 */
package com.solrino.video.pia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.video.R
import com.solrino.video.network.data.DataMaterialDetail

class MaterialListAdapter : BaseListRecyclerAdapter<DataMaterialDetail?>() {
    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemPosition: Int
    ) {
        super.bindItemClickListeners(holder, position, itemPosition)
        if (holder is MaterialViewHolder) {
            holder.bind(getItem(itemPosition))
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // A null inflater yields an empty View, so the holder gets no inflated children.
        val itemView =
            inflater?.inflate(R.layout.video_item_material_list, parent, false)
                ?: View(parent.context)
        return MaterialViewHolder(itemView)
    }
}
