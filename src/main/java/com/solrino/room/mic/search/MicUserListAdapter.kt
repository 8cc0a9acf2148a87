/*
 * Binds DataLogin entries into MicUserItemView rows for the mic list. Each row is built with style
 * 1 and registers taps on its submit button and avatar, the ids the fragment's listener switches
 * on.
 */
package com.solrino.room.mic.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R

class MicUserListAdapter : BaseRecyclerAdapter<DataLogin>() {

    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = MicUserItemView(parent.context).apply {
            setStyle(1)
        }

        return BaseViewHolder(itemView, this).apply {
            addOnClickListeners(R.id.tv_submit, R.id.iv_avatar)
        }
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        super.bindItemClick(holder, adapterPosition, position)
        val data = getItem(position)
        val itemView = holder?.itemView

        // A row is hidden as INVISIBLE, keeping its space, when there is no item or the holder is
        // not a BaseViewHolder; recycled rows may arrive hidden, so a bound row is made visible
        // again first.
        if (null != data && holder is BaseViewHolder) {
            val view = holder.itemView
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
            if (view is MicUserItemView) {
                view.setData(data)
            }
        } else {
            itemView?.visibility = View.INVISIBLE
        }
    }

}
