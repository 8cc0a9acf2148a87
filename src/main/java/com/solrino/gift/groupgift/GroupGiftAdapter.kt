/*
 * Feeds a RecyclerView with group purchase items that are appended page by page, or shows a single
 * empty-state row in place of all of them. appendData grows dataList and reports only the inserted
 * range. setEmptyState switches the whole list to one empty row. A click on an item row passes the
 * item in that row to listener.
 */
package com.solrino.gift.groupgift

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.gift.groupgift.view.GroupGiftItemEmptyView
import com.solrino.gift.groupgift.view.GroupGiftItemView
import com.solrino.gift.network.data.DataGroupPurchaseResp
import ui.click.DebouncedClickListener

class GroupGiftAdapter(private val context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While true, the list shows exactly one TYPE_EMPTY row whatever dataList holds, and dataList
     * itself is not cleared.
     */
    private var isEmptyShown: Boolean = false
    /**
     * One flag serves all rows: the value from the last appendData call is used whenever any row
     * is bound, older rows included.
     */
    private var showBadge: Boolean = false
    var dataList: MutableList<DataGroupPurchaseResp> = mutableListOf()
        private set

    var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return if (isEmptyShown) 1 else dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyShown && position == 0) TYPE_EMPTY else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_EMPTY -> {
                val view = GroupGiftItemEmptyView(parent.context)
                BaseViewHolder(view)
            }

            TYPE_ITEM -> {
                val view = GroupGiftItemView(parent.context)
                val holder = BaseViewHolder(view)
                view.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        // The position is read when the click happens, not when the holder is
                        // created, because holders are reused for different rows.
                        listener?.onItemClick(dataList[holder.adapterPosition])
                    }
                })
                holder
            }

            else -> BaseViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        if (itemView is GroupGiftItemView) {
            val data = dataList[position]
            itemView.setData(data, showBadge)
        }
    }

    /**
     * A null list changes nothing, but an empty non-null list still removes the empty row.
     * Example: with 3 items held and 2 appended, rows 3 and 4 are reported as inserted.
     */
    fun appendData(data: List<DataGroupPurchaseResp>?, showBadge: Boolean) {
        data?.run {
            if (isEmptyShown) {
                notifyItemRemoved(0)
                isEmptyShown = false
            }
            val startPosition = dataList.size
            this@GroupGiftAdapter.showBadge = showBadge
            dataList.addAll(this)
            notifyItemRangeInserted(startPosition, this.size)
        }
    }

    fun setEmptyState(isEmpty: Boolean) {
        isEmptyShown = isEmpty
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_EMPTY = 1
        const val TYPE_ITEM = 2
    }

    interface OnItemClickListener {
        fun onItemClick(item: DataGroupPurchaseResp?)
    }
}
