/*
 * Network data for one tarot card's lock state, along with its unlock name and ready-to-show
 * description.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

data class DataLockDrawCard(
    var tarotId: Long = 0,
    var unlockTarotId: Long = 0,
    var lockStatus: Int = 0,//1 已解锁
    //解锁塔罗牌名称
    var unlockTarotName: String?,
    //解锁副标题(可直接使用)
    var unlockDesc: String?
) : BaseData {

    companion object {
        const val IS_UNLOCK_STATUS = 1
    }

    /**
     * Only a lockStatus of 1 counts as unlocked, so the default 0 and any other value read as
     * locked.
     */
    fun isUnlockStatus(): Boolean {
        return lockStatus == IS_UNLOCK_STATUS
    }
}
