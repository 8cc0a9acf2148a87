/*
 * Lists group purchase entries and can switch to an empty state that replaces them with one
 * placeholder row. addItems appends a batch and leaves empty mode, while setShowEmpty toggles the
 * mode with a full refresh. Clicks on item rows are debounced and passed to clickListener with the
 * item at the holder's current position.
 */
package com.solrino.gift.groupgift

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ui.click.DebouncedClickListener

import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.gift.groupgift.view.GroupGiftItemEmptyView
import com.solrino.gift.groupgift.view.GroupGiftItemView
import com.solrino.gift.network.data.DataGroupPurchaseResp

class GroupGiftHomeAdapter(private val context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<DataGroupPurchaseResp>()
    private var showEmpty = false
    /**
     * One flag for every row, overwritten by each addItems call and applied when rows are bound.
     */
    private var highlight = false

    override fun getItemCount(): Int {
        // In empty mode the count is 1 whatever items holds; for example, 5 items still give 1.
        return if (showEmpty) 1 else items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_EMPTY -> return BaseViewHolder(GroupGiftItemEmptyView(parent.context))
            VIEW_TYPE_ITEM -> {
                val view = GroupGiftItemView(parent.context)
                val holder = BaseViewHolder(view)
                view.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View?) {
                        // The position is read at click time, so it follows inserts made after the
                        // holder was created.
                        clickListener?.onItemClick(items[holder.adapterPosition])
                    }
                })
                return holder
            }
        }
        // Fallback for any other view type.
        return BaseViewHolder(View(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty view gets no data binding.
        if (holder.itemView is GroupGiftItemView) {
            val data = items[position]
            (holder.itemView as GroupGiftItemView).setData(data, highlight)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 in empty mode is the empty row.
        return if (0 == position && showEmpty) {
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_ITEM
        }
    }

    fun addItems(data: List<DataGroupPurchaseResp>?, highlight: Boolean) {
        if (data != null) {
            if (showEmpty) {
                notifyItemRemoved(0)
                showEmpty = false
            }
            // Appending starts after the existing items; with 10 held and 5 new, rows 10 to 14 are
            // reported inserted.
            val start = items.size
            this.highlight = highlight
            items.addAll(data)
            notifyItemRangeInserted(start, data.size)
        }
    }

    fun setShowEmpty(showEmpty: Boolean) {
        this.showEmpty = showEmpty
        // A full refresh, since the count jumps between 1 and items.size.
        notifyDataSetChanged()
    }

    /**
     * While null, clicks on rows are ignored.
     */
    var clickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: DataGroupPurchaseResp?)
    }

    companion object {
        const val VIEW_TYPE_EMPTY = 1
        const val VIEW_TYPE_ITEM = 2
    }
}
