/*
 * Bundles a task receiver with a live-room jump flag, defaulting to null and false.
 */
package com.solrino.gift.panelpage.network.data

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin

data class DataAtlasTaskReceiverInfo(
    // 是否跳转直播间
    var isJumpLiveRoom: Boolean = false,
    var receiver: DataLogin? = null
) : BaseData
