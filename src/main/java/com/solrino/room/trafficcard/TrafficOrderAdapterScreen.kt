/*
 * Shows traffic orders with the screen layout and a transparent footer that is always on. Rows are
 * filled in bindItemClickListeners. updateOrderStatus is public: it changes the first matching
 * order with a different status in place and refreshes only that row.
 */
package com.solrino.room.trafficcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.room.R
import com.solrino.room.network.data.DataTrafficOrderRespData

class TrafficOrderAdapterScreen : BaseListRecyclerAdapter<DataTrafficOrderRespData>() {

    private val lowRamMode = DeviceUtils.isLowRamDevice()

    override fun getFooterDescRes() = R.string.nomore_loading

    override fun getFooterBackgroundRes() = R.color.transparent

    override fun isFooterEnabled() = true

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClickListeners(holder, position, dataPosition)
        if (holder is TrafficOrderViewHolder) {
            holder.bind(getItem(position))
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater?.inflate(R.layout.item_traffic_order_manager_screen, parent, false) ?: View(parent.context)
        // Passes true to the holder, unlike TrafficOrderAdapter, which passes false.
        return TrafficOrderViewHolder(view, lowRamMode, true)
    }

    fun updateOrderStatus(orderId: Long, status: Int, statusText: String?) {
        data?.forEachIndexed { index, info ->
            if (info != null && orderId == info.id && info.status != status) {
                info.status = status
                info.statusText = statusText
                // Adds headerItemCount to map the data index to the adapter position. Example:
                // with one header, data index 2 refreshes row 3.
                notifyItemChanged(index + headerItemCount)
                // Stops after the first match, so a duplicate id further down keeps its old
                // status.
                return
            }
        }
    }
}
