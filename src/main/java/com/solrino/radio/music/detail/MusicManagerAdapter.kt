/*
 * Runs a reorderable management list with two row kinds: type 1 rows hold a ManagerListenListView
 * and type 2 rows hold a ManagerMusicView. Each row view is handed the shared itemSelectListener
 * when it is created. On bind, each row gets its data, and type 2 rows also get their selected
 * state from selectedSetIds. While dragEnabled is set, the drag handle also gets a touch listener
 * that reports a press through onDragStarted. The drag callbacks then move items in dataList one
 * step at a time, set sortChanged, and tint or clear the dragged row's background.
 */
package com.solrino.radio.music.detail

import android.annotation.SuppressLint
import android.util.SparseLongArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.DragListener
import com.solrino.radio.R
import skin.support.SkinCompat
import java.util.Collections

class MusicManagerAdapter : BaseListRecyclerAdapter<ManagerItem>(), DragListener {

    /**
     * Assign this before rows are created. createItemViewHolder copies it into each row view, so a
     * later assignment reaches only new rows. Drag starts, however, read it fresh on every press.
     */
    var itemSelectListener: ItemActionListener? = null
    /**
     * Set by every onItemMove and never cleared in this adapter, so it shows whether the order
     * changed since someone outside last reset it.
     */
    var sortChanged: Boolean = false
    var selectedSetIds: SparseLongArray = SparseLongArray()
    var dragEnabled: Boolean = false

    override fun getViewType(position: Int): Int {
        val data = getItem(position)
        // A null item maps to type 0, and an item with a null type maps to 1.
        return if (data != null) data.type ?: 1 else 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder,
        position: Int,
        viewType: Int
    ) {
        super.bindItemClickListeners(holder, position, viewType)

        val item = getItem(position) ?: return
        if (holder is BaseViewHolder) {
            when (item.type) {
                1 -> {
                    val view = holder.getView<ManagerListenListView>(R.id.manager_listen_list_view)
                    view.setData(item)

                    if (dragEnabled) {
                        // Only ACTION_DOWN calls onDragStarted, so the drag can begin as soon as
                        // the handle is pressed. Returning false leaves the touch unconsumed.
                        view.mIvDrag?.setOnTouchListener { v, event ->
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                itemSelectListener?.onDragStarted(holder)
                            }
                            false
                        }
                    } else {
                        // Holders are recycled, so the listener is removed whenever dragging is
                        // off. Otherwise a handle from an earlier bind would still start drags.
                        view.mIvDrag?.setOnTouchListener(null)
                    }
                }

                2 -> {
                    val managerMusicView =
                        holder.getView<ManagerMusicView>(R.id.manager_music_view)
                    managerMusicView.setData(
                        item,
                        selectedSetIds.indexOfValue(
                            item.getData()?.setId ?: 0L
                        ) >= 0,
                        dragEnabled
                    )
                    if (dragEnabled) {
                        managerMusicView.mIvDrag?.setOnTouchListener { v, event ->
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                itemSelectListener?.onDragStarted(holder)
                            }
                            false
                        }
                    } else {
                        managerMusicView.mIvDrag?.setOnTouchListener(null)
                    }
                }
            }
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val view: View = when (viewType) {
            1 -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.radio_item_manager_listen_list_view, parent, false).also {
                        it.findViewById<ManagerListenListView>(R.id.manager_listen_list_view)
                            .mOnItemSelectListener =
                            itemSelectListener
                    }
            }

            2 -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.radio_item_manager_music_view, parent, false).also {
                        it.findViewById<ManagerMusicView>(R.id.manager_music_view).setMOnItemSelectListener(
                            itemSelectListener
                        )
                    }
            }

            else -> {
                // Types other than 1 and 2 get a blank View, and bindItemClickListeners has no
                // branch for them.
                View(parent.context)
            }
        }
        return BaseViewHolder(view, this)
    }

    /**
     * Left empty. The row highlight is handled in onItemSelected and onItemClear instead.
     */
    override fun onSelectedChanged(
        holder: RecyclerView.ViewHolder?,
        actionState: Int
    ) {

    }

    /**
     * Moves the item by swapping neighbours, so every item between the two positions shifts by one
     * place, as notifyItemMoved expects. For example, moving from 1 to 3 swaps (1,2) and then
     * (2,3): the moved item ends at 3, and the old items 2 and 3 end at 1 and 2. The second
     * condition equals fromPosition > toPosition, so equal positions swap nothing.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(dataList, i, i + 1)
            }
        } else if (fromPosition >= toPosition + 1) {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(dataList, i, i - 1)
            }
        }

        notifyItemMoved(fromPosition, toPosition)
        sortChanged = true
    }

    override fun onItemSelected(holder: RecyclerView.ViewHolder?) {
        SkinCompat.setBackground(
            holder?.itemView,
            R.drawable.radio_skin_bg_sort_drag
        )
    }

    /**
     * Removes the drag background that onItemSelected set.
     */
    override fun onItemClear(holder: RecyclerView.ViewHolder?) {
        holder?.itemView?.let { it.background = null }
    }

    interface ItemActionListener {

        fun onDragStarted(holder: RecyclerView.ViewHolder)

        fun onSelectChanged(isSelect: Boolean?)
    }
}
