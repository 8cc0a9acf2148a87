/*
 * Every field is nullable with a null default, so each may be absent.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 * 流量卡官方助手: 订单管理页顶部的助手卡片 (头像、名字、关注按钮, 点击跳 jumpLink)。
 */
class DataWarmCardOfficialAideResp : BaseData {
    var uid: Long? = null
    var name: String? = null
    var headPortrait: String? = null
    var isFollow: Boolean? = null
    var jumpLink: String? = null
}
