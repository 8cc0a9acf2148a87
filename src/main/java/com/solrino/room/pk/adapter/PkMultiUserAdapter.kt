/*
 * Lists PK user info. Each row is a PkMultiUserInfoView built in code, wrapped in a
 * BaseViewHolder, and bound from the item at its position.
 */
package com.solrino.room.pk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.room.pk.data.DataPkUserInfo
import com.solrino.room.pk.view.PkMultiUserInfoView

class PkMultiUserAdapter : BaseRecyclerAdapter<DataPkUserInfo>() {

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int
    ) {
        // After the base binding, the item is looked up by position rather than dataPosition. It
        // is bound only when the row is a PkMultiUserInfoView.
        super.bindItemClick(holder, position, dataPosition)
        val data = getItem(position)
        if (holder?.itemView is PkMultiUserInfoView) {
            val userView = holder.itemView as PkMultiUserInfoView
            userView.bindUserInfo(data)
        }
    }

    override fun createViewHolder(
        from: LayoutInflater?,
        viewGroup: ViewGroup,
        vt: Int
    ): RecyclerView.ViewHolder {
        // The row is built in code with no layout inflation, so every view type gets the same row.
        val content = PkMultiUserInfoView(viewGroup.context)
        return BaseViewHolder(content)
    }
}
