/*
 * Wraps an album task detail response with its direct and indirect recommended gifts, and offers
 * two checks on that data.
 */
package com.solrino.gift.panelpage.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.wall.DataAlbumTaskResp

data class DataAtlasTaskDetailPage(
    val albumTaskResp: DataAlbumTaskResp?,
    val albumTaskDesc: String?,
    /**
     * 直接礼物
     */
    val directGifts: List<DataAtlasTaskRecommendGoods>?,
    /**
     * 间接礼物
     */
    val indirectGifts: List<DataAtlasTaskRecommendGoods>?
) : BaseData {

    companion object {

        const val HAS_ROOM = 1
    }

    fun isHasRecommendGoodsData(): Boolean {
        // False only when both gift lists are null or empty.
        return !(directGifts.isNullOrEmpty() && indirectGifts.isNullOrEmpty())
    }

    fun isHasRoom(): Boolean {
        // A missing response reads as 0, so only hasRoom equal to 1 counts.
        return (albumTaskResp?.hasRoom ?: 0) == HAS_ROOM
    }

}
