/*
 * Binds DataGroupGiftPollBean items to GroupGiftPollItemView rows; after setting each row's data,
 * bindItemClick copies the adapter-wide showCountdown flag into that row's jumpEnabled.
 */
package com.solrino.gift.groupgift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.gift.groupgift.view.GroupGiftPollItemView
import com.solrino.gift.network.data.DataGroupGiftPollBean

class GroupGiftPollAdapter : BaseRecyclerAdapter<DataGroupGiftPollBean>() {

    /**
     * Only ever copied into each row's jumpEnabled, and read at bind time, so changing it affects
     * only rows bound later.
     */
    var showCountdown: Boolean = false

    override fun bindItemClick(holder: RecyclerView.ViewHolder, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val view = holder.itemView
        if (view is GroupGiftPollItemView) {
            view.setData(getItem(position))
            // Assigned after setData, so the row's jumpEnabled ends up equal to this flag whatever
            // setData did.
            view.jumpEnabled = showCountdown
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = GroupGiftPollItemView(parent.context)
        return BaseViewHolder(view)
    }
}
