/*
 * Pet ranking response with ranked entries plus a separate bottomResp entry, both nullable.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

data class DataPetRankResp(
    val rankResp: List<PetRankResp>?,
    val bottomResp: PetRankResp?
) : BaseData
