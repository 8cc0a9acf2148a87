/*
 * Routes each HTTP result to one of the two subclass hooks, onSuccess(t) or onFailure2(e), by
 * checking the business code in a BaseResponse header. The onSuccess that receives the raw result
 * first stores the headers, HTTP code and message, then picks a branch. onFailure turns transport
 * errors into silent failures. Some codes also clear the auth token or call listeners held in
 * NetConfigHolder.netConfig. A non-empty server toastAlert is shown after whichever header branch
 * ran.
 */
package com.solrino.base.network

import android.text.TextUtils
import app.log.AppLogger
import com.solrino.base.utils.toast.ToastUtils

/**
 * 封装常规接口返回的公共判断逻辑，业务侧处理可使用抽象方法 [onSuccess] 和 [onFailure2]
 */
abstract class ApiResponseCallback<R> : RequestCallback<R>() {
    /**
     * These three fields hold the last values passed to the five-argument onSuccess; they keep
     * their defaults (0 and null) if only onFailure has run.
     */
    @JvmField
    protected var httpCode = 0
    @JvmField
    protected var httpMessage: String? = null
    @JvmField
    protected var headers: UxinHeaders? = null

    override fun onSuccess(
        response: R?,
        headers: UxinHeaders,
        httpCode: Int,
        httpMessage: String,
        path: String?
    ) {
        // Stored before dispatch so subclass onSuccess and onFailure2 can read them.
        this.headers = headers
        this.httpCode = httpCode
        this.httpMessage = httpMessage

        // A null body becomes a failure whose message joins the status and its text, so 404 with
        // Not Found gives [404]Not Found.
        if (response == null) {
            AppLogger.http("response == null")
            val exception = NetworkException("[$httpCode]$httpMessage")
            exception.code = httpCode
            // shouldShowAlert is consulted only here; with no server message, reportError toasts
            // the exception message when it returns true.
            reportError(exception, shouldShowAlert(), null)
        } else if (response is BaseResponse<*>) {
            val header = response.baseHeader
            if (header == null) {
                onSuccess(response)
            } else {
                val code = header.code
                val toastMessage = header.toastAlert
                when (code) {
                    // Codes 200, 1013, 1025 and 5504 all count as success and go straight to
                    // onSuccess(t).
                    200,
                    1013, 1025,
                    5504 -> {
                        onSuccess(response)
                    }
                    // Clears the token and logs out; neither onSuccess nor onFailure2 runs.
                    10 -> {
                        ApiClient.clearAuthToken()
                        val loginCallback = NetConfigHolder.netConfig.loginCallback
                        loginCallback?.logout("Android_ServerErrorCode.ERROR_CODE_10")
                    }
                    // Unlike code 10, the caller still gets onFailure2, with code 14.
                    14 -> {
                        ApiClient.clearAuthToken()
                        val loginCallback = NetConfigHolder.netConfig.loginCallback
                        loginCallback?.onLogin("Android_ServerErrorCode.ERROR_CODE_14")
                        val exception = NetworkException()
                        exception.code = 14
                        onFailure2(exception)
                    }
                    1125 -> {
                        val errorMsg = header.msg
                        val exception = NetworkException(errorMsg)
                        exception.code = 1125
                        val changeListener = NetConfigHolder.netConfig.quitRoom
                        // Notifies quitRoom with the request path before onFailure2 runs.
                        changeListener?.onAccountChanged("", path)
                        reportError(exception, header.isAlert, toastMessage)
                    }
                    // Codes 300003 and 61 call onFailure2 directly with a bare NetworkException,
                    // skipping reportError and its alert toast.
                    300003 -> {
                        onFailure2(NetworkException())
                    }
                    61 -> {
                        NetConfigHolder.netConfig.lockLocal?.onMessage(header.msg)
                        onFailure2(NetworkException())
                    }
                    else -> {
                        // Subclasses can accept further codes as success by overriding
                        // isCustomErrorCode; otherwise the code and message form the error text,
                        // so code 4001 with msg Busy gives [4001]Busy.
                        if (isCustomErrorCode(code, header.msg)) {
                            onSuccess(response)
                        } else {
                            val errorMsg = header.msg
                            val alert = header.isAlert
                            val exception = NetworkException("[$code]$errorMsg")
                            exception.code = code
                            reportError(exception, alert, toastMessage)
                        }
                    }
                }
                // Runs after every header branch, success included; when it shows a toast,
                // reportError has already skipped its own, because the server message was not
                // empty.
                if (!TextUtils.isEmpty(toastMessage)) {
                    showToast(code, toastMessage)
                }
            }
        } else {
            onSuccess(response)
        }
    }

    /**
     * Transport-level failures are marked silent with code 300 and passed on with the toast turned
     * off, so the user sees no message from here.
     */
    override fun onFailure(e: Throwable?) {
        val exception = NetworkException()
        if (e != null) {
            AppLogger.http(e.message)
            exception.setMessage(e.message)
        }
        exception.isSilent = true
        exception.code = 300
        reportError(exception, false, null)
    }

    /**
     * 错误上报
     */
    override fun onResult(reportEvent: ApiResponse) {
        val networkCallback = NetConfigHolder.netConfig.apiFailReportCallback
        networkCallback?.onNetworkEvent(reportEvent)
    }

    abstract fun onSuccess(t: R?)

    abstract fun onFailure2(e: Throwable)

    /**
     * Only the else branch asks this, so it cannot change the handling of codes that have their
     * own cases, such as 10 or 14.
     */
    open fun isCustomErrorCode(code: Int, msg: String?): Boolean {
        return false
    }

    protected open fun shouldShowAlert(): Boolean {
        return true
    }

    private fun showToast(errorCode: Int, errorMsg: String) {
        ToastUtils.show(errorMsg)
    }

    /**
     * 是否需要toast提示、UI提示
     * @param e Throwable
     * @param toastMsg Boolean
     * @param serverErrorMessage String?
     */
    private fun reportError(e: Throwable, toastMsg: Boolean, serverErrorMessage: String?) {
        if (toastMsg) {
            if (TextUtils.isEmpty(serverErrorMessage)) {
                ToastUtils.show(e.message)
            }
        }
        onFailure2(e)
    }
}
