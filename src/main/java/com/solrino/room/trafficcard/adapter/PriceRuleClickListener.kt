/*
 * Click handler that reports the price-rule tap for the package at the holder's current position
 * to the adapter's itemClickListener.
 */
package com.solrino.room.trafficcard.adapter

import android.view.View
import com.solrino.data.gift.DataWarmPackResp
import listener.ClickListener

class PriceRuleClickListener(
    private val holder: TrafficCardPackageAdapter.PackageViewHolder,
    private val adapter: TrafficCardPackageAdapter
) : ClickListener() {

    override fun onViewClick(view: View?) {
        // The position is read at click time, so the package that gets reported matches the row as
        // it is now.
        val packageResp = adapter.packages[holder.adapterPosition]
        adapter.itemClickListener?.onTrafficCardPriceRule(packageResp)
    }
}
