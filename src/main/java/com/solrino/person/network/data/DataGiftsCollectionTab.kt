/*
 * Plain response holder for a gift collection tab, implementing BaseData.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.wall.DataPrinoLiaTabRule
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.live.network.entity.data.DataLogin

/**
 * Every field is nullable and defaults to null, so callers must null-check each one, including
 * lightNum and the goods list.
 */
data class DataGiftsCollectionTab(
    var collectibleGoodRespList: MutableList<DataGiftsCollectionTabGood>? = null,
    var userResp:DataLogin? = null,    //用户信息
    var roomResp:DataLiveRoomInfo? = null, //直播间信息
    var lightNum:Int? = null,      //已点亮礼物数
    var pageBackgroundImg: String? = null,
    var ruleList:List<DataPrinoLiaTabRule>? = null,//规则

) : BaseData
