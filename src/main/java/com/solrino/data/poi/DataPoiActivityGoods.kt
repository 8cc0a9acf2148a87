/*
 * Describes a venue or home hot-sale goods item with nullable fields defaulting to null or false.
 * Price fields override PriceStatusHolder members, and isSeckillGoods combines the two seckill
 * fields.
 */
package com.solrino.data.poi

import com.solrino.base.network.BaseData
import com.solrino.unitydata.DataSeckillInfo4Search
import com.solrino.unitydata.PriceStatusHolder

/**
 * 会场商品，或首页聚合热销商品
 */
data class DataPoiActivityGoods(
    val id: Long? = null,
    val head_pic: String? = null,
    val name: String? = null,
    override var price: String? = null,
    val scheme: String? = null,
    val app_scheme_url: String? = null,
    override var free_status: Boolean? = false, // true-免费
    override var price_show_status: Int? = null,
    val seckill_status: Boolean? = false,
    val seckill_info: DataSeckillInfo4Search? = null,
) : BaseData, PriceStatusHolder {
    /**
     * 是否是秒杀商品
     */
    fun isSeckillGoods(): Boolean {
        // Both must hold, so a true status with null info returns false, and a null status counts
        // as not true.
        return seckill_status == true && seckill_info != null
    }
}
