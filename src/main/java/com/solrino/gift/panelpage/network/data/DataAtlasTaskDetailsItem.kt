/*
 * Describes one row of the atlas task details list, tagged by itemType, holding a title, a task
 * detail or recommended goods.
 */
package com.solrino.gift.panelpage.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.wall.DataAlbumTaskDetail

data class DataAtlasTaskDetailsItem(
    var itemType: Int,
    var title: String? = null,
    var isEmptyTitleType: Boolean? = false,
    var taskInfo: DataAlbumTaskDetail? = null,
    var recommendGoods: DataAtlasTaskRecommendGoods? = null
) : BaseData {
    /**
     * Returns null when no recommended goods are attached.
     */
    fun getSchemeUrl(): String? {
        return recommendGoods?.scheme
    }
}
