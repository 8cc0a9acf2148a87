/*
 * Sends analytics events for the anchor's end-of-live page. Each method builds one event in
 * category "default" with a fixed name, an optional relation map, the page id from the attached
 * view and an event type, then sends it. When getUI returns null, the page id passed is null. The
 * view's callbacks decide when each event fires.
 */
package com.solrino.room.end.anchor

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.common.analytics.Analytics
import com.solrino.data.live.endlive.DataEndLive

class LiveEndAnchorPresenter : BasePresenter2<AnchorEndView?>() {

    fun trackActivityShow(type: String?) {
        // Show events use type "7" and clicks use "1". A null activity type is sent as an empty
        // string.
        Analytics.getInstance().createEventBuilderForPage(context, "default", "activity_show")
            .setRelationData(HashMap<String, String>(4).apply { put("activityType", type ?: "") })
            .setNowPageId(getUI()?.getCurrentPageId())
            .setEventType("7")
            .send()
    }

    fun trackActivityClick(id: String?,type: String?) {
        Analytics.getInstance().createEventBuilderForPage(context, "default", "click_activity")
            .setRelationData(HashMap<String, String>(4).apply {
                // Null id and type both become empty strings, so the map never holds null.
                put("activityid", id ?: "")
                put("activityType", type ?: "")
            })
            .setNowPageId(getUI()?.getCurrentPageId())
            .setEventType("1")
            .send()
    }

    fun trackMoreDataClick() {
        Analytics.getInstance().createEventBuilderForPage(context, "default", "click_moredata")
            .setNowPageId(getUI()?.getCurrentPageId())
            .setEventType("1")
            .send()
    }

    fun trackDetailClick() {
        Analytics.getInstance().createEventBuilderForPage(context, "default", "click_detail")
            .setNowPageId(getUI()?.getCurrentPageId())
            .setEventType("1")
            .send()
    }

    fun trackPageShow(data: DataEndLive?) {
        // Both flags are strings. Example: status 1 gives advanceType "1", and showEntrance true
        // gives applyentranceType "0". Null data gives "0" and "1".
        val advanceType = if (data?.preRoomResp?.status == 1) FLAG_ON else FLAG_OFF
        val activityList = data?.activityResp?.showEntrance == true
        val applyentranceType = if (activityList) FLAG_OFF else FLAG_ON

        Analytics.getInstance().createEventBuilderForPage(context, "default", "live_finish_page_show")
            .setRelationData(HashMap<String, String>(4).apply {
                // userType is always "1" on this page.
                put("userType", "1")
                put("advanceType", advanceType)
                put("applyentranceType", applyentranceType)
            })
            .setNowPageId(getUI()?.getCurrentPageId())
            .setEventType("7")
            .send()
    }

    fun trackAdvanceClick(followed: Boolean) {
        Analytics.getInstance().createEventBuilderForPage(context, "default", "click_advance")
            .setRelationData(HashMap<String, String>(4).apply {
                // "1" when the user already follows, "0" otherwise.
                put("buttonType", if (followed) "1" else "0")
            })
            .setNowPageId(getUI()?.getCurrentPageId())
            .setEventType("1")
            .send()
    }

    fun trackAdvanceSuccess() {
        // Sent without a page id or relation data.
        Analytics.getInstance().createEventBuilderForPage(context, "default", "createAdvance_success")
            .setEventType("1")
            .send()
    }

    fun trackShareClick(type: String) {
        // Share clicks are sent with event type "7", unlike the other click events here.
        Analytics.getInstance().createEventBuilderForPage(context, "default", "click_share")
            .setRelationData(HashMap<String, String>(4).apply {
                put("shareType", type)
            })
            .setNowPageId(getUI()?.getCurrentPageId())
            .setEventType("7")
            .send()
    }

    companion object {
        const val FLAG_OFF = "0"
        const val FLAG_ON = "1"
    }
}
