/*
 * Grid adapter for playlet entries. setItems appends to the existing list, and replaceData clears
 * it first. Each cell is bound through bindItemClick after the base behaviour runs. A click opens
 * the content at the clicked position and then sends an analytics event. When attached to a
 * GridLayoutManager, view types the base class marks as special take the whole row, while content
 * cells take one span. The footer height comes from the mini player manager.
 */
package com.solrino.video.playlet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.video.R
import com.solrino.video.network.data.DataPlayletUIItem

/**
 * 短剧推荐列表适配器，负责分页数据呈现与交互。
 */
class PlayletHomeAdapter : BaseRecyclerAdapter<DataPlayletUIItem>() {
    private var selectedId: Long? = null

    /**
     * Incoming items are added to the current list, so repeated calls accumulate, and the whole
     * combined list is passed to the base setter.
     */
    override fun setItems(items: MutableList<DataPlayletUIItem>?) {
        items?.let { this.items.addAll(it) }
        super.setItems(this.items)
    }

    fun replaceData(items: MutableList<DataPlayletUIItem>?) {
        // The list is cleared first, so setItems ends up holding only the new items.
        this.items?.clear()
        setItems(items)
    }

    fun setSelectedId(selectedId: Long?) {
        this.selectedId = selectedId
    }

    override fun isLoadMoreEnabled(): Boolean = false

    override fun getFooterStyle(): Int {
        return MiniPlayerManager.getInstance().getMiniPlayerHeight()
    }

    override fun getFooterBackground(): Int {
        return R.color.color_transparent
    }

    /**
     * Binding happens here, after the base click wiring, and only for PlayletViewHolder rows.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, realPosition: Int) {
        super.bindItemClick(holder, position, realPosition)
        if (holder is PlayletViewHolder) {
            val index = getItem(position)
            holder.bind(index, position)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.video_item_playlet_home_content, parent, false)
        val holder = PlayletViewHolder(view)
        // The item is looked up by the position at click time, so a click on a position with no
        // item does nothing.
        holder.clickListener = { position ->
            val itemData = getItem(position)
            if (itemData != null) {
                JumpServiceLocator.getInstance().videoJumpService.openContentAtPosition(
                    view.context,
                    itemData.itemData,
                    54,
                )

                // The ids are converted with toString, so a missing drama id is sent as the text
                // "null".
                holder.reportClick(
                    hashMapOf(
                        "shortvideo_regional_ID" to itemData.indexId.toString(),
                        "dramaid" to itemData.itemData?.videoResp?.multimediaResp?.id.toString(),
                    ),
                )
            }
        }
        return holder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            // For example, with spanCount 2 a special row fills both columns and content cells sit
            // two per row.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (isSpecialViewType(getItemViewType(position))) {
                        spanCount
                    } else {
                        1
                    }
                }
            }
        }
    }
}
