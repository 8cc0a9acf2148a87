/*
 * Holds the outcome of a wash-pulp attempt: a status code, the current love value, rewarded golds
 * and the resulting vitality data.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

class DataWashPulpResult : BaseData {
    // 洗髓结果（1 成功）
    var status: Int = 0

    // 当前爱心值
    var loveValue: Long = 0

    // 奖励钻石
    var rewardGolds: Long = 0

    // 当前形象
    var vitalityResp: PetVitalityData? = null

    /**
     * True only when status equals 1, so the default of 0 reads as a failed wash.
     */
    fun isWashSuccess(): Boolean {
        return status == WASH_PULP_RESULT_SUCCESS
    }

    companion object {
        const val WASH_PULP_RESULT_SUCCESS = 1
    }
}
