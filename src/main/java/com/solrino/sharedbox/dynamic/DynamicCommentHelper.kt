/*
 * Submits a comment through ApiClient.submitNoDataCounted, passing type, id, subType, flag and
 * content unchanged; both callback methods are empty, so success and failure are ignored.
 */
package com.solrino.sharedbox.dynamic

import account.ServiceHub
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.base.ResponseNoData
import app.network.ApiClient

object DynamicCommentHelper {
    const val TYPE_4 = 4

    const val TYPE_6 = 6

    const val TYPE_21 = 21

    const val TYPE_32 = 32

    @JvmStatic
    fun sendComment(type: Int, id: Long, subType: Int, flag: Int, content: String?) {
        val accountService = ServiceHub.getInstance().accountService
        // Logged-out users get no request and no feedback; the call simply returns.
        if (accountService.isLogin()) {
            ApiClient.getInstance().submitNoDataCounted(
                type, id, subType, flag,
                content,
                object : ApiResponseCallback<ResponseNoData?>() {
                    override fun onSuccess(response: ResponseNoData?) {
                    }

                    override fun onFailure2(throwable: Throwable) {
                    }
                })
        }
    }
}
