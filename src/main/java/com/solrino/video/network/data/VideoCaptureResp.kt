package com.solrino.video.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.video.DataHomeVideoContent

//视频精彩集
data class VideoCaptureResp(
    val tab: String?,
    val videoResp: List<DataHomeVideoContent>?,
    //开始集数
    val start: Int?,
    //结束集数
    val end: Int?,
) : BaseData
