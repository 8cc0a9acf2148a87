package com.solrino.room.crown.data

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * 获取抽奖皇冠活动的任务进度
 */
class DataWinCrownTaskProgress(
    @SerializedName(value = "taskTotal", alternate = ["tt"])
    var taskTotal: Int = 0,

    @SerializedName(value = "taskFinish", alternate = ["tf"])
    var taskFinish: Int = 0,

    @SerializedName(value = "taskStatus", alternate = ["ts"])
    var taskStatus: Boolean?,

    @SerializedName(value = "picUrl", alternate = ["pu"])
    var picUrl: String = ""
) : BaseData
