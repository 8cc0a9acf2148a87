/*
 * Holds the pack panel data plus the pack the user has selected from it. setCurrentWarmPackData
 * looks the selection up by id in advWarmPackRespList, so that list must be filled first. The
 * picture, stock, price and index getters all read from the selection, and give null, 0 or -1 when
 * nothing is chosen.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

/**
 * 倡导暖冬 打call商品面板
 */
data class DataAdvWarmGoodsPanel(
    /**
     * true：有进行中的计划（未开始也算进行中）
     *
     * false：没有或者计划已结束
     */
    var hasNowPlan: Boolean,

    /**
     * 按钮下可点击礼物
     */
    var advWarmPackRespList: MutableList<DataWarmPackResp>? = null,

    /**
     * 倒计时下方剩余库存limit
     */
    var displayStockLimit: Int,

    /**
     * 协议
     */
    val agreementText: String?,

    /**
     * 1：可以购买
     *
     * 2：当前用户不能购买
     */
    val canBuy: Int?,

    /**
     * 当前选中礼物。
     */
    var currentWarmPack: DataWarmPackResp? = null
) : BaseData {

    companion object {
        private const val CAN_BUY_STATUS = 1
    }

    /**
     * Gives -1 when nothing is selected, the list is null, or no entry has the selected id;
     * otherwise gives the first matching position.
     */
    val currentWarmPackIndex: Int
        get() {
            if (currentWarmPack == null) {
                return -1
            }
            val currentWarmPack = currentWarmPack
            var index = -1
            advWarmPackRespList?.run {
                index = this.indexOfFirst { it.id == currentWarmPack!!.id }
            }
            return index
        }

    /**
     * 当前商品图片
     */
    val warmGoodsPicUrl: String?
        get() = currentWarmPack?.pic

    /**
     * 当前商品库存
     */
    val warmGoodsStock: Int
        get() = currentWarmPack?.quantity ?: 0

    /**
     * 当前商品价格
     */
    val warmGoodsPrice: Long
        get() = currentWarmPack?.gold ?: 0

    /**
     * 该计划是否可购买
     */
    val isCanBuy: Boolean
        get() = canBuy?.let { it == CAN_BUY_STATUS } ?: false

    /**
     * A null list or no matching id sets the selection to null, which clears any earlier choice.
     */
    fun setCurrentWarmPackData(currentId: Long) {
        currentWarmPack = advWarmPackRespList?.firstOrNull { it.id == currentId }
    }
}
