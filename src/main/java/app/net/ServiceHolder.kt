/*
 * Lazily creates the online UloConfigApi service under double-checked locking on a volatile field,
 * then hands that same instance to later callers.
 */
package app.net

import com.solrino.base.network.ApiClient

object ServiceHolder {

    @Volatile
    private var service: UloConfigApi? = null

    @JvmStatic
    fun getService(): UloConfigApi {
        if (null == service) {
            synchronized (ServiceHolder) {
                if (null == service) {
                    service = ApiClient.createOnlineApiService(UloConfigApi::class.java)
                }
            }
        }
        return service!!
    }
}
