/*
 * Mutable bean for one pack tier, with every field defaulted so a partially filled response still
 * reads safely. Price fields are separate longs: base gold, ad bonus gold and the noble price.
 * realPriceWeight scales the original price for variable-price packs. The helper methods turn
 * realPriceWeight, discountCornerMarking and equityTagList into show or hide decisions for the UI.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

/**
 * @Description: 温暖计划--首航礼包活动 相关数据
 */
class DataWarmPackResp : BaseData {

    /**
     * 礼包ID
     */
    var id: Long = 0L

    /**
     * 礼包名称
     */
    var name: String? = null

    /**
     * 礼包时长（单位秒）
     */
    var duration: Long = 0L

    /**
     * 礼包时长转换字符 例如：“一周” 用该字段
     */
    var durationName: String? = null

    /**
     * 当天用户获取总金额下限
     */
    var lowerLimit: Long = 0L

    /**
     * 当天用户获取总金额上限
     */
    var upperLimit: Long = 0L

    /**
     * 礼包金额：锦鲤币
     */
    var gold: Long = 0L

    /**
     * 礼包广告赠送金额：活动专属锦鲤币
     */
    var advGold: Long = 0L

    /**
     * 贵族专享价
     */
    var nobleGold: Long = 0L

    /**
     * 标识是否是变价礼包  0：不变价  1：根据每人获金状况变价
     */
    var variable: Int = 0

    /**
     * 礼包状态  1：正常状态  2：已结束状态  3：未开始状态
     */
    var status: Int = 0

    /**
     * 礼包面对用户剩余可购买数量
     */
    var quantity: Int = 0

    /**
     * 礼包真实价格相比原价的倍率（例如：原价50，返回0.2，则返回真实价格是50*0.2） 用于礼包变价
     */
    var realPriceWeight: Double = 0.0

    /**
     * 礼包真实价格相比原价的倍率的文案 用于礼包变价
     */
    var realPriceWeightConvert: String = ""

    /**
     * 礼包右上角角标，eg：“今日限购”“官宣公布”
     */
    var discountCornerMarking: String? = null
        /**
         * Outside code can read the corner mark but cannot assign it.
         */
        private set

    /**
     * 礼包权益tag集合
     */
    var equityTagList: List<DataWarmPackEquityTag>? = null

    /**
     * 该字段规定当前档次的礼包是否是默认选择
     */
    var defaultChoose: Boolean? = false

    /**
     * 下单文案
     */
    var orderCopywriting: String = ""

    /**
     * 礼包背景图片
     */
    var pic: String? = null

    /**
     * 礼包版本    1：1个礼包   3：3个礼包
     */
    var packVersion: Int? = null

    /**
     * 是否需进行变价展示
     */
    fun isPriceRise(): Boolean {
        // This is true only when the real price exceeds the original. A weight of 1.5 gives true,
        // while 1.0 or 0.2 give false.
        return realPriceWeight > 1
    }

    /**
     * 是否显示右上角角标
     */
    fun isShowDiscountCorner(): Boolean {
        // Both null and "" hide the corner mark.
        return !discountCornerMarking.isNullOrEmpty()
    }

    /**
     * 是否显示专属价
     */
    fun isShowRealPriceWeight(): Boolean {
        // Both 0.0, the field default, and 1.0, meaning unchanged, hide the special price. A
        // weight of 0.2 or 1.5 shows it.
        return realPriceWeight != 1.0 && realPriceWeight != 0.0
    }

    /**
     * 是否有权益tag
     */
    fun isShowTag(): Boolean {
        // Both a null list and an empty list mean there are no tags.
        return !equityTagList.isNullOrEmpty()
    }

    override fun toString(): String {
        // Each tag prints through its data class toString; orderCopywriting is not included.
        return "DataWarmPackResp(id=$id, name=$name, duration=$duration, " +
                "durationName=$durationName, lowerLimit=$lowerLimit, upperLimit=$upperLimit, " +
                "gold=$gold, advGold=$advGold, nobleGold=$nobleGold, variable=$variable, " +
                "status=$status, quantity=$quantity, realPriceWeight=$realPriceWeight, " +
                "realPriceWeightConvert='$realPriceWeightConvert', " +
                "discountCornerMarking=$discountCornerMarking, " +
                "equityTagList=$equityTagList, defaultChoose=$defaultChoose, pic=$pic, packVersion=$packVersion)"
    }


}
