/*
 * Network response model for an adv warm entry, parsed as BaseData; status is checked against the
 * companion codes, and isDistributing is the shortcut for code 1.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.DataWarmPackResp
import com.solrino.live.network.entity.data.DataLogin

class DataAdvWarmResp : BaseData {

    var id: Long = 0
    var createUid: Long = 0
    var createTime: Long = 0

    /**
     * Holds one of the companion status codes; the default 0 matches none of them.
     */
    var status = 0

    var warmType = 0
    var warmTarget = 0
    var warmTargetName: String? = null

    var warmVal: String? = null
    var countdown: Long = 0
    var name: String? = null
    var deliveryNumber: Long = 0
    var exposedNumber: Long = 0
    var createUser: DataLogin? = null
    var hideUserInfo: DataLogin? = null
    var warmPackInfo: DataWarmPackResp? = null

    /** The page where the guest books a traffic card order. */
    var appointmentUrl: String? = null

    companion object {
        const val DISTRIBUTING = 1 //投放中
        const val TARGET_EXCEPTION = 2 //标的异常
        const val END = 3 //结束，无投放中
        const val ORDER_EXCEPTION = 4 //下单异常，没有一个投放中
    }
    /**
     * True only when status is 1; any other value, including the default 0, gives false.
     */
    fun isDistributing() : Boolean{
        return status == DISTRIBUTING
    }
}
