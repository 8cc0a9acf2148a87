package com.solrino.room.guard.gift

import android.content.Context
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.room.analytics.LiveUxaEventKey

/**
 * Reports of the guard gift card, the reward record page and the received-gift window, under the
 * guard gift keys of LiveUxaEventKey. The anchor and gift ids go under the names GuardGiftPresenter
 * reports them with (anchorId, guardgiftid), the other values under their own names; a missing id
 * is sent as 0.
 */
class GuardGiftTracker private constructor() {

    companion object {
        private val INSTANCE by lazy { GuardGiftTracker() }

        @JvmStatic
        fun getInstance(): GuardGiftTracker = INSTANCE
    }

    /** The card was shown; cardType is "1" for the viewer list, "2" for the anchor, "3" for the remind card. */
    fun trackCardShow(context: Context?, activityId: Long?, guardGiftId: Long?, cardType: String) {
        val map = idParams(activityId, guardGiftId)
        map["type"] = cardType
        report(context, LiveUxaEventKey.GUARD_GIFT_CARD_SHOW, "3", map)
    }

    fun trackRemindClick(context: Context?, activityId: Long?, guardGiftId: Long?) {
        report(context, LiveUxaEventKey.GUARD_GIFT_CARD_REMIND_CLICK, "1", idParams(activityId, guardGiftId))
    }

    /** A gear was picked on the reward record page, which then shows that gear's recipients. */
    fun trackGearSelected(context: Context?, anchorId: Long?, stageId: Long?, gearName: String?) {
        val map = stageParams(anchorId, stageId)
        map["gearname"] = gearName ?: ""
        report(context, LiveUxaEventKey.GUARD_GIFT_RECORD_PAGE_SHOW, "3", map)
    }

    /** The received-gift window was shown. */
    fun reportGiftShow(context: Context?, anchorId: Long?, stageId: Long?, giftId: Long?, certificateId: Long) {
        val map = stageParams(anchorId, stageId)
        map["giftid"] = (giftId ?: 0L).toString()
        map["certificateid"] = certificateId.toString()
        report(context, LiveUxaEventKey.GUARD_GIFT_SUCCESS_DIALOG_SHOW, "3", map)
    }

    private fun idParams(anchorId: Long?, guardGiftId: Long?): HashMap<String, String> {
        val map = HashMap<String, String>(4)
        map["anchorId"] = (anchorId ?: 0L).toString()
        map["guardgiftid"] = (guardGiftId ?: 0L).toString()
        return map
    }

    private fun stageParams(anchorId: Long?, stageId: Long?): HashMap<String, String> {
        val map = HashMap<String, String>(4)
        map["anchorId"] = (anchorId ?: 0L).toString()
        map["stageid"] = (stageId ?: 0L).toString()
        return map
    }

    private fun report(context: Context?, eventKey: String, eventType: String, params: HashMap<String, String>) {
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", eventKey)
            .setEventType(eventType).setExtraParams(params).report()
    }
}
