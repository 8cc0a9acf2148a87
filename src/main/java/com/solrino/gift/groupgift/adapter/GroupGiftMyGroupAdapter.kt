/*
 * Binds DataGroupPurchaseBean items to GroupGiftMyGroupItemView rows, passing each row its item
 * together with the adapter-wide selectMode flag in bindItemClick, after the base binding has run.
 */
package com.solrino.gift.groupgift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.gift.groupgift.view.GroupGiftMyGroupItemView
import com.solrino.gift.network.data.DataGroupPurchaseBean

class GroupGiftMyGroupAdapter : BaseRecyclerAdapter<DataGroupPurchaseBean>() {

    /**
     * Shared by every row and read only when a row is bound, so a change shows only on rows bound
     * after it.
     */
    var selectMode: Boolean = false

    override fun bindItemClick(holder: RecyclerView.ViewHolder, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val view = holder.itemView
        if (view is GroupGiftMyGroupItemView) {
            view.setData(getItem(position), selectMode)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Built in code from the parent's context, and the inflater argument is ignored.
        val view = GroupGiftMyGroupItemView(parent.context)
        return BaseViewHolder(view)
    }
}
