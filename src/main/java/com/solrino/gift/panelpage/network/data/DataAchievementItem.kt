/*
 * Models one row of the achievement list. itemType picks the kind of row. The nullable user, info,
 * title and data fields all default to null, so a row can be built with only the fields its kind
 * needs.
 */
package com.solrino.gift.panelpage.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.wall.DataAlbumAchievementInfo
import com.solrino.data.gift.wall.DataTaskAchievement
import com.solrino.live.network.entity.data.DataLogin

/**
 *
 * @Description: 数据对象
 */
data class DataAchievementItem(
    var itemType: Int,
    var user: DataLogin? = null,
    var info: DataAlbumAchievementInfo? = null,
    var title: String? = null,
    var data: DataTaskAchievement? = null,
) : BaseData {

    /**
     * The six type codes run from -1000 to -995, one apart. Each value is different, so a row's
     * kind is matched by comparing itemType against these constants.
     */
    companion object {
        /**
         * item类型 用户数据
         */
        const val TYPE_USER_INFO = -1000

        /**
         * item类型 title
         */
        const val TYPE_TITLE = -999
        /**
         * item类型 space
         */
        const val TYPE_SPACE = -998
        /**
         * item类型 成就数据 左边样式的内容
         */
        const val TYPE_LEFT_STYLE_CONTENT = -997

        /**
         * item类型 成就数据 右边样式的内容
         */
        const val TYPE_RIGHT_STYLE_CONTENT = -996

        /**
         * item类型 footer
         */
        const val TYPE_FOOTER = -995
    }

}
