/*
 * Mic-seat lock state whose flags compare the seat uid with the signed-in account id from
 * ServiceHub.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData

import account.ServiceHub

/**
 * communicateStatus defaults to -1, so without a status isOptLockSuccess depends only on the uid
 * match.
 */
data class DataManageMicLockStatus(
    /**
     * 连麦状态：0-解锁 1-锁麦
     */
    var communicateStatus: Int = -1,
    /**
     * 当前麦位 uid
     */
    val uid: Long,
) : BaseData {

    /**
     * 解锁麦位
     */
    val isLockStatus: Boolean
        get() = ServiceHub.getInstance().accountService.accountId != uid

    /**
     * 操作解锁麦位是否成功
     */
    val isOptLockSuccess: Boolean
        get() = communicateStatus == 0 || ServiceHub.getInstance().accountService.accountId == uid
}
