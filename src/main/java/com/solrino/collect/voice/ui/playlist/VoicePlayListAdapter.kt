/*
 * Backs the drag-to-reorder play list. It creates ItemVoiceViewHolder rows and binds them during
 * click-listener binding. The presenter and both callbacks are copied into each holder when it is
 * created, so they need to be assigned before rows are created. Dragging calls onItemMove to
 * reorder the data, and dropping calls recycleListener.
 */
package com.solrino.collect.voice.ui.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.DragListener
import com.solrino.collect.R
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.sharedbox.radio.PlayListPresenter
import java.util.Collections

/**
 * 播放列表
 *
 */
class VoicePlayListAdapter : BaseListRecyclerAdapter<DataRadioDramaSet>(), DragListener {

    var presenter: PlayListPresenter? = null
    var touchDownListener: ((holder: ItemVoiceViewHolder) -> Unit)? = null
    var deleteListener: ((position: Int) -> Unit)? = null

    /**
     * Invoked on every drop, after the moves have already been applied to the data.
     */
    var recycleListener: (() -> Unit)? = null

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemPosition: Int
    ) {
        super.bindItemClickListeners(holder, position, itemPosition)
        if (holder is ItemVoiceViewHolder) {
            // Binds the holder with position, not itemPosition.
            holder.bind(getItem(position))
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemViewHolder = ItemVoiceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_voice_list, parent, false)
        )
        // Copies the adapter's current values. Changing these fields later does not reach holders
        // that already exist.
        itemViewHolder.also {
            it.touchDownListener = touchDownListener
            it.deleteListener = deleteListener
            it.presenter = presenter
        }
        return itemViewHolder
    }

    /**
     * Intentionally left empty: no extra work is needed when drag starts.
     */
    override fun onItemSelected(holder: RecyclerView.ViewHolder?, adapterPosition: Int) {

    }

    override fun onItemClear(holder: RecyclerView.ViewHolder?) {

    }

    /**
     * Moves one item by swapping neighbours, so the other items keep their order. For example,
     * moving 1 to 4 in [A,B,C,D,E] swaps (1,2), (2,3) and (3,4), giving [A,C,D,E,B].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            // Move the item towards the end of the list
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            // Move the item towards the start of the list
            for (i in fromPosition downTo (toPosition + 1)) {
                Collections.swap(data, i, i - 1)
            }
        }
        // Notified after the data is already reordered, so the displayed list and the data stay in
        // the same order.
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemDrop(holder: RecyclerView.ViewHolder?) {
        recycleListener?.invoke()
    }

}
