/*
 * Describes a user's honor badge image and scales its width to a requested display height, keeping
 * the stored aspect ratio.
 */
package com.solrino.data.user

import com.solrino.base.network.BaseData

/**
 * 用户荣耀等级
 */
data class DataUserBadgeLevelResp(
    var id: Long = 0,
    var badgeName: String = "",
    var badgeUrl: String = "",
    var height: Int = 0,
    var width: Int = 0,
    var badgeLevel: Int = 0
) : BaseData {

    /**
     * The parameter shadows the stored height. For example, a 90×30 badge at height 20 gives 60. A
     * zero stored size gives 0.
     */
    fun getWidthPx(height: Int): Int {
        return if (this.width > 0 && this.height > 0) { // 按照图片的宽高比例变化
            ((this.width.toFloat() / this.height.toFloat()) * height).toInt()
        } else {
            0
        }
    }
}
