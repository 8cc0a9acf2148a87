/*
 * Holds one traffic plan as the server returns it and derives display decisions from its raw
 * fields. getCurrencyTypePriceText picks a string resource by currencyType and formats the amount
 * from DataTrafficOrderRespData.getCurrencyTypeNumber. The cancel-booking and order-tip checks
 * combine status and canCancel with a comparison of createUid against the logged-in uid from
 * LoginInfoManager. The fields are mutable and are read at call time, so each helper reflects what
 * the object holds when it is called.
 */
package com.solrino.room.network.data

import android.content.Context
import app.time.PluralUtils
import com.solrino.base.network.BaseData
import com.solrino.base.utils.StringResUtil
import com.solrino.data.gift.DataWarmPackResp
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R

/**
 * 流量计划 响应类
 */
class DataTrafficPlanResp : BaseData {

    /**
     * 本条计划的ID
     */
    var id: Long = 0

    /**
     * 暖房目标  1-热身目标是房间 2-热身目标是个人
     */
    var warmType = 0

    /**
     * 暖房目标 1-进房人次
     */
    var warmTarget = 0

    /**
     * 暖房目标名称
     */
    var warmTargetName: String? = null

    /**
     * 热身值
     */
    var warmVal: String? = null

    /**
     * 暖房包信息
     */
    var warmPackInfo: DataWarmPackResp? = null


    //状态:0-无效 1-待发放 2-已发放 3-预约进行中 4-预约失败 5-预计生效 6-预约取消
    var status = 0

    /**
     * Display text for the status; no helper in this class reads it, as they test the numeric
     * status instead.
     */
    var statusText: String? = null

    /**
     * 计划名称
     */
    var name: String? = null

    /**
     * 货币类型：1-人民币 4-日元 5-美元，其余按红豆显示
     */
    var currencyType = 2

    /**
     * 红豆数
     */
    var consumedGold: Long? = null

    /**
     * 美金或人民币花销
     */
    var price = 0.0

    /**
     * 暖房持续时间
     */
    var durationName: String? = null

    /**
     * 投放数
     */
    var deliveryNumber: Long = 0L

    /**
     * 曝光数
     */
    var exposedNumber: Long = 0L

    /**
     * 发起暖场申请用户
     */
    var createUser: DataLogin? = null

    /**
     * 暖房用户，暖房包生效的用户
     */
    var warmUser: DataLogin? = null

    var roomInfo: DataLiveRoomInfo? = null

    /**
     * 取消预约提示
     */
    var bookingCancelTip: String? = null

    /**
     * 是否可以取消  false-不可以，true-可以
     */
    var canCancel = false

    //创建时间
    var createTime: Long = 0

    //创建用户id
    var createUid: Long = 0

    //开始时间
    var startTime: Long = 0

    companion object {
        //房间暖场
        const val WARM_TYPE_ROOM: Int = 1

        //暖场目标是人次
        const val WARM_TARGET_ROOM_ENTER_COUNT: Int = 1
    }

     /**
      * Any type other than 1, 4 or 5, including the initial 2, falls to the red-bean branch. A
      * null consumedGold counts as 0 both for the amount and for choosing the plural form, and a
      * null from getCurrencyTypeNumber becomes an empty cost argument.
      */
     fun getCurrencyTypePriceText(context: Context?): String {
        val cost = DataTrafficOrderRespData.getCurrencyTypeNumber(currencyType, consumedGold ?: 0L, price)
            ?: ""
        return when {
            isCurrencyTypeRMB() -> {
                StringResUtil.format(R.string.traffic_order_manager_pay_rmb_text, cost)
            }

            isCurrencyTypeUSD() -> {
                StringResUtil.format(R.string.traffic_order_manager_pay_usd_text, cost)
            }

            isCurrencyTypeJPY() -> {
                StringResUtil.format(R.string.traffic_order_manager_pay_jpy_text, cost)
            }

            else -> {
                // Only this branch uses context, for the plural resource, and without one the
                // result is an empty string. The quantity is consumedGold while the inserted text
                // is cost, so consumedGold 1 selects the quantity-one form.
                context?.let {
                    PluralUtils.getQuantityStringLong(
                        it,
                        R.plurals.live_traffic_card_red_bean,
                        consumedGold ?: 0L,
                        cost
                    )
                } ?: ""
            }
        }
    }

    private fun isCurrencyTypeJPY(): Boolean {
        return currencyType == 4
    }

    private fun isCurrencyTypeUSD(): Boolean {
        return currencyType == 5
    }

    private fun isCurrencyTypeRMB(): Boolean {
        return currencyType == 1
    }

    /**
     * 当前登录用户是否是本计划的创建者
     */
    private fun isSelfPut(): Boolean {
        // 返回当前登陆账户是否是流量操作方
        return createUid == LoginInfoManager.getInstance().getUid()
    }


    
    /**
     * A startTime of 0, the field's initial value, hides the start time.
     */
    fun isShowStartTime(): Boolean{
        return startTime > 0
    }

    /**
     * 是否显示 取消预约按钮  status = 5 预计生效 && isSelfPut && canCancel 显示
     */
    fun isShowCancelBooking(): Boolean{
        // With status 5 and the current user as creator, exactly one of this and isShowOrderTip is
        // true, decided by canCancel. For example, canCancel false shows the tip instead of the
        // button.
        return status == 5 && isSelfPut() && canCancel
    }
    /**
     * 是否显示订单取消提示  status = 5 预计生效 && isSelfPut && !canCancel 显示
     */
    fun isShowOrderTip(): Boolean{
        return status == 5 && isSelfPut() && !canCancel
    }
}
