package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 * 守护节建议送出列表
 */
data class DataGuardGiftAwardRecipientResp(var awardRecipient: List<DataGuardGiftAwardRecipient>?) :
    BaseData
