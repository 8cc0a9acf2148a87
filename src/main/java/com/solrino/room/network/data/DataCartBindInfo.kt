/*
 * Holds one bound product record, where integer codes for type and recommendation are read through
 * derived flags matched against the companion constants.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 * 已绑定商品信息
 */
data class DataCartBindInfo(
    var id: Long = 0L,
    var goodsId: Long = 0L,
    var goodsName: String? = null,
    var goodsDesc: String? = null,
    var pic: String? = null,
    var type: Int = 0,
    //跳转链接
    var jumpUrl: String? = null,
    var typeName: String? = null,
    var originPrice: String? = null,
    var price: String? = null,
    var rmbPrice: String? = null,
    var rmbOriginPrice: String? = null,
    var tagList: List<String>? = null,
    // 数量
    var number: Int = 0,
    // 推荐
    var isRecommend: Int = 0,

    //是否需要显示分割线
    var isDividingLine: Boolean = false,

    //是否上架中
    var isOnSale: Boolean = true

) : BaseData {

    /**
     * A type of 1 marks a suit item and 2 a physical item, so the default 0 or any other value
     * makes both flags false.
     */
    val isSuitGoods: Boolean get() = type == TYPE_SUIT_GOODS

    val isPhysicalGoods: Boolean get() = type == TYPE_PHYSICAL_GOODS

    /**
     * Only an isRecommend of 1 counts as recommending, so the default 0 and any other value give
     * false.
     */
    val isRecommending: Boolean get() = isRecommend == RECOMMEND_YES

    companion object {
        const val RECOMMEND_NO = 0
        const val RECOMMEND_YES = 1

        const val TYPE_SUIT_GOODS = 1
        const val TYPE_PHYSICAL_GOODS = 2
    }
}
