/*
 * Carries a group-purchase list and a new-user flag, and isNew turns that flag into a boolean by
 * checking it against IS_NEW_USER.
 */
package com.solrino.gift.network.data

import com.solrino.base.network.BaseData

/**
 * 拼团礼物用户是否首次购买返回
 */
class DataGroupGiftPurchaseList : BaseData {

    /**
     * 拼团组合体列表
     */
    var groupPurchaseList: List<DataGroupPurchaseResp>? = null

    /**
     *是否为新用户 0-否，1-是
     */
    var isNewUser: Int? = 0

    fun isNew(): Boolean {
        // Null or 0 gives false, and only 1 counts as new.
        return isNewUser == IS_NEW_USER
    }

    companion object {
        const val IS_NEW_USER = 1
    }
}
