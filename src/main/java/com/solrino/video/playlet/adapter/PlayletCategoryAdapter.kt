/*
 * Feeds a grid of playlet cards from a list of DataPlayletUIItem and hands binding to
 * PlayletContentViewHolder. Each holder gets a click handler that opens the item through the jump
 * service and then logs a click event. List updates go through setData2, which appends to the base
 * adapter's dataList before passing that whole list to the base class, so replaceItems clears
 * first to get a true replacement. Once the adapter is attached to a grid, header and footer rows
 * span the full width and content cells take one column.
 */
package com.solrino.video.playlet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.video.R
import com.solrino.video.network.data.DataPlayletUIItem
import chat.JumpServiceLocator

class PlayletCategoryAdapter : BaseListRecyclerAdapter<DataPlayletUIItem>() {

    var categoryId: Long? = null

    /**
     * The base class binds its listeners first; only content holders are then filled with the item
     * at this position.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, realPosition: Int) {
        super.bindItemClickListeners(holder, position, realPosition)
        if (holder is PlayletContentViewHolder) {
            holder.bind(getItem(position), position)
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.video_item_playlet_home_content, parent, false)
        return PlayletContentViewHolder(itemView).apply {
            // The position is read at tap time, so it reflects any moves since binding; if getItem
            // gives null, nothing opens and nothing is logged.
            onItemClickListener = { adapterPosition ->
                getItem(adapterPosition)?.let {
                    JumpServiceLocator.getInstance().videoJumpService.openContentAtPosition(itemView.context, it.itemData, 54)
                    // If any link on the way to the drama id is null, the string template sends
                    // the text "null".
                    trackClick(
                        hashMapOf(
                            "shortvideo_regional_ID" to it.indexId.toString(),
                            "dramaid" to "${it.itemData?.videoResp?.multimediaResp?.id}"
                        )
                    )
                }
            }
        }
    }

    /**
     * A null list leaves the adapter empty, because only the cleared dataList reaches the base
     * class.
     */
    fun replaceItems(newList: List<DataPlayletUIItem>?) {
        dataList?.clear()
        setData2(newList)
    }

    /**
     * The incoming list is added to what dataList already holds, and the whole accumulated list
     * goes to the base implementation.
     */
    override fun setData2(list: List<DataPlayletUIItem>?) {
        list?.let { dataList.addAll(list) }
        super.setData2(dataList)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.let { layoutManager ->
            val spanCount = layoutManager.spanCount
            // With spanCount 3, a header or footer position returns 3 and fills its row, while
            // each content position returns 1, giving three cards per row.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = getItemViewType(position)
                    return if (isHeaderOrFooterType(viewType)) spanCount else 1
                }
            }
        }
    }

    override fun getFooterPlayerType(): Int {
        return MiniPlayerManager.getInstance().getTotalHeight()
    }

    override fun getFooterBackgroundRes(): Int {
        return R.color.color_transparent
    }

    override fun isFooterEnabled(): Boolean = false

}
