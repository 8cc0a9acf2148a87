package com.solrino.sharebox.pet.guide.model

import com.solrino.base.network.BaseData

/**
 * One line of a pet guide popup: its text, in which a placeholder stands for the icon, and the
 * icon's URL.
 */
data class DataPetGuideCopywriting(
    val content: String = "",
    val icon: String = ""
) : BaseData
