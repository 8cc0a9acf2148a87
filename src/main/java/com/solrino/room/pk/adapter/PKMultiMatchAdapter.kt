/*
 * Displays multi-PK match participants, with each row built in code as a PkMultiUserInfoView
 * rather than inflated from a layout. Item data is pushed into that view from the
 * bindItemClickListeners override after the base implementation runs. Null items are passed to
 * bindUserInfo unchanged.
 */
package com.solrino.room.pk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.room.pk.data.DataPkUserInfo
import com.solrino.room.pk.view.PkMultiUserInfoView

class PKMultiMatchAdapter : BaseListRecyclerAdapter<DataPkUserInfo?>() {
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClickListeners(holder, position, dataPosition)
        val item = getItem(position)
        val userInfoView = holder?.itemView
        if(userInfoView is PkMultiUserInfoView) {
            userInfoView.bindUserInfo(item)
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val userInfoView = PkMultiUserInfoView(context)
        return BaseViewHolder(userInfoView)
    }
}
