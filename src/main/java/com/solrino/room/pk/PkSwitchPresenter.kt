/*
 * Sends a PK switch state to the server through ApiLiveModel while a waiting dialog is shown. On a
 * successful response it pushes the new state into the PKDurationSelectView and records an
 * analytics click event carrying that state. The waiting dialog is dismissed after both failure
 * and success, but only while the activity is still alive.
 */
package com.solrino.room.pk

import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.room.network.ApiLiveModel

class PkSwitchPresenter : BasePresenter2<PKDurationSelectView>() {

    /**
     * Builds the extra-data map with a duration entry only when one is given, so a null duration
     * sends the event with an empty map; passing "2" sends {duration=2}.
     */
    fun reportPkDuration(duration: String?) {
        val pKDurationData = HashMap<String, String>(2)
        duration?.let { pKDurationData["duration"] = it }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "Pkduration_click")
            .setEventType("1").setExtraData(pKDurationData).send()
    }

    fun requestPkSwitch(state: Int, pageName: String) {
        val baseView: BaseView? = getUI()
        baseView?.showWaitingDialog()

        ApiLiveModel.getDefault().pkSwitcherSet(
            3,
            state,
            pageName,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityDestoryed()) {
                        val dialogView: BaseView? = getUI()
                        dialogView?.dismissWaitingDialogIfShowing()
                    }
                }

                override fun onSuccess(data: ResponseNoData?) {
                    // Returning early once the activity is gone keeps the callback from touching
                    // views that no longer exist; no view update or analytics event follows
                    // either.
                    if (isActivityDestoryed()) return

                    val dialogView: BaseView? = getUI()
                    dialogView?.dismissWaitingDialogIfShowing()

                    // A null body, or one not marked as successful, leaves the view's state
                    // unchanged and reports nothing, so the view's state and the analytics both
                    // follow only confirmed changes.
                    if (data != null && data.isSuccess) {
                        val view: PKDurationSelectView? = getUI()
                        view?.updateData(state)
                        reportPkDuration(state.toString())
                    }
                }
            }
        )
    }
}
