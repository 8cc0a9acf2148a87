/*
 * Carries the experience gained and the affection value from a feeding, both defaulting to zero.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

data class DataFeedPetStatus(
    var incExp: Long = 0L,                  // 获得经验值
    var loveValue: Long = 0L                // 好感度
) : BaseData
