package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 * Red packet guide bubble config of a room: whether the bubble may show, and its text.
 */
class DataRedPacketGuideConfig : BaseData {

    var redPacketGuideSwitch: Boolean? = null

    var redPacketGuideText: String? = null
}
