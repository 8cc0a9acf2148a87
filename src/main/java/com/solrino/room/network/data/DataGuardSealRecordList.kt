/*
 * Guard-seal activity response carrying registration status, rule text, the ranking list, the
 * current user's own rank entry and list background data.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.guard.DataGuardSealActivity

data class DataGuardSealRecordList(
    /**
     * 报名状态：0-未报名； 1-已报名
     */
    var registerStatus: Int = 0,
    /**
     * 活动规则
     */
    var passerActivityDesc: String? = null,
    /**
     * 守护印记排名列表
     */
    var passerUserRankList: List<DataGuardSealRank>? = null,
    /**
     * 我的印记值
     */
    var passerUserRank: DataGuardSealRank? = null,
    /**
     * 列表背景相关信息
     */
    var passerActivity: DataGuardSealActivity? = null,
) : BaseData {

    companion object {
        /**
         * 未报名
         */
        const val TYPE_ALREADY_REGISTERED_NO = 0

        /**
         * 已报名
         */
        const val TYPE_ALREADY_REGISTERED = 1
    }

    /**
     * Only the code 1 reads as registered; 0 and any other value give false.
     */
    val isRegisterStatus: Boolean
        get() = TYPE_ALREADY_REGISTERED == registerStatus
}
