/*
 * Holds one recommended goods entry as a BaseData model: the same three on/off flags and pf string
 * as the switch data, plus goods fields. The helper methods turn the integer flags and the type
 * code t into booleans.
 */
package com.solrino.room.panel.cart.data

import com.solrino.base.network.BaseData

data class DataShoppingCartRecommend(
    //业务方平台
    var pf: String? = null,
    //MIO开关
    var mio: Int = TYPE_CLOSE,
    //CIO开关
    var cio: Int = TYPE_CLOSE,
    //购物车开关
    var io: Int = TYPE_CLOSE,
    //商品名称
    var gn: String? = null,
    //商品ID
    var gi: Long = 0,
    //商品图片
    var pi: String? = null,
    //跳转url
    var j: String? = null,
    //商品本站价格单位分
    var p: Long = 0,
    //返利费率
    var rp: Double,
    //商品类型 1：商品组合， 2：单个商品
    var t: Int = 0,
    //商品数量
    var n: Int = 0,
) : BaseData {
    companion object {
        const val TYPE_CLOSE = 0/*关闭*/
        const val TYPE_OPEN = 1/*开启*/
        const val TYPE_GOOD_SUIT = 1 /*商品组合*/
        const val TYPE_GOOD_ENTITY = 2 /*单个商品*/
    }

    /**
     * Only the exact value TYPE_OPEN counts as on, so any other integer, including the default
     * TYPE_CLOSE, gives false.
     */
    fun isMioSwitch(): Boolean {
        return mio == TYPE_OPEN
    }

    fun isCioSwitch(): Boolean {
        return cio == TYPE_OPEN
    }

    fun isCartSwitch(): Boolean {
        return io == TYPE_OPEN
    }

    /**
     * TYPE_GOOD_SUIT and TYPE_OPEN are both 1, so the constants must not be mixed between t and
     * the flags. With t at its default of 0, both isGoodSuit and isGoodEntity return false.
     */
    fun isGoodSuit(): Boolean {
        return t == TYPE_GOOD_SUIT
    }

    fun isGoodEntity(): Boolean {
        return t == TYPE_GOOD_ENTITY
    }
}
