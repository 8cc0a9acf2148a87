/*
 * Opens a note card taken from an AI FAQ answer. Cards of type 3 open a video scene through the
 * video jump service, and other cards open a timeline item through the group jump service. A card
 * without its own TimelineItemResp gets a small one built from its fields. A card with no
 * contentId opens nothing.
 */
package com.solrino.ai.faqs.helper

import android.app.Activity
import chat.JumpServiceLocator
import com.solrino.ai.faqs.bean.AiFAQsShopsNoteCard
import com.solrino.data.im.DataImgTxtResp
import com.solrino.data.video.DataLocalBlackScene
import com.solrino.unitydata.TimelineItemResp
import app.feed.FeedPageType
import kotlin.jvm.JvmStatic

object NoteCardNavigator {

    /**
     * Exposed as a static method for Java callers.
     */
    @JvmStatic
    fun openNoteCard(activity: Activity, noteCard: AiFAQsShopsNoteCard) {
        val contentId = noteCard.contentId ?: return
        // 卡片类型 3 按视频打开
        if (noteCard.cardType == 3) {
            openBlackScene(activity, contentId)
        } else {
            openTimelineItem(activity, noteCard, contentId)
        }
    }

    private fun openTimelineItem(activity: Activity, noteCard: AiFAQsShopsNoteCard, contentId: Long) {
        // The fallback item takes bizType as itemType (38 when absent), contentId as the
        // image-text id, and the author on both user fields.
        val timelineItem = noteCard.timelineItemResp ?: TimelineItemResp().apply {
            itemType = noteCard.bizType ?: 38
            imgTxtResp = DataImgTxtResp().apply {
                id = contentId
                userResp = noteCard.authorUser
            }
            userRespFromChild = noteCard.authorUser
        }
        JumpServiceLocator.getInstance().groupJumpService.openTimelineItemDefault(
            activity, timelineItem, 18001L,
            FeedPageType.DYNAMIC, 0, 0, 140, false
        )
    }

    private fun openBlackScene(activity: Activity, contentId: Long) {
        // The video is opened by its content id in the scene given by SCENE_SHOPS_NOTE_CARD.
        val blackScene = DataLocalBlackScene.Builder.with()
            .setScene(SCENE_SHOPS_NOTE_CARD)
            .setVideoId(contentId)
            .build()
        JumpServiceLocator.getInstance().videoJumpService.openContentScene(activity, blackScene)
    }

    private const val SCENE_SHOPS_NOTE_CARD = 5

}
