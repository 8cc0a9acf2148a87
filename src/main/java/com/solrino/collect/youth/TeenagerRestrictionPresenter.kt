/*
 * Drives the teenager-restriction verification screen: it starts an audit check, a CTID identity
 * setup, or a server check of a four-digit password, and routes each outcome back to the
 * YouthVerifyCallback view. Each router or network callback first checks isActivityExist, so no UI
 * call is made after the page is gone. The password path encrypts the input with the account
 * service configuration before sending it. Waiting dialogs opened before a request are dismissed
 * in its callbacks. The analytics helpers send click and scene events, and those built in
 * sendAnalytics all carry the same source page.
 */
package com.solrino.collect.youth

import android.app.Activity
import android.text.TextUtils
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.encrypt.CryptoUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.data.config.DataCtidSetupConfigBean
import com.solrino.sharedbox.route.audit.AuditCallback
import com.solrino.sharedbox.route.audit.DoubleHitOrderCallback
import com.solrino.sharedbox.route.audit.IAuditService
import com.solrino.sharedbox.route.audit.ICtidService
import analytics3.AnalyticsUtil
import app.log.AppLogger
import app.youth.YouthModeRepository
import account.ServiceHub
import router.UxRouter
import java.util.HashMap

class TeenagerRestrictionPresenter : BasePresenter2<YouthVerifyCallback>() {

    private val logTag = "TeenagerRestrictionPresenter"

    /**
     * verifyPassword accepts only input of exactly this many characters; anything shorter or
     * longer returns without a request or any UI feedback.
     */
    private val maxPasswordLength = 4


    /**
     * Encrypts with the cfg of the current account service. On any exception the error is reported
     * and an empty string is returned, so the request in verifyPassword still goes out.
     */
    private fun encryptPassword(password: String): String = try {
        CryptoUtil.encrypt(password, ServiceHub.getInstance().accountService.cfg)
    } catch (ex: Exception) {
        ServiceHub.getInstance().commonService.reportError(ex)
        ""
    }


    /**
     * The waiting dialog opened here is closed by whichever audit callback fires first.
     * onFailure also closes the main dialog, while onSuccess hands control to
     * onAuditSuccess.
     */
    fun startAuditVerify() {
        getUI()?.showWaitingDialog()
        (UxRouter.instance.findProviderByPath("/collect/audit") as IAuditService?)?.auditWithLevel(
            2,
            context,
            getUI().getPageName(),
            2,
            object : DoubleHitOrderCallback {
                override fun onFailure(code: String, msg: String, showToast: Boolean) {
                    // Both callbacks check isActivityExist so a late result does not touch a page
                    // that no longer exists.
                    if (isActivityExist) {
                        getUI()?.dismissWaitingDialogIfShowing()
                        getUI()?.dismissDialog()
                        if (showToast) {
                            ToastUtils.showToast(msg)
                        }
                    }
                }

                override fun onSuccess(code: String, certifyId: String, msg: String) {
                    if (isActivityExist) {
                        getUI()?.dismissWaitingDialogIfShowing()
                        getUI()?.onAuditSuccess()
                    }
                }
            })
    }


    /**
     * Picks the event name from isAuth and sends scene as text; for example, isAuth false with
     * scene 3 logs verify_teen_password_show with scene "3".
     */
    fun reportTeenAuthClick(isAuth: Boolean, scene: Int) {
        val map = hashMapOf(Pair("scene", scene.toString()))
        AnalyticsUtil.logEventWithParams(
            context,
            if (isAuth) "click_teen_authentication" else "verify_teen_password_show", map)
    }

    /**
     * Unlike the audit path, no waiting dialog is shown here; a missing provider is only logged,
     * and the safe call then skips the setup, so neither callback runs.
     */
    fun initiateCtidAuth(activity: Activity?, ctidSetupConfigBean: DataCtidSetupConfigBean?) {
        val ctidService = UxRouter.instance.findProviderByPath("/sharedbox/ctidsetup") as ICtidService?
        if (ctidService == null) {
            AppLogger.common(logTag, "initiateAuthenticationCtid sdk is null")
        }
        ctidService?.startCtidSetup(activity,getUI().getPageName(), 2, ctidSetupConfigBean, object : AuditCallback {
            override fun onFailure(code: String, msg: String, showToast: Boolean) {
                if (isActivityExist) {
                    AppLogger.common(logTag, "initiateAuthenticationCtid onAuditFail code$code")

                    if (showToast) {
                        getUI().showToast(msg)
                    }
                }
            }

            // The message from the CTID service is passed unchanged to onFaceAuthSuccess.
            override fun onSuccess(code: String, msg: String) {
                if (isActivityExist) {
                    getUI().onFaceAuthSuccess(msg)

                }
            }

        })

    }

    /**
     * 上报信息.
     *
     * @param eventKey  上报事件.
     * @param sceneType 为 2 时上报 "2"，其余上报 "1"
     */
    fun trackEvent(eventKey: String, actType: String, sceneType: Int) {
        val temParams: HashMap<String, String> = hashMapOf()
        temParams["sceneType"] = if (sceneType == 2) "2" else "1"
        // Only the sceneType entry goes into the params map; actType travels separately through
        // the event builder.
        sendAnalytics(eventKey, actType, temParams)
    }

    /**
     * Every event built here uses the page key "default" and the fixed source page
     * "index_recommend", whichever screen the caller belongs to.
     */
    fun sendAnalytics(
        eventKey: String,
        actType: String,
        params: HashMap<String, String>
    ) {
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            eventKey)
            .setActType(actType)
            .setParams(params)
            .setSourcePage("index_recommend")
            .send()
    }

    fun verifyPassword(password: String) {
        if (TextUtils.isEmpty(password) || password.length != maxPasswordLength) {
            return
        }

        val securePassword = encryptPassword(password)
        getUI()?.showWaitingDialog()
        YouthModeRepository.getInstance().checkYouthPassword(getUI().getPageName(),
            securePassword,
            object : ApiResponseCallback<ResponseNoData?>() {
                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityExist) {
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                }

                // Returns true only for 1492 and 1494; every other code is left to the base
                // callback's own handling.
                override fun isCustomErrorCode(code: Int, msg: String?): Boolean {
                    // 1492、1494 视为自定义错误码
                    return code == 1492 ||
                            code == 1494
                }

                override fun onSuccess(data: ResponseNoData?) {
                    if (!isActivityExist) {
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()

                    // A null response counts as failure; it reaches the else branch, where the
                    // baseHeader check returns early, so the only visible effect is the dismissed
                    // dialog.
                    val ret = data?.isSuccess ?: false
                    if (ret) {
                        // The success toast is posted before the view callback runs.
                        ToastUtils.postResource(R.string.teenager_verify_success)

                        getUI()?.onFaceAuthFailed()
                    } else {
                        // Clears the entered digits so the user can type again, and shows the
                        // server message from the header.
                        val baseHeader = data?.baseHeader ?: return
                        getUI()?.dismissWaitingDialogIfShowing()
                        getUI()?.clearPin()
                        getUI()?.showError(baseHeader.msg)
                    }
                }
            })
    }
}
