/*
 * One collection tab with a display name and an integer bizType.
 */
package com.solrino.radio.network.data

import com.solrino.base.network.BaseData

data class DataCollectTab(
    var name: String = "",
    var bizType: Int = 0,
) : BaseData
