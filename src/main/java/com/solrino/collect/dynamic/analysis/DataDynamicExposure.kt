package com.solrino.collect.dynamic.analysis

import com.solrino.base.network.BaseData

/**
 * All fields default to null, so an empty instance can be built and filled later; goodsid here is
 * a String, not a Long.
 */
data class DataDynamicExposure(
    var dynamic_type: Int? = null, // 动态类型
    var biz_type: Int? = null, // 业务类型
    var dynamic: Long? = null, // 动态id
    var user: Long? = null, // 发布者id
    var group: Int? = null, // 分组
    var audio: Long? = null, // 语音id
    var radioId: Long? = null, // 所属电台id
    var radiosetId: Long? = null, // 电台剧集id
    var goodsid: String? = null, // 商品id
    var poiid: String? = null, // poiid
    var topic: Long? = null, // 话题id
    var location: Int? = null, // 位置
    var item_source: Int? = null, // 来源
    var dynamic_style: Int? = null, // 样式

) : BaseData
