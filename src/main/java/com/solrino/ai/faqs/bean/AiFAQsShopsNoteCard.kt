/*
 * Turns a timeline item into a display card, keeping the raw item and its author and taking an id,
 * title, intro text and image URL from whichever content sub-object carries them. fromTimelineItem
 * drives the private extractors, and each extractor tries the sub-objects in a fixed order and
 * keeps the first usable value. cardType then works out the layout from the stored fields,
 * checking video before image.
 */
package com.solrino.ai.faqs.bean

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.unitydata.TimelineItemResp

/**
 * 店铺卡片/内容卡片
 */
data class AiFAQsShopsNoteCard(
    val contentId: Long? = null,
    val bizType: Int? = null,
    val title: String,
    val dynamicTitle: String,
    val imageUrl: String? = null,
    val timelineItemResp: TimelineItemResp? = null,
    val authorUser: DataLogin? = null,
) : BaseData {

    companion object {
        const val TYPE_IMAGE = 1
        const val TYPE_TEXT = 2
        const val TYPE_VIDEO = 3

        /**
         * 从 TimelineItemResp 创建 AiFAQsShopsNoteCard。
         */
        fun fromTimelineItem(
            item: TimelineItemResp,
            fallbackTitle: String = ""
        ): AiFAQsShopsNoteCard {
            return AiFAQsShopsNoteCard(
                contentId = extractContentId(item),
                bizType = item.itemType,
                title = extractTitle(item).ifBlank { fallbackTitle },
                dynamicTitle = extractIntroduce(item),
                imageUrl = extractImageUrl(item),
                timelineItemResp = item,
                authorUser = item.userRespFromChild,
            )
        }

        /**
         * A zero id counts as absent, so dynamicModel id 0 with imgTxtResp id 42 yields 42; the
         * result is null when every source is missing or zero.
         */
        private fun extractContentId(item: TimelineItemResp): Long? {
            return item.dynamicModel?.id?.takeIf { it != 0L }
                ?: item.imgTxtResp?.id?.takeIf { it != 0L }
                ?: item.videoResp?.id?.takeIf { it != 0L }
        }

        private fun extractTitle(item: TimelineItemResp): String {
            // Whitespace-only titles are skipped; an empty result makes fromTimelineItem use
            // fallbackTitle.
            return item.dynamicModel?.title?.trimToNull()?.takeIf { it.isNotEmpty() }
                ?: item.imgTxtResp?.title?.trimToNull()
                ?: item.videoResp?.title?.trimToNull()
                ?: item.audioResp?.title?.trimToNull()
                ?: ""
        }

        private fun extractIntroduce(item: TimelineItemResp): String {
            return item.dynamicModel?.introduce?.trimToNull()?.takeIf { it.isNotEmpty() }
                ?: item.imgTxtResp?.introduce?.trimToNull()
                ?: item.videoResp?.introduce?.trimToNull()
                ?: item.audioResp?.introduce?.trimToNull()
                ?: ""
        }

        private fun extractImageUrl(item: TimelineItemResp): String? {
            // Only the first image of imgTxtResp or the video cover is used; dynamicModel and
            // audioResp never supply an image.
            return item.imgTxtResp?.imgList?.firstOrNull()?.url?.trimToNull()
                ?: item.videoResp?.coverPic?.trimToNull()
        }

        /**
         * Returns null for blank text so the elvis chains move on to the next source.
         */
        private fun String.trimToNull(): String? = trim().takeIf { it.isNotBlank() }
    }

    val cardType: Int
        get() = when {
            isVideoType() -> TYPE_VIDEO
            !imageUrl.isNullOrBlank() -> TYPE_IMAGE
            else -> TYPE_TEXT
        }

    private fun isVideoType(): Boolean {
        val baseType = timelineItemResp?.isItemTypeVideo() == true
        return baseType || bizType == 12 || bizType == 13 || bizType == 4 || bizType == 107
    }
}
