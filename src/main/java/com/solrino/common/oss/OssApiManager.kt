/*
 * Requests upload information from the backend through a lazily created UploadService and enqueues
 * the call asynchronously, returning the CallbackWrapper that delivers the result to the callback.
 * The manager is a lazily built singleton, and its init method has an empty body.
 */
package com.solrino.common.oss

import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.ApiClient
import com.solrino.base.network.CallbackWrapper
import upload.UploadInfoResponse

/**
 * 获取OSS上传信息
 */
class OssApiManager private constructor() {
    private var ossApi: UploadService? = null

    /**
     * Creates the service on first use and caches it; the null check is not synchronized.
     */
    private fun getOssApi(): UploadService? {
        if (ossApi == null) {
            ossApi = ApiClient.createApiService(UploadService::class.java)
        }
        return ossApi
    }

    fun fetchOssInfo(
        uploadType: Int,
        strModuleType: String?,
        callback: ApiResponseCallback<UploadInfoResponse>?
    ): CallbackWrapper<UploadInfoResponse>? {
        // If the service is null, the call is null and is still handed to CallbackWrapper.
        val call = getOssApi()?.prepareUpload(uploadType, strModuleType)
        return CallbackWrapper<UploadInfoResponse>(call, callback).enqueue()
    }

    companion object {
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OssApiManager()
        }

        @JvmStatic
        fun getInstance(): OssApiManager {
            return lazyInstance
        }

        @JvmStatic
        fun init() {

        }
    }


}
