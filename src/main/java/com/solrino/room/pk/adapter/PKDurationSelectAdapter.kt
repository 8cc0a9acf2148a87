/*
 * Shows the PK duration options as a single-choice list in which one row is highlighted. The row
 * at selectedPosition gets the accent text colour and a tinted background, and every other row is
 * dimmed on a transparent background. Tapping an unselected row moves the selection, rebinds only
 * the old and new rows, and passes the tapped entity to itemClickListener. Callers fill the list
 * through updateDurations.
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

class PKDurationSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var durations: MutableList<DataPkSettings.DurationEntity> = mutableListOf()

    /**
     * Index into durations of the highlighted row. It starts at 0, so the first entry shows as
     * selected until a tap or an outside assignment changes it.
     */
    var selectedPosition: Int = 0

    var itemClickListener: DurationSelectListener? = null

    override fun getItemCount(): Int {
        return durations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder !is DurationViewHolder) {
            return
        }
        val entity = durations[position]
        holder.contentText.text = entity.name
        if(selectedPosition == position) {
            holder.contentText.setTextColor(ResourceUtils.getColor(R.color.color_E6FF8383))
            holder.parentLayout.setBackgroundColor(ResourceUtils.getColor(R.color.color_0FFFFFFF))
        } else {
            holder.contentText.setTextColor(ResourceUtils.getColor(R.color.white_60alpha))
            holder.parentLayout.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_pk_duration_select, parent, false)
        val viewHolder = DurationViewHolder(view).also { holder ->
            holder.itemView.setOnClickListener {
                val position = holder.adapterPosition
                val durationEntity = durations[position]
                val oldSelectPosition = selectedPosition
                // Tapping the row that is already selected does nothing, so the listener fires
                // only on a real change. Both the old and new positions are notified so that the
                // old row loses its highlight.
                if(position != selectedPosition) {
                    selectedPosition = position
                    notifyItemChanged(oldSelectPosition)
                    notifyItemChanged(selectedPosition)
                    itemClickListener?.onItemClick(durationEntity)
                }
            }
        }
        return viewHolder
    }

    fun updateDurations(list: List<DataPkSettings.DurationEntity>?) {
        // A null list is ignored and the current entries stay. Otherwise the contents are replaced
        // in place.
        list?.let {
            durations.clear()
            durations.addAll(it)
            notifyItemRangeChanged(0, it.size)
        }
    }

    class DurationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentLayout = itemView.findViewById<LinearLayout>(R.id.ll_parent)
        val contentText = itemView.findViewById<TextView>(R.id.tv_content)
    }
}
