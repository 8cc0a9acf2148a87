package com.solrino.collect.dynamic.analysis

import com.solrino.base.network.BaseData

/**
 * goodsid is a Long here but a String in DataDynamicExposure; unset fields stay null.
 */
data class DataGoodsExposure(
    var goodsid: Long? = null,//商品id
    var goodsname: String? = null, //商品名称
    var category: Int? = null, //商品类型
    var ipid: Long? = null, //IPid
    var sellerid: Long? = null, //商家id
    var poiid: String? = null, //来源poiid
    var location: Int? = null, //位置/排序
    var grouping_tag: String? = null //分组
) : BaseData
