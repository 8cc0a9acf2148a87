/*
 * Reward video result, where msg defaults to empty and rewardCount to null.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class DataRewardVideo(
    var msg:String? = "",

    /**
     * 剩余的奖励次数
     */
    var rewardCount : Int? = null
) : BaseData
