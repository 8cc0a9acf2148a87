package com.solrino.room.network.data

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin

/**
 * 开通守护领奖用户
 *
 */
data class DataGuardGiftAwardRecipient(
    val userResp: DataLogin?,
    val receiveTime: String?
    ):BaseData
