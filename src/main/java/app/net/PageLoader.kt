/*
 * Sends the remote config request for a named page through one shared loader. loadPage gets the
 * lazily created API service from ServiceHolder and builds the fetchUloConfig call. It wraps that
 * call with the caller's callback in a CallbackWrapper and returns the result of enqueue.
 */
package app.net

import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.CallbackWrapper
import retrofit2.Call

/**
 * 页面加载器
 */
class PageLoader private constructor() {
    companion object {

        /**
         * 单例
         */
        @Volatile
        private var instance: PageLoader? = null

        /**
         * 同步单例实例
         */
        @JvmStatic
        fun getInstance(): PageLoader {
            // The volatile field and the second null check inside the lock make racing threads
            // create at most one loader.
            if (instance == null) {
                synchronized(PageLoader::class.java) {
                    if (instance == null) {
                        instance = PageLoader()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 加载网络
     */
    fun loadPage(
        requestPage: String,
        callback: ApiResponseCallback<UloConfigResponse>
    ): CallbackWrapper<UloConfigResponse> {
        val call: Call<UloConfigResponse>? =
            ServiceHolder.getService().fetchUloConfig(requestPage)
        return CallbackWrapper(call, callback).enqueue()
    }
}
