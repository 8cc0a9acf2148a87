package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 * 流量卡首页的推广类型 (DataTrafficCardHomePage.advWarmType), as the server lists them.
 */
class DataAdvWarmType : BaseData
