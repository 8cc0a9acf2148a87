/*
 * Pages traffic orders through BaseListRecyclerAdapter with a footer that is always on. Each row
 * is a TrafficOrderViewHolder, built from the manager layout and filled in bindItemClickListeners
 * after the base listeners are set. statusUpdater is a function value that other code can hold. It
 * finds the matching order in data, changes that order's status fields in place and refreshes its
 * row.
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

class TrafficOrderAdapter : BaseListRecyclerAdapter<DataTrafficOrderRespData>() {

    /**
     * Read once when the adapter is built and passed to every view holder it creates.
     */
    private val lowRamMode = DeviceUtils.isLowRamDevice()

    /**
     * The lambda captures this adapter. Calling it with an order id, status and text runs
     * updateOrderStatus on this instance's data.
     */
    val statusUpdater: (Long, Int, String?) -> Unit = { orderId, status, statusText ->
        updateOrderStatus(this, orderId, status, statusText)
    }

    // Updates the first order with the given id whose status differs, then refreshes that row
    private fun updateOrderStatus(adapter: TrafficOrderAdapter, orderId: Long, status: Int, statusText: String?) {
        adapter.data?.forEachIndexed { index, info ->
            if (info != null && orderId == info.id && info.status != status) {
                info.status = status
                info.statusText = statusText
                adapter.notifyItemChanged(index)
                // Returns from updateOrderStatus itself, because forEachIndexed is inline. Later
                // orders with the same id stay untouched.
                return
            }
        }
    }

    override fun getFooterDescRes() = R.string.nomore_loading

    override fun getFooterBackgroundRes() = R.color.color_f2f2f2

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
        // With no inflater, an empty View stands in, so the holder still gets a view.
        val view = inflater?.inflate(R.layout.item_traffic_order_manager, parent, false) ?: View(parent.context)
        // Passes false. TrafficOrderAdapterScreen passes true along with its own layout.
        return TrafficOrderViewHolder(view, lowRamMode, false)
    }
}
