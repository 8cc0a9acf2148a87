/*
 * Wraps a live room response together with text, time and radio drama fields for one list entry.
 * equals and hashCode are overridden, so two entries that both carry a roomResp count as the same
 * entry when their roomIds match. Otherwise they fall back to the inherited behaviour.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.live.DataLiveRoomInfo
import java.util.Objects

/**
 * 直播间集合
 */
data class DataRoomAssemble(
    /**
     * 简介
     */
    var sourceText: String?,
    /**
     * 直播间响应信息
     */
    var roomResp: DataLiveRoomInfo?,
    /**
     * 标题
     */
    var title: String?,
    /**
     * 时间
     */
    var timeStr: String?,
    /**
     * 标记
     */
    var remarkText: String?,


    /**
     * 相邻两次获取服务器上新增的记录数
     */
    var clue: Int?,
    /**
     * 数据类型
     */
    var dataSource: Int?,
    /**
     * 上一次用户进入的广播剧房间对应的广播剧id
     */
    var radioDramaId: Long?,
    /**
     * 广播剧集数id
     */
    var radioDramaSetId: Long?,
    /**
     * 当前直播间cvID
     */
    var cvId: Long?,

    /**
     * 广播剧封面
     */
    var coverPic: String?,
    /**
     * 是否是上传者自己
     */
    var isUploader: Boolean?,

    /**
     * 直播间标签、直播间角标链接
     */
    var roomLivingIcon: String?,
) : BaseData {

    /**
     * Lists every constructor property in declaration order, since this class replaces the
     * data-class defaults.
     */
    override fun toString(): String =
        "DataRoomAssemble(sourceText=$sourceText, roomResp=$roomResp, " +
                "title=$title, timeStr=$timeStr, remarkText=$remarkText, " +
                "clue=$clue, dataSource=$dataSource, radioDramaId=$radioDramaId, " +
                "radioDramaSetId=$radioDramaSetId, cvId=$cvId, coverPic=$coverPic" +
                ", isUploader=$isUploader, roomLivingIcon=$roomLivingIcon" +
                ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The other object must have exactly this runtime class, otherwise execution falls through
        // to the final false.
        other?.takeIf { DataRoomAssemble::class.java == it.javaClass }?.let {
            val otherLiveInfo = it as DataRoomAssemble
            return if (roomResp != null && otherLiveInfo.roomResp != null) {
                // Example: roomId 5 on both sides gives true even if their titles or times differ.
                roomResp?.roomId == otherLiveInfo.roomResp?.roomId
            } else {
                // Reached when either side lacks roomResp, so such entries are compared with the
                // inherited equals.
                super.equals(other)
            }
        }
        return false
    }

    /**
     * Matches equals: when roomResp is present the hash depends only on roomId, so entries judged
     * equal by roomId share a hash.
     */
    override fun hashCode(): Int =
        roomResp?.let { Objects.hash(roomResp?.roomId) } ?: super.hashCode()

}
