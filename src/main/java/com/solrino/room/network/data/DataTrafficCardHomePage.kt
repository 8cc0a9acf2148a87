/*
 * Carries the traffic card home page data: privilege intro, gift pack list, purchase flag and text
 * blocks. Derived getters turn the raw purchase flag and the intro's user fields into ready-to-use
 * values.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.DataWarmPackResp
import com.solrino.live.network.entity.data.DataLogin

class DataTrafficCardHomePage : BaseData {

    /**
     *
     * 特权介绍
     */
    var advWarmResp: DataAdvWarmResp? = null

    /**
     *
     * 礼包详情
     */
    var warmPackRespList: MutableList<DataWarmPackResp>? = null
    /**
     *
     * 是否可购买
     */
    private var canBuy: Int = 0

    /**
     * True only when canBuy equals 1; the default 0 means not purchasable.
     */
    val isCanBuy: Boolean
        get() = canBuy == CAN_BUY_STATUS

    var advWarmType: MutableList<DataAdvWarmType>? = null

    /**
     * Prefers hideUserInfo over createUser; null when advWarmResp is null or both fields are null.
     */
    val guestInfoData: DataLogin?
        get() = advWarmResp?.hideUserInfo ?: advWarmResp?.createUser

    /**
     *
     * 规则文案
     */
    var ruleText: String? = null

    /**
     *
     * 功能说明文案
     */
    var explainText: String? = null

    /**
     *
     * 介绍文案
     */
    var agreementText: String? = null

    companion object {
        /**
         *
         * 可购买状态
         */
        const val CAN_BUY_STATUS = 1
    }

}
