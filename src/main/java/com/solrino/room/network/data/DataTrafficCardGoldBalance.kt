package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 * 流量卡 金币余额: the golds the buyer holds, read by the pay split (TrafficCardHelper.fillPayGolds)
 * and the guest panel's balance line.
 */
class DataTrafficCardGoldBalance(
    /** 普通金币 */
    var totalGolds: Long = 0,
    /** 资源金币 */
    var totalAdvGolds: Long = 0,
    /** 贵族金币 */
    var totalNobleGolds: Long = 0,
    /** 资源金币折算普通金币的比例 */
    var exchangeRatioInfo: Double? = null,
    /** 贵族金币折算普通金币的比例 */
    var nobleExchangeRatioInfo: Double? = null,
    /** 白名单用户类型, copied to the pay bean's userType */
    var existInWhiteList: Int? = null
) : BaseData
