package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 * A traffic card order's detail: the plan it bought. advWarmResp is null when the order carries
 * no plan.
 */
data class DataTrafficOrderDetail(
    var advWarmResp: DataTrafficPlanResp? = null,
) : BaseData
