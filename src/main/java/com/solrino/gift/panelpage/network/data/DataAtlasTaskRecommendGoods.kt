/*
 * Holds one recommended goods entry and works out from its itemType and goods data which gift id
 * to locate.
 */
package com.solrino.gift.panelpage.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.goods.DataGoods
import com.solrino.data.gift.wall.DataPrinoLiaCard

data class DataAtlasTaskRecommendGoods(
    val tabId: Int,
    val itemType: Int,
    val gachaId: Long,
    val scheme: String?,
    val remainGiftNum: Int,
    val goodsResp: DataGoods?,
    val giftCardResp: DataPrinoLiaCard?
): BaseData {
    fun isDrawCardType(): Boolean {
        return itemType == DRAW_CARD_GIFT_TYPE
    }

    fun isGashaponType(): Boolean {
        return itemType == GASHAPON_TYPE_GIFT_TYPE
    }
    fun isGroupGiftGoods(): Boolean {
        return goodsResp != null && goodsResp.typeId == 76
    }

    /**
     * ItemType 1 or 2 returns gachaId, goods with typeId 76 return 0, and other goods return their
     * id, or 0 when goodsResp is null; for example, itemType 2 with gachaId 55 gives 55.
     */
    fun getLocationGiftId(): Long {
        return if (isDrawCardType() || isGashaponType()) {
            gachaId
        } else if (isGroupGiftGoods()) {
            0
        } else {
            goodsResp?.id ?: 0
        }
    }



    companion object {
        const val DRAW_CARD_GIFT_TYPE = 1
        const val GASHAPON_TYPE_GIFT_TYPE = 2
    }
}
