package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 * 开通守护奖励记录实体
 *
 */
data class DataGuardGiftRecordVO(
    var stageId: Long?,
    val anchorUid: Long? = null,
    var guardianGiftList : List<DataGuardianGiftList>? = null,
    ):BaseData
