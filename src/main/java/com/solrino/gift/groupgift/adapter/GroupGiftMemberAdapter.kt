/*
 * Binds DataGroupGiftMemberBean items to GroupGiftMemberItemView rows, handing each row its item
 * plus the adapter-wide memberType inside bindItemClick, after the base class has done its own
 * binding.
 */
package com.solrino.gift.groupgift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.gift.groupgift.view.GroupGiftMemberItemView
import com.solrino.gift.network.data.DataGroupGiftMemberBean

class GroupGiftMemberAdapter : BaseRecyclerAdapter<DataGroupGiftMemberBean>() {

    /**
     * Read each time bindItemClick runs, so changing it affects only rows bound afterwards.
     */
    var memberType: Int? = 0

    override fun bindItemClick(holder: RecyclerView.ViewHolder, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val view = holder.itemView
        if (view is GroupGiftMemberItemView) {
            view.setData(getItem(position),memberType)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Rows are built in code from the parent's context, and the inflater argument is not used.
        val view = GroupGiftMemberItemView(parent.context)
        return BaseViewHolder(view)
    }
}
