/*
 * Shows this live session's earnings as a list of title and number pairs, one row per
 * DataEarningsInfo, with a single view type.
 */
package com.solrino.room.end.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter
import com.solrino.room.R
import com.solrino.room.end.data.DataEarningsInfo

/**
 * 本场盈利。
 */
class SingleLiveEarningsAdapter : BaseRecyclerViewAdapter<DataEarningsInfo>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EarningsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_item_live_earnings_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is EarningsViewHolder) {
            val data = dataList.get(position)
            // A null entry leaves both text views untouched.
            data?.let {
                holder.titleView?.text = it.title
                holder.numberView?.text = it.number
            }
        }
    }

    /**
     * Either view is null if the layout lacks its id, and binding then skips that field.
     */
    class EarningsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = itemView.findViewById(R.id.tv_title)
        var numberView: TextView? = itemView.findViewById(R.id.tv_num)
    }
}
