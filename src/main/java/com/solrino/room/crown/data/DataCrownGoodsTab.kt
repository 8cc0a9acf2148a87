/*
 * Carries a nullable list of crown tab items as a network response payload.
 */
package com.solrino.room.crown.data

import com.solrino.base.network.BaseData

data class DataCrownGoodsTab(
    var scrambleCrownTabList: List<DataCrownGoodsTabItem>?
) : BaseData
