package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 * 流量卡订单管理页的运营横幅: 图片 bannerUrl, 点击跳 jumpLink 并按 id 上报。
 */
class WarmCardBannerResp : BaseData {
    var id: Long = 0
    var bannerUrl: String? = null
    var jumpLink: String? = null
}
