package com.solrino.data.live

import com.solrino.base.network.BaseData
import com.solrino.data.recommend.DataDiscoveryBean

/**
 * Description 全员明星数据类
 */
class DataLiveAllStar(
    var backgroundUrl: String? = null,
    var introduction: String? = null,
    var hasNextPage: Boolean? = null,
    var dataList: List<DataDiscoveryBean>? = null
) : BaseData
