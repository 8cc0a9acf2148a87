package com.solrino.data.user

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin

/** 用户详细信息  */
data class DataUserInfo(
    /**　用户详细信息 　*/
    var userResp: DataLogin?
) : BaseData
