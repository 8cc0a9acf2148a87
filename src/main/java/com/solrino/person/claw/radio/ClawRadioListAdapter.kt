/*
 * Binds DataClawRadio items to RecyclerView rows: createItemViewHolder wraps a new ClawRadioView
 * in a BaseHolder, and bindItemClickListeners hands the item at position i to that view through
 * setData.
 */
package com.solrino.person.claw.radio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.recyclerview.BaseHolder
import com.solrino.person.claw.data.DataClawRadio

class ClawRadioListAdapter : BaseListRecyclerAdapter<DataClawRadio>() {

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, i: Int, i1: Int) {
        super.bindItemClickListeners(holder, i, i1)
        (holder?.itemView as ClawRadioView).setData(getItem(i))
    }

    override fun createItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return BaseHolder<RecyclerView.ViewHolder>(ClawRadioView(parent.context))
    }
}
