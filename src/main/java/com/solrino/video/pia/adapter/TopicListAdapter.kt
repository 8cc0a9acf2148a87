/*
 * Top-level adapter whose rows are topics, each shown by a MaterialContainerViewHolder. It builds
 * one PiaThemeCallback per holder. That callback turns row positions from the holder back into
 * DataSelectPia items and forwards title, more and material clicks to the public listener along
 * with the topic's themeResp.
 */
package com.solrino.video.pia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.video.R
import com.solrino.video.network.data.DataSelectPia
import pialistener.PiaActionListener
import pialistener.PiaThemeCallback

class TopicListAdapter : BaseListRecyclerAdapter<DataSelectPia?>() {

    /**
     * Read at click time, so it can be set or replaced after holders exist; while it is null,
     * clicks do nothing.
     */
    var listener: PiaActionListener? = null

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemPosition: Int
    ) {
        super.bindItemClickListeners(holder, position, itemPosition)
        if (holder is MaterialContainerViewHolder) {
            val item = getItem(position)
            // itemPosition is what picks the row's color bar.
            holder.bind(item, itemPosition)
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView =
            inflater?.inflate(R.layout.video_item_material_container, parent, false)
                ?: View(parent.context)
        return MaterialContainerViewHolder(itemView, object : PiaThemeCallback {
            override fun onMoreClick(position: Int) {
                val item = getItem(position)
                listener?.onMoreClick(item?.themeResp)
            }

            override fun onTitleClick(position: Int) {
                val item = getItem(position)
                listener?.onTopicClick(item?.themeResp)
            }

            override fun onMaterialClick(position: Int, position1: Int) {
                val item = getItem(position)
                val list = item?.materialCombinationRespList
                val item2 = getItem(position)
                val topic = item2?.themeResp

                if (null == list) {
                    return;
                }

                // Guards the inner index: with three materials only 0 to 2 reach onPlayClick, and
                // a null list has already returned before this check.
                if (position1 >= 0 && position1 < list.size) {
                    listener?.onPlayClick(position1, list[position1], topic)
                }
            }

        })
    }
}
