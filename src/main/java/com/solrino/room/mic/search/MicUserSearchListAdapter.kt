/*
 * Binds user search results into MicUserItemView rows. Each item's userResp fills the row, and its
 * isCommunicateWhiteUser flag picks one of two row styles. Items without a userResp keep their
 * slot but are drawn invisible. Rows are built in code rather than inflated, and the submit and
 * avatar controls are registered for clicks when each holder is created.
 */
package com.solrino.room.mic.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.network.data.DataMicUserSearch

class MicUserSearchListAdapter : BaseListRecyclerAdapter<DataMicUserSearch>() {

    override fun bindItemClickListeners(
        viewHolder: RecyclerView.ViewHolder?,
        position: Int,
        currentPosition: Int
    ) {
        super.bindItemClickListeners(viewHolder, position, currentPosition)
        val item = getItem(currentPosition)
        val data: DataLogin? = item?.userResp
        val isWhiteUser = item?.isCommunicateWhiteUser ?: false
        if (data != null && viewHolder is BaseViewHolder) {
            val itemView = viewHolder.itemView
            // Holders are recycled, so a row hidden for an empty item must be made visible again
            // before it is bound.
            if (itemView.visibility != View.VISIBLE) {
                itemView.visibility = View.VISIBLE
            }
            if (itemView is MicUserItemView) {
                itemView.setData(data)
                if (isWhiteUser) {
                    itemView.setStyle(1)
                } else {
                    itemView.setStyle(2)
                }

            }
        } else {
            // INVISIBLE rather than GONE keeps the empty row's space in the list.
            viewHolder?.itemView?.visibility = View.INVISIBLE
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = MicUserItemView(parent.context)
        return BaseViewHolder(itemView, this).apply {
            setOnClickListeners(R.id.tv_submit, R.id.iv_avatar)
        }
    }
}
