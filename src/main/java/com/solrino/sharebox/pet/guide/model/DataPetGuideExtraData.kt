package com.solrino.sharebox.pet.guide.model

import com.solrino.base.network.BaseData

/**
 * Extra data of a pet guide popup: the guide's name, reported with its clicks, and the pet that
 * its click opens in the pet panel.
 */
data class DataPetGuideExtraData(
    val name: String? = null,
    val jumpPetId: Long? = null
) : BaseData
