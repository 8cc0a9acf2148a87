/*
 * Holds the request inputs that the fragment fills in initData and sends one wash request per
 * submitWash call. The server header code picks which view callback runs before the dialog is
 * closed. isCustomErrorCode marks 4002, 800018, 800019 and 800021 as custom codes, and onSuccess
 * has a branch for each of them plus 200. Responses that come after the activity is destroyed are
 * logged and ignored.
 */
package com.solrino.room.panel.pet.washpulp

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponseWashPulpResult
import com.solrino.room.panel.pet.data.PetActivityData
import com.solrino.room.utils.RoomPageManager
import app.log.AppLogger

/**
 * 洗髓活动 presenter。
 *
 * 负责处理洗髓请求并把结果回传给弹窗。
 */
class PetWashPulpPresenter : BasePresenter2<PetWashPulpView>() {

    companion object {
        const val CODE_WASH_PENDING = 1
        const val CODE_WASH_INVALID = 800018
        const val CODE_WASH_CLOSED = 800019
        const val CODE_WASH_LIMIT = 800021
    }

    /**
     * Set by the fragment before any submit; unset values are sent as 0 in the request.
     */
    var user: DataLogin? = null
    var petActivity: PetActivityData? = null

    var roomId: Long = 0L
    var nextLevelName: String? = null

    /**
     * 提交洗髓请求，并统一处理成功和各错误码分支。
     */
    fun submitWash() {
        // The waiting dialog is dismissed in both callbacks unless the activity is already
        // destroyed.
        getUI()?.showWaitingDialog()
        val apiLiveModel = ApiLiveModel.getDefault()
        val pageName: String? = getUI()?.getPageName()
        val uid = user?.uid ?: 0L
        val activityId = petActivity?.activityId ?: 0L
        val level = petActivity?.petVitalityResp?.level ?: 0
        val liveInputParamTag = RoomPageManager.getLiveInterParamTag2()
        apiLiveModel.washPulp(pageName, uid, activityId, level, roomId, liveInputParamTag,
            object : ApiResponseCallback<ResponseWashPulpResult>() {
                override fun onSuccess(response: ResponseWashPulpResult?) {
                    // Skips all UI work once the host activity is gone, since the view may no
                    // longer be usable.
                    if (isActivityDestoryed()) {
                        AppLogger.liveInfo("PetWashPulpPresenter submit isActivityDestoryed ${petActivity?.activityId}")
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                    // A null response or header, or a code with no branch, only removes the
                    // waiting dialog and leaves the wash dialog open.
                    response?.baseHeader?.let {
                        when (it.code) {
                            200 -> {
                                // The result is forwarded before closeDialog, while the fragment
                                // and its listener are still attached.
                                getUI()?.showWashPulpResult(response.data)
                                getUI()?.closeDialog()
                            }
                            4002 -> {
                                // For 4002 the price is reported through dismissLoading, and the
                                // dialog is closed.
                                getUI()?.dismissLoading()
                                getUI()?.closeDialog()
                            }
                            CODE_WASH_INVALID,
                            CODE_WASH_LIMIT -> {
                                // Shows the server message, reports the activity through onRetry
                                // and closes the dialog.
                                ToastUtils.show4(it.msg)
                                getUI()?.onRetry()
                                getUI()?.closeDialog()
                            }
                            CODE_WASH_CLOSED -> {
                                // Closed activity: the toast and close run without notifying the
                                // host listener.
                                ToastUtils.show4(it.msg)
                                getUI()?.closeDialog()
                            }
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    // On transport failure the wash dialog stays open, so the user can press
                    // confirm again.
                    getUI()?.dismissWaitingDialogIfShowing()
                }

                override fun isCustomErrorCode(code: Int, msg: String?): Boolean {
                    return code == CODE_WASH_CLOSED
                            || code == CODE_WASH_INVALID
                            || code == CODE_WASH_LIMIT
                            || code == 4002
                }
            })
    }
}
