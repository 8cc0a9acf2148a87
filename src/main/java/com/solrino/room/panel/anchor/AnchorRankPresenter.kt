/*
 * Fetches the rank tab list for a room and hands it to the attached panel UI, and reports two
 * page-show analytics events. Any failure or unsuccessful response is passed on as null data, so
 * the UI has to handle an empty state.
 */
package com.solrino.room.panel.anchor

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.response.ResponseRankTabList
import com.solrino.room.network.ApiLiveModel

class AnchorRankPresenter : BasePresenter2<AnchorPanelCallback>() {

    /**
     * On success the data is delivered only while the activity still exists, and only when the
     * response reports success. On failure null is delivered with no activity check, so the UI may
     * be called after its screen has gone.
     */
    fun loadRankTabs(rankId: String?, position: Int, roomId: Long) {
        ApiLiveModel.getDefault()
            .queryRankTabList(rankId, position, roomId, object : ApiResponseCallback<ResponseRankTabList>() {
                override fun onSuccess(result: ResponseRankTabList?) {
                    if (isActivityExist()) {
                        ui?.setData(if (result != null && result.isSuccess) result.data else null)
                    }
                }

                override fun onFailure2(t: Throwable) {
                    ui?.setData(null)
                }
            })
    }

    fun trackAnchorInfoShow(id: Int, isLogin: Boolean) {
        val hashMap = HashMap<String, String>(4)
        // The login state is sent as the strings "1" or "0".
        val userType = if (isLogin) "1" else "0"
        // An id of -1 is reported as a position instead of an id
        if (id == -1) {
            hashMap["position"] = "1"
        } else {
            hashMap["id"] = "$id"
        }
        hashMap["userType"] = userType
        context.let {
            AnalyticsManager.getInstance().createEventBuilderForPage(it, "default", "anchorInfoPanel_show")
                .setEventType("7")
                .setParams(hashMap)
                .report()
        }
    }

    /**
     * Reports the rank list show event with a fixed tab id of 4 and scene of 1, and takes no
     * arguments.
     */
    fun trackRankListShow() {
        val hashMap = HashMap<String, String>(4).apply {
            put("tabId", "4")
            put("scene", "1")
        }

        context.let {
            AnalyticsManager.getInstance().createEventBuilderForPage(it, "default", "duanweilist_show")
                .setEventType("7")
                .setParams(hashMap)
                .report()
        }
    }
}
