/*
 * Creator list row holding a content id, optional user data and optional timeline items. itemType
 * defaults to the creator type (0).
 */
package com.solrino.collect.voice.network.data

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.unitydata.TimelineItemResp

/**
 * CD创作者数据
 */
data class DataCreatorItem(
    val contentItemId: Long,
    val userResp: DataLogin?,
    val itemRespList: List<TimelineItemResp>?,
    val itemType: Int = ITEM_TYPE_CREATOR
) : BaseData {

    /**
     * A row is a creator unless a caller passes ITEM_TYPE_TITLE (1) to mark a divider row.
     */
    companion object {
        /**
         * 分割条item 类型
         */
        const val ITEM_TYPE_TITLE = 1

        /**
         * 创作者item 类型
         */
        const val ITEM_TYPE_CREATOR = 0
    }
}
