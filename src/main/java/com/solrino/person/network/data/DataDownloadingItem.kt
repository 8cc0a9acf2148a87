package com.solrino.person.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.live.DataLiveRoomInfo

/**
 * One row of the downloading list: its download record (id, status, type), the deleted-resource
 * status stored with it, and the content the row's payload names.
 */
class DataDownloadingItem : BaseData {
    var dbId = 0

    var dbType: String? = null

    var dbStatus = 0

    var resStatus: String? = null

    var contentId: Long = 0

    // 直播
    var roomInfo: DataLiveRoomInfo? = null
}
