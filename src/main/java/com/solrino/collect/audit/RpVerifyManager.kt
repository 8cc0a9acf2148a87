/*
 * Wraps three face-verification and manual-audit requests behind one shared instance. Each request
 * method gets the lazily built service, asks it for a Retrofit Call, wraps that call with the
 * caller's ApiResponseCallback in a CallbackWrapper, enqueues it and returns the wrapper. The
 * service is built on first use and reused for every later request.
 */
package com.solrino.collect.audit

import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.ApiClient
import com.solrino.base.network.CallbackWrapper
import com.solrino.data.base.ResponseNoData
import com.solrino.response.ResponseGetRPVerifyToken
import com.solrino.sharedbox.utils.UserTypeChecker
import retrofit2.Call

/**
 * 人脸认证接口类. 数据API管理类.
 */
class RpVerifyManager {
    /**
     * The instance is created once, under a lock, on first access, and get() hands Java callers
     * that same object.
     */
    companion object {
        // 延迟初始化
        val instance: RpVerifyManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RpVerifyManager()
        }

        @JvmStatic
        fun get(): RpVerifyManager = instance
    }

    private var service: RpVerifyService? = null

    /**
     * The choice between the online and the regular API service is made only once, from the user
     * type checks at the first request. Later changes of user type do not rebuild the cached
     * service.
     */
    private fun getService(): RpVerifyService? {
        if (service == null) {
            val checker: UserTypeChecker = UserTypeChecker.instance
            service =
                if (checker.isCurrentCode801() || checker.isCurrentCode802() || checker.isCurrentCode11()) {
                    ApiClient.createOnlineApiService(RpVerifyService::class.java)
                } else {
                    ApiClient.createApiService(RpVerifyService::class.java)
                }
        }
        return service
    }

    /**
     * 获取活体认证token
     */
    fun requestRpVerifyToken(
        userName: String?,
        userCertType: Int,
        userCertNo: Int,
        content: String?,
        callback: ApiResponseCallback<ResponseGetRPVerifyToken>,
    ): CallbackWrapper<ResponseGetRPVerifyToken> {
        // The Call is nullable because getService() is declared nullable, and it is passed to
        // CallbackWrapper as it is. The other two request methods follow the same steps with their
        // own service call.
        val getCashInfoListCall: Call<ResponseGetRPVerifyToken>? =
            getService()?.getRpVerifyToken(userName, userCertType, userCertNo, content)
        return CallbackWrapper<ResponseGetRPVerifyToken>(getCashInfoListCall, callback).enqueue()
    }

    /**
     * 提交人工审核
     */
    fun requestAuditSubmit(
        userName: String?,
        userCertType: Int,
        userCertNo: Int,
        picUrl: String?,
        callbackAdapter: ApiResponseCallback<ResponseNoData>,
    ): CallbackWrapper<ResponseNoData> {
        val getCashInfoListCall: Call<ResponseNoData>? =
            getService()?.submitAudit(userName, userCertType, userCertNo, picUrl)

        return CallbackWrapper<ResponseNoData>(
            getCashInfoListCall,
            callbackAdapter,
        ).enqueue()
    }

    /**
     * 取消人工审核
     */
    fun requestAuditCancel(
        userName: String?,
        userCertType: Int,
        userCertNo: Int,
        uuid: String?,
        callback: ApiResponseCallback<ResponseNoData>,
    ): CallbackWrapper<ResponseNoData> {
        val getCashInfoListCall: Call<ResponseNoData>? =
            getService()?.cancelAudit(userName, userCertType, userCertNo, uuid)

        return CallbackWrapper<ResponseNoData>(getCashInfoListCall, callback).enqueue()
    }
}
