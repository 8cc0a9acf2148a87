/*
 * Shows mic-user search results, one MicUserItemView per row. createViewHolder builds the row and
 * registers the submit button and avatar for click callbacks. bindItemClick then fills the row
 * from the item's userResp and picks a style from the whitelist flag.
 */
package com.solrino.room.mic.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.room.R
import com.solrino.room.network.data.DataMicUserSearch

class MicUserSearchAdapter : BaseRecyclerAdapter<DataMicUserSearch>() {

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = MicUserItemView(parent.context)
        val holder = BaseViewHolder(itemView, this) //绑定itemClick的回调
        holder.addOnClickListeners(
            R.id.tv_submit,
            R.id.iv_avatar
        )//显式绑定需要生成click回调的子view viewId
        return holder
    }

    /**
     * Binding of row content happens here. A row whose item or userResp is null is made INVISIBLE,
     * so it keeps its space but shows nothing.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        super.bindItemClick(holder, adapterPosition, position)
        val dataSource = getItem(position)
        val dataLogin = dataSource?.userResp
        // A null item or a flag that is not true counts as not whitelisted and gets style 2.
        val isInAdmin = dataSource?.isCommunicateWhiteUser == true
        if (dataLogin != null && holder is BaseViewHolder) {
            val itemView = holder.itemView
            // A recycled holder may have been hidden by an earlier empty item, so visibility is
            // restored before new data is shown.
            if (itemView.visibility != View.VISIBLE) {
                itemView.visibility = View.VISIBLE
            }
            if (itemView is MicUserItemView) {
                itemView.setData(dataLogin)
                if (isInAdmin) {
                    itemView.setStyle(1)
                } else {
                    itemView.setStyle(2)
                }
            }

        } else {
            holder?.itemView?.visibility = View.INVISIBLE
        }
    }
}
