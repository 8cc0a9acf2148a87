/*
 * Holds one traffic plan order from the order list; the companion helpers decide from currencyType
 * whether it is priced in cash or red beans and turn gold or price into the text to show.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.live.network.entity.data.DataLogin
import java.math.BigDecimal

/**
 * 流量计划单列表的一项
 */
class DataTrafficOrderRespData : BaseData {

    /**
     * 计划单ID
     */
    var id: Long = 0

    //状态:0-无效 1-待发放 2-已发放 3-预约进行中 4-预约失败 5-预计生效 6-预约取消
    var status = 0

    /**
     * Status label as the server sends it; nothing here derives it from status.
     */
    var statusText: String? = null

    /**
     * 货币类型：1-人民币 4-日元 5-美元，其余按红豆显示
     */
    var currencyType = 2

    /**
     * 红豆数
     */
    var gold: Long = 0L

    /**
     * 美金、日元或人民币花销
     */
    var price = 0.0

    /**
     * 发起暖场申请用户
     */
    var createUser: DataLogin? = null

    var roomInfo: DataLiveRoomInfo? = null

    //创建时间
    var createTime: Long = 0

    val isCurrencyTypeRMB: Boolean
        get() = currencyType == CURRENCY_RMB

    val isCurrencyTypeUSD: Boolean
        get() = currencyType == CURRENCY_USD

    val isCurrencyTypeJPY: Boolean
        get() = currencyType == CURRENCY_JPY

    companion object {
        /**
         * Only codes 1, 4 and 5 count as cash; the default 2 and any other code fall back to red
         * beans.
         */
        private const val CURRENCY_RMB = 1
        private const val CURRENCY_JPY = 4
        private const val CURRENCY_USD = 5

        /**
         * 人民币、日元、美元按现金计价，其余按红豆
         */
        @JvmStatic
        fun isCashType(currencyType: Int): Boolean {
            return currencyType == CURRENCY_RMB || currencyType == CURRENCY_JPY || currencyType == CURRENCY_USD
        }

        /**
         * 现金类型显示花销金额，其余显示红豆数
         */
        @JvmStatic
        fun getCurrencyTypeNumber(currencyType: Int, gold: Long, price: Double): String? {
            return if (isCashType(currencyType)) {
                // stripTrailingZeros with toPlainString drops padding zeros without scientific
                // notation, so price 12.50 gives "12.5" and 100.0 gives "100".
                BigDecimal.valueOf(price).stripTrailingZeros().toPlainString()
            } else {
                gold.toString()
            }
        }
    }
}
