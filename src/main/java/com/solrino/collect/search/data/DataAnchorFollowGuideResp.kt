package com.solrino.collect.search.data

import com.solrino.base.network.BaseData

/**
 * @desc 主播关注引导提示模型
 */
data class DataAnchorFollowGuideResp(
    // 提示语
    var guideText: String? = null,
    // 提示icon
    var iconPicUrl: String? = null,
    var iconWidth: Int? = 0,
    var iconHeight: Int? = 0,
    // 提示文案类型
    var guideType: Int = 0,
    // 剩余时间
    var remainingTime: Long = 0L,
) : BaseData
