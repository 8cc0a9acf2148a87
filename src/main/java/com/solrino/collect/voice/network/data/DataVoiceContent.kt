package com.solrino.collect.voice.network.data

import com.solrino.base.network.BaseData
import com.solrino.unitydata.TimelineItemResp

/**
 *     声音内容
 * @property secondPageName 二级页面名称
 * @property secondPageDesc 二级页面描述
 * @property secondPagePic 二级页面图片
 * @property watchCount 浏览量
 * @property worksCount 作品量
 * @property sortCondition 排序条件
 * @property filterCondition 过滤条件
 */
data class DataVoiceContent(
    var name: String = "",
    var id: Long = 0,
    var type: Int = 0,
    var secondPageName: String = "",
    var secondPageDesc: String = "",
    var secondPagePic: String = "",
    var categoriePic: String = "",
    var watchCount: Int = 0,
    var worksCount: Int = 0,
    var sortCondition: List<DataVoiceContentSort>? = null,
    var filterCondition: List<DataVoiceContentFilter?>? = null,
    var itemList: List<TimelineItemResp>? = null
) : BaseData
