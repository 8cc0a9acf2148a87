/*
 * Shows PK durations as a single-choice RecyclerView list. One row, selectedPosition, is
 * highlighted, and it starts at the first row. Tapping a different row moves the highlight,
 * rebinds the old and new rows and passes the chosen entity to itemClickListener. Tapping the
 * highlighted row does nothing. updateDurations swaps the list contents in place.
 */
package com.solrino.room.pk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.ResourceUtils
import com.solrino.room.R
import com.solrino.room.pk.data.DataPkSettings

class DurationSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index into durations of the highlighted row. updateDurations does not reset it, so after new
     * data it points at the same index.
     */
    var selectedPosition: Int = 0
    var durations: MutableList<DataPkSettings.DurationEntity> = mutableListOf()

    var itemClickListener: DurationSelectListener? = null

    override fun getItemCount(): Int {
        return durations.size
    }

    /**
     * Every bind sets both the text color and the background, because recycled rows keep whatever
     * the previous bind set. Holders of other types are left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DurationViewHolder) {
            val entity = durations[position]
            holder.label.text = entity.getName()
            if (selectedPosition == position) {
                holder.label.setTextColor(
                    ResourceUtils.getColor(R.color.color_E6FF8383)
                )
                holder.container.setBackgroundColor(ResourceUtils.getColor(R.color.color_0FFFFFFF))
            } else {
                holder.label.setTextColor(
                    ResourceUtils.getColor(R.color.white_60alpha)
                )
                holder.container.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_live_pk_duration_select, parent, false)
        val viewHolder = DurationViewHolder(v)
        viewHolder.itemView.setOnClickListener {
            val position = viewHolder.adapterPosition
            val entity = durations[position]
            // For example, with selection 0 and a tap on row 2: firstPosition is 0,
            // selectedPosition becomes 2, rows 0 and 2 rebind, and the listener gets durations[2].
            if (position != selectedPosition) {
                val firstPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(firstPosition)
                notifyItemChanged(selectedPosition)
                itemClickListener?.onItemClick(entity)
            }
        }
        return viewHolder
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the contents are replaced and
     * rows from 0 up to the new size are rebound.
     */
    fun updateDurations(durations: List<DataPkSettings.DurationEntity>?) {
        durations?.let { list ->
            this.durations.clear()
            this.durations.addAll(list)
            notifyItemRangeChanged(0, list.size)
        }
    }

    class DurationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.ll_parent)
        val label: TextView = itemView.findViewById(R.id.tv_content)
    }
}
