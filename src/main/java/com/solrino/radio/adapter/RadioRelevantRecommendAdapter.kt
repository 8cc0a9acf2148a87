/*
 * Adapter for the related-recommendation drama list. createViewHolder builds each row in code as a
 * RadioRelevantRecommendItemView. bindItemClick fills the view with the drama at itemIndex and
 * forwards debounced taps to the base class's itemClickListener with the row position.
 */
package com.solrino.radio.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.view.RadioRelevantRecommendItemView
import ui.click.DebouncedClickListener

/**
 * 广播推荐广播列表
 */
class RadioRelevantRecommendAdapter(val context: Context) :
    BaseRecyclerAdapter<DataRadioDrama>() {


    override fun bindItemClick(holder: RecyclerView.ViewHolder?, itemIndex: Int, position: Int) {
        holder?.itemView?.apply {
            // This check passes for every row from createViewHolder, which creates only this view
            // type.
            if (this is RadioRelevantRecommendItemView) {
                bindDrama(getItem(itemIndex))
            }

            // Rapid repeat taps are dropped, so a single tap reaches itemClickListener once. If
            // itemClickListener is null, taps do nothing.
            setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    itemClickListener?.onItemClick(v, position)
                }
            })
        }
    }


    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = RadioRelevantRecommendItemView(context)
        val holder = BaseViewHolder(itemView, this)
        return holder
    }


}
