package com.solrino.video.network.data

import com.solrino.base.network.BaseData

/**
 * 首页分类列表对应的返回数据实体
 * @param sort:排序(存在值为0：需要默认按照列表返回的顺序进行排序;值为1：升序即值小的在前;值为2：倒序，即值大的在前)
 */
data class DataIndexItem(
    val id: Long,
    val name: String?,
    val subName: String?,
    val letterTitle: String?,
    val type: Int?,
    val contentList: List<DataPlayletItem>?,
    val sort: Int?,
) : BaseData
