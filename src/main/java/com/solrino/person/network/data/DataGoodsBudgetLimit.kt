/*
 * Carries the goods budget settings: a tip title and link, the total amount, amount options, and
 * two lists of consumption notices. getEffectiveGoodsConsumeList picks which notice list to show.
 * The nested classes describe options and notices with integer codes, which the companion
 * constants name.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

/**
 * 货品预算数据
 */
class DataGoodsBudgetLimit : BaseData {

    /**
     * 提示标题
     */
    var amountTitle: String? = null

    /**
     * 提示链接
     */
    var introductionUrl: String? = null

    /**
     * 总额度
     */
    var amount: String? = null

    /**
     * 特殊状态说明
     */
    var goodsConsumeList: List<GoodsConsumeResp>? = null

    /**
     * 特殊状态说明
     */
    var giftConsumeList: List<GoodsConsumeResp>? = null

    /**
     * 额度选项
     */
    var amountConfigList: List<AmountConfigResp>? = null

    /**
     * 获取有效的消费说明列表，货品列表为空时使用礼物列表
     *
     * @return 有效的消费说明列表
     */
    fun getEffectiveGoodsConsumeList(): List<GoodsConsumeResp>? {
        // Falls back when the goods list is null or empty: goods [] with gift [a] returns [a]. The
        // returned gift list may itself be null or empty, so callers must still handle that.
        return (goodsConsumeList?.takeIf { it.isNotEmpty() } ?: giftConsumeList)
    }

    /**
     * 额度选项
     */
    class AmountConfigResp : BaseData {
        /**
         * 选项唯一标识;
        0: 自定义额度 其他: 选项选中对应唯一标识
         */
        var code = 0

        /**
         * 选项展示文案
         */
        var amount: String? = null
    }

    /**
     * 特殊状态说明
     */
    class GoodsConsumeResp : BaseData {
        /**
         * 类型:
        1: 提醒
        2: 限制
         */
        var type = 0

        /**
         * 标题
         */
        var title: String? = null

        /**
         * 副标题
         */
        var subTitle: String? = null

        /**
         * 开关状态:
        0 关闭(未勾选)
        1 开启(勾选)
         */
        var status = 0
    }

    /**
     * TYPE_REMINDER and TYPE_LIMIT match the codes in GoodsConsumeResp.type, and STATUS_OPEN and
     * STATUS_CLOSE match GoodsConsumeResp.status.
     */
    companion object {
        /**
         * 提醒
         */
        const val TYPE_REMINDER: Int = 1

        /**
         * 限制
         */
        const val TYPE_LIMIT: Int = 2

        /**
         * 开启
         */
        const val STATUS_OPEN: Int = 1

        /**
         * 关闭
         */
        const val STATUS_CLOSE: Int = 0
    }
}
