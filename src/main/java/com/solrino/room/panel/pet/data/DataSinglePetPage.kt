/*
 * Carries a pet page response: optional activity data plus petGold and taskRed counts, which
 * default to zero.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

data class DataSinglePetPage(
        var petActivityResp: PetActivityData? = null,
        val petGold: Long = 0,
        val taskRed: Int = 0
) : BaseData
