/*
 * Sends a single or batch status update for a novel to the person API and passes the result back
 * to the caller. requestHistoryUpdate shows a waiting dialog when the context is a BaseActivity,
 * reads the account id and hands BookRequestCallback a weak reference to the context. When the
 * request ends, the callback dismisses the dialog if the activity still exists. It then always
 * forwards a failure, but forwards a success only when the response is non-null and reports
 * success.
 */
package com.solrino.person.my.history

import android.content.Context
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.network.ApiCallback
import com.solrino.data.base.ResponseNoData
import java.lang.ref.WeakReference
import account.ServiceHub
import api.facade.PersonApiClient

object BookHistoryHelper {
    const val TAG: String = "Android_MyHistoryBookHelper"
    const val TYPE_SINGLE: Int = 1
    const val TYPE_BATCH: Int = 2

    fun requestHistoryUpdate(
        context: Context?,
        novelId: Long,
        isBatch: Boolean,
        apiCallback: ApiCallback<ResponseNoData>?
    ) {
        // Held weakly so the pending request does not keep the screen alive; the callback may read
        // null back.
        val contextRef = WeakReference(context)
        if (context is BaseActivity) {
            context.showWaitingDialog()
        }
        val userId = ServiceHub.getInstance().accountService.accountId
        // Example: isBatch true sends TYPE_BATCH (2), false sends TYPE_SINGLE (1).
        val type = if (isBatch) TYPE_BATCH else TYPE_SINGLE
        PersonApiClient.getInstance().submitStatus(TAG, userId, novelId, type, BookRequestCallback(contextRef, apiCallback))
    }

    private class BookRequestCallback(
        private val contextRef: WeakReference<Context?>,
        private val apiCallback: ApiCallback<ResponseNoData>?
    ) : ApiCallback<ResponseNoData?>() {

        override fun onFailure2(throwable: Throwable) {
            val ctx = contextRef.get()
            if (ctx is BaseActivity) {
                val activity: BaseActivity = ctx
                // A destroyed activity is skipped, so the dialog is dismissed only on a live one.
                if (!activity.isDestroyed) {
                    activity.dismissWaitingDialogIfShowing()
                }
            }
            if (apiCallback != null) {
                apiCallback.onFailure2(throwable)
            }
        }

        override fun onSuccess(responseNoData: ResponseNoData?) {
            val ctx = contextRef.get()
            if (ctx is BaseActivity) {
                val activity: BaseActivity = ctx
                if (!activity.isDestroyed) {
                    activity.dismissWaitingDialogIfShowing()
                }
            }
            // A null or unsuccessful response returns before apiCallback is called, so the caller
            // hears neither success nor failure.
            if (responseNoData == null) {
                return
            }
            if (!responseNoData.isSuccess()) {
                return
            }
            if (apiCallback != null) {
                apiCallback.onSuccess(responseNoData)
            }
        }
    }
}
