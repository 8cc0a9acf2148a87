/*
 * Represents one growth-record entry: copywriter text, the related user and a creation timestamp,
 * each of which may be null.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin

data class PetGrowRecordData(
        val copywriter: String?,
        val userResp: DataLogin?,
        // 时间戳
        val createTime: Long?
) : BaseData
