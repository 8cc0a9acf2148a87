package com.solrino.sharebox.pet.guide.model

import com.solrino.base.network.BaseData

/**
 * 宠物引导消息，字段 petGuideConfigs，类型 [DataPetGuidePopModel]。
 */
data class DataPetGuideMessageModel(
    /** 消息中的宠物引导配置 */
    val petGuideConfigs: DataPetGuidePopModel? = null
) : BaseData
