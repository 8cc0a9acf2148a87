/*
 * Reward list with a red-point count and an activity id, both zero by default, and a nullable list
 * of rewards.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

data class DataPetRewardList(
    var redPointNum: Int = 0,
    var petRewardResps: List<DataPetReward>? = null,
    var activityId: Long = 0L
) : BaseData
