/*
 * Wraps Retrofit calls so each awaited request reports transport failures and non-200 HTTP
 * statuses to the registered SessionListener, then inspects the BaseResponse header for server
 * codes. Codes 10, 14 and 61 call logout, saveAccount or updateToken on the listener and fail the
 * result, a fixed set of codes passes, and any other code fails unless the caller's predicate
 * accepts it. Errors end up as NetworkException inside the returned Result, while
 * CancellationException escapes the call. Listener callbacks only happen after
 * registerSessionObserver; while callback is null they are skipped.
 */
package com.solrino.base.network

import android.text.TextUtils
import com.solrino.base.utils.toast.ToastUtils
import app.log.AppLogger
import retrofit2.Call
import retrofit2.Response
import retrofit2.awaitResponse
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs

/**
 * 会话监听，错误码 10 时退出登录
 */
var callback: SessionListener? = null
    /**
     * Only registerSessionObserver can replace the listener, because the setter is private.
     */
    private set

/**
 * Returns the whole Response on success. The default predicate rejects every code, so any header
 * code outside the listed cases becomes a failure.
 */
suspend fun <T : Any> Call<T?>.awaitChecked(isDealErrorCode: (Int, String) -> Boolean = ::neverHandle): Result<Response<T?>> {
    return runCatching { awaitResponse() }
        .onFailure { if (it is CancellationException) throw it }
        .recoverCatching { ex ->
            val report = createReportEvent(this, null)
            report.setErrorMessage(ex.message)
            // Type 0 is set on this path, where no response exists; the non-200 path below sets
            // type 1.
            report.setType(0)
            reportEvent(report)
            // throwRequestError always throws a NetworkException with code 300 and shows no toast;
            // recoverCatching stores it as the failure.
            throwRequestError<Unit>(ex)
            throw NetworkException("")
        }
        .mapCatching { response ->
            val realCode = response.code()
            val msg = response.message()
            // A non-200 status is only reported, and processing continues; if such a response has
            // no body, throwEmptyBody turns it into a failure.
            if (realCode != 200) {
                val report = createReportEvent(this, response)
                report.setErrorMessage(msg)
                report.setErrorCode(realCode.toString())
                report.setType(1)
                reportEvent(report)
            }
            response.body()?.let { data ->
                when (data) {
                    is BaseResponse<*> -> data.baseHeader?.run {
                        // The server's toast is shown before the code is checked, so it also
                        // appears when the code then fails the call.
                        if (!toastAlert.isNullOrEmpty()) {
                            ToastUtils.showToast(toastAlert)
                        }
                        // this.msg 是服务端返回头里的信息，不是 HTTP 的 message
                        when (code) {
                            10 -> {
                                callback?.logout("Android_ServerErrorCode.ERROR_CODE_10")
                                throw NetworkException()
                            }
                            14 -> {
                                callback?.saveAccount("Android_ServerErrorCode.ERROR_CODE_14")
                                throw NetworkException()
                            }
                            61 -> {
                                callback?.updateToken(this.msg)
                                throw NetworkException()
                            }
                            // These codes, like a null baseHeader or a body that is not a
                            // BaseResponse, fall through and the response is returned as success.
                            200 -> {}
                            1013 -> {}
                            1025 -> {}
                            5504 -> {}
                            300003 -> throw NetworkException()
                            else -> if (!isDealErrorCode(code, this.msg)) {
                                val exception = NetworkException("[${code}]${this.msg}")
                                exception.setCode(code)
                                throwError<Unit>(exception, isAlert, toastAlert)
                            }
                        }
                    }
                    else -> { // 不处理
                    }
                }
                response
            } ?: throwEmptyBody(realCode, msg)
        }
}

/**
 * Same pipeline as awaitChecked, but the success value is the body itself.
 */
suspend fun <T : Any> Call<T?>.awaitCheckedValue(isDealErrorCode: (Int, String) -> Boolean = ::neverHandleValue): Result<T> {
    return runCatching { awaitResponse() }
        .onFailure { if (it is CancellationException) throw it }
        .recoverCatching { ex ->
            val report = createReportEvent(this, null)
            report.setErrorMessage(ex.message)
            report.setType(0)
            reportEvent(report)
            // Here the type parameter of throwRequestError is inferred from the recoverCatching
            // result, so no extra throw is needed.
            throwRequestError(ex)
        }
        .mapCatching { response ->
            val realCode = response.code()
            val msg = response.message()
            if (realCode != 200) {
                val report = createReportEvent(this, response)
                report.setErrorMessage(msg)
                report.setErrorCode(realCode.toString())
                report.setType(1)
                reportEvent(report)
            }
            response.body()?.let { data ->
                when (data) {
                    is BaseResponse<*> -> data.baseHeader?.run {
                        if (!toastAlert.isNullOrEmpty()) {
                            ToastUtils.showToast(toastAlert)
                        }
                        // this.msg 是服务端返回头里的信息，不是 HTTP 的 message
                        when (code) {
                            10 -> {
                                callback?.logout("Android_ServerErrorCode.ERROR_CODE_10")
                                throw NetworkException()
                            }
                            14 -> {
                                callback?.saveAccount("Android_ServerErrorCode.ERROR_CODE_14")
                                throw NetworkException()
                            }
                            61 -> {
                                callback?.updateToken(this.msg)
                                throw NetworkException()
                            }
                            200 -> {}
                            1013 -> {}
                            1025 -> {}
                            5504 -> {}
                            300003 -> throw NetworkException()
                            else -> if (!isDealErrorCode(code, this.msg)) {
                                val exception = NetworkException("[${code}]${this.msg}")
                                exception.setCode(code)
                                throwError<Unit>(exception, isAlert, toastAlert)
                            }
                        }
                    }
                    else -> { // 不处理
                    }
                }
                return@let data
            } ?: throwEmptyBody(realCode, msg)
        }
}

/**
 * Without a response, only the URL and method are filled in, as on the transport-failure path.
 */
fun <T> createReportEvent(call: Call<T>, response: Response<T>?): ApiResponse {
    val report = ApiResponse()
    report.setUrl(call.request().url.toString())
    report.setMethod(call.request().method)
    response?.run {
        val raw = raw()
        report.setProtocol(raw.protocol.name)
        // A missing or blank requestId header leaves that field unset.
        val requestId = raw.request.header("requestId")
        if (!requestId.isNullOrBlank()) report.setRequestId(requestId)
        val sentRequestAtMillis = raw.sentRequestAtMillis
        val receivedResponseAtMillis = raw.receivedResponseAtMillis
        report.setRequestTime(sentRequestAtMillis.toString())
        report.setResponseTime(receivedResponseAtMillis.toString())
        // For sent 1000 and received 1250 the duration is "250"; abs keeps it non-negative if the
        // timestamps are reversed.
        val ms = receivedResponseAtMillis - sentRequestAtMillis
        report.setDuration(abs(ms).toString())
    }
    return report
}

/**
 * Each returns false, so no code is treated as handled by the caller.
 */
private fun neverHandle(code: Int, msg: String) = false
private fun neverHandleValue(code: Int, msg: String) = false

// 总是抛出 throwable，需要提示且没有 toastAlert 时先弹出异常信息
@Throws(NetworkException::class)
fun <T> throwError(throwable: NetworkException, isShowToast: Boolean, toastAlert: String?): T {
    // The exception message is toasted only when an alert is wanted and the server gave no
    // toastAlert, which was already shown by the caller.
    if (isShowToast && TextUtils.isEmpty(toastAlert)) {
        ToastUtils.showToast(throwable.message)
    }
    throw throwable
}

@Throws(NetworkException::class)
fun <T> throwEmptyBody(code: Int, msg: String?): T {
    AppLogger.http("response body is null")
    val exception = NetworkException("[${code}] --- $msg")
    exception.setCode(code)
    return throwError(exception, true, null)
}

@Throws(NetworkException::class)
fun <T> throwRequestError(it: Throwable): T {
    AppLogger.http(it.message)
    val exception = NetworkException(it.message)
    exception.setCode(300)
    return throwError(exception, false, null)
}

@Throws(NetworkException::class)
fun <T> T.checkBaseResponse(isDealErrorCode: (Int, String) -> Boolean): T {
    return when (this) {
        is BaseResponse<*> -> {
            this.baseHeader?.run {
                if (!toastAlert.isNullOrEmpty()) {
                    ToastUtils.showToast(toastAlert)
                }
                when (code) {
                    10 -> {
                        callback?.logout("Android_ServerErrorCode.ERROR_CODE_10")
                        throw NetworkException()
                    }
                    14 -> {
                        callback?.saveAccount("Android_ServerErrorCode.ERROR_CODE_14")
                        throw NetworkException()
                    }
                    61 -> {
                        callback?.updateToken(msg)
                        throw NetworkException()
                    }
                    200 -> {}
                    1013 -> {}
                    1025 -> {}
                    5504 -> {}
                    300003 -> throw NetworkException()
                    else -> if (!isDealErrorCode(code, msg)) {
                        val exception = NetworkException("[${code}]${msg}")
                        exception.setCode(code)
                        return throwError(exception, isAlert, toastAlert)
                    }
                }
            }
            this
        }
        else -> this // 不处理
    }
}

/**
 * The event is dropped if no listener is registered.
 */
fun reportEvent(reportEvent: ApiResponse) {
    callback?.reportRequest(reportEvent)
}

/**
 * Replaces any earlier listener; passing null stops all listener callbacks and event reports.
 */
fun registerSessionObserver(sessionObserver: SessionListener?) {
    callback = sessionObserver
}
