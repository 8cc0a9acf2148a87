/*
 * Response model holding a nullable list of collection atlas items and a nullable lit count.
 */
package com.solrino.room.gift.atlas.data

import com.solrino.base.network.BaseData

data class DataGiftCollectionResp(
    // 礼物列表
    var collectibleGoodRespList: List<DataGiftCollectionAtlas>? = null,
    // 点亮数量
    var lightNum: Int? = null,
):BaseData
