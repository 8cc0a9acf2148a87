/*
 * Shows a list of radio dramas, each with an auto-buy switch, and keeps each row's switch state in
 * a map keyed by adapter position. A switch tap reaches the outer listener as position, drama id
 * and the reported state. The caller later writes the settled state with updateSwitchState. That
 * call refreshes only that row through the NOTIFY_TXT payload instead of a full rebind.
 */
package com.solrino.radio.play.autobuy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R


class AutoBuyManagerAdapter(onItemSwitchClickListener: Function3<Int, Long, Boolean, Unit>) :
    BaseRecyclerAdapter<DataRadioDrama?>() {

    companion object {
        const val NOTIFY_TXT = "NOTIFY_TXT"
    }

    private val itemSwitchClickListener = onItemSwitchClickListener
    /**
     * Entries are keyed by adapter position, not by drama id.
     */
    private var hashMap: MutableMap<Int, Boolean> = HashMap(8)
    private var defaultChecked: Boolean? = DeviceUtils.isMemoryLow()
    /**
     * A row whose item is null reports id 0L to the outer listener.
     */
    private val switchListener: Function2<Int, Boolean, Unit> = { pos, checked ->
        val id = getItem(pos)?.radioDramaId ?: 0L
        itemSwitchClickListener.invoke(pos, id, checked)
    }

    override fun createViewHolder(layoutInflater: LayoutInflater?, group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AutoBuyViewHolder(
            layoutInflater?.inflate(R.layout.radio_item_auto_buy_manager, group, false) ?: View(group.context),
                switchListener
        )
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        // Positions not seen before start switched on
        if (hashMap[position] == null) {
            hashMap[position] = true
        }
        if (holder is AutoBuyViewHolder) {
            // defaultChecked goes to the holder as its memory-low flag, which forces static cover
            // images when true.
            holder.bind(getItem(position), hashMap[position] ?: false, defaultChecked)
        }
    }

    override fun bindItemClickWithPayloads(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int, payloads: MutableList<Any>?) {
        super.bindItemClickWithPayloads(holder, position, dataPosition, payloads)
        if (payloads != null) {
            if (payloads[0] == NOTIFY_TXT) {
                if (holder is AutoBuyViewHolder) {
                    // Payload binds reset only the switch, so the title and cover are not
                    // reloaded.
                    holder.setSwitchChecked(hashMap[position] ?: false)
                }
            }
        }
    }

    fun updateSwitchState(position: Int, checked: Boolean) {
        hashMap[position] = checked
        notifyItemChanged(position, NOTIFY_TXT)
    }
}
