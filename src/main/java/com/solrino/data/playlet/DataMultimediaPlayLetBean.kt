/*
 * Holds one playlet album's data in mutable properties with non-null defaults, except
 * verticalCoverPic, contentItemId and videoResps, which start null. isShortDramaSubType reads
 * subType against the companion constants to tell short dramas from normal series.
 */
package com.solrino.data.playlet

import com.solrino.base.network.BaseData
import com.solrino.data.video.DataHomeVideoContent

class DataMultimediaPlayLetBean : BaseData {
    companion object {
        /**
         * The subType value for a normal series, and the default of subType.
         */
        const val SUBTYPE_NORMAL_0 = 0
        const val SUBTYPE_SHORT_DRAMA_1 = 1
    }

    /**
     * id
     */
    var id: Long = 0
    /**
     * 专辑名称
     */
    var title: String = ""
    /**
     * 专辑描述
     */
    var mediaDesc: String = ""

    var coverPic: String = ""

    var verticalCoverPic: String? = null

    var type: Int = 0

    var sort: Int = 0
    /**
     * 子类型，0：正常，1：短剧
     */
    var subType: Int = 0
    /**
     * 媒体状态，true：完结，false：连载中
     */
    var endStatus: Boolean = false
    /**
     * 播放量
     */
    var playCount: Long = 0
    /**
     * 已上架集数（生效）
     */
    var onlineSetCount: Int = 0
    /**
     * 已上架官方集数（生效）
     */
    var onlineOfficialSetCount: Int = 0
    /**
     * 已购买时间
     */
    var buyTime: Long = 0

    var contentItemId: Long? = null
    /**
     * bizType
     */
    var bizType: Int = 0

    var showBuyText: String = ""

    var videoResps: List<DataHomeVideoContent>? = null

    /**
     * 是否短剧子类型 true：短剧，false：剧集
     */
    fun isShortDramaSubType(): Boolean {
        // Only 1 counts as short drama, so subType 0 or any other value (e.g. 2) returns false.
        return subType == SUBTYPE_SHORT_DRAMA_1
    }

}
