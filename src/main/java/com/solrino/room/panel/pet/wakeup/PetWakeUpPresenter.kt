/*
 * Sends one wake-up request and maps the server's answer onto the wake-up dialog. The fragment
 * sets user, petActivity and roomId before submitWakeup is called. The request carries the user
 * id, the room id and the activity id, with 0 for any that is missing. The callback hides the
 * waiting dialog. It then acts on the header code: 200 reports the pet, the three custom codes
 * each report, toast or close, and the dialog is closed. Other codes and failures leave the dialog
 * open.
 */
package com.solrino.room.panel.pet.wakeup

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponsePetWakeupResult
import com.solrino.room.panel.pet.data.PetActivityData
import com.solrino.room.utils.RoomPageManager
import app.log.AppLogger

/**
 * 宠物唤醒 presenter：提交唤醒请求，把结果交给唤醒弹窗（与洗髓弹窗同一套错误码处理）。
 */
class PetWakeUpPresenter : BasePresenter2<PetWakeupView>() {

    companion object {
        /** Not enough balance: the host is told the price so it can offer a top-up. */
        const val CODE_WAKEUP_NO_BALANCE = 4002
        /**
         * The toast shows the server's message, the view is asked to retry with this pet, and the
         * dialog closes.
         */
        const val CODE_WAKEUP_INVALID = 800018
        /**
         * Only the server's message is shown before the dialog closes.
         */
        const val CODE_WAKEUP_CLOSED = 800019
    }

    /**
     * Set by PetWakeUpFragment.initData from its arguments, and read only by submitWakeup.
     */
    var user: DataLogin? = null
    var petActivity: PetActivityData? = null
    var roomId: Long = 0L

    fun submitWakeup() {
        getUI()?.showWaitingDialog()
        val uid = user?.uid ?: 0L
        val activityId = petActivity?.activityId ?: 0L
        ApiLiveModel.getDefault().petWakeup(getUI()?.getPageName(), uid, roomId, activityId,
            RoomPageManager.getLiveInterParamTag2(),
            object : ApiResponseCallback<ResponsePetWakeupResult>() {
                override fun onSuccess(response: ResponsePetWakeupResult?) {
                    // Once the activity is gone, the UI is left alone, so the waiting dialog is
                    // not dismissed.
                    if (isActivityDestoryed()) {
                        AppLogger.liveInfo("PetWakeUpPresenter submit isActivityDestoryed $activityId")
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                    // A null response or header ends here, and the wake-up dialog stays open.
                    response?.baseHeader?.let {
                        // A code outside these four has no branch, so the dialog stays open for
                        // another try.
                        when (it.code) {
                            200 -> {
                                // The server answers with the awakened pet; without it the pet
                                // that was asked for is reported.
                                getUI()?.showWakeupActivity(response.data as? PetActivityData ?: petActivity)
                                // The result is reported before the dialog closes, while the
                                // listener is still set.
                                getUI()?.closeDialog()
                            }
                            CODE_WAKEUP_NO_BALANCE -> {
                                // dismissLoading hands the wake-up price to the listener. The
                                // dialog then closes.
                                getUI()?.dismissLoading()
                                getUI()?.closeDialog()
                            }
                            CODE_WAKEUP_INVALID -> {
                                ToastUtils.show4(it.msg)
                                getUI()?.onRetry()
                                getUI()?.closeDialog()
                            }
                            CODE_WAKEUP_CLOSED -> {
                                ToastUtils.show4(it.msg)
                                getUI()?.closeDialog()
                            }
                        }
                    }
                }

                // A network failure only hides the waiting dialog, so the wake-up dialog stays
                // open with its buttons.
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                }

                // Flags as custom exactly the three codes that onSuccess handles by number.
                override fun isCustomErrorCode(code: Int, msg: String?): Boolean {
                    return code == CODE_WAKEUP_NO_BALANCE || code == CODE_WAKEUP_INVALID || code == CODE_WAKEUP_CLOSED
                }
            })
    }
}
