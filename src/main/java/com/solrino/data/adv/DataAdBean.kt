package com.solrino.data.adv

import com.solrino.base.network.BaseData

/**
 * 视频流广告
 */
data class DataAdBean(
    /**
     * 展示场景 int
     */
    var scene: Int? = 0,
    /**
     * 广告代码位 string
     */
    var code: String? = "",
    /**
     * 广告类型 int
     */
    var adType: Int? = 0,
    /**
     * 广告宽度 dp  -2 屏幕宽度/screenWidth
     */
    var width: Int? = 0,
    /**
     * 广告高度 dp  -2 屏幕高度/screenHeight
     */
    var height: Int? = 0,
    /**
     * 一次加载广告数量  int
     */
    var adCount: Int? = 0,
    /**
     * 插入规则 InsertRuleResp
     */
    var insertRule: InsertRuleResp? = null,
    /**
     * 广告接口请求超时时长  单位s 10
     */
    var timeout: Int? = 0,
    /**
     * 原生广告  是否自动轮播 0 是 -1 否
     */
    var carouselInterval: Int? = 0,
    /**
     * 激励视频奖励名称  string
     */
    var rewardName: String? = "",
    /**
     * 激励视频奖励数量  int
     */
    var rewardCount: Int? = 0,
    /**
     * 激励视频用户id  string
     */
    var userId: String? = "",
    /**
     * 其他参数  看SDK文档   string
     */
    var extra: String? = "",
    /**
     * 广告请求间隔 millis  086400000
     */
    var adRequestInterval: Long? = 0,
    /**
     * 广告展示间隔 millis  086400000
     */
    var displayInterval: Long? = 0,
    /**
     * 广告物料尺寸 << << << << << << << <<
     *      **穿山甲 非模版渲染广告 必填**
     */
    var materialWidth: Int? = 0,
    var materialHeight: Int? = 0
):BaseData {
    /**
     * Null when no insert rule is set.
     */
    fun getInsertPositions(): List<Int>? {
        return insertRule?.positions
    }

    fun getBannerRatio(): Float {
        // Zero means no usable material size: either dimension missing or zero returns 0 instead
        // of dividing by zero.
        if (materialWidth == null || materialHeight == null || materialWidth == 0 || materialHeight == 0) {
            return 0f
        }

        // Ratio is height over width, e.g. 690 wide and 345 high gives 0.5.
        return (materialHeight?.toFloat() ?: 0f) / (materialWidth?.toFloat() ?: 1f)
    }
}
