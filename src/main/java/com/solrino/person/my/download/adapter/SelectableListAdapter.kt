/*
 * Adds a multi-select mode to a recycler adapter by keeping one nullable Boolean per row in an
 * array that runs parallel to the items. enableSelectMode resets the array to all false.
 * toggleSelection and toggleAll flip entries and refresh the rows, and binding shows the select
 * icon and its checked state. When items are replaced in select mode, selections carry over by id
 * through the subclass's getListItemId and getItemIdAt. Appended items get a state chosen from the
 * existing entries.
 */
package com.solrino.person.my.download.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import download.item.BaseViewHolder

/**
 * @Description: 可选择的列表适配器
 */
abstract class SelectableListAdapter<T : Any> : BaseRecyclerAdapter<T>() {
    private var selectMode = false
    private var selected: Array<Boolean?>? = null
    /**
     * Positions past the end of the array, or a missing array, count as unselected, so rows added
     * without resizing the array never throw here.
     */
    private fun isSelected(position: Int) =
        if (position >= (selected?.size ?: 0)) false else selected?.get(position) ?: false
    abstract fun getListItemId(items: List<T>?, position: Int): Long?
    abstract fun getItemIdAt(position: Int): Long?

    @SuppressLint("NotifyDataSetChanged")
    fun enableSelectMode(enable: Boolean) {
        selectMode = enable
        if (enable) {
            // Only enabling rebuilds the array. Disabling leaves it in place, so getSelected still
            // returns the last choices.
            selected = Array(itemCount) { false }
        }
        notifyDataSetChanged()
    }

    fun toggleSelection(position: Int) {
        val selected = selected ?: return
        // Throws if position is outside the array. The new Boolean is sent as the payload so the
        // bind can update only the icon.
        selected[position] = !(selected[position] ?: false)
        notifyItemChanged(position, selected[position])
    }

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemPosition: Int
    ) {
        super.bindItemClick(holder, position, itemPosition)
        if (holder is BaseViewHolder<*>) {
            holder.setIconVisible(selectMode)
            holder.setDownloadIcon(isSelected(itemPosition))
        }
    }

    override fun bindItemClickWithPayloads(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemPosition: Int,
        payloads: List<Any>?
    ) {
        if (holder is BaseViewHolder<*>) {
            // A Boolean first payload, as sent by toggleSelection, refreshes only the selection
            // icon. Any other payload leads to a full bind.
            if (!payloads.isNullOrEmpty() && payloads[0] is Boolean) {
                holder.setDownloadIcon(isSelected(itemPosition))
            } else {
                super.bindItemClickWithPayloads(holder, position, itemPosition, payloads)
            }
        }
    }


    fun getSelected(): Array<Boolean?>? {
        return selected
    }

    fun isSelectMode(): Boolean {
        return selectMode
    }

    @SuppressLint("NotifyDataSetChanged")
    fun toggleAll() {
        val selected = selected ?: return
        // If any entry is false, every entry becomes true. Otherwise every entry becomes false,
        // and null entries do not count as false, e.g. [true, null] becomes [false, false].
        val select = selected.any { it == false }
        for (i in selected.indices) {
            selected[i] = select
        }
        notifyDataSetChanged()
    }

    fun setSelected(selected: Array<Boolean?>?) {
        this.selected = selected
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: List<T>?) {
        if (!selectMode) {
            super.setItems(items)
            return
        }
        // Ids are read from the current data before it is replaced, because getItemIdAt reads the
        // adapter's existing list.
        val selectedIds = mutableListOf<Long>()
        selected?.let {
            for (i in it.indices) {
                if (it[i] == true) {
                    selectedIds.add(getItemIdAt(i) ?: continue)
                }
            }
        }
        // Example: old ids 7, 8, 9 with 8 selected, and new ids 8, 10, give [true, false].
        this.selected = Array(items?.size ?: 0) { false }
        for (i in selected!!.indices) {
            if (selectedIds.contains(getListItemId(items, i))) {
                selected?.set(i, true)
            }
        }
        super.setItems(items)
    }

    override fun addAllItems(list: List<T>) {
        // New rows start selected only when no existing entry is false, as after toggleAll has
        // selected everything. An empty array also gives true.
        val partSelected = selected?.any { it == false } ?: false
        val selectState = !partSelected

        val last = selected?.size ?: 0
        // The array grows to the combined size before super.addAllItems. copyOf pads the new slots
        // with nulls, and the loop then overwrites them. A null array stays null.
        selected = selected?.copyOf(itemCount + list.size)
        for (i in last until (selected?.size ?: 0)) {
            selected?.set(i, selectState)
        }
        super.addAllItems(list)
    }
}
