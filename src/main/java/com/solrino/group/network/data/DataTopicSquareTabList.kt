/*
 * Response payload that carries the topic square tabs; the tab list may be null.
 */
package com.solrino.group.network.data

import com.solrino.base.network.BaseData

data class DataTopicSquareTabList(
    var tabList: MutableList<DataTopicSquareTab>? = null
) : BaseData {
}
