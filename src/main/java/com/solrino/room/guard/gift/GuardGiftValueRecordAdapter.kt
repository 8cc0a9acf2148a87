/*
 * Shows one value record per row as a message line and a time line. The message joins the score
 * source text, a plus sign and the score, so a source "X" with score 5 shows "X+5".
 */
package com.solrino.room.guard.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter
import com.solrino.room.R
import com.solrino.room.network.data.DataGuardValueRecord

class GuardGiftValueRecordAdapter :
    BaseRecyclerViewAdapter<DataGuardValueRecord>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_guard_value_records_layout, parent, false)
        return GuardGiftValueRecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is GuardGiftValueRecordViewHolder) {
            // When the item is null the row is left as it was, so a recycled holder keeps its
            // earlier text.
            getItem(position)?.let {
                holder.msgView.text = it.scoreSourceStr + "+" + it.score
                holder.timeView.text = it.createTime
            }

        }
    }

    /**
     * Both TextViews are looked up once, when the holder is created, so each bind avoids repeating
     * findViewById.
     */
    class GuardGiftValueRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val msgView: TextView = itemView.findViewById(R.id.tv_records_msg)
        val timeView: TextView = itemView.findViewById(R.id.tv_records_time)
    }

}
