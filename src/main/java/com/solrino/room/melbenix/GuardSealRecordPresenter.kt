/*
 * Loads the guard seal record list for a room and passes it to the view, with trackRecordEvent
 * sending analytics the same way as GuardSealPresenter.trackEvent. Both callbacks skip UI work
 * once isActivityDestoryed is true.
 */
package com.solrino.room.melbenix

import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponseGuardSealRecordList

class GuardSealRecordPresenter : BasePresenter2<GuardSealRecordView>() {

    fun loadRecordList(requestPage: String, roomId: Long) {
        // A zero roomId returns before any request is made.
        if (roomId == 0L) {
            AppLogger.common("MelbeNixRecordFragment", "uid id is 0, please check")
            return
        }
        ApiLiveModel.getDefault().queryGuardSealRecordList(
            requestPage,
            roomId,
            object : ApiResponseCallback<ResponseGuardSealRecordList>() {
                // On a failed request the empty view is shown, as long as isActivityDestoryed is
                // false.
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    getUI()?.showEmptyView()
                }

                override fun onSuccess(resp: ResponseGuardSealRecordList?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    // The list reaches showRecordList only when the response is successful and its
                    // data is non-null.
                    if (resp?.isSuccess == true) {
                        resp.data?.let { data ->
                            getUI()?.showRecordList(data)
                        }
                    }
                    getUI()?.showEmptyView()
                }
            }
        )
    }

    /**
     * Builds the event for the page tag "default" and sends it at once.
     */
    fun trackRecordEvent(eventKey: String, actType: String, params: HashMap<String, String>) {
        AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "default", eventKey)
            .setActType(actType)
            .setParams(params)
            .send()
    }
}
