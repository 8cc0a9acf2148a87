/*
 * Backs the budget-limit edit screen. loadPasswordInfo caches the account's password data, and
 * loadBudgetLimit fetches the current limit and passes it to the view. submitBudgetLimit sends new
 * values and then reloads the limit, so the screen shows what the server now holds. Every network
 * callback returns early once isActivityDestoryed is true, so the view is not touched after that.
 * The track* methods send analytics events through one shared builder path.
 */
package com.solrino.person.setting.goodsbudgetlimit

import account.ServiceHub
import api.facade.PersonApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.encrypt.CryptoUtil
import com.solrino.common.analytics.Analytics
import com.solrino.data.user.DataPassword
import com.solrino.person.network.response.ResponseGoodsBudgetLimit
import com.solrino.response.ResponsePassword

class GiftConsumptionProtectionPresenter : BasePresenter2<GoodsBudgetLimitEditView>() {

    /**
     * Stays null until a successful password response arrives, and a failed call leaves the
     * earlier value in place.
     */
    var passwordData: DataPassword? = null
        private set

    companion object {
        private const val ACTION_ON = "1"
        private const val ACTION_OFF = "2"
    }

    fun loadPasswordInfo() {
        PersonApiClient.getInstance().getPassword(ui?.pageName, object : ApiResponseCallback<ResponsePassword>() {
            // Failures are ignored, so passwordData keeps its earlier value.
            override fun onFailure2(throwable: Throwable) {
            }

            override fun onSuccess(response: ResponsePassword?) {
                if (isActivityDestoryed || response == null || !response.isSuccess) {
                    return
                }
                passwordData = response.data
            }
        })
    }

    fun loadBudgetLimit() {
        PersonApiClient.getInstance().getBudgetLimit(ui?.pageName, object : ApiResponseCallback<ResponseGoodsBudgetLimit>() {
            override fun onFailure2(throwable: Throwable) {
                if (isActivityDestoryed) return
                // The skeleton is hidden on failure as well as on success, so the screen never
                // stays in its loading state.
                ui?.hideSkeleton()
            }

            override fun onSuccess(response: ResponseGoodsBudgetLimit?) {
                if (isActivityDestoryed) return
                ui?.hideSkeleton()
                if (response != null && response.isSuccess) {
                    // The view is updated only when the response reports success; the data passed
                    // on may still be null.
                    ui?.showBudgetLimit(response.data)
                }
            }
        })
    }

    fun submitBudgetLimit(
        moneyLimit: Int? = null,
        moneyNum: Int? = null,
        passwordCipher: String? = null,
        encryptedPassword: String? = null,
    ) {
        // A non-blank password is encrypted before it is sent; a failed encryption sends null
        val finalPasswordCipher = if (encryptedPassword != null && !encryptedPassword.isBlank()) {
            encryptWithConfig(encryptedPassword)
        } else {
            // Null or blank input is passed on unchanged, so a blank string reaches the request as
            // it is.
            encryptedPassword
        }

        // The waiting dialog shown here is dismissed in both callbacks, unless the activity is
        // destroyed by then.
        ui?.showWaitingDialog()

        PersonApiClient.getInstance().getGoodsBudgetLimit(
            ui?.pageName,
            moneyLimit,
            moneyNum,
            passwordCipher,
            finalPasswordCipher,
            object : ApiResponseCallback<ResponseGoodsBudgetLimit>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) return
                    ui?.dismissWaitingDialogIfShowing()
                }

                override fun onSuccess(response: ResponseGoodsBudgetLimit?) {
                    if (isActivityDestoryed) return
                    ui?.dismissWaitingDialogIfShowing()
                    if (response != null && response.isSuccess) {
                        // The view gets the values that were submitted, not values from the
                        // response; the reload that follows brings in the server's version.
                        ui?.showSaveResult(moneyLimit, moneyNum, passwordCipher)
                        loadBudgetLimit()
                    }
                }
            })
    }

    private fun isValidType(type: Int): Boolean {
        // Only types 1 and 2 are tracked; any other type is dropped without sending an event.
        return type == 1 || type == 2
    }

    private fun encryptWithConfig(value: String): String? {
        return try {
            // Encryption uses the account service's cfg; an exception is reported and turned into
            // null, so the request is still sent, with a null password.
            CryptoUtil.encrypt(value, ServiceHub.getInstance().accountService.cfg)
        } catch (e: Exception) {
            ServiceHub.getInstance().commonExpandService.reportError(e)
            null
        }
    }

    fun trackPageShow() {
        // Page-show events use event type "7", and the click events below use "1".
        trackEvent(
            eventId = "gift_consumption_protection_page_show",
            eventType = "7"
        )
    }

    fun trackOkClick() {
        trackEvent(
            eventId = "gift_consumption_protection_amount_ok_click",
            eventType = "1"
        )
    }

    fun trackVerificationGo() {
        trackEvent(
            eventId = "gift_consumption_protection_verification_go_click",
            eventType = "1"
        )
    }

    fun trackSwitchClick(type: Int, isOn: Boolean) {
        if (!isValidType(type)) {
            return
        }
        trackEvent(
            eventId = "gift_consumption_protection_switch_click",
            eventType = "1",
            extras = hashMapOf(
                "type" to type.toString(),
                "action" to if (isOn) ACTION_ON else ACTION_OFF
            )
        )
    }

    fun trackOffConfirm(type: Int) {
        if (!isValidType(type)) {
            return
        }
        trackEvent(
            eventId = "gift_consumption_protection_off_ok_click",
            eventType = "1",
            extras = hashMapOf("type" to type.toString())
        )
    }

    private fun trackEvent(eventId: String, eventType: String, extras: HashMap<String, String>? = null) {
        val builder = Analytics.getInstance()
            .createEventBuilderForPage(context, "default", eventId)
            .setEventType(eventType)
            .setNowPageId(ui?.currentPageId ?: "gift_consumption_protection_page")
        // Relation data is attached only to events that pass extras.
        extras?.let { builder.setRelationData(it) }
        builder.send()
    }
}
