package com.solrino.group.more.data

import com.solrino.data.group.DataGroupInfo

/**
 * itemType holds TYPE_TITLE, TYPE_GROUP or TYPE_MORE; type is a separate field.
 */
class DataMoreGroupItem {
    companion object {
        const val TYPE_TITLE: Int = 1
        const val TYPE_GROUP: Int = 2
        const val TYPE_MORE: Int = 3
    }

    var classificationId: Long = 0 //分类ID
    var classificationName: String? = null//分类名称
    var groupInfo: DataGroupInfo? = null//分类下的链接圈
    var itemPosition: Int = 0 //Item 位置
    var isRequestData: Boolean = false //是否加载数据
    var type: Int = 0 //分类
    var itemType: Int = 0 //Item: 1:title, 2:group 3:更多群组
}
