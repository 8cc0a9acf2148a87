/*
 * Paged recycler adapter for traffic orders on the item_traffic_order_manager_screen layout, with
 * a transparent footer. It builds its holders with the screen flag set to true. updateStatus lets
 * callers change one order's status in place and refresh only that row.
 */
package com.solrino.room.trafficcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.room.R
import com.solrino.room.network.data.DataTrafficOrderRespData

class TrafficOrderScreenAdapter : BaseRecyclerAdapter<DataTrafficOrderRespData>() {
    /**
     * Computed once per adapter from DeviceUtils.isMemoryLow() and passed to every holder it
     * creates.
     */
    private val isTablet: Boolean = DeviceUtils.isMemoryLow()

    override fun getFooterBackground(): Int {
        return R.color.transparent
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        if (holder is TrafficOrderViewHolder) {
            val item = getItem(position)
            holder.bind(item)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // If the inflater is null, a bare View stands in so a holder is still returned.
        val itemView = inflater?.inflate(R.layout.item_traffic_order_manager_screen, parent, false)
                ?: View(parent.context)
        return TrafficOrderViewHolder(itemView, isTablet, true)
    }

    override fun getFooterDescResId(): Int {
        return R.string.nomore_loading
    }

    /**
     * statusText may be null and is stored as is. Only the first item with the given id and a
     * different status is changed, so an unchanged status triggers no refresh.
     */
    fun updateStatus(id: Long, status: Int, statusText: String?) {
        var items = getItems()
        items?.apply {
            for (index in 0 until size) {
                val dataItem = this[index]
                if (dataItem != null && id == dataItem.id && dataItem.status != status) {
                    dataItem.status = status
                    dataItem.statusText = statusText
                    // headerCount shifts the list index to the adapter position. For example, with
                    // one header, the item at list index 0 is refreshed at position 1.
                    notifyItemChanged(index + headerCount)
                    break
                }
            }
        }
    }
}
