/*
 * Mutable model for one discover-page cell. itemType is matched against the companion constants to
 * pick the cell layout. itemResp, itemRespList and playAllSetList carry that cell's content. Every
 * field starts empty, null or 0, except location, which starts at 1.
 */
package com.solrino.collect.voice.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.unitydata.TimelineItemResp

/**
 * 发现页onecCell数据
 */
class DataPackageDiscoverItem : BaseData {
    var name: String = ""
    var type = 0
    /**
     * The default 0 equals ITEM_TYPE_DISCOVER_TITLE, so an unset cell reads as a title.
     */
    var itemType = 0
    var location = 1
    var itemResp: TimelineItemResp? = null
    var titleMarginTop = 0
    var id: Long = 0
    var playAllSetList: List<DataRadioDramaSet>? = null
    var itemRespList: List<TimelineItemResp>? = null
    var showLineCount = 0
    var reportModuleLocation = 0

    /**
     * The category bounds are negative, with MAX (-10000) above MIN (-20000). This keeps them
     * apart from the title type 0 and the positive cell types.
     */
    companion object {
        /**
         * 发现频道内标题类型
         */
        const val ITEM_TYPE_DISCOVER_TITLE = 0

        /**
         * 普通广播
         */
        const val ITEM_TYPE_DISCOVER_RADIO_LIST = 18

        /**
         * 广播剧
         */
        const val ITEM_TYPE_DISCOVER_RADIO_GRID = 17

        /**
         * 大v一屏10个面板
         */
        const val ITEM_TYPE_DISCOVER_LISTENER_GRID = 19

        /**
         * 大v两列面板
         */
        const val ITEM_TYPE_DISCOVER_LISTENER_LIST = 20

        /**
         * 大V详情页-我的专辑 一列大卡片
         */
        const val ITEM_TYPE_DISCOVER_VOICE_BIG_CARD = 15

        /**
         *  一列大卡片
         */
        const val ITEM_TYPE_DISCOVER_VOICE_SMALL_CARD = 16

        /**
         * CD创作者-书籍、动画 2列6行大V面板
         */
        const val ITEM_TYPE_DISCOVER_VOICE_CREATOR = 14

        /**
         * 创作者-正版授权作品
         */
        const val ITEM_TYP_DISCOVER_CREATOR = 13

        /**
         * 发现页热门分类
         */
        const val ITEM_TYPE_DISCOVER_CATEGORIES = 24

        /**
         * 发现热门分类首部最大值
         */
        const val ITEM_TYPE_DISCOVER_CATEGORY_MAX = -10000

        /**
         * 发现热门分类尾部最小值
         */
        const val ITEM_TYPE_DISCOVER_CATEGORY_MIN = -20000


        /**
         * True only for a non-null 14. Null and every other value return false; for example, 13
         * (ITEM_TYP_DISCOVER_CREATOR) gives false.
         */
        fun isVoiceCreatorsItem(integer: Int?): Boolean {
            return integer != null && integer == ITEM_TYPE_DISCOVER_VOICE_CREATOR
        }
    }
}
