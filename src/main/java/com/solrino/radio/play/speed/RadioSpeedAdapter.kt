/*
 * Lists playback speeds as selectable rows, each with a formatted speed label and a tick on the
 * row that matches the selected speed. The selection starts from the speed RadioPlayServiceManager
 * reports when the adapter is built. A debounced row click stores the new speed, redraws every
 * row, and then passes the click on through footerListener so the host can apply it.
 */
package com.solrino.radio.play.speed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.radio.R
import com.solrino.radio.extension.isFloatOne
import com.solrino.radio.extension.setViewVisible
import com.solrino.radio.play.forground.RadioPlayServiceManager
import ui.click.DebouncedClickListener

class RadioSpeedAdapter : BaseRecyclerAdapter<Float>() {
    /**
     * This value is compared against each item to choose the marked row. It starts at 1f until
     * init replaces it with the service's current speed.
     */
    private var selectedSpeed : Float = 1f

    init {
        selectedSpeed = RadioPlayServiceManager.getInstance().playSpeed
    }
    override fun getDataCount(): Int {
        return items.size
    }

    @SuppressLint("RecyclerView")
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, viewPosition: Int, itemPosition: Int) {
        super.bindItemClick(holder, viewPosition, itemPosition)
        if (holder is BaseViewHolder) {
            val speed = getItem(itemPosition)
            if(speed == null) {
                return
            }
            // Speeds for which isFloatOne holds use the default-speed template, and all other
            // speeds use the plain one. Both templates are filled with speed.toString(), for
            // example "1.25".
            if(speed.isFloatOne()) {
                holder.setText(
                    R.id.radio_tv_speed,
                    String.format(holder.itemView.context.getString(R.string.radio_speed_play_default), speed.toString())
                )
            } else {
                holder.setText(
                    R.id.radio_tv_speed,
                    String.format(holder.itemView.context.getString(R.string.radio_speed_play), speed.toString())
                )
            }
            // compareTo returns zero only for equal values. With 1.5f selected, only the 1.5 row
            // gets the selected text state and the visible tick.
            val flag = selectedSpeed.compareTo(speed) == 0
            holder.getView<TextView>(R.id.radio_tv_speed)?.isSelected = flag
            holder.getView<ImageView>(R.id.radio_iv_speed_tick)?.setViewVisible(flag)
            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    // The local selection changes before the listener runs, so the tick moves even
                    // though the host sets the service speed separately.
                    setSelectedSpeed(speed)
                    footerListener?.onItemClick2(this@RadioSpeedAdapter, view, viewPosition)
                }
            })
        }
    }

    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.radio_item_speed_play, parent, false)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedSpeed(speed: Float) {
        this.selectedSpeed = speed
        notifyDataSetChanged()
    }
}
