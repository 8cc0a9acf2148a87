/*
 * One content tab: id, title, search type and a nullable sub-tab list that is null by default.
 */
package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData

data class DataPublishContentTab(
    var id: Int = 0,//唯一id
    var name: String = "",//标题
    var searchType: Int = 0,//搜索类型
    var subTabList: MutableList<DataPublishContentSubTab>? = null //子分类
) : BaseData
