package com.solrino.radio.network.data

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin

/**
 * 分集购买弹窗信息: the drama and set a single-set purchase starts from, the purchase options
 * (setBuyRespList), the buyer (userResp: paid VIP state and gold balance) and the dialog's texts.
 */
class DataRadioDramaSetBuyInfo : BaseData {

    var radioDramaId: Long = 0
    var radioDramaSetId: Long = 0
    var bizType: Int = 0

    var radioDramaName: String? = null
    var radioDramaSetName: String? = null
    var radioDramaCover: String? = null

    var memberButtonText: String? = null
    var explainText: String? = null

    // 自动购买开关状态
    var isOpenAutoBuy: Boolean = false

    // 会员折扣开关
    var isOpenDiscountSwitch: Boolean = false

    var userResp: DataLogin? = null

    var setBuyRespList: List<DataRadioDramaSetBuyResp>? = null
}
