/*
 * Holds one row of a mixed list, where itemType tells title rows from list rows and defaults to
 * ITEM_TYPE_LIST.
 */
package com.solrino.video.network.data

import com.solrino.base.network.BaseData
import com.solrino.unitydata.TimelineItemResp

data class DataPlayletUIItem(
    val itemType: Int = ITEM_TYPE_LIST,
    val name: String? = null,
    val type: Int? = null,
    val indexId: Long? = null,
    val itemData: TimelineItemResp?
) : BaseData {
    companion object {
        const val ITEM_TYPE_TITLE = 1
        const val ITEM_TYPE_LIST = 2
    }
}
