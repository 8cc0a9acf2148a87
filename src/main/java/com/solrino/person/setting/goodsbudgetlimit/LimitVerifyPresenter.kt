/*
 * Runs the SMS code step of the budget-limit verification. setMobileData must come first, because
 * the phone number and source code are read from that object and are empty until it is set.
 * sendCode asks for a code for the encrypted phone number; on success a 60-second CountDownTimer
 * keeps the send control disabled and writes the remaining seconds to the view. When the timer
 * finishes, it clears itself and enables resending again. The submitting flag and the timer
 * reference together block overlapping requests.
 */
package com.solrino.person.setting.goodsbudgetlimit

import account.ServiceHub
import android.os.CountDownTimer
import api.facade.PersonApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.encrypt.CryptoUtil
import com.solrino.collect.login.LoginRepository
import com.solrino.common.analytics.Analytics
import com.solrino.data.base.ResponseNoData
import com.solrino.data.user.DataPassword
import com.solrino.person.R

class LimitVerifyPresenter : BasePresenter2<GoodsBudgetLimitSettingView>() {

    /**
     * Non-null exactly while a countdown is active; isCountdownRunning relies on this, so every
     * path that stops the timer must also null it.
     */
    private var countDownTimer: CountDownTimer? = null
    private var mobileData: DataPassword? = null
    /**
     * True from the moment a code request is sent until either of its callbacks runs.
     */
    private var submitting = false

    companion object {
        private const val TAG = "LimitVerifyDialog"
        private const val COUNTDOWN_MILLIS = 60_000L
        private const val TICK_INTERVAL_MILLIS = 1_000L
        private const val CODE_LENGTH = 4
    }

    /**
     * Without mobile data both strings are empty and the send control stays disabled.
     */
    fun showPhoneInfo() {
        ui?.showConfirmDialog(getFormattedPhone(), getCellphone())
        ui?.setLimitEnabled(isPhoneReady())
    }

    fun onCodeChanged(input: CharSequence?) {
        // Save is enabled only when the input length is exactly CODE_LENGTH (4); null input counts
        // as not matching.
        ui?.setSaveEnabled(input?.length == CODE_LENGTH)
    }

    fun sendCode() {
        // Ignored while a request is in flight or the resend countdown is running
        if (submitting || isCountdownRunning())  {
            return
        }

        // A failed encryption yields null, and the request is still sent with it.
        val requestPhone = encryptCode(getCellphone())
        submitting = true
        ui?.setLimitEnabled(false)
        ui?.showLoading()
        LoginRepository.instance.requestNoDataByLong(
            requestPhone,
            ServiceHub.getInstance().accountService.account?.uid,
            21,
            getSourceCode(),
            TAG,
            object : ApiResponseCallback<ResponseNoData?>() {
                override fun onFailure2(throwable: Throwable) {
                    // The flag is cleared before the activity check, so a later sendCode is not
                    // blocked even if the page went away meanwhile.
                    submitting = false
                    if (!isActivityExist()) return
                    ui?.setLimitEnabled(true)
                    throwable.message?.takeIf { it.isNotEmpty() }?.let {
                        com.solrino.base.utils.toast.ToastUtils.show4(it)
                    }
                }

                override fun onSuccess(response: ResponseNoData?) {
                    submitting = false
                    if (!isActivityExist()) return
                    if (response != null && response.isSuccess) {
                        // Send stays disabled after success; only the countdown's onFinish enables
                        // it again.
                        startCountdown()
                    } else {
                        // A response that is not successful re-enables sending at once and toasts
                        // the server message when it has one.
                        ui?.setLimitEnabled(true)
                        response?.baseHeader?.msg?.takeIf { it.isNotEmpty() }?.let {
                            com.solrino.base.utils.toast.ToastUtils.show4(it)
                        }
                    }
                }
            })
    }

    /**
     * Stops the countdown and clears the flag; a request already sent still delivers its
     * callbacks, which check isActivityExist.
     */
    fun cancelVerification() {
        submitting = false
        cancelCountdown()
    }

    fun trackSubmitClick() {
        Analytics.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "gift_consumption_protection_verification_submit_click"
            )
            .setEventType("1")
            .setNowPageId("gift_consumption_protection_page")
            .send()
    }

    fun setMobileData(data: DataPassword) {
        mobileData = data
    }

    private fun isPhoneReady(): Boolean {
        return getCellphone().isNotEmpty() && getSourceCode().isNotEmpty()
    }

    private fun isCountdownRunning(): Boolean {
        return countDownTimer != null
    }

    private fun startCountdown() {
        // Any earlier timer is cancelled first, so only one timer writes messages to the view.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(COUNTDOWN_MILLIS, TICK_INTERVAL_MILLIS) {
            override fun onFinish() {
                // Clearing the reference here is what lets sendCode run again.
                countDownTimer = null
                ui?.setLimitEnabled(true)
                ui?.showMessage(getString(R.string.person_resend_identify_msg))
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division: 59_400 ms left gives 59, shown as "59s".
                ui?.showMessage("${millisUntilFinished / TICK_INTERVAL_MILLIS}s")
            }
        }.also { it.start() }
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun encryptCode(code: String): String? {
        return try {
            CryptoUtil.encrypt(code, ServiceHub.getInstance().accountService.cfg)
        } catch (e: Exception) {
            ServiceHub.getInstance().commonExpandService.reportError(e)
            null
        }
    }

    private fun getFormattedPhone(): String {
        val source = getSourceCode()
        if (source.isEmpty()) return ""
        // "44" becomes "+44", "+1" stays as it is, and an empty source gives "" without a plus
        // sign.
        return if (source.startsWith("+")) source else "+$source"
    }

    private fun getCellphone(): String {
        return mobileData?.cellphone.orEmpty()
    }

    private fun getSourceCode(): String {
        return mobileData?.source.orEmpty()
    }
}
