package com.solrino.unitydata

import com.solrino.data.adv.DataAdv

//请求动态列表的返回数据
class DynamicTimelineResp(var dataStyle: Int = 1, var advInfoRespList: List<DataAdv>? = null) :
    TimelineItemResp()
