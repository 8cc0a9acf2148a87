/*
 * A data class holding group purchase description details; isNewUserFlag turns the integer flag
 * into a Boolean.
 */
package com.solrino.gift.network.data

import com.solrino.base.network.BaseData

data class DataGroupGiftDesDetailsBean(
    var groupPurchaseResp: DataGroupPurchaseBean? = null,
    var groupAgreeMent: String? = null,
    var groupInstruction: String? = null,
    var groupPrompt: String? = null,
    var isNewUser: Int = 0
) : BaseData {
    companion object {
        //是否是新用户 0：否，1：是
        const val IS_NEW_USER: Int = 1
    }

    /**
     * True only when isNewUser is exactly 1; 0 or any other value gives false.
     */
    fun isNewUserFlag(): Boolean {
        return this.isNewUser == IS_NEW_USER
    }
}
