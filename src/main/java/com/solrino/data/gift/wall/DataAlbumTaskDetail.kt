/*
 * Holds one task card's fields as plain data with a few read-only derived values. The status flags
 * test completeStatus against the companion constants, isRaceTaskType tests type, and sceneValue
 * supplies a default for a null scene.
 */
package com.solrino.data.gift.wall

import com.solrino.base.network.BaseData

/**
 * 任务详情
 */
data class DataAlbumTaskDetail(
    val id: Long,
    val appId: String?,

    // 任务卡种类:0 正常 1 打榜任务
    val type: Int,

    // 任务等级
    val level: Int,
    val levelName: String?,

    // 任务状态:0 正常 1 去完成 2 未完成 3 已完成
    val completeStatus: Int,

    // 已完成个数
    val completedNum: Int,

    // 总的完成所需个数
    val completionQuantity: Int,

    // 预计完成时间
    val completionTime: Long,

    // 礼物墙任务名称
    val taskName: String?,

    // 任务卡完成所需的描述
    val completionDesc: String?,

    // 成就名称
    val achievementName: String?,
    val achievementIcon: String?,
    var sugGiftIcons: List<String>?,

    /**
     * 任务跳转入口，为空时按 1 处理
     */
    var scene: Int?
) : BaseData {

    /**
     * RACE_TASK_TYPE shares the value 1 with TASK_TYPE_GO_COMPLETED but is matched against type,
     * not completeStatus.
     */
    companion object {

        // 正常
        const val TASK_STATUS_NORMAL = 0

        // 去完成
        const val TASK_TYPE_GO_COMPLETED = 1

        // 未完成
        const val TASK_TYPE_UNFINISHED = 2

        // 已完成
        const val TASK_TYPE_COMPLETED = 3

        // 礼物赛任务
        const val RACE_TASK_TYPE = 1
    }

    /**
     * A null scene yields 1, so callers always get a non-null value; scene = 3 gives 3.
     */
    val sceneValue: Int
        get() = scene ?: 1

    /**
     * When completeStatus is 0 (TASK_STATUS_NORMAL), none of the three status flags is true.
     */
    val isBeCompletedType: Boolean
        get() = completeStatus == TASK_TYPE_GO_COMPLETED

    val isUnfinishedType: Boolean
        get() = completeStatus == TASK_TYPE_UNFINISHED

    val isCompletedType: Boolean
        get() = completeStatus == TASK_TYPE_COMPLETED

    // 是否礼物赛任务
    val isRaceTaskType: Boolean
        get() = type == RACE_TASK_TYPE
}
