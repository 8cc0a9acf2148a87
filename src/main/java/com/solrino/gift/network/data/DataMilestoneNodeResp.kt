package com.solrino.gift.network.data

import com.solrino.base.network.BaseData

class DataMilestoneNodeResp : BaseData {
    /**
     * 主键id
     */
    var stageId: Long = 0
    /**
     * 节点所需的监控值
     */
    var nodeValue: Long = 0
    /**
     * 可从总时间续减时间
     */
    var deductNodeValue: Long = 0
    /**
     * 节点领取的奖励内容
     * 1：贝壳 2：加速器 3：勋章
     */
    var goodsType: Int = 0
    /**
     * 奖励的数量
     */
    var goodsNum: Long = 0
    /**
     * 奖励名称
     */
    var goodsName: String? = null
    /**
     * 领取成功图标
     */
    var goodsIcon: String? = null
    /**
     * 领取成功提示语
     */
    var gainPromptText: String? = null
    /**
     * 未领取的图片
     */
    var grayIcon: String? = null
    /**
     * 是否点过了：1 点过，0 未点
     */
    private var isClick: Int = 0

    /**
     * Returns the raw flag; isClicked treats only 1 as clicked, so other values read as not
     * clicked.
     */
    fun isClick(): Int {
        return isClick
    }

    /**
     * 是否点过了
     * @return  true 点过
     */
    val isClicked: Boolean
        get() = isClick == 1

    /**
     * Stores the value unchecked; only 1 marks the node as clicked.
     */
    fun setClick(click: Int) {
        isClick = click
    }

    /**
     * 是否是加速器类型的奖品
     *
     * @return  true 加速器 false 不是
     */
    val isAcceleratorReward: Boolean
        get() = goodsType == GOODS_TYPE_ACCELERATOR

    /**
     * 是否是勋章
     *
     * @return  true 勋章 false 不是
     */
    val isMedalReward: Boolean
        get() = goodsType == GOODS_TYPE_MEDAL

    /**
     * 是否是贝壳类型的奖品
     *
     * @return  true 贝壳 false 不是
     */
    val isShellReward: Boolean
        get() = goodsType == GOODS_TYPE_SHELL

    /**
     * These match goodsType codes 1 to 3; any other value, including the default 0, makes all
     * three reward checks false.
     */
    companion object {
        /**
         * 领取奖品的类型
         */
        private const val GOODS_TYPE_SHELL = 1
        private const val GOODS_TYPE_ACCELERATOR = 2
        private const val GOODS_TYPE_MEDAL = 3


        /**
         * 未领取的奖励
         */
        private const val UN_RECEIVED = 0
    }
}
