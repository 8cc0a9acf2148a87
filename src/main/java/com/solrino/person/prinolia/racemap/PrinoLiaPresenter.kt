/*
 * Loads one wall item for a wall id and reports page, icon and mission card events to analytics,
 * each tagged with the ui's current page id. requestPrinoLia stores the result in prinoLia, which
 * only this class can set. It then hands the result to the ui and reports the show of its mission
 * card. When the activity has been destroyed, the result is dropped.
 */
package com.solrino.person.prinolia.racemap

import com.solrino.base.baseclass.BasePresenter
import com.solrino.base.network.ApiCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.gift.wall.DataAlbumTaskDetail
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.response.ResponseDataPrinoLia
import api.facade.PersonApiClient

class PrinoLiaPresenter: BasePresenter<PrinoLiaItemView>() {

    /**
     * Stays null until a request succeeds with data, and a later failure keeps the last value.
     */
    public var prinoLia: DataPrinoLia? = null
        private set

    /**
     * 成就图标点击上报
     * @param anchorUid 主播UID
     */
    fun trackAchievementsClick(anchorUid: Long) {
        val map = hashMapOf<String, String>(
            "anchorId" to "$anchorUid",
            "iconposition" to "1"
        )
        AnalyticsManager.getInstance().createEventBuilderForPage(
            getContext(),
            "default",
            "achievements_icon_click",
        ).setRelationData(map)
            .setNowPageId(ui?.getCurrentPageId())
            .setEventType("1")
            .send()
    }

    fun requestPrinoLia(
        wallId: Long
    ) {
        PersonApiClient.getInstance().getPrinoLia(ui?.getPageName(), wallId, object : ApiCallback<ResponseDataPrinoLia>() {
            override fun onFailure2(throwable: Throwable) {
                // A failure is only checked against a destroyed activity, and nothing is shown or
                // reset.
                if (isActivityDestoryed) return
            }

            override fun onSuccess(response: ResponseDataPrinoLia?) {
                if (isActivityDestoryed) return
                val dataPrinoLia = response?.data
                // Null data leaves prinoLia, the ui and the mission tracking untouched.
                if (dataPrinoLia == null) return
                prinoLia = dataPrinoLia
                ui?.showWallItem(dataPrinoLia)
                // A response without a task detail sends no event, since trackMissionCardShow
                // returns on null.
                trackMissionCardShow(dataPrinoLia.albumTaskResp?.taskDetail)
            }
        })
    }

    fun trackHomepageShow(anchorUid: Long) {
        // Only the anchor id is sent, with event type 7, as for the race page show.
        val map = HashMap<String, String>(4)
        map["anchorId"] = "$anchorUid"
        AnalyticsManager.getInstance().createEventBuilderForPage(
            getContext(),
            "default",
            "giftmap_homepage_show"
        ).setRelationData(map)
            .setNowPageId(ui?.getCurrentPageId())
            .setEventType("7")
            .send()
    }

    fun trackMissionCardShow(detail: DataAlbumTaskDetail?) {
        if (detail == null) return
        val map = HashMap<String, String>(3)
        // The anchorId key holds the ui's wall id, or an empty string when there is no ui.
        map["anchorId"] = "${ui?.getWallId() ?: ""}"
        map["missionid"] = "${detail.id}"
        map["position"] = "1"
        AnalyticsManager.getInstance().createEventBuilderForPage(
            getContext(),
            "default",
            "giftmissions_card_show"
        ).setRelationData(map)
            .setNowPageId(ui?.getCurrentPageId())
            .setEventType("3")
            .send()
    }

    fun trackMissionCardClick(detail: DataAlbumTaskDetail?) {
        if (detail == null) return
        val map = HashMap<String, String>(2)
        map["anchorId"] = "${ui?.getWallId() ?: ""}"
        map["missionid"] = "${detail.id}"
        map["position"] = "1"
        AnalyticsManager.getInstance().createEventBuilderForPage(
            getContext(),
            "default",
            "giftmissions_card_click"
        ).setRelationData(map)
            .setNowPageId(ui?.getCurrentPageId())
            .setEventType("1")
            .send()
    }

    fun trackMoreCardClick(detail: DataAlbumTaskDetail?) {
        if (detail == null) return
        val map = HashMap<String, String>(2)
        map["anchorId"] = "${ui?.getWallId() ?: ""}"
        // Unlike the mission card click, this event sends no position.
        map["missionid"] = "${detail.id}"
        AnalyticsManager.getInstance().createEventBuilderForPage(
            getContext(),
            "default",
            "giftmissionsmore_card_click"
        ).setRelationData(map)
            .setNowPageId(ui?.getCurrentPageId())
            .setEventType("1")
            .send()
    }

}
