/*
 * Defines one recommendation card as delivered in the network data: its content items, its creator
 * entries, a display name, an id, a numeric type and a cap on shown lines. The companion object
 * maps the type number to layout kinds and decides which card types get extra buttons or a grid
 * layout.
 */
package com.solrino.collect.voice.network.data

import com.solrino.base.network.BaseData
import com.solrino.unitydata.TimelineItemResp

/**
 * Every property is a mutable var with a default, so an instance can be built with no arguments;
 * the two lists are nullable, so callers must handle null as well as empty.
 */
data class DataIndexRecommendItem(
    /**
     * 推荐内容子项
     */
    var itemList: List<TimelineItemResp>? = null,

    /**
     * 创作主列表
     */
    var creatorItemList: List<DataCreatorItem>? = null,

    /**
     * 推荐卡名称
     */
    var name: String = "",

    /**
     * 推荐卡ID
     */
    var id: Long = 0,

    /**
     * 推荐卡类型
     */
    var type: Int = 0,

    /**
     * 推荐卡中最大上限展示内容行数
     */
    var showLineCount: Int = 0
) : BaseData {
    /**
     * DEFAULT_TITLE_MARGIN_TOP is a var shared by all instances, unlike the constant type codes.
     * isIncludeMoreOption and isShowPlayAll accept the same three codes (14, 15, 16), and a null
     * input returns false. For example, isGridListItem(18) is false because only 17 and 19 count
     * as grids, while isRadioOrListener accepts 17 to 20 and takes a non-null Int.
     */
    companion object {
        /**
         * 发现页创作主顶部margin
         */
        var DEFAULT_TITLE_MARGIN_TOP = 0

        /**
         * 发现页创作主类型
         */
        const val ITEM_TYPE_DISCOVER_CREATOR = 13

        // 优声音创作主
        const val ITEM_TYPE_VOICE_CREATOR = 14

        // 大横卡推荐
        const val ITEM_TYPE_BIG_HORIZONTAL_CARD = 15

        // 小横卡推荐
        const val ITEM_TYPE_SMALL_HORIZONTAL_CARD = 16

        // 电台宫格
        const val ITEM_TYPE_RADIO_GRID = 17

        // 电台列表
        const val ITEM_TYPE_RADIO_LIST = 18

        // 听众宫格
        const val ITEM_TYPE_LISTENER_GRID = 19

        // 听众列表
        const val ITEM_TYPE_LISTENER_LIST = 20

        // 精品创作主列表
        const val ITEM_TYPE_FEATURED_CREATORS_LIST = 22

        // 全部创作主列表
        const val ITEM_TYPE_ALL_CREATORS_LIST = 23

        // 发现分类
        const val ITEM_TYPE_DISCOVER_CATEGORY = 24

        /**
         * 是否展示可查看更多按钮
         */
        fun isIncludeMoreOption(integer: Int?): Boolean =
            ((integer == ITEM_TYPE_VOICE_CREATOR || integer == ITEM_TYPE_BIG_HORIZONTAL_CARD) ||
                    integer == ITEM_TYPE_SMALL_HORIZONTAL_CARD)


        /**
         * 是否可展示播放全部按钮
         */
        fun isShowPlayAll(integer: Int?): Boolean =
            ((integer == ITEM_TYPE_VOICE_CREATOR || integer == ITEM_TYPE_BIG_HORIZONTAL_CARD) ||
                    integer == ITEM_TYPE_SMALL_HORIZONTAL_CARD)


        /**
         * 是否是宫格类的item类型
         */
        fun isGridListItem(integer: Int?): Boolean =
            (integer == ITEM_TYPE_RADIO_GRID || integer == ITEM_TYPE_LISTENER_GRID)

        /**
         * 是否是电台或听众类的item类型
         */
        fun isRadioOrListener(i: Int) =
            (i == ITEM_TYPE_RADIO_GRID || i == ITEM_TYPE_RADIO_LIST || i == ITEM_TYPE_LISTENER_GRID || i == ITEM_TYPE_LISTENER_LIST)
    }
}
