/*
 * Shows a playlist of drama sets as a list whose rows can be dragged to reorder, deleted or passed
 * to a data source. The three callback properties are copied into each holder only when that
 * holder is created, so they must be set before the list first lays out. During a drag, onItemMove
 * reorders the shared item list in place and then tells RecyclerView about the move. Each time a
 * row is attached to the window the attach listener runs. Selection, swipe and clear events are
 * accepted but change nothing.
 */
package com.solrino.collect.voice.ui.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.DragListener
import com.solrino.collect.R
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.sharedbox.radio.DramaSetDataSource
import java.util.Collections

class PlaylistAdapter : BaseRecyclerAdapter<DataRadioDramaSet>(), DragListener {

    /**
     * 交给列表项 holder 的拖动回调
     */
    var itemClickCallback: ((PlayListItemHolder) -> Unit)? = null

    /**
     * 列表项附加时执行的回调
     */
    var attachListener: (() -> Unit)? = null

    /**
     * 交给列表项 holder 的删除回调
     */
    var positionClickCallback: ((Int) -> Unit)? = null

    /**
     * 交给列表项 holder 的回调
     */
    var actionHandler: DramaSetDataSource? = null

    /**
     * After the base binding, only PlayListItemHolder rows get their data; the item is looked up
     * by position, not dataPosition.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        if (holder is PlayListItemHolder) {
            holder.bind(getItem(position))
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The row is inflated from the parent's context, so the passed inflater, which may be
        // null, is not used.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_voice_list, parent, false)
        val listItemHolder = PlayListItemHolder(v)
        // Callbacks are copied by value here, so changing a property later reaches only holders
        // created after the change.
        listItemHolder.dragCallback = itemClickCallback
        listItemHolder.deleteCallback = positionClickCallback
        listItemHolder.callBack = actionHandler
        return listItemHolder
    }

    /**
     * Moves one item by adjacent swaps so the others shift by one. Example: from 1 to 3 swaps
     * (1,2) then (2,3), so the old item 1 ends at 3. From 3 to 1 swaps (3,2) then (2,1). When from
     * equals to, no swap runs but the move is still reported.
     */
    override fun onItemMove(from: Int, to: Int) {
        if (from < to) {
            for (i in from until to) {
                Collections.swap(items, i, i + 1)
            }
        } else if (to + 1 <= from) {
            for (i in from downTo to + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(from, to)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs for every attached row and gets no information about which row it was.
        attachListener?.invoke()
    }

    override fun onItemSelected(holder: RecyclerView.ViewHolder?) {
    }

    override fun onItemSwiped(holder: RecyclerView.ViewHolder?, direction: Int) {
    }

    override fun onItemCleared(holder: RecyclerView.ViewHolder?) {
    }
}
