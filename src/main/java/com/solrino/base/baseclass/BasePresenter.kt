/*
 * Runs network requests as coroutines in a main-thread scope, shows a waiting dialog while each
 * request runs, and sends the result to a success or fail callback. Each request function launches
 * in the presenter's own scope, calls the suspend request, unwraps the Result, and tries to
 * dismiss the dialog in finally. onUIDestory cancels the scope, so coroutines launched after that
 * start cancelled. requestDataWithJudgeDestroy also skips its callbacks once the UI is destroyed.
 */
package com.solrino.base.baseclass

import app.log.AppLogger
import com.solrino.base.R
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.BaseData
import com.solrino.base.network.BaseResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.lanvotro.NetworkUtils2

abstract class BasePresenter<UI : BaseView> : BasePresenter2<UI>(), CoroutineScope {

    /**
     * MainScope combines a SupervisorJob with Dispatchers.Main, so UI calls in launched blocks run
     * on the main thread and one failing request does not cancel the others.
     */
    private val scope: CoroutineScope = MainScope()

    /**
     * Delegating to scope lets launch and cancel be called directly on the presenter.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object {
        val tag: String = javaClass.name
        /**
         * Marks failures that come from exceptions rather than from a server header code; the
         * default fail callbacks show no toast for this code.
         */
        const val DEFAULT_ERROR_CODE: Int = -9999
    }

    /**
     * 显示错误信息
     * @param message 错误信息
     */
    protected open fun showErrorToast(message: String?) {
        // The message is only logged; which toast appears depends only on network connectivity.
        AppLogger.common(tag, "message:{$message}")
        if (ui != null && !ui!!.isDestoryed) {
            if (NetworkUtils2.isNetworkConnected(context)) {
                ui!!.showToast(R.string.unknown_error_please_retry)
            } else {
                ui!!.showToast(R.string.net_error)
            }
        }
    }

    /**
     * 真正访问网络的方法 - 不会判断有没有被销毁
     * @param showWaiting      是否要显示等待弹窗
     * @param request         在协程里面调用网络请求的地方
     * @param successCallback 请求成功时的调用
     * @param failCallback    请求失败时候的调用
     */
    protected fun <T : BaseData> requestData(
        showWaiting: Boolean = true,
        request: suspend () -> Result<BaseResponse<T>>,
        successCallback: (T) -> Unit,
        failCallback: (Int, String?) -> Unit = { code, message ->
            if (code != DEFAULT_ERROR_CODE) {
                showErrorToast(message)
            }
        }
    ) {
        // For example, a response with isSuccess true calls successCallback with getData(), and a
        // false one passes the header code and msg to failCallback.
        launch {

            if (showWaiting && ui != null && !ui!!.isDestoryed) {
                ui!!.showWaitingDialog()
            }

            try {
                val result: Result<BaseResponse<T>> = request()
                result.getOrNull()?.let { response:BaseResponse<T> ->
                    if (response.isSuccess) {
                        successCallback.invoke(response.getData())
                    } else {
                        failCallback.invoke(response.baseHeader.code , response.baseHeader.msg)
                    }
                }
                // getOrNull and exceptionOrNull never both return non-null, so only one of the two
                // branches fires for each result.
                result.exceptionOrNull()?.let { t:Throwable ->
                    failCallback.invoke(DEFAULT_ERROR_CODE, t.message)
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation from onUIDestory ends the coroutine instead of
                // being reported as a failure.
                throw e
            } catch (e: Exception) {
                // Exceptions thrown by request or by either callback land here with
                // DEFAULT_ERROR_CODE.
                failCallback.invoke(DEFAULT_ERROR_CODE, e.message)
            } finally {
                // Runs after success, failure and cancellation, and the destroyed check keeps it
                // from touching a destroyed view.
                if (ui != null && !ui!!.isDestoryed) {
                    ui!!.dismissWaitingDialogIfShowing()
                }
            }
        }
    }

    /**
     * 回调前判断UI有没有被销毁
     * @param showWaiting      是否要显示等待弹窗
     * @param request         在协程里面调用网络请求的地方
     * @param successCallback 请求成功时的调用
     * @param failCallback    请求失败时候的调用
     */
    protected fun <T : BaseData> requestDataWithJudgeDestroy(
        showWaiting: Boolean = true,
        request: suspend () -> Result<BaseResponse<T>>,
        successCallback: (T) -> Unit,
        failCallback: (Int, String?) -> Unit = { code, message ->
            if (ui != null && !ui!!.isDestoryed) {
                if (code != DEFAULT_ERROR_CODE) {
                    showErrorToast(message)
                }
            }
        }
    ) {
        launch {
            if (showWaiting && ui != null && !ui!!.isDestoryed) {
                ui!!.showWaitingDialog()
            }
            try {
                val result: Result<BaseResponse<T>> = request()
                result.getOrNull()?.let { response:BaseResponse<T> ->
                    if (ui != null && !ui!!.isDestoryed) {
                        if (response.isSuccess) {
                            successCallback(response.getData())
                        } else {
                            failCallback(response.baseHeader.code, response.baseHeader.msg)
                        }
                    }
                }
                result.exceptionOrNull()?.let { it1:Throwable ->
                    if (ui != null && !ui!!.isDestoryed) {
                        failCallback(DEFAULT_ERROR_CODE, it1.message)
                    }
                }
            } catch (e: Exception) {
                if (ui != null && !ui!!.isDestoryed) {
                    failCallback(DEFAULT_ERROR_CODE, e.message)
                }
            } finally {
                if (ui != null && !ui!!.isDestoryed) {
                    ui!!.dismissWaitingDialogIfShowing()
                }
            }
        }
    }

    override fun onUIDestory() {
        // Cancels the scope's job, which stops every running request and makes later launches
        // start cancelled.
        cancel()
    }
}
