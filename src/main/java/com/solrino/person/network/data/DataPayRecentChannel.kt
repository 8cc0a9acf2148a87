/*
 * Holds the most recently used pay channel; payType 1 means Alipay.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class DataPayRecentChannel(
    /**
     * 支付渠道类型：1-支付宝
     */
    var payType: Int? = null,
) : BaseData {

    fun isPayAlipay(): Boolean {
        // A null payType or any other code returns false.
        return payType == 1
    }

}
