/*
 * RecyclerView adapter that lists the gift gear options of a guard group by name and reports taps
 * to a single listener. setGears replaces the held list. Each row's debounced click passes the
 * row's adapter position and its gear to whatever listener is set when the click arrives.
 */
package com.solrino.room.guard.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrino.room.R
import com.solrino.room.network.data.DataGuardianGiftList
import ui.click.DebouncedClickListener

/**
 * 守护团赠送商品档位
 */
class GuardGiftTypeAdapter : RecyclerView.Adapter<GuardGiftTypeAdapter.GiftTypeViewHolder>() {

    private val gears by lazy { createGearList() }
    private var gearSelectListener: ((Int, DataGuardianGiftList?) -> Unit)? = null

    fun setGears(data: List<DataGuardianGiftList>?) {
        gears.clear()
        gearList().addAll(data.orEmpty())
        // The change is notified from row 0 over the new list's size.
        notifyItemRangeChanged(0, gearList().size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftTypeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.live_item_guard_gift_type, parent, false)
        return GiftTypeViewHolder(view)
    }

    override fun getItemCount(): Int = gearList().size

    override fun onBindViewHolder(holder: GiftTypeViewHolder, position: Int) {
        holder.nameView?.text = gearAt(position)?.gearName
        // The last row's divider is made transparent, so no line shows below the final item.
        val isLastItem = position == itemCount - 1
        holder.lineView?.setBackgroundResource(if (isLastItem) R.color.color_transparent else R.color.color_e9e8e8)
    }

    fun getGearSelectListener(): ((Int, DataGuardianGiftList?) -> Unit)? = gearSelectListener

    fun setGearSelectListener(listener: ((Int, DataGuardianGiftList?) -> Unit)?) {
        gearSelectListener = listener
    }

    private fun createGearList() = ArrayList<DataGuardianGiftList>()

    private fun gearList() = gears

    /**
     * This returns null for positions outside the list, such as RecyclerView.NO_POSITION (-1) on a
     * holder that is no longer bound.
     */
    private fun gearAt(position: Int) = gearList().getOrNull(position)

    inner class GiftTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameView by lazy { itemView.findViewById<TextView?>(R.id.tv_name) }
        val lineView by lazy { itemView.findViewById<View?>(R.id.line) }

        init {
            itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    // The listener field is read at click time, so a listener set after this
                    // holder was created still receives the tap.
                    gearSelectListener?.invoke(adapterPosition, gearAt(adapterPosition))
                }
            })
        }
    }
}
