/*
 * Groups the origin place home response parts: gift atlases, a summoning gift, user, live room and
 * prop info; every field defaults to null.
 */
package com.solrino.gift.panelpage.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.gift.bean.data.DataGiftAtlas
import com.solrino.live.network.entity.data.DataLogin

data class DataOriginPlaceHome(
    var giftGoodsResp: List<DataGiftAtlas>? = null,
    var summoningGiftGood: DataGiftAtlas? = null,
    var userResp: DataLogin? = null,
    var roomResp: DataLiveRoomInfo? = null,
    var originPropInfo: DataOriginPropInfo? = null
): BaseData
