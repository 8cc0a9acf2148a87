/*
 * Holds one guard seal response (fan group, activity, user, task, reward and rank lists, register
 * counts), with every field nullable or zero so a partial payload still builds; isRegisterStatus
 * reads registration from registerStatus.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.guard.DataGuardSealActivity
import com.solrino.data.guard.FansGroupResp
import com.solrino.live.network.entity.data.DataLogin

data class DataGuardSealBean(
    var fansGroupResp: FansGroupResp? = null,
    var passerActivityDesc: String? = null,
    var passerActivityResp: DataGuardSealActivity? = null,
    var userResp: DataLogin? = null,
    var activityTaskResp: MutableList<DataGuardSealTask>? = null,
    var rewardsListResp: MutableList<DataGuardSealReward>? = null,
    var totalMarkNum: Long = 0,
    var registerStatus: Int = 0,
    var registerUserNum: Long = 0,
    var rankList: MutableList<DataGuardSealRank>? = null
) : BaseData {

    /**
     * Only the value 1 counts as registered, so 0, the default, or any other number yields false.
     */
    val isRegisterStatus: Boolean
        get() = registerStatus == TYPE_ALREADY_REGISTERED

    companion object {
        const val TYPE_ALREADY_REGISTERED = 1
        const val TYPE_ALREADY_REGISTERED_NO = 0
    }
}
