package com.solrino.person.claw.radio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.person.claw.data.DataClawRadio

/**
 * The claw radio grid of ClawRadioListFragment: one ClawRadioView cell per radio.
 */
class ClawRadioAdapter : BaseRecyclerAdapter<DataClawRadio>() {

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The ClawRadioView is the whole cell, so no layout is inflated here.
        return ItemViewHolder(ClawRadioView(parent.context))
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, realPos: Int) {
        super.bindItemClick(holder, position, realPos)
        (holder?.itemView as? ClawRadioView)?.setData(getItem(realPos))
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
