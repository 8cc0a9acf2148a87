/*
 * Wraps a lazily created DynamicFeedApi2 service and issues the feed-timeline request.
 * fetchFeedFlow turns the type codes into one comma-separated string and builds the call through
 * the shared service. It then hands the call and the optional callback to CallbackWrapper and
 * returns whatever enqueue gives back.
 */
package app.api.dynamic

import com.solrino.base.network.ApiCallback
import com.solrino.base.network.ApiClient
import com.solrino.base.network.CallbackWrapper
import com.solrino.response.ResponseDynamicFeedFlow

/**
 * 动态公开接口
 */
object DynamicFeedApi {
    @get:JvmName("lazyService")
    private val service by lazy { createService() }

    private fun createService(): DynamicFeedApi2 {
        return ApiClient.createApiService(DynamicFeedApi2::class.java)
    }

    private fun getService(): DynamicFeedApi2 {
        return service
    }

    fun fetchFeedFlow(
        types: List<Int>,
        page: Int,
        pageSize: Int,
        cursorId: String?,
        callback: ApiCallback<ResponseDynamicFeedFlow>?,
    ): CallbackWrapper<ResponseDynamicFeedFlow> {
        // Joins the codes with no trailing comma: [1, 3, 7] gives "1,3,7", and an empty list sends
        // an empty string.
        val typeString = StringBuilder()
        for (i in types.indices) {
            typeString.append(types[i])
            if (i != types.size - 1) {
                typeString.append(",")
            }
        }
        val call = getService().getFeedTimeline(
            cursorId,
            typeString.toString(),
            page,
            pageSize,
        )
        return CallbackWrapper(call, callback).enqueue()
    }
}
