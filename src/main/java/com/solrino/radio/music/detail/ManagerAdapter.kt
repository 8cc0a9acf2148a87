/*
 * Adapter for a reorderable manager list that shows two kinds of rows, listen-list rows and music
 * rows, chosen by each entity's type. Creating a holder inflates the layout for that type and
 * hands the shared selection listener to the row view. Binding pushes the entity into the row and,
 * while dragging is on, makes a press on the drag handle report a drag start. Drag callbacks
 * reorder itemList, set the changed flag and highlight the held row.
 */
package com.solrino.radio.music.detail

import android.annotation.SuppressLint
import android.util.SparseLongArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.DragListener
import com.solrino.radio.R
import java.util.Collections

class ManagerAdapter : BaseRecyclerAdapter<ListenTarget>(), DragListener {

    interface OnItemSelectListener {
        fun onSelectChanged(isSelect: Boolean?)
        fun onDragStart(holder: RecyclerView.ViewHolder)
    }

    companion object {
        const val TYPE_LISTEN_LIST_VIEW = 1
        const val TYPE_MUSIC = 2
    }

    /**
     * Copied into each row view when its holder is created, so set it before rows are created. The
     * drag-start callback reads it at touch time instead.
     */
    var itemSelectListener: OnItemSelectListener? = null
    /**
     * Set by every move and never cleared in this adapter.
     */
    var changed: Boolean = false
    /**
     * Read at bind time, so a change only reaches rows bound afterwards.
     */
    var dragEnabled = false
    /**
     * Only the values are searched, as set ids. A music entity with no set is looked up as 0L.
     */
    var selectedSetIds = SparseLongArray()

    override fun getItemType2(position: Int): Int {
        val listen = getItem(position)
        // A missing item maps to type 0, which gets an empty placeholder view
        return if (listen != null) (listen.type ?: TYPE_LISTEN_LIST_VIEW) else 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindItemClick(holder: RecyclerView.ViewHolder, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val entity = getItem(position) ?: return
        if (holder is BaseViewHolder) {
            // A null type counts as a listen-list row, matching getItemType2.
            if ((entity.type ?: TYPE_LISTEN_LIST_VIEW) == TYPE_LISTEN_LIST_VIEW) {
                val listenListView =
                    holder.getView2<ManagerListenListView>(R.id.manager_listen_list_view)
                listenListView.setData(entity)
                if (dragEnabled) {
                    // Returning false leaves the event unconsumed. Drag starts on ACTION_DOWN, not
                    // after a long press.
                    listenListView.mIvDrag?.setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            itemSelectListener?.onDragStart(holder)
                        }
                        false
                    }
                } else {
                    // Holders are recycled, so the listener from an earlier drag-enabled bind must
                    // be removed here.
                    listenListView.mIvDrag?.setOnTouchListener(null)
                }
            } else if (entity.type == TYPE_MUSIC) {
                val musicView = holder.getView2<ManagerMusicView>(R.id.manager_music_view)
                // indexOfValue scans all values, so each bind costs time in proportion to the
                // number selected.
                musicView.setData(entity,
                    selectedSetIds.indexOfValue(entity.set?.setId ?: 0L) >= 0, dragEnabled)
                if (dragEnabled) {
                    musicView.mIvDrag?.setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            itemSelectListener?.onDragStart(holder)
                        }
                        false
                    }
                } else {
                    musicView.mIvDrag?.setOnTouchListener(null)
                }
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = when(viewType) {
            TYPE_LISTEN_LIST_VIEW -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.radio_item_manager_listen_list_view, parent, false).apply {
                        findViewById<ManagerListenListView>(R.id.manager_listen_list_view)
                            .mOnItemSelectListener = itemSelectListener
                    }
            }
            TYPE_MUSIC -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.radio_item_manager_music_view, parent, false).apply {
                        findViewById<ManagerMusicView>(R.id.manager_music_view).mOnItemSelectListener =
                            itemSelectListener
                    }
            }
            else -> {
                View(parent.context)
            }
        }
        return BaseViewHolder(itemView, this)
    }

    /**
     * Moves the item by adjacent swaps so that the items in between shift by one. For example,
     * from 1 to 3 swaps (1,2) and then (2,3): A,B,C,D becomes A,C,D,B.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(itemList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(itemList, i, i - 1)
            }
        }
        // Called after itemList is reordered so the view's animation matches the data.
        notifyItemMoved(fromPosition, toPosition)
        changed = true
    }

    fun onItemDropped(holder: RecyclerView.ViewHolder?, position: Int) {
    }

    // Swiping is off in the manager's DragItemTouchHelper, so no swipe reaches here.
    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {
    }

    override fun onItemSelected(holder: RecyclerView.ViewHolder?) {
        // Applied through SkinCompat so the drag highlight follows the current skin.
        skin.support.SkinCompat.setBackground(holder?.itemView, R.drawable.radio_skin_bg_sort_drag)
    }

    override fun onItemCleared(holder: RecyclerView.ViewHolder?) {
        // Sets the background to null instead of restoring an earlier one, so the row ends with no
        // background.
        holder?.itemView?.background = null
    }
}
