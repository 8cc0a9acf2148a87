/*
 * Creates the RoomApi service from the shared factory on first use and wraps each request in a
 * CallbackWrapper that enqueues it, returning that wrapper. One ApiClient is held in a
 * synchronized lazy holder, so every getInstance call returns the same object and reuses its
 * service.
 */
package app.network.api

import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.ApiClient as ApiServiceFactory
import com.solrino.base.network.CallbackWrapper
import com.solrino.data.base.ResponseNoData
import com.solrino.response.ResponseBootUpload
import com.solrino.response.ResponseLiveRoom

class ApiClient {

    // 接口声明
    private lateinit var apiService: RoomApi

    private val service: RoomApi
        get() {
            // The isInitialized check is needed because reading a lateinit field before assignment
            // throws UninitializedPropertyAccessException.
            if (!this::apiService.isInitialized) {
                this.apiService = ApiServiceFactory.createApiService(RoomApi::class.java)
            }
            return this.apiService
        }

    fun uploadBoot(signature: String?, callback: ApiResponseCallback<ResponseBootUpload>?): CallbackWrapper<ResponseBootUpload>? {
        val call = service.uploadBootInfo(signature)
        // Returns whatever enqueue returns, which the nullable return type allows to be null.
        return CallbackWrapper(call, callback).enqueue()
    }

    fun requestEmpty(param: String?, callback: ApiResponseCallback<ResponseNoData>?): CallbackWrapper<ResponseNoData>? {
        val call = service.updatePurplePoint(param);
        return CallbackWrapper(call, callback).enqueue()
    }

    fun fetchLiveRoom(param: String?, callback: ApiResponseCallback<ResponseLiveRoom>?): CallbackWrapper<ResponseLiveRoom>? {
        val call = service.getMemberJumpRoom(param)
        return CallbackWrapper(call, callback).enqueue()
    }

    companion object {
        // 懒加载
        private val lazyInstance: Lazy<ApiClient> = lazy( LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiClient()
        }

        fun getInstance(): ApiClient {
            return lazyInstance.value
        }
    }

}
