/*
 * Adds a selectable edit mode to a list adapter. It keeps an array of checked flags parallel to
 * the data, indexed by data position. Rows show or hide their check box from the mode and redraw
 * only the icon on a Boolean payload. Subclasses supply a Long key per item, and setData2 uses it
 * to carry selections across a reload. addAllItems grows the array when a page is appended.
 */
package com.solrino.person.my.download.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.person.my.download.viewholder.AbsEditModeViewHolder

/**
 * 支持编辑模式的列表适配器基类.
 */
abstract class AbsEditModeAdapter<T> : BaseListRecyclerAdapter<T>() {

    /** 是否处于编辑模式. */
    var isEditMode: Boolean = false
        private set

    /** 每个 position 对应的选中状态. */
    var checkedStates: Array<Boolean?>? = null
        private set

    /** 获取指定 item 的唯一标识，用于在 setData2 中匹配已选中项. */
    abstract fun getItemKeyAt(position: Int): Long?

    /** 从 list 中获取指定 position 的唯一标识. */
    abstract fun getItemKey(list: List<T>?, position: Int): Long?

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?, position: Int, listDataPosition: Int
    ) {
        super.bindItemClickListeners(holder, position, listDataPosition)
        // Only edit-mode holders get the check box, so other holders bind unchanged.
        if (holder is AbsEditModeViewHolder) {
            holder.setCheckVisible(isEditMode)
            holder.updateCheckIcon(isItemChecked(listDataPosition))
        }
    }

    override fun bindPartialItem(
        holder: RecyclerView.ViewHolder?, position: Int, listDataPosition: Int, payloads: List<Any?>?
    ) {
        if (holder is AbsEditModeViewHolder) {
            // toggleItemChecked posts the new Boolean as the payload, so only the icon is redrawn.
            // Any other payload is handed to the base partial bind.
            if (payloads?.isNotEmpty() == true && payloads[0] is Boolean) {
                holder.updateCheckIcon(isItemChecked(listDataPosition))
            } else {
                super.bindPartialItem(holder, position, listDataPosition, payloads)
            }
        }
    }

    /**
     * 判断指定 position 是否已选中.
     * @param listDataPosition position
     */
    private fun isItemChecked(listDataPosition: Int): Boolean {
        // A missing array or an out-of-range index reads as unchecked. A null entry also reads as
        // unchecked.
        if (listDataPosition >= (checkedStates?.size ?: 0)) return false
        return checkedStates?.get(listDataPosition) ?: false
    }

    /**
     * 设置编辑模式.
     * @param editMode true 进入编辑模式，false 退出编辑模式
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(editMode: Boolean) {
        isEditMode = editMode
        if (editMode) {
            // Entering edit mode clears every selection to false, sized to the current item count.
            // Leaving edit mode keeps the old array.
            checkedStates = Array(itemCount) { false }
        }
        notifyDataSetChanged()
    }

    /**
     * 静默设置编辑模式标志（不触发刷新）.
     * @param editMode 是否为编辑模式
     */
    fun setEditModeSilently(editMode: Boolean) {
        // The caller must refresh the list itself, since nothing is redrawn here.
        isEditMode = editMode
    }

    /**
     * 设置 checkedStates 数组（不触发刷新）.
     * @param checkedStates 选中状态数组
     */
    fun setCheckedStates(checkedStates: Array<Boolean?>?) {
        // If the array is shorter than the list, the rows past its end read as unchecked through
        // isItemChecked.
        this.checkedStates = checkedStates
    }

    /**
     * 切换指定 position 的选中状态.
     * @param position position
     */
    fun toggleItemChecked(position: Int) {
        // Does nothing until an array exists. The position must lie inside the array.
        val states = checkedStates ?: return
        states[position] = !(states[position] ?: false)
        notifyItemChanged(position, states[position])
    }

    /** 全选/反选逻辑（有未选则全选，全选则反选）. */
    @SuppressLint("NotifyDataSetChanged")
    fun toggleSelectAll() {
        val states = checkedStates ?: return
        val count = states.size
        // Null entries count as selected here. For example, [true, null, true] counts as all
        // selected, so every entry becomes false.
        val allSelected = states.none { it == false }
        for (i in 0 until count) {
            states[i] = !allSelected
        }
        notifyDataSetChanged()
    }

    override fun setData2(list: List<T>?) {
        if (!isEditMode) {
            super.setData2(list)
            return
        }
        // Keys are collected from the current data before the base replaces it. getItemKeyAt reads
        // the data that is still shown.
        val checked = mutableListOf<Long>()
        checkedStates?.forEachIndexed { index, state ->
            if (state == true) {
                getItemKeyAt(index)?.let { checked.add(it) }
            }
        }
        val len = list?.size ?: 0
        checkedStates = Array(len) { false }
        for (i in 0 until len) {
            // A null key never matches, because only non-null keys were collected. For example, if
            // keys 7 and 9 were checked and the new list is [9, 3], only index 0 stays checked.
            if (checked.contains(getItemKey(list, i))) {
                checkedStates?.set(i, true)
            }
        }
        super.setData2(list)
    }

    override fun addAllItems(list: MutableList<T>) {
        // New rows start checked only if every existing flag is non-false. An empty array also
        // counts, so rows appended to it start checked.
        val allChecked = checkedStates?.none { it == false } ?: true
        val oldSize = checkedStates?.size ?: 0
        // itemCount is still the old count, because the base add runs afterwards. copyOf pads the
        // new slots with null until the loop below fills them.
        checkedStates = checkedStates?.copyOf(itemCount + list.size)

        checkedStates?.size?.let {
            for (i in oldSize until it) {
                checkedStates?.set(i, allChecked)
            }
        }

        super.addAllItems(list)
    }
}
