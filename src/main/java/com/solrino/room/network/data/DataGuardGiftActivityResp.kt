package com.solrino.room.network.data

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin

/**
 * 守护节活动信息
 */
data class DataGuardGiftActivityResp(

    /**
     * 活动id
     */
    val activityId: Long = 0L,

    /**
     * 活动开始时间
     */
    val startTime: Long = 0L,

    /**
     * 活动结束时间
     */
    val endTime: Long = 0L,

    /**
     * 活动介绍
     */
    val introduce: String? = null,

    /**
     * 钻石收入
     */
    val contribution: Long = 0L,

    /**
     * 送出上榜的礼物
     */
    val guardianGiftList: List<DataGuardianGiftList>? = null,

    /**
     * 主播信息
     */
    val anchorUserResp: DataLogin? = null
) : BaseData
