/*
 * Shows each drama in a RadioRelevantRecommendItemView built in code and forwards taps to the
 * adapter's item click listener along with the bound index.
 */
package com.solrino.radio.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.view.RadioRelevantRecommendItemView

import listener.ClickListener

class RadioRelevantRecommendItemAdapter(
    val context: Context
) : BaseListRecyclerAdapter<DataRadioDrama>() {
    /**
     * Data is looked up by position, while the click reports index. setData runs only when the row
     * is a RadioRelevantRecommendItemView, but the listener is set on any row.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, index: Int) {
        holder?.itemView?.let { view ->
            if (view is RadioRelevantRecommendItemView) {
                view.setData(getItem(position))
            }
            view.setOnClickListener(object : ClickListener() {
                override fun onViewClick(view: View) {
                    itemClickListener?.onItemClick(view, index)
                }
            })
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        // Nothing is inflated; the view is constructed directly, so itemViewType has no effect on
        // the row.
        return BaseViewHolder(RadioRelevantRecommendItemView(context), this)
    }
}
