/*
 * Exposes advert plan queries and advert deletion as asynchronous requests. Each public method
 * asks getApi() for the shared AdvertApi service, builds the matching call on it, wraps that call
 * and the caller's callback in a CallbackWrapper, and returns what enqueue() gives back. The
 * service is created on first use and reused after that. The companion object hands out one lazily
 * built repository.
 */
package advert

import com.solrino.base.network.ApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.CallbackWrapper
import com.solrino.data.base.ResponseNoData
import com.solrino.response.DataAdvertCurrentPlanResponse
import com.solrino.response.DataAdvertPlanResponse

class AdvertPlanRepository {
    private var api: AdvertApi? = null

    /**
     * 获取操作API
     */
    private fun getApi(): AdvertApi? {
        // The service is built only on the first request; every later request reuses the cached
        // one.
        if (api == null) {
            api = ApiClient.createApiService(
                AdvertApi::
                class.java
            )
        }
        return api
    }

    /**
     * keyWord is the third parameter here but is passed last to queryPlan, after pageSize and
     * pageNo.
     */
    fun requestAdvertPlan(
        parentUserId: Int,
        userId: Long?,
        keyWord: String?,
        pageSize: Int?,
        pageNo: Int?,
        callback: ApiResponseCallback<DataAdvertPlanResponse>?
    ): CallbackWrapper<DataAdvertPlanResponse>? {
        return CallbackWrapper(
            getApi()?.queryPlan(parentUserId, userId, pageSize, pageNo, keyWord),
            callback
        ).enqueue()
    }

    /**
     * Pages through queryFuturePlan using a page string rather than a numeric page number and
     * size.
     */
    fun requestAdvertPlanByPage(
        parentUserId: Int,
        requestPage: String,
        callback: ApiResponseCallback<DataAdvertPlanResponse>?
    ): CallbackWrapper<DataAdvertPlanResponse>? {
        return CallbackWrapper(
            getApi()?.queryFuturePlan(parentUserId, requestPage),
            callback
        ).enqueue()
    }

    fun requestCurrentPlan(
        parentUserId: Int,
        userId: Int,
        startTime: Long,
        pageNo: Int,
        pageSize: Int,
        sort: Int,
        keyWord: String?,
        callback: ApiResponseCallback<DataAdvertCurrentPlanResponse>?
    ): CallbackWrapper<DataAdvertCurrentPlanResponse>? {
        return CallbackWrapper(
            getApi()?.queryCurrentPlan(
                parentUserId,
                userId,
                startTime,
                pageNo,
                pageSize,
                sort,
                keyWord
            ),
            callback
        ).enqueue()
    }

    fun deleteAdvert(
        callUserId: Int,
        callUserType: Int,
        advId: String,
        batchDeleteReason: String?,
        callback: ApiResponseCallback<ResponseNoData>?
    ): CallbackWrapper<ResponseNoData>? {
        return CallbackWrapper(
            getApi()?.reportAdvertRead(
                callUserId,
                callUserType,
                advId,
                batchDeleteReason
            ),
            callback
        ).enqueue()
    }

    companion object {
        val instance: AdvertPlanRepository
            get() = instanceLazy.value

        /**
         * SYNCHRONIZED mode makes concurrent first reads of instance share one constructed
         * repository.
         */
        private val instanceLazy: Lazy<AdvertPlanRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdvertPlanRepository() }
    }
}
