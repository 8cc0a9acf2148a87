/*
 * Paged recycler adapter for traffic orders that binds each row through TrafficOrderViewHolder
 * using the item_traffic_order_manager layout. Rows are bound in bindItemClick. statusUpdater,
 * handed out by getStatusUpdater, lets outside code change one order's status and status text in
 * place and refresh that row.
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

class TrafficOrderManagerAdapter : BaseRecyclerAdapter<DataTrafficOrderRespData>() {
    /**
     * Computed once per adapter from DeviceUtils.isMemoryLow() and passed to every holder this
     * adapter creates.
     */
    private val isTablet: Boolean = DeviceUtils.isMemoryLow()

    // Updates the status of the first matching order whose status differs and refreshes its row
    private val statusUpdater: Function3<Long, Int, String, Unit> = { id: Long, status: Int, statusText: String ->
        val items = getItems()
        items?.apply {
            // The loop stops at the first item whose id matches and whose status differs. A
            // repeated update with the same status finds no match, so no refresh happens. The raw
            // list index is passed to notifyItemChanged.
            for (index in 0 until size) {
                val dataItem = this[index]
                if (dataItem != null && id == dataItem.id && dataItem.status != status) {
                    dataItem.status = status
                    dataItem.statusText = statusText
                    notifyItemChanged(index)
                    break
                }
            }
        }
    }

    override fun getFooterBackground(): Int {
        return R.color.color_f2f2f2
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
        val itemView = inflater?.inflate(R.layout.item_traffic_order_manager, parent, false)
                ?: View(parent.context)
        // The last argument is false here, while TrafficOrderScreenAdapter passes true for its
        // screen layout.
        return TrafficOrderViewHolder(itemView, isTablet, false)
    }

    override fun getFooterDescResId(): Int {
        return R.string.nomore_loading
    }

    fun getStatusUpdater(): Function3<Long, Int, String, Unit> {
        return statusUpdater
    }
}
