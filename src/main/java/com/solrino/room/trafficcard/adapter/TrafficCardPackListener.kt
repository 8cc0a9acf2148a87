package com.solrino.room.trafficcard.adapter

import com.solrino.data.gift.DataWarmPackResp

/**
 * Clicks on a traffic card package row of TrafficCardPackageAdapter.
 */
interface TrafficCardPackListener {

    /** A package was picked. */
    fun onItemClick(warmPackInfo: DataWarmPackResp, position: Int)

    /** The price rule entry of a package was tapped. */
    fun onTrafficCardPriceRule(warmPackInfo: DataWarmPackResp?)
}
