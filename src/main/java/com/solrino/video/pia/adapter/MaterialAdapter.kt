/*
 * Adapter for the horizontal material list inside each topic row; it builds a MaterialViewHolder
 * from video_item_material and binds the item at itemPosition in the click-listener hook after the
 * base handling.
 */
package com.solrino.video.pia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.video.R
import com.solrino.video.network.data.DataMaterialDetail

class MaterialAdapter : BaseListRecyclerAdapter<DataMaterialDetail?>() {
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
        // If the inflater is null, an empty View is used instead of the layout.
        val itemView = inflater?.inflate(R.layout.video_item_material, parent, false)
            ?: View(parent.context)
        return MaterialViewHolder(itemView)
    }
}
