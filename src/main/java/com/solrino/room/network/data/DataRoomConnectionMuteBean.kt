/*
 * Holds the mute state of a PK line connection for a target user, with separate messages for the
 * anchor and the user.
 */
package com.solrino.room.network.data

import com.solrino.base.network.BaseData

/**
 *
 * 是否 禁播主连麦的 消息实体
 *
 */
data class DataRoomConnectionMuteBean(
    var pkId: Long = 0L,

    var targetUid: Long = 0L,

    /**
     * 开关状态  0-关闭   1-开启
     */
    var roomPkLineSwitchState: Int = 0,

    /**
     * 被禁播主话术
     */
    val anchorVoiceMsg: String? = null,

    /**
     * 用户话术
     */
    val userVoiceMsg: String? = null,
) : BaseData {
    /**
     * Only the value 1 counts as muted; 0 and any other value read as not muted.
     */
    fun isMute() = roomPkLineSwitchState == 1
}
