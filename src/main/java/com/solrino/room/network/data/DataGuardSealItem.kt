/*
 * A single row model for a mixed list, carrying a task, a reward, a title or the whole bean, with
 * viewType and titleType telling rows apart.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData

data class DataGuardSealItem(
    var viewType: Int = 0,
    var guardSealTask: DataGuardSealTask? = null,
    var guardSealReward: DataGuardSealReward? = null,
    var positionType: Int = 0,
    var totalMarkNum: Long = 0,
    var registerStatus: Int = 0,
    var title: String? = null,
    var titleType: Int = 0,
    var guardSealBean: DataGuardSealBean? = null
) : BaseData {
    fun isRegister(): Boolean {
        return registerStatus == TASK_REGISTER
    }

    fun isRewardTitle(): Boolean {
        return titleType == TITLE_TYPE_REWARD
    }

    fun isTaskTitle(): Boolean {
        return titleType == TITLE_TYPE_TASK
    }

    companion object {
        const val TYPE_POSITION_SOLE = -1
        const val TYPE_POSITION_START = 0
        const val TYPE_POSITION_MIDDLE = 1
        const val TYPE_POSITION_END = 2
        const val TASK_REGISTER = 1
        /**
         * Because titleType defaults to 0, a row whose titleType is never set counts as a reward
         * title, and isTaskTitle stays false.
         */
        const val TITLE_TYPE_REWARD = 0
        const val TITLE_TYPE_TASK = 1
    }
}
