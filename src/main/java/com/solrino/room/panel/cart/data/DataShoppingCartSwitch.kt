/*
 * Carries the mio, cio and io on/off flags together with the platform string pf, and reads each
 * flag as a boolean.
 */
package com.solrino.room.panel.cart.data

import com.solrino.base.network.BaseData

data class DataShoppingCartSwitch(
    //业务方平台
    var pf: String? = null,
    //MIO开关
    var mio: Int = TYPE_CLOSE,
    //CIO开关
    var cio: Int = TYPE_CLOSE,
    //购物车开关
    var io: Int = TYPE_CLOSE,
) : BaseData {
    companion object {
        const val TYPE_CLOSE = 0/*关闭*/
        const val TYPE_OPEN = 1/*开启*/

        //业务方平台取值
        const val TYPE_PF_PK = "666"
        const val TYPE_PF_KM = "-1"
        const val TYPE_PF_KL = "0"
        const val TYPE_PF_MB = "12"
        const val TYPE_PF_WK = "13"
    }

    /**
     * Each switch check is true only for TYPE_OPEN, so every other value, including an unknown
     * one, reads as closed.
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
}
