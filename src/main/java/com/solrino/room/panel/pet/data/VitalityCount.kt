package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

/**
 * One vitality level of the pet catalog header: its level icon and how many pets stand at it.
 */
data class VitalityCount(
    val icon: String? = null,
    val count: Int = 0,
) : BaseData
