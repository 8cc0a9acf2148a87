package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 * 房间会话内成员搜索列表返回类
 */
data class DataMicUserSearchList(
        /**
         * 搜索用户列表,当前页面的用户信息
         **/
        val data: List<DataMicUserSearch>? = null
) : BaseData
