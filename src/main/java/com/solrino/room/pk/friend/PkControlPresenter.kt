/*
 * Handles the host's controls for a challenge that already exists: loading settings, starting it,
 * cancelling it and hanging up, each through one ApiLiveModel call. Every callback returns early
 * when isActivityDestoryed() is true and otherwise reports success to the PKFriendView. The class
 * keeps no state of its own, so callers pass pkId, status and pkType into each call. Every request
 * except hangUpPk shows a waiting dialog.
 */
package com.solrino.room.pk.friend

import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.pk.data.ResponsePkSettings

class PkControlPresenter : BasePresenter2<PKFriendView>() {
    /**
     * Builds the endPK_click event data from status and pkType as strings, for example status 2
     * and pkType 1 send status "2" and pk_type "1"; hangUpPk calls it from onSuccess without
     * checking the response's isSuccess.
     */
    private fun reportEndPk(status: Int, pkType: Int) {
        val data: MutableMap<String?, String?> = HashMap<String?, String?>()
        data.put("status", status.toString())
        data.put("pk_type", pkType.toString())
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "endPK_click"
            )
            .setEventType("1")
            .setRelationData(data)
            .send()
    }

    /**
     * Cancels challenge pkId with 0L as the user id, where FriendPkPresenter.cancelInvite passes
     * the invited user's uid. Only a non-null, successful response reaches endPKSuccess; a failure
     * only closes the dialog.
     */
    public fun cancelPk(pkId: Long) {
        ui?.showWaitingDialog()
        ApiLiveModel.getDefault()
            .cancelPK(ui?.pageName, pkId, 0L, object : ApiResponseCallback<ResponseNoData?>() {
                public override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    ui?.dismissWaitingDialogIfShowing()
                    if (data != null && data.isSuccess()) {
                        ui?.endPKSuccess()
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    ui?.dismissWaitingDialogIfShowing()
                }
            })
    }

    /**
     * Starts challenge pkId; startPKSuccess is called only when the response is non-null and
     * successful.
     */
    fun startFriendPk(pkId: Long) {
        ui?.showWaitingDialog()

        ApiLiveModel.getDefault()
            .friendPKStart(ui?.pageName, pkId, object : ApiResponseCallback<ResponseNoData?>() {
                public override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    ui?.dismissWaitingDialogIfShowing()
                    if (data != null && data.isSuccess()) {
                        ui?.startPKSuccess()
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    ui.dismissWaitingDialogIfShowing()
                }
            })
    }

    /**
     * Fetches challenge settings for the room tagged by interParamTag and opens the friend search
     * with them; a null body or an unsuccessful response only closes the dialog.
     */
    fun loadPkSettings() {
        ui?.showWaitingDialog()

        ApiLiveModel.getDefault()
            .getPkSetting(
                ui?.pageName,
                LivePlayRoomManager.getInstance().interParamTag,
                object : ApiResponseCallback<ResponsePkSettings?>() {
                    public override fun onSuccess(data: ResponsePkSettings?) {
                        if (isActivityDestoryed()) {
                            return
                        }
                        ui?.dismissWaitingDialogIfShowing()
                        if (data != null && data.isSuccess() && data.getData() != null) {
                            ui?.showFriendSearchPK(data.data)
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed()) {
                            return
                        }
                        ui.dismissWaitingDialogIfShowing()
                    }
                })
    }

    /**
     * Leaves challenge pkId without a waiting dialog. onSuccess calls exitPKSuccess and logs the
     * end event whatever the response body holds, while a failure produces no view update.
     */
    public fun hangUpPk(pkId: Long, status: Int, pkType: Int) {
        ApiLiveModel.getDefault()
            .roomPkHangup(
                pkId,
                ui?.pageName,
                LivePlayRoomManager.getInstance().interParamTag,
                object : ApiResponseCallback<ResponseNoData?>() {
                    public override fun onSuccess(data: ResponseNoData?) {
                        if (isActivityDestoryed()) {
                            return
                        }
                        ui?.exitPKSuccess()
                        reportEndPk(status, pkType)
                    }

                    override fun onFailure2(throwable: Throwable) {
                    }
                })
    }

    /**
     * Logs a cancel-invite click as event type "1" with no extra data.
     */
    public fun reportCancelInvite() {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                getContext(),
                "default",
                "cancel_invitePK_click"
            )
            .setEventType("1")
            .send()
    }
}
