/*
 * Lists group-gift team members, building a new GroupGiftMemberItemView for each row. Every row
 * receives its own member data together with one selected index shared by the whole adapter.
 */
package com.solrino.gift.groupgift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.gift.groupgift.view.GroupGiftMemberItemView
import com.solrino.gift.network.data.DataGroupGiftMemberBean

class GroupGiftTeamMemberAdapter : BaseListRecyclerAdapter<DataGroupGiftMemberBean?>() {
    /**
     * Starts at 0. Null is accepted and passed to the rows unchanged.
     */
    private var selectedIndex: Int? = 0
    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = GroupGiftMemberItemView(parent.context)
        return BaseViewHolder(itemView)
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder,
        position: Int,
        itemPosition: Int
    ) {
        super.bindItemClickListeners(holder, position, itemPosition)
        val view = holder.itemView
        if (view is GroupGiftMemberItemView) {
            // Every row gets the same index rather than its own flag, so the item view receives
            // both its item and the adapter-wide selection.
            view.setData(getItem(position), selectedIndex)
        }
    }

    /**
     * Only stores the value. Visible rows show the new selection after they are rebound.
     */
    fun setSelectedIndex(selectedIndex: Int?) {
        this.selectedIndex = selectedIndex
    }
}
