/*
 * Sends the CTID authentication result to the server. submitAuth builds the call from a lazily
 * created CtidService and enqueues it through CallbackWrapper, which reports to the given
 * callback.
 */
package com.solrino.sharedbox.ctidsetup

import com.solrino.base.network.ApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.CallbackWrapper
import com.solrino.data.base.ResponseNoData

/**
 * CTID实名认证提交仓库
 *
 */
class CtidRepository {
    private var service: CtidService? = null

    companion object {
        val instance: CtidRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CtidRepository()
        }

        @JvmStatic
        fun get(): CtidRepository = instance
    }

    /**
     * Creates the service on first use and returns the cached one afterwards.
     */
    private fun getService(): CtidService? {
        if (service == null) {
            service = ApiClient.createApiService(CtidService::class.java)
        }
        return service
    }

    /**
     * 提交CTID实名认证结果（纯请求，不含CTID SDK调用和业务处理）
     */
    fun submitAuth(
        appId: String?,
        type: Int,
        bizSeq: String?,
        certPwd: String?,
        idCardAuth: String?,
        callback: ApiResponseCallback<ResponseNoData>
    ): CallbackWrapper<ResponseNoData> {
        val serviceApi = getService()
        val call = serviceApi?.authenticate(
            appId, type, bizSeq, certPwd, idCardAuth
        )
        // Returns the wrapper after enqueueing; the outcome arrives through callback.
        return CallbackWrapper(call, callback).enqueue()
    }
}
