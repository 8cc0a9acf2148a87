/*
 * Loads the PK settings and changes a PK switch over the network, and reports a PK status event to
 * analytics. Each request first shows the waiting dialog. Its callback touches the attached view
 * only while the activity is not destroyed, then dismisses the dialog and hands the outcome to the
 * view. A failed settings query still reaches the view, as a null config, so the view handles
 * failure and an empty answer in one place.
 */
package com.solrino.room.pk

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.Analytics
import com.solrino.data.base.ResponseNoData
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.pk.data.ResponsePkSettings
import java.util.HashMap

@Suppress("unused", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
class PkSettingPresenter : BasePresenter2<PKFriendSettingView>() {

    /**
     * Sends pageName with the room manager's interParamTag. Both outcomes end in
     * queryPKConfigData, so the view must accept null.
     */
    fun queryPkSettings(pageName: String) {
        getUI()?.showWaitingDialog()
        val token = LivePlayRoomManager.getInstance().interParamTag
        ApiLiveModel.getDefault().getPkSetting(pageName, token,
            object : ApiResponseCallback<ResponsePkSettings>() {
                override fun onFailure2(throwable: Throwable) {
                    // Once the activity is destroyed the response is dropped, and neither the
                    // dialog nor the view is touched.
                    if (!isActivityDestoryed) {
                        getUI()?.dismissWaitingDialogIfShowing()
                        getUI()?.queryPKConfigData(null)
                    }
                }

                override fun onSuccess(data: ResponsePkSettings?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                    // A null response or null payload reaches the view as null, just as a failure
                    // does.
                    getUI()?.queryPKConfigData(data?.getData())
                }
            })
    }

    /**
     * Sends one event of type "1" on the "default" page under eventKey, with the status as a
     * string; for example status 2 becomes "status" -> "2".
     */
    fun trackPkStatus(status: Int, eventKey: String) {
        val statusStr = status.toString()

        val map = HashMap<String, String>(2)
        map.put("status", statusStr)
        val builder = Analytics.getInstance().createEventBuilderForPage(
            context, "default", eventKey).setEventType("1")
        builder.setRelationData(map).send()
    }

    /**
     * Sets switch type to target for pageName. The view learns of the change only through
     * updateData(type), and only when the server reports success.
     */
    fun setPkSwitcher(type: Int, target: Int, pageName: String) {
        getUI()?.showWaitingDialog()
        ApiLiveModel.getDefault().pkSwitcherSet(type, target, pageName,
            object : ApiResponseCallback<ResponseNoData>() {
                override fun onFailure2(throwable: Throwable) {
                    // On failure only the dialog is dismissed. The view is not told, so the switch
                    // it shows stays as before.
                    if (!isActivityDestoryed) {
                        getUI()?.dismissWaitingDialogIfShowing()
                    }
                }

                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                    // A null response counts as unsuccessful, since null == true is false.
                    if (!(data?.isSuccess() == true)) {
                        return
                    }
                    getUI()?.updateData(type)
                }
            })
    }
}
