package com.solrino.video.network.data

import com.solrino.base.network.BaseData

/**
 * setType 分集类型(0-正片/1-花絮/2-正片+花絮)
 * payType 付费类型(0-免费/1-单集付费/2-会员付费)
 * canPlayType 可播放类型(0-可播放/-1-先观看广告才能播放)
 * setNo 集数
 */
data class DataPlaylistMainParams(
    var setType: Int = -1,
    var payType: Int = -1,
    var canPlayType: Int = 0,
    var setNo: Int = 0,
) : BaseData
