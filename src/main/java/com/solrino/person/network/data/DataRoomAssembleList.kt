package com.solrino.person.network.data

import com.solrino.base.network.BaseData

/**
 * 直播间集合
 */
data class DataRoomAssembleList(
    /**
     * 列表
     */
    var roomAssembleList: List<DataRoomAssemble>?,
) : BaseData {
    /**
     * 房间列表为空
     */
    val isRoomAssembleListEmpty: Boolean
        get() = roomAssembleList?.isEmpty() == true

}
