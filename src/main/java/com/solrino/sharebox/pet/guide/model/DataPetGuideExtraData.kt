package com.solrino.sharebox.pet.guide.model

import com.solrino.base.network.BaseData

/**
 * Extra data of a pet guide popup: the guide's name, reported with its clicks, and the pet that
 * its click opens in the pet panel.
 */
data class DataPetGuideExtraData(
    val name: String? = null,
    val jumpPetId: Long? = null,
    // The talent or skill the guide is about (its show counts are kept per type and id)
    val type: Int = 0,
    val id: Long = 0L
) : BaseData
