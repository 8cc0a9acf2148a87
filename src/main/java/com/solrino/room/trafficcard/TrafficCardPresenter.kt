/*
 * Loads the traffic card home page for a live room, passes it to the guest view, and sends two
 * analytics events for that panel. loadHomePage skips the request when the room id is not
 * positive. It hands data to the view only if the view still exists, is not destroyed, and the
 * response reports success with a non-null body. Both report methods share one parameter map and
 * one event builder, and differ only in event id and event type.
 */
package com.solrino.room.trafficcard

import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponseTrafficCardHomePage

class TrafficCardPresenter : BasePresenter2<TrafficCardEffectGuestView>() {

    fun loadHomePage(liveRoomId: Long) {
        if (liveRoomId <= 0) {
            AppLogger.liveInfo("TrafficCardEffectGuestPanelDialog",
                "getTrafficCardHomePage roomId is 0")
            return
        }
        ApiLiveModel.getDefault().getTrafficCardHomePage(
            ui.pageName,
            liveRoomId,
            LivePlayRoomManager.getInstance().interParamTag,
            object : ApiResponseCallback<ResponseTrafficCardHomePage>() {
                override fun onSuccess(respond: ResponseTrafficCardHomePage?) {
                    val view = ui ?: return
                    if (view.isDestoryed) {
                        return
                    }
                    if (respond == null || !respond.isSuccess) {
                        return
                    }
                    respond.data?.let {
                        view.setTrafficCardHomePage(it)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                }
            })
    }

    fun reportPreorderClick(anchorUid: Long, entry: Int) {
        reportEvent("flowcard_preorder_click", "1", buildStatParams(anchorUid, entry))
    }

    fun reportMainPageShow(anchorUid: Long, entry: Int) {
        reportEvent("flowcard_mainpage_show", "7", buildStatParams(anchorUid, entry))
    }

    /**
     * Every event from this panel uses the same keys: pagetype is always 3, and the anchor uid and
     * entry are sent as decimal strings. For example, anchorUid 42 and entry 2 give anchorId=42
     * and enterid=2.
     */
    private fun buildStatParams(anchorUid: Long, entry: Int): HashMap<String, String> {
        return hashMapOf(
            "pagetype" to "3",
            "anchorId" to anchorUid.toString(),
            "enterid" to entry.toString()
        )
    }

    /**
     * The page id is read from the view when the event is sent, so it is null if the view has
     * already been detached.
     */
    private fun reportEvent(eventId: String, eventType: String, params: HashMap<String, String>) {
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            eventId
        ).setNowPageId(ui?.currentPageId)
            .setEventType(eventType)
            .setRelationData(params)
            .send()
    }
}
