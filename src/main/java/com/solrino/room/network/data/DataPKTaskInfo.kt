package com.solrino.room.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.pk.DataPKTaskBean
import com.solrino.live.network.entity.data.DataLogin

/**
 * A PK task's detail: the user's task progress and the anchor it belongs to. Either may be null.
 */
data class DataPKTaskInfo(
    var userPkResp: DataPKTaskBean? = null,
    var anchorUserResp: DataLogin? = null,
) : BaseData
