/*
 * Bundles the task list, gold info, a tip and a task red-dot value, and every one of them may be
 * null.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

data class DataFoodTaskResp(
    val taskResp: List<DataTaskResp>?,              // 任务列表
    val goldResp: DataGoldResp?,
    val tip: String?,
    val taskRed: Int?                               // 任务红点
) : BaseData
