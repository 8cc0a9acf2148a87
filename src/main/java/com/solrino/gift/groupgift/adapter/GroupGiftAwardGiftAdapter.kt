/*
 * Shows group-gift poll entries in a list, building a new GroupGiftPollItemView for each row. One
 * adapter-wide highlighted flag is copied into every row as its jump setting whenever that row's
 * data is set.
 */
package com.solrino.gift.groupgift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.gift.groupgift.view.GroupGiftPollItemView
import com.solrino.gift.network.data.DataGroupGiftPollBean

class GroupGiftAwardGiftAdapter : BaseListRecyclerAdapter<DataGroupGiftPollBean?>() {
    /**
     * Shared by all rows. It stays false until setHighlighted is called.
     */
    private var highlighted = false
    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = GroupGiftPollItemView(parent.context)
        return BaseViewHolder(itemView)
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder,
        position: Int,
        itemPosition: Int
    ) {
        super.bindItemClickListeners(holder, position, itemPosition)
        val view = holder.itemView
        if (view is GroupGiftPollItemView) {
            // Row content is set inside the click-binding hook, so the data and the jump flag are
            // refreshed whenever the base class runs this hook for the holder.
            view.setData(getItem(position))
            view.jumpEnabled = highlighted
        }
    }

    /**
     * Only stores the flag. Rows already bound keep their old value until they are bound again.
     */
    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }
}
