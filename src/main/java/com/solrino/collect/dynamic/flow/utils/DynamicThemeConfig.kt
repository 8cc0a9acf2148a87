/*
 * Holds one process-wide DynamicThemeConfig, created lazily under synchronization on the first
 * getInstance call, plus a mutable CardStyle that stays null until applyDefaultConfig fills it.
 */
package com.solrino.collect.dynamic.flow.utils

import com.solrino.collect.R
import com.solrino.collect.dynamic.flow.CardStyle

/**
 * 动态样式配置工具类
 */

class DynamicThemeConfig {
    /**
     * Public and unsynchronized, so any caller can replace it after the default is applied.
     */
    var config: CardStyle? = null

    companion object {
        /**
         * 线程安全的单例持有者
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        /**
         * 创建单例实例
         */
        private fun createInstance(): DynamicThemeConfig {
            return DynamicThemeConfig()
        }

        /**
         * 获取单例实例（核心方法）
         */
        @JvmStatic
        fun getInstance(): DynamicThemeConfig {
            return instanceHolder.value
        }
    }

    fun applyDefaultConfig() {
        // Replaces any previous style with a new CardStyle whose fields all hold R.color or
        // R.drawable resource ids; nothing is merged with an earlier config.
        config = CardStyle().apply {
            titleSize = R.color.white
            avatarSize = R.color.white_80alpha
            nameSize = R.color.white_50alpha
            paddingTop = R.drawable.bg_recommend_topic_card
            height = R.drawable.group_bg_more_mask_dark
            marginTop = R.color.transparent
            marginBottom = R.drawable.bg_comment_sort_dark
            radius = R.drawable.dynamic_bg_topic_top_mask_dark
            elevation = R.color.dynamic_color_bg_12031E
            iconRes = R.drawable.group_icon_share_white
            likeCount = R.drawable.group_icon_comment_white
            commentCount = R.drawable.group_icon_praise_big_n_white
            shareCount = R.drawable.group_icon_more_small_white
            viewCount = R.drawable.dynamic_icon_back_arrow
            imageRes = R.color.white_15alpha
        }
    }

}
