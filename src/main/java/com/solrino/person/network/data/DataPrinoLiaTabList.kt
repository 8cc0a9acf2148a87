package com.solrino.person.network.data

import com.solrino.base.network.BaseData

/**
 *
 * description ：礼物墙
 *
 */

data class DataPrinoLiaTabList(
    val tabList:List<DataPrinoLiaTab>?,
    ):BaseData {

}
